/*
 * Builds a two-level catalogue of places from one presenter call, with group titles on the left
 * and each group's places as a two-column picture grid on the right; LinkageRecyclerView keeps the
 * two sides in step. onGetExploreSuccess flattens the response into header entries and place
 * entries, and also fills a static list of up to 20 recommendations. The two nested config classes
 * tell the linkage view which layouts to inflate and how to bind rows. Tapping a place picture
 * opens OsmMapActivity with that place's details and the shared recommendation list. Because
 * recommendList is static, every instance of this activity reads and clears the same list.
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
import com.fentevel.app.bean.EarthExploreBean;
import com.fentevel.app.bean.OverAllSceneBean;
import com.fentevel.app.bean.RecommendExploreBean;
import com.fentevel.app.mvp.explore_earth.ExploreEarthPresenter;
import com.fentevel.app.mvp.explore_earth.ExploreEarthView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ExploreEarthActivity extends BaseActivity<ExploreEarthPresenter> implements ExploreEarthView {

    /**
     * The secondary config reports this column count for grid mode, which onGetExploreSuccess
     * turns on.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;
    /**
     * It is static so the static nested config can read it inside click handlers. It is cleared
     * and refilled on each successful response, with at most 20 entries.
     */
    private static ArrayList<RecommendExploreBean.Recommend> recommendList = new ArrayList<>();
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lrv)
    LinkageRecyclerView linkageRecyclerView;

    @Override
    protected ExploreEarthPresenter createPresenter() {
        return new ExploreEarthPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explore_earth;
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

        // No arguments are passed; the result comes back through onGetExploreSuccess.
        presenter.getEarthExplore();
    }

    @Override
    public void onGetExploreSuccess(EarthExploreBean bean) {
        // A response with status false or null data leaves the linkage view untouched.
        if (bean.isStatus() && bean.getData() != null) {
            List<EarthExploreBean.DataBean.DataBeanXBean> dataBeanX = bean.getData().getDataBeanX();

            // A raw list holds header entries and place entries mixed in display order, for
            // example group A's header, then A's places, then group B's header, then B's places.
            List data = new ArrayList<>();
            // It is cleared before the loop so the 20-entry cap counts from zero for this
            // response.
            recommendList.clear();
            for (int i = 0; i < dataBeanX.size(); i++) {
                EarthExploreBean.DataBean.DataBeanXBean dataBean = dataBeanX.get(i);
                // The true flag with the group title makes a header entry, which starts each group
                // in the flattened list.
                data.add(new OverAllSceneBean(true, dataBean.getTitle()));
                // Only the first element of getLists() is read. An empty getLists() throws
                // IndexOutOfBoundsException, and a wrong element type only fails as
                // ClassCastException inside the loop.
                List<EarthExploreBean.DataBean.DataBeanXBean.ListsBean> listsBeans = dataBean.getLists().get(0);
                for (EarthExploreBean.DataBean.DataBeanXBean.ListsBean listsBean : listsBeans) {

                    // The position is packed as one "lat,lng" string; for example, 31.2 and 121.5
                    // give "31.2,121.5".
                    OverAllSceneBean.ItemInfo itemInfo = new OverAllSceneBean.ItemInfo(dataBean.getTitle(), dataBean.getTitle(), listsBean.getName(), listsBean.getImage(), listsBean.getLat() + "," + listsBean.getLng(), listsBean.getLevel());
                    data.add(new OverAllSceneBean(itemInfo));
                    // Only the first 20 places across all groups, in loop order, become
                    // recommendations, but every place still gets a grid cell.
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

            // Headers and places go in together; the primary config draws the group titles and the
            // secondary config draws headers, footers and place cells.
            linkageRecyclerView.init(data,
                    new GreatPhoneLinkagePrimaryAdapterConfig(),
                    new GreatPhoneLinkageSecondaryAdapterConfig());
            // Grid mode makes the secondary side use getGridLayoutId and a span count of 2.
            linkageRecyclerView.setGridMode(true);
            // With smooth scrolling off, picking a group moves the right side there without
            // animation.
            linkageRecyclerView.setScrollSmoothly(false);
        }
    }

    /**
     * Binds the right-hand side, meaning place cells, group headers and footers. The context
     * arrives through setContext, and Glide and the map launch need it.
     */
    private static class GreatPhoneLinkageSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<OverAllSceneBean.ItemInfo> {

        private Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            ((TextView) holder.getView(R.id.tv_scene_title)).setText(item.info.getContent());
            // Glide needs mContext, so setContext must have run before any cell is bound.
            Glide.with(mContext).load(item.info.getImgUrl()).into((ImageView) holder.getView(R.id.iv_scene_picture));
            // Each tap builds a new RecommendExploreBean around the static list, so it carries
            // whatever the latest response put there.
            holder.getView(R.id.iv_scene_picture).setOnClickListener(v -> {

                RecommendExploreBean bean = new RecommendExploreBean();
                bean.setList(recommendList);
                Intent intent = new Intent(mContext, OsmMapActivity.class);
                intent.putExtra("title", item.info.getContent());
                intent.putExtra("position", item.info.getUrl());
                intent.putExtra("zoom", item.info.getId());
                // The bean is passed as an intent extra, which compiles only because
                // RecommendExploreBean fits one of putExtra's Serializable or Parcelable
                // overloads.
                intent.putExtra("recommend", bean);
                mContext.startActivity(intent);
            });
        }

        @Override
        public int getSpanCountOfGridMode() {

            return SPAN_COUNT_FOR_GRID_MODE;
        }

        /**
         * Linear and grid modes share one cell layout, so switching modes changes only how the
         * cells are arranged in columns.
         */
        @Override
        public int getLinearLayoutId() {
            return R.layout.item_overall_scene_right;
        }

        @Override
        public int getGridLayoutId() {
            return R.layout.item_overall_scene_right;
        }

        @Override
        public int getHeaderLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        /**
         * Footers reuse the header layout, which is why the footer binder looks up
         * R.id.secondary_header.
         */
        @Override
        public int getFooterLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getHeaderTextViewId() {
            return R.id.secondary_header;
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
     * Binds the left-hand group titles and restyles each row by its selection state on every bind.
     */
    private static class GreatPhoneLinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

        private Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String item) {
            TextView textView = (TextView) holder.mGroupTitle;
            textView.setText(item);
            // Selected rows get the primary colour background with white text; other rows get a
            // white background with key_color text.
            textView.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.primarycolor : R.color.colorWhite));
            textView.setTextColor(ContextCompat.getColor(mContext,
                    isSelected ? R.color.colorWhite : R.color.key_color));
            // Marquee scrolling runs only on a focused TextView, so focusability is switched
            // together with the ellipsize mode; unselected rows end with an ellipsis instead.
            textView.setEllipsize(isSelected ?
                    TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            textView.setFocusable(isSelected);
            textView.setFocusableInTouchMode(isSelected);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_overall_scene_left;
        }

        @Override
        public int getRootViewId() {
            return R.id.layout_group;
        }

        @Override
        public int getGroupTitleViewId() {
            return R.id.tv_group;
        }

        @Override
        public void onItemClick(LinkagePrimaryViewHolder holder, View target, String item) {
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
