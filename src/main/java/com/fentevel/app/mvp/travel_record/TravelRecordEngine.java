/*
 * Configures an osmdroid MapView for trip recording and keeps the map state in one shared
 * instance. init sets zoom limits, touch controls and the global osmdroid configuration.
 * changeMapTile2Show then installs the base tile source from a DB_MapDetail and prepares an
 * optional road overlay, which isShowSecondOverTile adds to or removes from the map.
 * addLocationNavegation stores the MapView and adds the compass-driven location overlay.
 * drawTravelLine and clearTravelLine depend on that stored view, so addLocationNavegation must run
 * before them.
 */
package com.fentevel.app.mvp.travel_record;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.engine.MapTileSource;
import com.fentevel.app.engine.overlay.CustomOrientationLocationNewOverlay;
import com.fentevel.app.global.Global;
import com.fentevel.app.util.DensityUtils;
import com.fentevel.app.util.BitmapUtil;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;

public class TravelRecordEngine {

    /**
     * Eagerly created singleton, so every caller shares the overlay, line and map fields below.
     */
    private static TravelRecordEngine engine = new TravelRecordEngine();
    private TravelRecordEngine(){}
    public static TravelRecordEngine getInstance(){
        return engine;
    }


    private MapView osmMapView;
    private DB_MapDetail mapInfo;
    private Polyline travelLine;
    private TilesOverlay secondTilesOverlay;


    /**
     * Name of the private preferences file that init loads the osmdroid configuration from.
     */
    private static final String SP_NAME = "osmdroid_"+"google_Satellite";
    private CustomOrientationLocationNewOverlay mLocationOverlay;
    private InternalCompassOrientationProvider internalCompassOrientationProvider;




    /**
     * Returns this so the call can be chained with changeMapTile2Show. The zoom starts at 5 within
     * the range 0 to 29, and changeMapTile2Show later narrows that range to the map's own limits.
     */
    public TravelRecordEngine init(MapView mapView){
        mapView.setDrawingCacheEnabled(true);
        mapView.setMultiTouchControls(true);

        mapView.setMaxZoomLevel(29d);
        mapView.setMinZoomLevel(0d);
        mapView.getController().setZoom(5d);
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        mapView.setUseDataConnection(true);
        mapView.getOverlayManager().getTilesOverlay().setEnabled(true);

        IConfigurationProvider configurationProvider = Configuration.getInstance();
        Context ctx = mapView.getContext();
        // The stored preferences are loaded first, so the thread and cache values set below
        // override whatever was loaded.
        Configuration.getInstance().load(ctx, ctx.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE));

        //设置瓦片下载线程数
        configurationProvider.setTileDownloadThreads((short) 512);
        //设置离屏地图缓存数量
        configurationProvider.setCacheMapTileCount((short) 24);
        //设置离屏地图缓存最大阈值
        configurationProvider.setCacheMapTileOvershoot((short) 12);

        Configuration.setConfigurationProvider(configurationProvider);
        return this;
    }

    /**
     * needRemoveOld detaches the road overlay left by an earlier call. Without it, that overlay
     * stays in the map's overlay list when a new road overlay is assigned to secondTilesOverlay
     * below, and isShowSecondOverTile can then no longer remove it.
     */
    public TravelRecordEngine changeMapTile2Show(MapView mapView, DB_MapDetail mapInfo, boolean needRemoveOld){
        if(needRemoveOld) {
            if(secondTilesOverlay!=null){
                if (mapView.getOverlays().contains(secondTilesOverlay)) {
                    mapView.getOverlays().remove(secondTilesOverlay);
                    secondTilesOverlay.onDetach(mapView);
                }
            }
        }

        this.mapInfo = mapInfo;
        Context ctx = mapView.getContext();
        // Drops cached tiles so the new source starts without tiles loaded for the previous one.
        mapView.getTileProvider().clearTileCache();


        int minzoom = mapInfo.getMinzoom();
        int maxzoom = mapInfo.getMaxzoom();
        //给全局变量赋值,作为全局变量暂存起来
        Global.minZoom = minzoom;
        Global.maxZoom = maxzoom;

        String cdnKey = mapInfo.getCdnKey();
        int cdnStatus = mapInfo.getCdnStatus();
        String mapType = mapInfo.getMaptype();

        String imageryTileSourceAddress = mapInfo.getUrltemplate();//底图的地址模板
        //子域名列表,逗号分隔
        String subdomains = mapInfo.getSubdomains();
        //把公式转换为url集合
        String[] tansferUrl = tansferUrl(subdomains, imageryTileSourceAddress);

        // The URL list from tansferUrl is handed to the source. The name prefix keeps this source
        // distinct from the road source, which is built from the same map name.
        MapTileSource imageryTs = new MapTileSource("first_tile:"+mapInfo.getName(), minzoom, maxzoom,  tansferUrl, mapType, cdnKey, cdnStatus);

        mapView.setTileSource(imageryTs);
        mapView.setMinZoomLevel((double) minzoom);
        mapView.setMaxZoomLevel((double) maxzoom);
        // Pulls the current zoom into the new range. For example, with minzoom 3 and maxzoom 18,
        // zoom 1 becomes 3, and zoom 20 becomes 17, one below the maximum.
        double zoomLevelDouble = mapView.getZoomLevelDouble();
        if (zoomLevelDouble<minzoom)mapView.getController().setZoom((double) minzoom);
        if (zoomLevelDouble>maxzoom)mapView.getController().setZoom((double) maxzoom-1);

        ///////判断是否有第二影像（道路）///////
        if(!mapInfo.getUrltemplateRoad().equals("")){
            //子域名列表,逗号分隔
            String subdomainsRoad = mapInfo.getSubdomainsRoad();
            //把公式转换为url集合
            String[] tansferRoadUrl = tansferUrl(subdomainsRoad,mapInfo.getUrltemplateRoad());
            // The road source shares the base map's zoom range, map type and CDN settings. It gets
            // its own MapTileProviderBasic instead of the MapView's provider.
            MapTileSource mRoadMapTileSource = new MapTileSource("second_tile:"+mapInfo.getName(), minzoom, maxzoom, tansferRoadUrl, mapType, cdnKey,cdnStatus);
            MapTileProviderBasic mapTileProviderBasic = new MapTileProviderBasic(ctx, mRoadMapTileSource);
            // The overlay is only built here, not added to the map; isShowSecondOverTile adds it.
            // When the road template is empty, this block is skipped and secondTilesOverlay keeps
            // any overlay from an earlier call.
            secondTilesOverlay = new TilesOverlay(mapTileProviderBasic, ctx);
            secondTilesOverlay.setUseDataConnection(true);
            secondTilesOverlay.setEnabled(true);
        }

        return this;
    }

    /**
     * Does nothing when no road overlay has been built or the current map has no road template. A
     * non-null secondTilesOverlay is only set after mapInfo has been assigned, so mapInfo is
     * available whenever it is read here.
     */
    public TravelRecordEngine isShowSecondOverTile(MapView mapView, boolean isShow){
        if(isShow) {
            if (secondTilesOverlay != null && !TextUtils.isEmpty(mapInfo.getUrltemplateRoad())) {
                mapView.getOverlayManager().add(secondTilesOverlay);
            }
        }else {
            if (secondTilesOverlay != null && !TextUtils.isEmpty(mapInfo.getUrltemplateRoad())) {
                mapView.getOverlays().remove(secondTilesOverlay);
            }
        }
        return this;
    }

    //将带公式的规则配置转换为具体的url集合
    public String[] tansferUrl(String subdomains,String templeUrl){
        // With subdomains "a,b" and template "{s}/tiles", the result is "a/tiles" and "b/tiles".
        // Empty subdomains return the template alone, and an empty template returns one empty
        // string.
        if(TextUtils.isEmpty(templeUrl)||TextUtils.isEmpty(subdomains)){
            if(!TextUtils.isEmpty(templeUrl)&&TextUtils.isEmpty(subdomains)){
                //如果子域名为空,则直接使用模板地址
                String[] imageryBaseUrl = {""};
                imageryBaseUrl[0] = templeUrl;
                return imageryBaseUrl;
            }else {
                return new String[]{""};
            }

        }else {
            // The split entries are overwritten in place and are not trimmed, so a space after a
            // comma ends up inside the URL.
            String[] split = subdomains.split(",");

            //把{s}替换成对应的值
            for (int i = 0; i <split.length ; i++) {
                split[i] = templeUrl.replace("{s}",""+split[i]);
            }

            return split;
        }

    }


    //初始化定位与指南针图层
    public void addLocationNavegation(MapView mapView) {
        // Stored for drawTravelLine and clearTravelLine, which use it without a null check.
        osmMapView = mapView;
        Context ctx = mapView.getContext();
        Drawable indicator = ctx.getResources().getDrawable(R.drawable.zhizhen);
        Bitmap drawableToBitamp = BitmapUtil.drawableToBitmap(indicator);
        // The pointer drawable is scaled to a 30dp square and used for both bitmaps the overlay
        // accepts.
        Bitmap bitmap = BitmapUtil.scaleBitmap(drawableToBitamp, DensityUtils.dp2px(ctx, 30), DensityUtils.dp2px(ctx, 30));

        internalCompassOrientationProvider = new InternalCompassOrientationProvider(ctx);
        // The compass provider is handed to the custom overlay, which openOrientationProvider and
        // closeOrientationProvider later toggle.
        mLocationOverlay = new CustomOrientationLocationNewOverlay(mapView, internalCompassOrientationProvider);
        mLocationOverlay.setDirectionArrow(bitmap, bitmap);

        mLocationOverlay.enableMyLocation();
        mLocationOverlay.setDrawAccuracyEnabled(true);//绘制定位精度范围
        mLocationOverlay.setEnableAutoStop(true);
        mLocationOverlay.enableFollowLocation();// 设置地图中心自动跟踪位置
        mLocationOverlay.enableFollowOrientation();
        mapView.getOverlays().add(mLocationOverlay);
    }



    //绘制轨迹线
    public void drawTravelLine(GeoPoint geoPoint) {
        // A new line is created and attached to the map on the first point, and again after a clear.
        if (travelLine == null || !osmMapView.getOverlays().contains(travelLine)) {
            // Building a new Polyline after a clear starts a fresh line, so getLineLength then
            // measures only the points added since that clear.
            travelLine = new Polyline();
            travelLine.getOutlinePaint().setStrokeWidth(8f);
            travelLine.getOutlinePaint().setColor(Color.RED);
            travelLine.addPoint(geoPoint);
            osmMapView.getOverlays().add(travelLine);
        }
        travelLine.addPoint(geoPoint);
    }

    //清空轨迹线
    public void clearTravelLine() {
        // Only detaches the line from the map. travelLine still refers to it, so getLine and
        // getLineLength keep returning the old line and its distance until the next drawTravelLine
        // call.
        if (travelLine != null) {
            osmMapView.getOverlays().remove(travelLine);
        }
    }

    //获取轨迹线
    public Polyline getLine() {
        return travelLine;
    }

    //获取轨迹的长度
    public double getLineLength() {
        // Returns 0 until the first point has been drawn.
        if (travelLine != null) {
            return travelLine.getDistance();
        } else {
            return 0f;
        }
    }


    /**
     * 开启跟随方向
     */
    public void openOrientationProvider() {
        // The null check makes these calls no-ops before addLocationNavegation has created the
        // overlay.
        if (mLocationOverlay != null) {
            mLocationOverlay.enableFollowOrientation();
        }
    }

    /**
     * 停止跟随方向
     */
    public void closeOrientationProvider() {
        if (mLocationOverlay != null) {
            mLocationOverlay.disableFollowOrientation();
        }
    }


}
