/*
 * Fetches explore data through ExplorePresenter when the screen opens and shows it in a two-pane
 * linkage list, with group titles on the left and a two-column grid of scenes on the right.
 * onGetExploreSuccess flattens each group into a header entry followed by its scenes. It also
 * copies the first 20 scenes overall into the static recommendList. Tapping a scene's picture
 * opens Activity_OMapView with the scene's title, its "lat,lng" position, its zoom and the whole
 * recommendList. When AppState.updateAvailable is set and the stored map detail has a non-zero VIP
 * count, the tap first checks VIP status and otherwise opens the recharge screen.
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
import com.fentevel.app.explore.ExplorePresenter;
import com.fentevel.app.explore.ExploreView;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.UserHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Activity_ExploreEarth extends BaseActivity<ExplorePresenter> implements ExploreView {

    /**
     * Column count of the right-hand grid, returned by
     * SecondarySceneAdapter.getSpanCountOfGridMode.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;

    @BindView(R.id.lrv)
    LinkageRecyclerView linkageRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Static so that the static adapter classes can read it. It is shared by every instance of
     * this activity, is cleared and refilled on each successful fetch, and never holds more than
     * 20 entries.
     */
    private static ArrayList<RecommendExploreBean.Recommend> recommendList = new ArrayList<>();

    @Override
    protected ExplorePresenter createPresenter() {
        return new ExplorePresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        presenter.fetchExplore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explore_earth;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Does nothing when the status is false or the data is null. Only the first inner list of each
     * group is read, so each group needs at least one inner list.
     */
    @Override
    public void onGetExploreSuccess(EarthExploreBean exploreBean) {
        if (exploreBean.isStatus() && exploreBean.getData() != null) {
            List<EarthExploreBean.DataBean.DataBeanXBean> dataBeanX = exploreBean.getData().getDataBeanX();
            List<AllSceneBean> mExampleList = new ArrayList<>();
            recommendList.clear();
            for (int i = 0; i < dataBeanX.size(); i++) {
                EarthExploreBean.DataBean.DataBeanXBean dataBeanXBean = dataBeanX.get(i);
                // The constructor with true makes a header entry, and the item entries that follow
                // it are listed under that group.
                AllSceneBean scene = new AllSceneBean(true, dataBeanXBean.getTitle());
                mExampleList.add(scene);
                for (EarthExploreBean.DataBean.DataBeanXBean.ListsBean listsBean : dataBeanXBean.getLists().get(0)) {
                    // Latitude and longitude are joined into one string: for example, 39.9 and
                    // 116.4 become "39.9,116.4". The level is passed on as the item's zoom value.
                    AllSceneBean.ItemInfo itemInfo = new AllSceneBean.ItemInfo(dataBeanXBean.getTitle(), dataBeanXBean.getTitle(),
                            listsBean.getName(), listsBean.getImage(), listsBean.getLat() + "," + listsBean.getLng(), listsBean.getLevel());
                    mExampleList.add(new AllSceneBean(itemInfo));
                    // The cap counts across all groups in iteration order. For example, with
                    // groups of 15 and 10 scenes, all 15 of the first group and the first 5 of the
                    // second are kept.
                    if (recommendList.size() < 20) {
                        RecommendExploreBean.Recommend recommend = new RecommendExploreBean.Recommend();
                        recommend.setLat(listsBean.getLat());
                        recommend.setLon(listsBean.getLng());
                        recommend.setZoom(listsBean.getLevel());
                        recommend.setTitle(listsBean.getName());
                        recommend.setImage(listsBean.getImage());
                        recommendList.add(recommend);
                    }

                }
            }

            // The flattened header-and-item list and both adapter configs are passed in together,
            // and grid mode and non-smooth scrolling are then set on the view.
            linkageRecyclerView.init(mExampleList, new PrimaryGroupAdapter(), new SecondarySceneAdapter());

            // 设置成网格模式
            linkageRecyclerView.setGridMode(true);
            linkageRecyclerView.setScrollSmoothly(false);
        }
    }

    /**
     * 左侧列表
     */
    private static class PrimaryGroupAdapter implements com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig {

        /**
         * Set through setContext(Context). The bind methods read it, so it must be set before any binding.
         */
        private Context context;

        @Override
        public int getLayoutId() {
            return R.layout.adapter_overall_scene_left;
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
        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(LinkagePrimaryViewHolder linkagePrimaryViewHolder, View view, String content) {
        }

        /**
         * The selected group gets the primary-colour background with white text and a marquee.
         * Focus is enabled only for the selected row so that its marquee can scroll, while other
         * rows end with an ellipsis.
         */
        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String item) {
            TextView txtGroup = (TextView) holder.mGroupTitle;
            txtGroup.setText(item);
            txtGroup.setBackgroundColor(context.getResources().getColor(isSelected ? R.color.primarycolor : R.color.colorWhite));
            txtGroup.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.colorWhite : R.color.key_color));
            txtGroup.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            txtGroup.setFocusable(isSelected);
            txtGroup.setFocusableInTouchMode(isSelected);
        }
    }

    /**
     * 右侧网格列表
     */
    private static class SecondarySceneAdapter implements com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig<AllSceneBean.ItemInfo> {

        /**
         * Set by setContext and used by Glide, SettingsStore and the click handlers to start
         * activities.
         */
        private Context context;

        @Override
        public int getSpanCountOfGridMode() {
            return SPAN_COUNT_FOR_GRID_MODE;
        }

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
        public int getLinearLayoutId() {
            return R.layout.adapter_overall_scene_right;
        }

        @Override
        public int getFooterLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * The stored DB_MapDetail is read again from SettingsStore on every bind, so the VIP icon
         * and click behaviour follow the latest stored value.
         */
        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder, final com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item) {
            TextView tvSceneTitle = (TextView) holder.getView(R.id.tv_scene_title);

            tvSceneTitle.setText(item.info.getContent());

            ImageView ivSceneCover = (ImageView) holder.getView(R.id.iv_scene_picture);

            com.bumptech.glide.Glide.with(context).load(item.info.getImgUrl()).into(ivSceneCover);
            DB_MapDetail mapDetail = (DB_MapDetail) SettingsStore.getInstance(context).getObject(context, AppState.googleMapInfoKey);
            ImageView vipIcon = (ImageView) holder.getView(R.id.iv_explore_vip_icon);
            // The VIP gate applies only when the update flag is on and the stored map detail
            // exists with a non-zero VIP count. Otherwise the picture opens the map directly.
            if (AppState.updateAvailable && mapDetail != null && mapDetail.getVipCount() != 0) {
                vipIcon.setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_scene_picture).setOnClickListener(view -> {
                    onSceneItemClick(item, view);
                });
            } else {
                vipIcon.setVisibility(View.GONE);
                holder.getView(R.id.iv_scene_picture).setOnClickListener(view -> {
                    openSceneMap(item, view);
                });
            }

        }

        /**
         * VIP status is checked when the item is clicked, not when it is bound. Non-VIP users are
         * sent to Activity_VipRecharge instead of the map.
         */
        private void onSceneItemClick(com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item, View view) {
            if (UserHelper.isVip(context)) {
                RecommendExploreBean bean = new RecommendExploreBean();
                bean.setList(recommendList);

                Intent intent = new Intent(context, Activity_OMapView.class);
                intent.putExtra("title", item.info.getContent());
                // The "position" extra carries the "lat,lng" string, and "zoom" carries the level
                // that was built into ItemInfo.
                intent.putExtra("position", item.info.getUrl());
                intent.putExtra("zoom", item.info.getId());
                intent.putExtra("recommend", bean);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, Activity_VipRecharge.class);
                context.startActivity(intent);
            }
        }

        /**
         * Builds the same map Intent as the VIP branch but without the VIP check, sending the
         * shared recommendList along with it.
         */
        private void openSceneMap(com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item, View view) {
            RecommendExploreBean bean = new RecommendExploreBean();
            bean.setList(recommendList);

            Intent intent = new Intent(context, Activity_OMapView.class);
            intent.putExtra("title", item.info.getContent());
            intent.putExtra("position", item.info.getUrl());
            intent.putExtra("zoom", item.info.getId());
            intent.putExtra("recommend", bean);
            context.startActivity(intent);
        }

        @Override
        public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder linkageSecondaryHeaderViewHolder, final com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item) {
            TextView tvHead = (TextView) linkageSecondaryHeaderViewHolder.getView(R.id.secondary_header);
            // The header text is the group title given to the header entry in onGetExploreSuccess.
            tvHead.setText(item.header);
        }

        @Override
        public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder footerViewHolder, final com.kunminx.linkage.bean.BaseGroupedItem<AllSceneBean.ItemInfo> item) {
            TextView tvHead = (TextView) footerViewHolder.getView(R.id.secondary_header);

            // Footers show a fixed text in the TextView they share with the header layout.
            tvHead.setText("ooo");
        }
    }

    /**
     * Umeng analytics are told about each resume and pause of this screen.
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
