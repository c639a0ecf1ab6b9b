/*
 * Shows a historical map on an osmdroid MapView. initData loads the stored map list and default
 * map info, prepares the map through the shared HistoryMapEngine, applies the tile passed in the
 * intent and centres on the current location. The title bar's left button closes the page, and
 * three overlay buttons either open a layer dialog or step the zoom level. A TextView shows the
 * integer part of the map's zoom level and is refreshed from the map's zoom events and right after
 * each button zoom. The tile and map list loaded in initData are later handed to the layer dialog.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.MapListModel;
import com.fentevel.app.component.HistoryMapChangeDialog;
import com.fentevel.app.mvp.history_map.engine.HistoryMapEngine;
import com.fentevel.app.utils.SPManager;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.MapView;

/**
 * 历史地图显示页面
 */
public class HistroyMapShowActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.map_view)
    MapView osmMapView;//地图
    @BindView(R.id.rl_cengji)
    RelativeLayout rlCengji;
    @BindView(R.id.rl_zoom_out)
    RelativeLayout rlZoomOut;
    @BindView(R.id.tv_zoom_level)
    TextView tvZoomLevel;
    @BindView(R.id.rl_zoom_in)
    RelativeLayout rlZoomIn;

    /**
     * Created on the first layer-button tap and reused afterwards, so it keeps the map list and
     * tile it was given on that first tap.
     */
    private HistoryMapChangeDialog changeMapDialog;
    private MapListModel mapListModel;
    /**
     * Stays null when no default map info is stored, because it is only read inside that branch of
     * initData.
     */
    private String tile;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, since this page calls HistoryMapEngine directly.
        return null;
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

        //地图缩放层级监听
        tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());

        // Keeps the zoom label in step with pinch or programmatic zooms; both callbacks return
        // false, so the events are not marked as handled.
        osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {

                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                // The cast truncates, so a zoom of 12.7 shows as "12".
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
                return false;
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_map_show;
    }

    @Override
    protected void initView() {
        initData();

    }

    private void initData() {
        //获取地图列表
        mapListModel = (MapListModel) SPManager.getInstance(this).getObject(this, "maplist");

        //获取谷歌地图信息
        DB_MapDetail defaultMapInfo = (DB_MapDetail) SPManager.getInstance(this).getObject(this, "googlemapinfo");
        // The engine is set up on this map view before the tile change and the location call below
        // use it.
        HistoryMapEngine.getInstance().init(osmMapView);

        if (defaultMapInfo != null) {


            tile = getIntent().getStringExtra("tile");

            HistoryMapEngine.getInstance().changeMapTile2Show(osmMapView, defaultMapInfo, false, tile);
        }


        String name = getIntent().getStringExtra("name");
        titleBar.setTitle(name);

        //显示当前定位点
        HistoryMapEngine.getInstance().showCurrentLocation(osmMapView);
    }


    /**
     * Handles the three overlay buttons. rl_zoom_out steps the map in and rl_zoom_in steps it out.
     * Each case refreshes the label at once as well as through onZoom.
     */
    @OnClick({R.id.rl_cengji, R.id.rl_zoom_out, R.id.rl_zoom_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cengji://图层

                if (changeMapDialog == null) {
                    changeMapDialog = new HistoryMapChangeDialog(context, osmMapView, mapListModel,tile);
                    changeMapDialog.show();
                } else {
                    changeMapDialog.show();
                }

                break;
            case R.id.rl_zoom_out://放大
                osmMapView.getController().zoomIn();
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
                break;
            case R.id.rl_zoom_in://缩小

                osmMapView.getController().zoomOut();
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());

                break;
        }
    }
}
