/*
 * Shows an explore screen whose list has a header with an image carousel and four entries, each of
 * which opens another activity. initView inflates the header, attaches it to the list and asks the
 * presenter for banner and index data. When the index arrives, it is stored and a request for
 * nearby earth videos goes out with the coordinates held in Global. The list adapter is built only
 * when that video reply comes back, from the stored index cells and the video list. The carousel
 * starts in onResume and pauses in onPause.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.fentevel.app.R;
import com.fentevel.app.adapter.AdapterBannerViewHolder;
import com.fentevel.app.adapter.Adapter_Map_Explore;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ExploreEarthVideoResponse;
import com.fentevel.app.bean.MapExploreBanner;
import com.fentevel.app.bean.MapExploreIndex;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.map_explore.MapExplorePresenter;
import com.fentevel.app.mvp.map_explore.MapExploreView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

public class MapExploreActivity extends BaseActivity<MapExplorePresenter> implements MapExploreView {

    @BindView(R.id.listview)
    ListView listview;
    private MZBannerView mMZBanner;//轮播图
    private LinearLayout llSceneAndExplore;
    private LinearLayout llExploreEarthVideo;
    private LinearLayout llEarthExplore;
    private LinearLayout llAllChineScene;
    private LinearLayout llHighSee;
    /**
     * Filled by getExploreIndexSuccess; while it is still null, onGetExploreVideoSuccess builds no
     * adapter.
     */
    private MapExploreIndex.DataBean mapExploreIndexData;
    /**
     * Keeps its previous value, null on first load, when a video reply has a nonzero errcode or no
     * data; the adapter then gets that value.
     */
    private List<ExploreEarthVideoResponse.DataBean.ContentBean> videoData;

    @Override
    protected MapExplorePresenter createPresenter() {
        return new MapExplorePresenter(this);
    }

    @Override
    protected void addListener() {
        // The four header entries are found only in initView, so this method depends on initView
        // having run first.
        llEarthExplore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapExploreActivity.this, ExploreEarthActivity.class));
            }
        });
        llAllChineScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapExploreActivity.this, SceneChinaActivity.class));
            }
        });
        llHighSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapExploreActivity.this, PictureWorldActivity.class));
            }
        });
        llExploreEarthVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapExploreActivity.this, ExploreEarthVideoActivity.class));
            }
        });
    }

    @Override
    protected void initView() {
        // Inflated with no parent because the list adopts it as a header; the header therefore
        // scrolls away with the list rows.
        View view = View.inflate(this, R.layout.header_map_explore, null);
        llSceneAndExplore = view.findViewById(R.id.ll_scene_explore);
        mMZBanner = view.findViewById(R.id.banner);
        llEarthExplore = view.findViewById(R.id.ll_earth_explore);
        llAllChineScene = view.findViewById(R.id.ll_all_china_scene);
        llHighSee = view.findViewById(R.id.ll_high_see);
        llExploreEarthVideo = view.findViewById(R.id.ll_explore_earth_video);
        // The header is added before any adapter is set; older ListView versions accept
        // addHeaderView only before setAdapter.
        listview.addHeaderView(view);
        initData();
    }


    private void initData() {
        // Both requests go out together. The index reply then triggers the video request, so the
        // list fills only after a second round trip.
        presenter.getExploreBanner();
        presenter.getExploreIndex();
    }

    @Override
    public void onGetExploreVideoSuccess(ExploreEarthVideoResponse bean) {
        // Without index data there are no cells to show, so the reply is dropped and the list
        // stays as it was.
        if (mapExploreIndexData != null) {
            if (bean.getErrcode() == 0) {
                if (bean.getData() != null) {
                    videoData = bean.getData().getContent();
                }
            }
            // A new adapter is built on every video reply instead of updating an existing one.
            Adapter_Map_Explore adapterMapExplore = new Adapter_Map_Explore(this, mapExploreIndexData.getCellData(), videoData);
            listview.setAdapter(adapterMapExplore);
        }
    }

    @Override
    public void getExploreBannerSuccess(MapExploreBanner bean) {
        if (bean != null && bean.getData() != null) {
            List<MapExploreBanner.DataBean.ListsBean> lists = bean.getData().getLists();
            if (lists != null) {
                // A missing or empty list leaves the carousel without pages.
                if (lists.size() != 0) {
                    mMZBanner.setCanLoop(true);
                    mMZBanner.setPages(lists, new MZHolderCreator<AdapterBannerViewHolder>() {
                        @Override
                        public AdapterBannerViewHolder createViewHolder() {
                            return new AdapterBannerViewHolder();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void getExploreIndexSuccess(MapExploreIndex bean) {
        // The video request is sent before the status check, so it goes out even when the index
        // reply carries no usable data. In that case its reply finds mapExploreIndexData null on
        // first load and does nothing.
        presenter.getEarthExploreVideo(0, Global.latitude, Global.longitude);

        if (bean.isStatus()) {
            if (bean.getData() != null) {
                mapExploreIndexData = bean.getData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mMZBanner is assigned in initView; the check skips starting it if it has not been found.
        if (mMZBanner != null) {
            mMZBanner.start();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMZBanner.pause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_explore;
    }


    /**
     * Left empty, so this screen makes no immersion-bar changes of its own.
     */
    @Override
    protected void setImmersionBarColor() {

    }
}
