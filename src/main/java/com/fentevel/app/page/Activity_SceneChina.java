/*
 * Shows scenes grouped under each group's city field in a linked two-pane list, with group titles
 * on the left and picture cells on the right, kept in step by LinkageRecyclerView. The presenter's
 * reply reaches onGetSceneSuccess. That method flattens the reply into one list in which each
 * header entry is followed by its picture entries, and passes the list to the view with
 * SceneGroupBinder for the left pane and SceneItemBinder for the right. Tapping a picture opens
 * Activity_SceneWebView with the scene's title and link as extras. Each visit is reported to the
 * analytics agent in onResume and onPause.
 */
package com.fentevel.app.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.fentevel.app.R;
import com.fentevel.app.bean.AllSceneBean;
import com.fentevel.app.bean.AllSceneResp;
import com.fentevel.app.bean.SceneChinaBean;
import com.fentevel.app.scene.ScenePresenter;
import com.fentevel.app.scene.SceneView;
import com.fentevel.app.page_base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *  全国风景区
 */
public class Activity_SceneChina extends BaseActivity<ScenePresenter> implements
        SceneView {

    /**
     * This column count is returned by SceneItemBinder.getSpanCountOfGridMode(). With 2, each row
     * of scene pictures holds two cells.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lrv)
    LinkageRecyclerView linkageRecyclerView;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_secen_china;
    }

    @Override
    protected ScenePresenter createPresenter() {
        return new ScenePresenter(this);
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Loading starts as soon as the views are bound; results come back in onGetSceneSuccess.
        initData();

    }



    private void initData() {

        presenter.loadScenes();

    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View leftView) {
                finish();

            }

            @Override
            public void onTitleClick(View titleView) {

            }

            @Override
            public void onRightClick(View rightView) {

            }
        });

    }

    @Override
    public void onGetDataSuccess(AllSceneResp allSceneResp) {

    }

    @Override
    public void onGetSceneSuccess(SceneChinaBean sceneChinaBean) {

        // If the reply fails or has no data, linkageRecyclerView.init is never called.
        if (sceneChinaBean.isStatus() && sceneChinaBean.getData() != null) {

            List<SceneChinaBean.DataBean.DataBeanXBean> titles = sceneChinaBean.getData().getDataBeanX();
            // The list is raw because it mixes header and item AllSceneBean entries. Order
            // matters: each header is followed directly by the items shown under it, for example
            // header A, items of A, header B, items of B.
            List datas = new ArrayList<>();

            for (int i = 0; i < titles.size(); i++) {

                SceneChinaBean.DataBean.DataBeanXBean group = titles.get(i);

                //添加省，表示一个组
                datas.add(new AllSceneBean(true, group.getCity()));

                //添加该省份对应的风景图片，只取第一组
                List<List<SceneChinaBean.DataBean.DataBeanXBean.ListsBean>> item = group.getLists();

                // Only the first inner list of each group is read, so each group needs at least
                // one inner list; any later lists are ignored.
                for (SceneChinaBean.DataBean.DataBeanXBean.ListsBean pic : item.get(0)) {

                    // getTitle is passed in both the first and the third position, together with
                    // getCity, getTitlePicUrl, getUrl and getId. openSceneWebView later reads this
                    // info back through getTitle and getUrl.
                    AllSceneBean.ItemInfo i_info = new AllSceneBean.ItemInfo(pic.getTitle(), pic.getCity(),
                            pic.getTitle(), pic.getTitlePicUrl(), pic.getUrl(), pic.getId());

                    AllSceneBean bundle = new AllSceneBean(i_info);

                    datas.add(bundle);


                }


            }


            linkageRecyclerView.init(datas,                                    //左侧栏和右侧内容列表数据
                    new SceneGroupBinder(),    //左侧栏相关操作事件
                    new SceneItemBinder());    //右侧内容相关操作事件


            // Grid mode makes the right pane use getGridLayoutId and lay its cells out in
            // getSpanCountOfGridMode columns.
            linkageRecyclerView.setGridMode(true);//右侧内容列表是否以宫格形式展示.
            linkageRecyclerView.setScrollSmoothly(false);//滚动右侧内容列表时，是否平滑过渡来带联动
        }


    }

    /**
     * Paired with onResume so the analytics agent can time each visit to this screen; both calls
     * must stay for the counts to match.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /*********************************************************内部类*************************************************************/


    /**
     * 左侧栏相关数据对接，如数据获取，字体颜色变化，背景变化等等
     */
    private static class SceneGroupBinder implements com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig {
        /**
         * This is set in setContext(Context) and used in onBindViewHolder. It is null until setContext(Context) has been called.
         */
        private Context context;

        /**
         * The binder is static, so it holds no reference to the activity; the Context stored here
         * is what onBindViewHolder uses to read colors.
         */
        @Override
        public void setContext(Context context) {//前期保存Context，后期使用（可用于加载资源文件，例如drawable、动画、字体等）
            this.context = context;
        }

        @Override
        public int getRootViewId() {                //左侧栏内容区域 item 之根布局。
            return R.id.layout_group;
        }

        @Override
        public int getGroupTitleViewId() {                //左侧栏标题控件 id。
            return R.id.tv_group;
        }

        @Override
        public int getLayoutId() {          //左侧栏 item 布局。
            return R.layout.adapter_overall_scene_left;
        }

        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isChecked, String title) {
            //当右侧内容联动选中该组时，返回值 isChecked == true; 没有选中时，为 false
            TextView tvGroup = (TextView) holder.mGroupTitle;
            tvGroup.setText(title);
            // A checked group gets the primary color background with white text; an unchecked one
            // gets a white background with key_color text. Focus is given only to the checked
            // title, because a marquee ellipsize scrolls only on a focused or selected TextView.
            // So only the checked title can scroll a long name, and the others end in an ellipsis.
            tvGroup.setBackgroundColor(context.getResources().getColor(isChecked ? R.color.primarycolor : R.color.colorWhite));
            tvGroup.setTextColor(ContextCompat.getColor(context, isChecked ? R.color.colorWhite : R.color.key_color));
            tvGroup.setEllipsize(isChecked ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            tvGroup.setFocusable(isChecked);//获取焦点
            tvGroup.setFocusableInTouchMode(isChecked);
        }

        @Override
        public void onItemClick(LinkagePrimaryViewHolder holder, View group, String title) {
            //相关点击事件
        }
    }


    /**
     * 右侧内容栏相关数据对接，如数据获取，点击事件对接等等
     */
    private static class SceneItemBinder implements com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig<AllSceneBean.ItemInfo> {
        /**
         * Set in setContext and used by Glide and by openSceneWebView to start the scene page.
         */
        private Context context;

        /**
         * Casts the tapped cell's info to ItemInfo and passes its title and getUrl value under the
         * extras title and picUrl. Activity_SceneWebView reads these back as its page title and
         * the address to load.
         */
        private void openSceneWebView(com.kunminx.linkage.bean.BaseGroupedItem item, View v) {

            Intent intent = new Intent(context, Activity_SceneWebView.class);
            intent.putExtra("title", ((AllSceneBean.ItemInfo) item.info).getTitle());
            intent.putExtra("picUrl", ((AllSceneBean.ItemInfo) item.info).getUrl());
            context.startActivity(intent);

        }

        @Override
        public void setContext(Context context) {//前期保存Context，后期使用（可用于加载资源文件，例如drawable、动画、字体等）
            this.context = context;
        }

        @Override
        public int getHeaderLayoutId() {               //右侧内容栏，标题 item 布局
            return R.layout.default_adapter_linkage_secondary_header;
        }

        /**
         * The footer reuses the header layout, so R.id.secondary_header exists in it and
         * onBindFooterViewHolder can fill it.
         */
        @Override
        public int getFooterLayoutId() {                    //右侧内容栏，标题 item 布局
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getGridLayoutId() {               //右侧内容栏，内容 item 布局
            return R.layout.adapter_overall_scene_right;
        }

        @Override
        public int getLinearLayoutId() {                    //右侧内容栏，内容 item 布局
            return R.layout.adapter_overall_scene_right;
        }

        @Override
        public int getSpanCountOfGridMode() {                    //右侧内容栏，Grid模式的列数
            return SPAN_COUNT_FOR_GRID_MODE;
        }

        @Override
        public int getHeaderTextViewId() {                    //右侧内容栏，标题控件 id.

            return R.id.secondary_header;
        }

        @Override
        public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item) {
            TextView tvTitle = (TextView) holder.getView(R.id.secondary_header);
            tvTitle.setText(item.header);
        }

        @Override
        public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item) {
            //footer 相关事件，可以在此处做一些操作，如视图点击事件等。
            holder.<TextView>getView(R.id.secondary_header).setText("ooo");
        }

        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder, com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item) {


            //右侧内容栏各种视图获取
            holder.<TextView>getView(R.id.tv_scene_title).setText(item.info.getContent());
            Glide.with(context)
                    .load(item.info.getImgUrl())
                    .into(holder.<ImageView>getView(R.id.iv_scene_picture));

            // The listener is set on the picture only, not on the whole cell. It is rebound on
            // every bind, so a recycled cell opens the scene of the item it currently shows.
            holder.getView(R.id.iv_scene_picture).setOnClickListener(v -> openSceneWebView(item, v));
        }
    }

}
