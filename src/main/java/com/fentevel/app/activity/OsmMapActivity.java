/*
 * Shows one point on an osmdroid map, and optionally a row of recommended places. The starting
 * intent supplies a "lat,lon" position string, a marker title, a zoom level and a serialized
 * recommendation list. initView reads these through initDate, sets up the map through MapEngine
 * and applies any map source saved in SPManager. It then flies to the point and drops a marker
 * there. Tapping a recommendation card moves the camera and marks that place. Both the back area
 * and the "more" label just close the screen.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_RecommendExplore;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.RecommendExploreBean;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.engine.MarkOverlayUtils;
import com.fentevel.app.mvp.osmmap.OsmMapPresenter;
import com.fentevel.app.mvp.osmmap.OsmMapView;
import com.fentevel.app.utils.SPManager;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OsmMapActivity extends BaseActivity<OsmMapPresenter> implements OsmMapView {

    @BindView(R.id.map_view)
    MapView osmMapView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.custom_recycleview)
    RecyclerView customRecycleView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_more)
    TextView tvMore;


    //点的经纬度
    private String location;

    //显示点的标题
    private String title;

    private RecommendExploreBean recommendExploreBean;

    /**
     * Zoom level for the first camera move; it is 5 when the intent carries no "zoom" extra.
     */
    private int zoom;

    @Override
    protected OsmMapPresenter createPresenter() {
        return new OsmMapPresenter(this);
    }

    /**
     * Must run before the rest of initView, because location, title, zoom and the recommendation
     * bean all come from here. A missing string extra leaves its field null.
     */
    private void initDate() {
        Intent intent = getIntent();
        recommendExploreBean = (RecommendExploreBean) intent.getSerializableExtra("recommend");
        title = intent.getStringExtra("title");
        location = intent.getStringExtra("position");
        zoom = intent.getIntExtra("zoom", 5);
    }


    @Override
    protected void addListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "more" label behaves exactly like back: it only finishes the activity.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(llBack)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        initDate();

        // The engine is set up on the view before any tile change or camera move below touches it.
        MapEngine.getInstance().init(osmMapView);

        // Tile settings are restored only when a map detail object was saved under this key;
        // otherwise the map keeps what MapEngine.init configured.
        DB_MapDetail mapInfo = (DB_MapDetail) SPManager.getInstance(this).getObject(this, "googlemapinfo");
        if (mapInfo != null) {
            MapEngine.getInstance().changeMapTile2Show(osmMapView, mapInfo, false)
                    .isShowSecondOverTile(osmMapView, true);
        }

        //移动到指定位置和缩放倍数
        if (!TextUtils.isEmpty(location)) {
            // Latitude comes first, then longitude. For example, "30.5,114.3" gives GeoPoint(30.5,
            // 114.3) and a 1000 ms animation to the intent's zoom. A string with no comma skips
            // the move, and a non-numeric part makes parseDouble throw.
            String[] temp = location.split(",");
            if (temp.length >= 2 && temp[0] != null && temp[1] != null) {
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(temp[0]), Double.parseDouble(temp[1]));
                osmMapView.getController().animateTo(geoPoint, Double.valueOf(zoom), Long.valueOf(1000));
                MarkOverlayUtils.createExploreMarkOverlay(osmMapView, geoPoint, title);
            }
            // The redraw runs even when the string had fewer than two parts and nothing was moved.
            osmMapView.invalidate();
        }

        // The bottom panel is shown only for a non-empty list; a null bean, a null list or zero
        // items hide it.
        if (recommendExploreBean != null && recommendExploreBean.getList() != null && recommendExploreBean.getList().size() != 0) {
            rlBottom.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            customRecycleView.setLayoutManager(layoutManager);
            List<RecommendExploreBean.Recommend> recommendList = recommendExploreBean.getList();
            Adapter_RecommendExplore recommendExpolre = new Adapter_RecommendExplore(this, recommendList);
            // A card tap recenters with a shorter 500 ms animation and marks the place with the
            // same helper used for the initial point.
            recommendExpolre.setOnBottomClickListener(new Adapter_RecommendExplore.BottomClickListener() {
                @Override
                public void onClick(double latitude, double lonitude, int zoom, String title) {
                    GeoPoint geoPoint = new GeoPoint(latitude, lonitude);
                    osmMapView.getController().animateTo(geoPoint, Double.valueOf(zoom), Long.valueOf(500));
                    MarkOverlayUtils.createExploreMarkOverlay(osmMapView, geoPoint, title);
                }
            });
            customRecycleView.setAdapter(recommendExpolre);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_osmmap;
    }
}
