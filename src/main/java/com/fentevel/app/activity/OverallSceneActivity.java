/*
 * Shows scenes grouped by city in a two-pane linked list, with group titles on the left and a
 * two-column grid of scene cards on the right. On start, initView asks the presenter for data.
 * onGetDataSuccess flattens the response into one list of header and item entries, which
 * LinkageRecyclerView splits into the two panes. The two nested config classes supply the layouts
 * and binding for each pane. The right-pane config sends each picture tap through CheckScore
 * before it opens a web view for the scene.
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
import com.fentevel.app.global.Constant;
import com.fentevel.app.mvp.overall_scene.OverallScenePresenter;
import com.fentevel.app.mvp.overall_scene.OverallSceneView;
import com.fentevel.app.utils.CheckScore;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import com.fentevel.app.page.Activity_SceneWebView;

public class OverallSceneActivity extends BaseActivity<OverallScenePresenter> implements OverallSceneView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lrv)
    LinkageRecyclerView linkageRecyclerView;
    /**
     * Number of columns per row in the right pane, returned by getSpanCountOfGridMode; it takes
     * effect because onGetDataSuccess turns grid mode on.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;

    @Override
    protected OverallScenePresenter createPresenter() {
        // The presenter is given this activity as its view, which is how OverallSceneView
        // callbacks such as onGetDataSuccess arrive here.
        return new OverallScenePresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Only the left title-bar button does anything: it closes the screen, while title
                // and right clicks are no-ops.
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
    protected void initView() {
        initData();
    }

    private void initData() {
        // Starts the load; nothing is drawn in the linked list until a result is handled by
        // onGetDataSuccess.
        presenter.getDate();


    }

    @Override
    public void onGetDataSuccess(OverallSceneResponse data) {
        // A response with status false or null data leaves the list uninitialised, so the screen
        // stays empty.
        if (data.isStatus() && null != data.getData()) {
            // Order matters here: each city adds one header entry followed by its scene entries.
            // For two cities with 3 and 2 scenes, the list is header, 3 items, header, 2 items,
            // for 7 entries in all. Each header's text becomes a left-pane group title.
            List<OverAllSceneBean> mList = new ArrayList<>();
            List<OverallSceneResponse.DataBeanX> dataList = data.getData();
            for (int i = 0; i < dataList.size(); i++) {
                OverallSceneResponse.DataBeanX dataBeanX = dataList.get(i);
                mList.add(new OverAllSceneBean(true, dataBeanX.getCity()));
                // Each city's inner list is iterated directly, so it must be non-null; an empty
                // one yields a header with no cards.
                List<OverallSceneResponse.DataBeanX.DataBean> dataBeanXList = dataBeanX.getData();
                for (OverallSceneResponse.DataBeanX.DataBean dataBean : dataBeanXList) {
                    // The title goes into two argument positions, alongside the city, picture URL,
                    // page URL and id; the id is later sent to CheckScore and the page URL to the
                    // web view.
                    OverAllSceneBean.ItemInfo itemInfo = new OverAllSceneBean.ItemInfo(dataBean.getTitle(),
                            dataBean.getCity(), dataBean.getTitle(), dataBean.getTitle_pic_url(),
                            dataBean.getUrl(),dataBean.getId());
                    mList.add(new OverAllSceneBean(itemInfo));
                }

            }

            // Both config objects are created anew for each successful response, so calling this
            // again rebuilds the panes from the latest data.
            linkageRecyclerView.init(mList, new GreatPhoneLinkagePrimaryAdapterConfig(),
                    new GreatPhoneLinkageSecondaryAdapterConfig());

            // Set after init so that the grid layout and SPAN_COUNT_FOR_GRID_MODE columns apply;
            // the next call turns off smooth scrolling for the list.
            linkageRecyclerView.setGridMode(true);
            linkageRecyclerView.setScrollSmoothly(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overall_secen;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below so the analytics SDK can time this
        // screen's visit; both calls run after the matching super call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Left-pane config: it binds one group title per header and styles the selected group
     * differently from the rest.
     */
    private static class GreatPhoneLinkagePrimaryAdapterConfig
            implements ILinkagePrimaryAdapterConfig {
        /**
         * Set through setContext; onBindViewHolder reads it, so binding before setContext would
         * hit a null context.
         */
        private Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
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
        public void onBindViewHolder(LinkagePrimaryViewHolder viewHolder,
                                     boolean isSelected, String title) {
            TextView groupTitle = (TextView) viewHolder.mGroupTitle;
            groupTitle.setText(title);
            // The selected group gets a purple background and white text; the others get a white
            // background and key_color text.
            groupTitle.setBackgroundColor(mContext.getResources().getColor(
                    isSelected ? R.color.colorPurple : R.color.colorWhite));
            groupTitle.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.colorWhite : R.color.key_color));
            // A marquee only scrolls on a focused TextView, so focusability follows isSelected.
            // The selected title scrolls when it is too long, while the others are cut with an
            // ellipsis at the end.
            groupTitle.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            groupTitle.setFocusable(isSelected);
            groupTitle.setFocusableInTouchMode(isSelected);
        }

        /**
         * Group taps get no extra handling here beyond what the linkage view itself does.
         */
        @Override
        public void onItemClick(LinkagePrimaryViewHolder viewHolder, View rootView,
                                String title) {
        }
    }

    /**
     * Right-pane config: it supplies the layouts for headers, footers and scene cards, and binds
     * each card's text, picture and tap handler.
     */
    static class GreatPhoneLinkageSecondaryAdapterConfig
            implements ILinkageSecondaryAdapterConfig<OverAllSceneBean.ItemInfo> {
        Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public int getHeaderLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getLinearLayoutId() {
            // Linear and grid modes share one card layout, so switching mode changes only the
            // column count.
            return R.layout.item_overall_scene_right;
        }

        @Override
        public int getGridLayoutId() {
            return R.layout.item_overall_scene_right;
        }

        @Override
        public int getFooterLayoutId() {
            // Footers reuse the header layout, which is why onBindFooterViewHolder looks up the
            // secondary_header id.
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getHeaderTextViewId() {
            return R.id.secondary_header;
        }

        @Override
        public int getSpanCountOfGridMode() {
            return SPAN_COUNT_FOR_GRID_MODE;
        }

        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder,
                                     final BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            // Fills the card title and loads the picture with Glide, using the context stored by
            // setContext.
            TextView content = holder.getView(R.id.tv_scene_title);
            content.setText(item.info.getContent());
            Glide.with(mContext).load(item.info.getImgUrl()).into((ImageView) holder.getView(R.id.iv_scene_picture));

            // A fresh listener is attached on every bind, so a recycled card always opens the item
            // it currently shows.
            holder.getView(R.id.iv_scene_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckScore decides whether the scene may open. On continue, the scene URL
                    // goes to Activity_SceneWebView under "picUrl". On stop, a message is shown
                    // only if it is non-empty.
                    CheckScore.getInstance().isContinue(mContext, UserUtils.getToken(mContext), Constant.SCORE_TYPE_SCENE,
                            item.info.getId())
                            .setCheckScoreContinueListener(new CheckScore.CheckScoreContinueListener() {
                                @Override
                                public void onContinue() {
                                    Intent intent = new Intent(mContext, Activity_SceneWebView.class);
                                    intent.putExtra("picUrl", item.info.getUrl());
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onStop(String msg) {
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.showShort(mContext, msg);
                                    }
                                }
                            });
                }
            });
        }

        /**
         * The header text is the city string stored when the header entry was built in
         * onGetDataSuccess.
         */
        @Override
        public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder,
                                           BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            ((TextView) holder.getView(R.id.secondary_header)).setText(item.header);
        }

        /**
         * Every footer shows the same fixed text and ignores the item's data.
         */
        @Override
        public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder,
                                           BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            ((TextView) holder.getView(R.id.secondary_header)).setText("ooo");
        }
    }
}
