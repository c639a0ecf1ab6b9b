/*
 * Shows scenes grouped by city in two linked panes: a left column of group names and a right grid
 * of scene cards. initView asks the presenter for all scenes. onGetSceneSuccess flattens the
 * response into header and item beans and hands them, with the two adapter configs, to
 * LinkageRecyclerView. Tapping a card picture first goes through CheckScore with the scene id, and
 * only its onContinue opens Activity_SceneWebView with the scene url. Analytics calls are made in
 * onResume and onPause.
 */
package com.fentevel.app.activity;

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
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.OverAllSceneBean;
import com.fentevel.app.bean.OverallSceneResponse;
import com.fentevel.app.bean.SceneChinaBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.mvp.scene_china.SceneChinaPresenter;
import com.fentevel.app.mvp.scene_china.SceneChinaView;
import com.fentevel.app.utils.CheckScore;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import com.fentevel.app.page.Activity_SceneWebView;

public class SceneChinaActivity extends BaseActivity<SceneChinaPresenter> implements SceneChinaView {


    /**
     * Two columns for the right-hand grid, returned by getSpanCountOfGridMode; it takes effect
     * because setGridMode(true) is called after init.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lrv)
    LinkageRecyclerView linkageRecyclerView;



    @Override
    protected SceneChinaPresenter createPresenter() {
        return new SceneChinaPresenter(this);
    }

    @Override
    protected void addListener() {
        // Only the left click acts, closing the screen; the title and right clicks are left empty.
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
        // titleBarMarginTop adds a top margin to the title bar so it sits below the status bar,
        // and statusBarDarkFont(true) gives dark status bar icons.
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secen_china;
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        presenter.getAllScene();
    }


    /**
     * Left pane of group names. mContext is read in onBindViewHolder, so setContext must have run
     * before any row is bound.
     */
    private static class GreatPhoneLinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

        private Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public int getGroupTitleViewId() {
            return R.id.tv_group;
        }

        @Override
        public int getRootViewId() {
            return R.id.layout_group;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_overall_scene_left;
        }

        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String groupedName) {
            TextView tvTitle = (TextView) holder.mGroupTitle;
            tvTitle.setText(groupedName);
            // The selected group gets a primarycolor background with white text; the others get a
            // white background with key_color text.
            tvTitle.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.primarycolor : R.color.colorWhite));
            tvTitle.setTextColor(ContextCompat.getColor(mContext, !isSelected ? R.color.key_color : R.color.colorWhite));
            // A marquee scrolls only on a focused or selected TextView, so focusability is
            // switched on just for the selected row; other rows cut long names with an ellipsis at
            // the end.
            tvTitle.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            tvTitle.setFocusable(isSelected);
            tvTitle.setFocusableInTouchMode(isSelected);
        }

        /**
         * Tapping a group runs nothing extra here.
         */
        @Override
        public void onItemClick(LinkagePrimaryViewHolder holder, View view, String groupedName) {
        }
    }


    /**
     * Right pane of scene cards typed on OverAllSceneBean.ItemInfo. The constructor is private,
     * but the enclosing activity can still call new on it because the class is nested.
     */
    static class GreatPhoneLinkageSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<OverAllSceneBean.ItemInfo> {
        Context mContext;

        private GreatPhoneLinkageSecondaryAdapterConfig() {
        }

        @Override
        public int getFooterLayoutId() {
            // The footer reuses the header layout, and the grid and linear modes use the same card
            // layout, so switching modes changes only how cards are laid out.
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getGridLayoutId() {
            return R.layout.item_overall_scene_right;
        }

        @Override
        public int getHeaderLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;

        }

        @Override
        public int getHeaderTextViewId() {
            return R.id.secondary_header;

        }

        @Override
        public int getLinearLayoutId() {
            return R.layout.item_overall_scene_right;
        }

        @Override
        public int getSpanCountOfGridMode() {
            return SPAN_COUNT_FOR_GRID_MODE;
        }

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            // The card title comes from getContent, and Glide loads getImgUrl into the picture
            // view.
            TextView sceneTitle = (TextView) holder.getView(R.id.tv_scene_title);
            sceneTitle.setText(item.info.getContent());
            Glide.with(mContext).load(item.info.getImgUrl()).into((ImageView) holder.getView(R.id.iv_scene_picture));
            // Only the picture view gets a click listener here.
            holder.getView(R.id.iv_scene_picture).setOnClickListener(view ->{

                        // CheckScore decides using the user token, the scene score type and this
                        // scene's id. The web view opens only from onContinue, with the scene url
                        // passed as the "picUrl" extra.
                        CheckScore.getInstance().isContinue(mContext, UserUtils.getToken(mContext), Constant.SCORE_TYPE_SCENE,item.info.getId())
                                .setCheckScoreContinueListener(new CheckScore.CheckScoreContinueListener() {
                                    @Override
                                    public void onContinue() {
                                        Intent intent = new Intent(mContext, Activity_SceneWebView.class);
                                        intent.putExtra("picUrl",item.info.getUrl());
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onStop(String s) {
                                        // A null or empty reason stops silently, and any other
                                        // reason is shown as a toast.
                                        if(!TextUtils.isEmpty(s)){
                                            ToastUtils.showShort(mContext,s);
                                        }
                                    }
                                });
                    }
            );

        }

        @Override
        public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            ((TextView) holder.getView(R.id.secondary_header)).setText(item.header);
        }

        @Override
        public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            ((TextView) holder.getView(R.id.secondary_header)).setText("ooo");
        }
    }

    /**
     * Builds the list only when status is true and data is non-null, so any other response leaves
     * the pane unbuilt. Example: two cities holding 3 and 2 scenes give 7 entries: a header, 3
     * items, a header, then 2 items.
     */
    @Override
    public void onGetSceneSuccess(SceneChinaBean beans) {
        if (beans.isStatus()) {

            if (beans.getData() != null) {
                List<SceneChinaBean.DataBean.DataBeanXBean> dataBeanXList = beans.getData().getDataBeanX();
                List<OverAllSceneBean> dataList = new ArrayList<>();

                for (int i = 0; i < dataBeanXList.size(); i++) {

                    SceneChinaBean.DataBean.DataBeanXBean dataBeanXBean = dataBeanXList.get(i);
                    // The true flag with the city name makes this entry a group header, which also
                    // names the group in the left pane.
                    OverAllSceneBean bean = new OverAllSceneBean(true, dataBeanXBean.getCity());
                    dataList.add(bean);

                    // Only the first inner list from getLists() is read for each city.
                    for (SceneChinaBean.DataBean.DataBeanXBean.ListsBean listsBean : dataBeanXBean.getLists().get(0)) {
                        OverAllSceneBean.ItemInfo info = new OverAllSceneBean.ItemInfo(listsBean.getTitle(), listsBean.getCity(), listsBean.getTitle(), listsBean.getTitlePicUrl(), listsBean.getUrl(), listsBean.getId());
                        OverAllSceneBean bean2 = new OverAllSceneBean(info);
                        dataList.add(bean2);
                    }

                }
                // Each successful response calls init with fresh config instances; grid mode and
                // non-smooth scrolling are applied after init.
                linkageRecyclerView.init(
                        dataList,
                        new GreatPhoneLinkagePrimaryAdapterConfig(),
                        new GreatPhoneLinkageSecondaryAdapterConfig());
                linkageRecyclerView.setGridMode(true);
                linkageRecyclerView.setScrollSmoothly(false);

            }
        }

    }

    @Override
    public void onGetDataSuccess(OverallSceneResponse bean) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the onPause call so the analytics library can tell when this screen is in
        // the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }


}
