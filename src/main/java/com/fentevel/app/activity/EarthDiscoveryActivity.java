/*
 * Shows a two-pane discovery screen, with a category list on the left and a grid of entries on the
 * right, both filled from one presenter response. initView sends a single request with the user's
 * token and the order, classId and page fields. The presenter answers through onGetDataSuccess,
 * which builds both adapters. Tapping a category clears every selected flag and sets only the
 * tapped one, which keeps one row highlighted; the handler only redraws the list and sends no new
 * request. onResume and onPause open and close the Umeng analytics session.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_Earth_Discovery_Left;
import com.fentevel.app.adapter.Adapter_Earth_Discovery_Right;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.MapDiscoveryBean;
import com.fentevel.app.mvp.earth_discovery.EarthDiscoveryPresenter;
import com.fentevel.app.mvp.earth_discovery.EarthDiscoveryView;
import com.fentevel.app.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class EarthDiscoveryActivity extends BaseActivity<EarthDiscoveryPresenter> implements EarthDiscoveryView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview_left)
    ListView listviewLeft;
    @BindView(R.id.gridview_right)
    GridView gridviewRight;
    /**
     * These request parameters are held as fields, and none is reassigned in this class, so each
     * request uses order -1, classId -1 and page 1.
     */
    int order = -1;
    int classId = -1;
    int page = 1;

    @Override
    protected EarthDiscoveryPresenter createPresenter() {
        return new EarthDiscoveryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earth_discovery;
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
        initData();
    }

    private void initData() {

        // The token is read from UserUtils each time initData runs rather than being kept in a
        // field.
        String token = UserUtils.getToken(this);

        // The presenter must already exist when initView runs; the result comes back later through
        // onGetDataSuccess.
        presenter.getDate(token, classId, "", order, page);
    }

    @Override
    public void onGetDataSuccess(MapDiscoveryBean bean) {

        // The two sections are guarded separately, so a response with categories but no entries
        // still fills the left list. A null or empty category list leaves the left ListView as it
        // was.
        if (bean.getCategory() != null && bean.getCategory().size() != 0) {

            final List<MapDiscoveryBean.CategoryBean> categorys = bean.getCategory();

            // The first category starts selected, so the list opens with one highlighted row; this
            // sets a flag on the bean list handed to the adapter.
            categorys.get(0).setSelect(true);
            final Adapter_Earth_Discovery_Left adapter_earth_discovery_left = new Adapter_Earth_Discovery_Left(this, categorys);
            listviewLeft.setAdapter(adapter_earth_discovery_left);

            listviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Clearing every flag before setting the tapped one keeps exactly one row
                    // selected; for example, tapping position 2 after position 0 leaves only index
                    // 2 true.
                    for (MapDiscoveryBean.CategoryBean categoryBean : categorys
                    ) {
                        categoryBean.setSelect(false);
                    }

                    categorys.get(position).setSelect(true);
                    // Redraws the rows so the changed selected flags become visible.
                    adapter_earth_discovery_left.notifyDataSetChanged();
                }
            });
        }

        if (bean.getLists() != null && bean.getLists().size() != 0) {

            final List<MapDiscoveryBean.ListsBean> lists = bean.getLists();

            // A new adapter is created on each successful response with entries, so the grid shows
            // only this response's list.
            Adapter_Earth_Discovery_Right adapter_earth_discovery_right = new Adapter_Earth_Discovery_Right(this, lists);
            gridviewRight.setAdapter(adapter_earth_discovery_right);
            gridviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        }


    }

    /**
     * The onResume and onPause calls to MobclickAgent are paired so the analytics agent can time
     * this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
