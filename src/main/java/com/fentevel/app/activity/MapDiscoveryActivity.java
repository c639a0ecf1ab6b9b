/*
 * Shows a paged two-column grid of discovery items filtered by search text, a sort order and an
 * optional category. Every request goes through presenter.getMapDescoveryLists with the shared
 * token, classId, order and page fields. Each reply lands in onGetMapDiscoveryListSuccess, which
 * appends to listAll. Sort clicks, search clicks and pull-to-refresh reset page to 1 and clear the
 * list first, while load-more only raises page. The category popup can open only after a reply has
 * supplied categoryList, and choosing a category just sets classId for the next request.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_MapDiscoveryList;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.MapDiscoveryBean;
import com.fentevel.app.mvp.map_discovery.MapDiscoveryPresenter;
import com.fentevel.app.mvp.map_discovery.MapDiscoveryView;
import com.fentevel.app.utils.UserUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class MapDiscoveryActivity extends BaseActivity<MapDiscoveryPresenter> implements MapDiscoveryView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private EasyPopup allMapCirclePop;

    /**
     * Read once in initView and reused for every list request.
     */
    private String token;
    /**
     * order stays -1 until a sort tab is clicked, classId -1 means no category, and page is the
     * page last requested, starting at 1.
     */
    int order = -1;
    int classId = -1;
    int page = 1;
    private Adapter_MapDiscoveryList adapter_mapDiscoveryList;
    /**
     * Backing list shared with the adapter. It is cleared or appended in place and never replaced,
     * so the adapter keeps seeing the same list.
     */
    List<MapDiscoveryBean.ListsBean> listAll = new ArrayList<>();
    private List<MapDiscoveryBean.CategoryBean> categoryList;

    @Override
    protected MapDiscoveryPresenter createPresenter() {
        return new MapDiscoveryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_discovery;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // token must be read before intDate, since the request takes it from the field.
        token = UserUtils.getToken(this);

        //search 值为空，一进去就显示所有的列表
        String search = etSearch.getText().toString().trim();
        intDate(classId, search, order, page);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2)); //纵向
        XRefreshView.setPullLoadEnable(true);
        // Refresh works like getMarkDate but keeps the current order. Calling notifyDataSetChanged
        // right after clear keeps the grid in step with the emptied list until the reply arrives.
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                listAll.clear();
                if (adapter_mapDiscoveryList != null) {
                    adapter_mapDiscoveryList.notifyDataSetChanged();
                }
                presenter.getMapDescoveryLists(token, classId, etSearch.getText().toString().trim(), order, page);

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pre-increment: after page 1, the first load-more asks for page 2.
                presenter.getMapDescoveryLists(token, classId, etSearch.getText().toString().trim(), order, ++page);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    private void intDate(int classId, String search, int order, int page) {
        presenter.getMapDescoveryLists(token, classId, search, order, page);
    }

    /**
     * Sort tabs set order to 3, 2 or 1 and reload from page 1. The search row reloads with the
     * current order and text. The all tab only opens the category popup.
     */
    @OnClick({R.id.ll_news, R.id.ll_hot, R.id.ll_more, R.id.ll_all, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_news:

                order = 3;
                getMarkDate(order);
                break;
            case R.id.ll_hot:
                order = 2;
                getMarkDate(order);
                break;
            case R.id.ll_more:

                order = 1;
                getMarkDate(order);
                break;
            case R.id.ll_all:
                inflateSelector();
                break;

            case R.id.rl_search:
                getMarkDate(order);
                break;
        }
    }

    /**
     * Returns silently until a reply has set categoryList. The popup and its tag adapter are built
     * on the first call and reused after that.
     */
    private void inflateSelector() {
        if (categoryList == null) {
            return;
        }
        if (allMapCirclePop == null) {
            allMapCirclePop = EasyPopup.create()
                    .setContentView(context, R.layout.map_discovery_selector)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            TagFlowLayout tagFlowLayout = allMapCirclePop.getContentView().findViewById(R.id.tfl_map);
            // At most one tag can be selected, so classId holds a single category id.
            tagFlowLayout.setMaxSelectCount(1);
            tagFlowLayout.setAdapter(new TagAdapter<MapDiscoveryBean.CategoryBean>(categoryList) {
                @Override
                public View getView(FlowLayout parent, int position, MapDiscoveryBean.CategoryBean mapDiscoveryCategory) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_map_discovery_text,
                            null);
                    if (categoryList != null && categoryList.get(position).getCategory_name() != null) {

                        tv.setText(categoryList.get(position).getCategory_name());

                    }
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Selecting a category only stores its cid; nothing reloads until a sort tab
                    // or the search row is clicked.
                    classId = categoryList.get(position).getCid();
                    view.setBackgroundResource(R.drawable.checked_bg);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    // Deselecting sets classId back to -1, the no-category value.
                    classId = -1;
                    view.setBackgroundResource(R.drawable.unchecked_bg);
                }
            });
        }

        allMapCirclePop.showAtAnchorView(
                llAll,        //Anchor View
                2,            //相对于Anchor View 垂直方向的位置
                0,            //相对于Anchor View 水平方向的位置
                -50,
                0
        );
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void getMarkDate(int order) {
        page = 1;
        listAll.clear();
        if (adapter_mapDiscoveryList != null) {
            adapter_mapDiscoveryList.notifyDataSetChanged();
        }

        String s = etSearch.getText().toString().trim();
        presenter.getMapDescoveryLists(token, classId, s, order, page);
    }

    @Override
    public void onGetMapDiscoveryListSuccess(MapDiscoveryBean bean) {

        // categoryList is replaced on every reply, and that is what lets inflateSelector open the
        // popup.
        categoryList = bean.getCategory();
        List<MapDiscoveryBean.ListsBean> lists = bean.getLists();
        // Items are appended. After a reset only the new page shows, and on load-more the new page
        // is added below the earlier ones.
        if (lists.size() != 0) {
            for (int i = 0; i < lists.size(); i++) {
                listAll.add(lists.get(i));
            }
        }

        // The adapter is created on the first reply and only notified after that. Item clicks open
        // OsmMapActivity with the clicked listAll entry under the discovery extra.
        if (adapter_mapDiscoveryList == null) {
            adapter_mapDiscoveryList = new Adapter_MapDiscoveryList(this, listAll);
            //设置适配器
            recyclerView.setAdapter(adapter_mapDiscoveryList);
            adapter_mapDiscoveryList.setOnitemClickLintener(new Adapter_MapDiscoveryList.OnitemClick() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(MapDiscoveryActivity.this, OsmMapActivity.class);
                    intent.putExtra("discovery", listAll.get(position));
                    startActivity(intent);
                }
            });
        }
        adapter_mapDiscoveryList.notifyDataSetChanged();
        // Both the refresh and load-more indicators are stopped, whichever request produced this
        // reply.
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();
    }
}
