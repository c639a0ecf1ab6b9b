/*
 * Fragment for a map-explore screen: a list view with an inflated header that holds a banner and
 * four entry rows, each starting another activity. When data loads it asks the presenter for
 * banners and the index. The index reply triggers a location-based video request, and the list
 * adapter is built only after an index has been stored and the video reply arrives. Showing or
 * hiding the fragment toggles the banner and two rows according to Global.exploreOpen.
 */
package com.fentevel.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.activity.ExploreEarthActivity;
import com.fentevel.app.activity.ExploreEarthVideoActivity;
import com.fentevel.app.activity.PictureWorldActivity;
import com.fentevel.app.activity.SceneChinaActivity;
import com.fentevel.app.adapter.AdapterBannerViewHolder;
import com.fentevel.app.adapter.Adapter_Map_Explore;
import com.fentevel.app.base.BaseFragment;
import com.fentevel.app.bean.ExploreEarthVideoResponse;
import com.fentevel.app.bean.MapExploreBanner;
import com.fentevel.app.bean.MapExploreIndex;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.map_explore.MapExplorePresenter;
import com.fentevel.app.mvp.map_explore.MapExploreView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

public class MapUseFragment extends BaseFragment<MapExplorePresenter> implements MapExploreView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_weihuzhong)
    LinearLayout llweihunzhong;

    /**
     * Public static instance created when the class loads; getInstance returns whatever this field
     * holds.
     */
    public static MapUseFragment mapUseFragment = new MapUseFragment();
    private MapExploreIndex.DataBean mapExploreIndexData;
    private List<ExploreEarthVideoResponse.DataBean.ContentBean> videoData;

    private LinearLayout llSceneAndExplore;
    private MZBannerView mMZBanner;
    private LinearLayout llEarthExplore;
    private LinearLayout llAllChineScene;
    private LinearLayout llHighSee;
    private LinearLayout llExploreEarthVideo;
    private Adapter_Map_Explore adapter_map_explore;

    public static MapUseFragment getInstance() {
        return mapUseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_explore;
    }

    @Override
    protected MapExplorePresenter createPresenter() {
        return new MapExplorePresenter(this);
    }

    @Override
    protected void initView(View view) {
        // The header is inflated without a parent and added to the list before any adapter is set,
        // then the row listeners are attached. The header fields used later are assigned only
        // here.
        View headerView = View.inflate(getContext(), R.layout.header_map_explore, null);
        llSceneAndExplore = headerView.findViewById(R.id.ll_scene_explore);
        mMZBanner = headerView.findViewById(R.id.banner);
        llEarthExplore = headerView.findViewById(R.id.ll_earth_explore);
        llAllChineScene = headerView.findViewById(R.id.ll_all_china_scene);
        llHighSee = headerView.findViewById(R.id.ll_high_see);
        llExploreEarthVideo = headerView.findViewById(R.id.ll_explore_earth_video);
        listview.addHeaderView(headerView);
        addListener();

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        presenter.getExploreBanner();
        presenter.getExploreIndex();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden argument is not read; visibility follows Global.exploreOpen on each show or
        // hide. When the flag is off, an existing adapter is also told to refresh.
        if (Global.exploreOpen) {
            mMZBanner.setVisibility(View.VISIBLE);
            llAllChineScene.setVisibility(View.VISIBLE);
            llHighSee.setVisibility(View.VISIBLE);
        } else {
            mMZBanner.setVisibility(View.GONE);
            llAllChineScene.setVisibility(View.GONE);
            llHighSee.setVisibility(View.GONE);
            if (adapter_map_explore != null) {
                adapter_map_explore.notifyDataSetChanged();
            }
        }
    }

    private void addListener() {
        // The context is captured once and reused by all four click listeners.
        final Context context = getContext();
        llEarthExplore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ExploreEarthActivity.class));
            }
        });
        llAllChineScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SceneChinaActivity.class));
            }
        });
        llHighSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PictureWorldActivity.class));
            }
        });
        llExploreEarthVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ExploreEarthVideoActivity.class));
            }
        });
    }

    @Override
    public void getExploreBannerSuccess(MapExploreBanner mapExploreBanner) {
        if (mapExploreBanner != null && mapExploreBanner.getData() != null) {
            List<MapExploreBanner.DataBean.ListsBean> bannerObjectList = mapExploreBanner.getData().getLists();
            // A missing or empty list leaves the banner without pages; looping is turned on only
            // when pages are set.
            if (bannerObjectList != null && bannerObjectList.size() != 0) {
                mMZBanner.setCanLoop(true);
                mMZBanner.setPages(bannerObjectList, new MZHolderCreator<AdapterBannerViewHolder>() {
                    @Override
                    public AdapterBannerViewHolder createViewHolder() {
                        return new AdapterBannerViewHolder();
                    }
                });
            }
        }
    }

    @Override
    public void onGetExploreVideoSuccess(ExploreEarthVideoResponse exploreEarthVideoResponse) {
        // Nothing is built until index data has been stored. A non-zero errcode or missing data
        // keeps the previous videoData, which is null on the first reply, and the adapter is still
        // created with it.
        if (mapExploreIndexData != null) {
            if (exploreEarthVideoResponse.getErrcode() == 0 && exploreEarthVideoResponse.getData() != null) {
                videoData = exploreEarthVideoResponse.getData().getContent();
            }
            adapter_map_explore = new Adapter_Map_Explore(getContext(), mapExploreIndexData.getCellData(), videoData);
            listview.setAdapter(adapter_map_explore);
        }
    }

    @Override
    public void getExploreIndexSuccess(MapExploreIndex mapExploreIndex) {
        // The video request goes out before the index status is checked, so it runs even when
        // status is false. In that case mapExploreIndexData keeps its old value, possibly null.
        presenter.getEarthExploreVideo(0, Global.latitude,Global.longitude);
        if (mapExploreIndex.isStatus()) {
            if (mapExploreIndex.getData() != null)
                mapExploreIndexData = mapExploreIndex.getData();
        }
    }
}
