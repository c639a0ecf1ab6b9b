/*
 * Shows a map centred on a recommended place passed in the Intent and marks it, with an optional
 * horizontal strip of recommendation images that move the map when tapped. initView reads the
 * extras first, because the later steps depend on the title, location, zoom and recommendation
 * list. The map is set up through MapLayerManager. If a map detail is saved under the
 * googleMapInfoKey setting, its source is applied with roads visible. The nested adapter reports
 * image taps through OnBottomClickListener, and the activity handles them by animating to the
 * place and adding a marker.
 */
package com.fentevel.app.page;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.RecommendExploreBean;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;
import com.fentevel.app.mvp.empty.EmptyPresenter;
import com.fentevel.app.mvp.empty.EmptyView;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.marker.MarkerOverlays;
import com.fentevel.app.map.overlay.MapLayerManager;
import com.fentevel.app.page_base.BaseActivity;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * 推荐探索地图查看
 */
public class Activity_OMapView extends BaseActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.map_view)
    MapView osmMapView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_more)
    TextView  tvMore;
    @BindView(R.id.custom_recycleview)
    RecyclerView customRecycleView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    private String title, location;
    private RecommendExploreBean recommendExploreBean;
    private double zoom;

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_osmmap;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(llBack)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void addListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "more" label also just closes the screen, the same as back.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Must run before the map steps below, which read title, location, zoom and
        // recommendExploreBean.
        initDate();
        MapLayerManager.getInstance().initMap(osmMapView);
        // When no map detail is stored, the map keeps the source set by initMap.
        DB_MapDetail mapDetail = (DB_MapDetail)SettingsStore.getInstance(this).getObject(this, AppState.googleMapInfoKey);
        if(mapDetail != null){
            MapLayerManager.getInstance().setMapSource(osmMapView,mapDetail,false).setRoadVisible(osmMapView,true);
        }
        // location is expected as "lat,lon". For example, "39.9,116.4" gives GeoPoint(39.9,
        // 116.4), and any parts after the second are ignored. Both parts must parse as numbers, or
        // Double.parseDouble throws.
        if (!TextUtils.isEmpty(location)) {
            String[] latlon = location.split(",");
            if (latlon.length >= 2 && latlon[0] != null && latlon[1] != null) {
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(latlon[0]), Double.parseDouble(latlon[1]));
                // Animates over 1000 ms to the zoom taken from the Intent.
                osmMapView.getController().animateTo(geoPoint, zoom,1000L);
                MarkerOverlays.addDeletableMarker(osmMapView,geoPoint,title);
            }
            // Forces a redraw so the new marker shows; this runs only when a location was given.
            MapViewUtils.invalidateMapView(osmMapView);
        }
        // The bottom strip is shown only for a non-empty recommendation list; otherwise it is
        // hidden.
        if(recommendExploreBean != null && recommendExploreBean.getList() != null && recommendExploreBean.getList().size() != 0){
            rlBottom.setVisibility(View.VISIBLE);
            LinearLayoutManager ms = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
            customRecycleView.setLayoutManager(ms);

            List<RecommendExploreBean.Recommend> list = recommendExploreBean.getList();
            Adapter_RecommendExplore tadapter = new Adapter_RecommendExplore(this,list);
            tadapter.setOnBottomClickListener(new Adapter_RecommendExplore.OnBottomClickListener() {
                @Override
                public void onLocationClick(double lat, double lon, int zoom,String title) {
                    GeoPoint geoPoint = new GeoPoint(lat, lon);
                    // Item taps animate more quickly (500 ms) to the item's own zoom, widened from
                    // int to double.
                    osmMapView.getController().animateTo(geoPoint, (double) zoom,500L);
                    MarkerOverlays.addDeletableMarker(osmMapView,geoPoint,title);
                }
            });
            customRecycleView.setAdapter(tadapter);
        }else{
            rlBottom.setVisibility(View.GONE);
        }

    }

    private void initDate() {
        Intent intent = getIntent();
        recommendExploreBean = (RecommendExploreBean) intent.getSerializableExtra("recommend");
        title = intent.getStringExtra("title");
        location = intent.getStringExtra("position");
        // The zoom extra is read as an int, defaulting to 5 when missing, and stored as a double.
        zoom = intent.getIntExtra("zoom",5);
    }
    /**
     * Horizontal adapter that shows one image per recommendation and passes the tapped item's
     * coordinates, zoom and title to the listener.
     */
    public static class Adapter_RecommendExplore extends RecyclerView.Adapter<Adapter_RecommendExplore.ItemHolder> {

        private final List<RecommendExploreBean.Recommend> list;
        private final Activity context;
        private OnBottomClickListener bottomClickListener;

        public Adapter_RecommendExplore(Activity context, List<RecommendExploreBean.Recommend> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * A null list counts as empty, so no rows are bound.
         */
        @Override
        public int getItemCount() {
            if (list != null) {
                return list.size();
            } else {
                return 0;
            }
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            private final ImageView image;

            public ItemHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_picture);
            }
        }

        public void setOnBottomClickListener(OnBottomClickListener body) {
            this.bottomClickListener = body;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            RecommendExploreBean.Recommend recommend = list.get(position);
            Glide.with(context).load(recommend.getImage()).into(holder.image);
            // The listener is rebound on every bind, so a recycled holder always refers to its
            // current item. The lat and lon strings are parsed only when the image is tapped.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomClickListener != null) {
                        bottomClickListener.onLocationClick(Double.parseDouble(recommend.getLat()),Double.parseDouble(recommend.getLon()),recommend.getZoom(),recommend.getTitle());
                    }
                }
            });
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_recommend_explore,parent,false);
            return new ItemHolder(view);
        }
        /**
         * Callback the activity sets to react to a tapped recommendation.
         */
        public interface OnBottomClickListener{

            void onLocationClick(double lat, double lon, int zoom, String title);
        }
    }
}
