/*
 * Shows hot scenes as a three-column staggered grid, with a single-choice row of type tags above
 * it. initView sets up the grid and asks the presenter for data. Each successful response replaces
 * the grid's adapter with a new one over that response's list, and the first response also builds
 * the tag row. Choosing a tag changes its background and requests data again for that tag's id, so
 * onGetDataSuccess runs again. Resume and pause are reported to the Umeng analytics agent.
 */
package com.fentevel.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_Scene;
import com.fentevel.app.adapter.DecorationStaggeredDividerItem;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.SceneResponse;
import com.fentevel.app.mvp.hot_scene.HotScenePresenter;
import com.fentevel.app.mvp.hot_scene.HotSceneView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HotSceneActivity extends BaseActivity<HotScenePresenter> implements HotSceneView {

    @BindView(R.id.tfl_area_select)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TagAdapter<SceneResponse.DataBean.TypelistBean> tagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_scene;
    }

    @Override
    protected HotScenePresenter createPresenter() {
        return new HotScenePresenter(this);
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
        ImmersionBar.with(this).titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        // Three columns laid out vertically; with gap handling off, the manager does not shift
        // items between spans to close gaps after scrolling or updates.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DecorationStaggeredDividerItem(this, 5));
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//让item不能变
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//让item不能变
        // A zero change duration makes item updates redraw at once instead of cross-fading, which
        // avoids the visible flash.
        mRecyclerView.getItemAnimator().setChangeDuration(0);//闪屏
    }

    private void initData() {
        // The first request passes 0 before any tag is chosen; later requests pass a tag's id from
        // onSelected.
        presenter.getDate(0);
    }

    @Override
    public void onGetDataSuccess(SceneResponse sceneResponse) {
        // Failed responses and responses without data are ignored, leaving the current grid and
        // tags as they are.
        if (sceneResponse.isStatus() && sceneResponse.getData() != null) {
            List<SceneResponse.DataBean.ListBean> list = sceneResponse.getData().getList();
            inflatFlowlayout(sceneResponse.getData().getTypelist());
            // A new adapter is built for each response rather than updating the old one, so the
            // grid shows exactly the latest list.
            Adapter_Scene adapter_scene = new Adapter_Scene(this, list);
            mRecyclerView.setAdapter(adapter_scene);
        }
    }

    private void inflatFlowlayout(List<SceneResponse.DataBean.TypelistBean> typelist) {
        // Allows only one tag to be selected at a time.
        tagFlowLayout.setMaxSelectCount(1);
        // The adapter is built only once, so both the tag row and the list read in onSelected come
        // from the first successful response; later responses do not change them.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<SceneResponse.DataBean.TypelistBean>(typelist) {
                @Override
                public View getView(FlowLayout parent, int position, SceneResponse.DataBean.TypelistBean value) {
                    TextView textView = (TextView) LayoutInflater.from(HotSceneActivity.this).inflate(R.layout.flowlayout_map_discovery_text, null);
                    textView.setText(value.getName());
                    return textView;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    view.setBackgroundResource(R.drawable.checked_bg);
                    // Looks up the tapped tag's id in that captured list and reloads the grid for
                    // that type.
                    presenter.getDate(typelist.get(position).getId());
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    view.setBackgroundResource(R.drawable.unchecked_bg);
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics agent can track the page's time
        // in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
