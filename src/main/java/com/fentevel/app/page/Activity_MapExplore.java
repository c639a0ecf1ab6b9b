/*
 * Shows explore places as a linked two-pane list, with group titles on the left and a two-column
 * grid of places on the right, and opens a map screen when a place image is tapped. initView asks
 * ExplorePresenter to load data, and the result arrives in onGetExploreSuccess, the ExploreView
 * callback. That method flattens each group into one header entry plus one entry per place from
 * the group's first list. It also refills the static recommend list with at most 20 places across
 * all groups. The two static adapter callbacks draw those entries. On a tap, the scene callback
 * sends that list, with the chosen place's title, position and zoom, to Activity_OMapView, or
 * sends the user to Activity_VipRecharge on the VIP path when the user is not a VIP.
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
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.EarthExploreBean;
import com.fentevel.app.bean.RecommendExploreBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.explore2.ExplorePresenter;
import com.fentevel.app.explore2.ExploreView;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 地图探索
 */
public class Activity_MapExplore extends BaseActivity<ExplorePresenter>
        implements ExploreView {

    /**
     * Column count handed back by SceneAdapterCallback.getSpanCountOfGridMode(); grid mode is
     * switched on after the data is passed to the list view.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;

    /**
     * Static so that the static SceneAdapterCallback can read it. onGetExploreSuccess refills it,
     * and it becomes the "recommend" extra of every scene Intent. Being static, it outlives the
     * activity and keeps the last loaded places.
     */
    private static ArrayList<RecommendExploreBean.Recommend> list = new ArrayList<>();

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.lrv)
    LinkageRecyclerView mLinkageRecyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_explore;
    }

    @Override
    protected ExplorePresenter createPresenter() {
        // The activity is handed to the presenter and serves as the ExploreView that receives
        // onGetExploreSuccess.
        return new ExplorePresenter(this);
    }

    @Override
    protected void initView() {
        // The linked list stays empty until a successful result reaches onGetExploreSuccess, which
        // is the only place it is filled.
        presenter.loadExplore();

    }

    @Override
    protected void addListener() {
        // Only the left (back) button acts, and it closes the screen. Title and right clicks are
        // no-ops.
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
        // Pads the title bar below the status bar and uses dark status-bar text for a light
        // background.
        ImmersionBar.with(this).titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onGetExploreSuccess(EarthExploreBean data) {
        // A response with status false or null data changes nothing, so the list keeps whatever it
        // showed before.
        if (data.isStatus() && data.getData() != null) {
            List<EarthExploreBean.DataBean.DataBeanXBean> dataBeanX = data.getData().getDataBeanX();
            List<AllSceneBean> scenes = new ArrayList<>();

            // Cleared before the loop so the 20-entry cap counts only this response's places.
            list.clear();
            for (int i = 0; i < dataBeanX.size(); i++) {
                EarthExploreBean.DataBean.DataBeanXBean dataBeanXBean = dataBeanX.get(i);
                // The true flag marks this entry as the group header. The group's items follow it
                // in the same flat list.
                scenes.add(new AllSceneBean(true, dataBeanXBean.getTitle()));
                ///只取其中一条
                for (EarthExploreBean.DataBean.DataBeanXBean.ListsBean listsBean : dataBeanXBean.getLists().get(0)) {
                    // The position text joins lat and lng with a comma, so lat 39.9 and lng 116.4
                    // give "39.9,116.4". The click handlers send getUrl() as "position" and
                    // getId() as "zoom".
                    AllSceneBean.ItemInfo itemInfo = new AllSceneBean.ItemInfo(dataBeanXBean.getTitle()
                            , dataBeanXBean.getTitle(), listsBean.getName(), listsBean.getImage(), listsBean.getLat() + "," + listsBean.getLng(), listsBean.getLevel()
                    );
                    scenes.add(new AllSceneBean(itemInfo));
                    // Only the first 20 places overall, in group order, become recommends. For
                    // example, groups of 15 and 10 places give all 15 from the first group and 5
                    // from the second.
                    if (list.size() < 20) {
                        RecommendExploreBean.Recommend recommend = new RecommendExploreBean.Recommend();
                        recommend.setLat(listsBean.getLat());
                        recommend.setLon(listsBean.getLng());
                        recommend.setZoom(listsBean.getLevel());
                        recommend.setTitle(listsBean.getName());
                        recommend.setImage(listsBean.getImage());
                        list.add(recommend);
                    }
                }
            }

            // Turns off animated scrolling, so jumping between groups is instant.
            mLinkageRecyclerView.init(scenes, new GroupAdapterCallback(), new SceneAdapterCallback());
            mLinkageRecyclerView.setGridMode(true);
            mLinkageRecyclerView.setScrollSmoothly(false);


        }
    }

    /**
     * Static nested class, so it keeps no reference to the activity. setContext(Context) stores the
     * context, and onBindViewHolder() uses it, so setContext must run before onBindViewHolder.
     */
    private static class GroupAdapterCallback implements com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig {
        /**
         * Null until the list view calls setContext, and onBindViewHolder dereferences it.
         */
        private Context context;

        @Override
        public void setContext(Context context) {
            this.context = context;
        }


        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String title) {
            // A selected group gets the primary background, white text and a marquee. Others get a
            // white background, key colour and an end ellipsis. Focus is enabled only when
            // selected, because a TextView marquee scrolls only while focused or selected.
            final TextView tvGroup = (TextView) holder.mGroupTitle;
            tvGroup.setText(title);
            tvGroup.setBackgroundColor(context.getResources().getColor(isSelected ? R.color.primarycolor : R.color.colorWhite));
            tvGroup.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.colorWhite : R.color.key_color));
            tvGroup.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            tvGroup.setFocusable(isSelected);
            tvGroup.setFocusableInTouchMode(isSelected);
        }

        @Override
        public void onItemClick(LinkagePrimaryViewHolder holder, View itemView, String title) {

        }

        /**
         * These ids must exist in adapter_overall_scene_left. tv_group is cast to TextView in
         * onBindViewHolder.
         */
        @Override
        public int getRootViewId() {
            return R.id.layout_group;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_overall_scene_left;
        }

        @Override
        public int getGroupTitleViewId() {
            return R.id.tv_group;
        }
    }

    /**
     * Static for the same reason as GroupAdapterCallback. The context stored by setContext(Context) is
     * needed by onBindViewHolder() and both click handlers.
     */
    private static class SceneAdapterCallback implements com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig<AllSceneBean.ItemInfo> {

        /**
         * Null until setContext runs, and needed by Glide, SettingsStore and both click paths.
         */
        private Context context;


        @Override
        public void setContext(Context con) {
            this.context = con;
        }

        @Override
        public int getSpanCountOfGridMode() {
            return SPAN_COUNT_FOR_GRID_MODE;
        }

        /**
         * The grid and linear modes share one item layout, so both must hold tv_scene_title,
         * iv_scene_picture and iv_explore_vip_icon.
         */
        @Override
        public int getGridLayoutId() {
            return R.layout.adapter_overall_scene_right;
        }

        @Override
        public int getHeaderTextViewId() {
            return R.id.secondary_header;
        }

        @Override
        public int getHeaderLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getFooterLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getLinearLayoutId() {
            return R.layout.adapter_overall_scene_right;
        }

        /**
         * The footer has R.id.secondary_header because getFooterLayoutId returns the header
         * layout. It always shows fixed text.
         */
        @Override
        public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> secondaryInfo) {
            ((TextView) holder.getView(R.id.secondary_header)).setText("ooo");
        }

        @Override
        public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> secondaryInfo) {
            final TextView tvGroup = (TextView) holder.getView(R.id.secondary_header);
            // The header text is the group title that was stored when onGetExploreSuccess built
            // the header entry.
            tvGroup.setText(secondaryInfo.header);

        }


        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder, com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item) {
            final TextView tvScene = (TextView) holder.getView(R.id.tv_scene_title);
            // getContent() is also sent as the "title" extra when the place is opened.
            tvScene.setText(item.info.getContent());

            Glide.with(context).load(item.info.getImgUrl()).into((ImageView) holder.getView(R.id.iv_scene_picture));

            // Read from SettingsStore on every bind. It may be null when nothing is stored under
            // googleMapInfoKey, which selects the plain path below.
            final DB_MapDetail googleMapInfo = (DB_MapDetail) SettingsStore.getInstance(context).getObject(context, AppState.googleMapInfoKey);

            ImageView ivExploreVipIcon = (ImageView) holder.getView(R.id.iv_explore_vip_icon);

            // The VIP path applies only when AppState.updateAvailable is true, map info is stored
            // and its vipCount is non-zero. Otherwise the badge is hidden and a tap opens the
            // place directly. The listener is set on every bind because recycled holders must not
            // keep a listener from their previous item.
            if (AppState.updateAvailable && googleMapInfo != null && googleMapInfo.getVipCount() != 0) { //判断vip
                ivExploreVipIcon.setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_scene_picture).setOnClickListener(view -> onSceneClickWithVipCheck(item,view));
            } else {
                ivExploreVipIcon.setVisibility(View.GONE);
                holder.getView(R.id.iv_scene_picture).setOnClickListener(view -> openScene(item,view));
            }


        }

        /**
         * A VIP opens the place just as openScene does. A non-VIP is sent to the recharge screen
         * and the place is not opened.
         */
        private void onSceneClickWithVipCheck(com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item,View view){
            if (UserHelper.isVip(context)){ ///vip打开场景


                // Same extras as openScene, so Activity_OMapView receives identical data on both
                // paths.
                RecommendExploreBean recommendExploreBean = new RecommendExploreBean();
                recommendExploreBean.setList(list);
                Intent intent = new Intent(context, Activity_OMapView.class);
                intent.putExtra("title", item.info.getContent());
                intent.putExtra("position", item.info.getUrl());
                intent.putExtra("zoom", item.info.getId());
                intent.putExtra("recommend",recommendExploreBean);
                context.startActivity(intent);
            }else{
                ///跳转vip充值
                Intent intent = new Intent(context, Activity_VipRecharge.class);
                context.startActivity(intent);
            }
        }

        /**
         * Opens the tapped place without any VIP check. The static list rides along as the
         * "recommend" extra.
         */
        private void openScene(com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item,View view){
            RecommendExploreBean recommendExploreBean = new RecommendExploreBean();
            recommendExploreBean.setList(list);
            Intent intent = new Intent(context, Activity_OMapView.class);
            intent.putExtra("title", item.info.getContent());
            intent.putExtra("position", item.info.getUrl());
            intent.putExtra("zoom", item.info.getId());
            intent.putExtra("recommend",recommendExploreBean);
            context.startActivity(intent);
        }
    }
}
