/*
 * A single shared engine that configures an osmdroid MapView. It sets the zoom range, tile
 * directories and download settings, points the map at a local tile archive or at tile sources
 * built from a DB_MapDetail record, and attaches a scale bar, a rotation compass, a location
 * overlay and tap handling. Single taps go to measurement, labeling, collection or offline-area
 * helpers, depending on Global flags. changeMapTile2Show stores the record and builds the optional
 * road overlay. isShowSecondOverTile only adds or removes that overlay, so it does nothing until
 * changeMapTile2Show has created one.
 */
package com.fentevel.app.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.fentevel.app.R;
import com.fentevel.app.page.Activity_AddCollections;
import com.fentevel.app.activity.LoginActivity;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.application.MyApplication;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.MarkContent;
import com.fentevel.app.bean.SeaHeightBean;
import com.fentevel.app.component.dialog.MapLongPressDialog;
import com.fentevel.app.engine.overlay.CustomDirectionOverly;
import com.fentevel.app.engine.overlay.CustomLuopanOverly;
import com.fentevel.app.engine.overlay.CustomOrientationLocationNewOverlay;
import com.fentevel.app.map.overlay2.CompassOverlay;
import com.fentevel.app.map.overlay2.ScaleBarOverlay;
import com.fentevel.app.engine.tile_source.MapTileSource;
import com.fentevel.app.global.Global;
import com.fentevel.app.util.DensityUtils;
import com.fentevel.app.util.BitmapUtil;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.Set;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.modules.ArchiveFileFactory;
import org.osmdroid.tileprovider.modules.IArchiveFile;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.osmdroid.tileprovider.tilesource.FileBasedTileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;

public class OfflineMapEngine {
    /**
     * Name of the private SharedPreferences file that init loads the osmdroid configuration from.
     */
    private static final String SP_NAME = "fentevel_google_Satellite";
    /**
     * Both paths are appended to Global.baseFilePath: this one becomes the osmdroid base
     * directory, and CACHE_FILE_PATH the tile cache.
     */
    private static final String FILE_PATH = "/fentevel/download";
    private static final String CACHE_FILE_PATH = "/fentevel/tiles";
    /**
     * Road overlay built by changeMapTile2Show when the record has a road template; it is put on
     * the map only by isShowSecondOverTile.
     */
    private TilesOverlay secondTilesOverlay;
    /**
     * Record last passed to changeMapTile2Show; isShowSecondOverTile reads its road template.
     */
    private DB_MapDetail mapInfo;
    /**
     * Created eagerly, so every caller and every MapView shares the fields below.
     */
    private static OfflineMapEngine mapUtils = new OfflineMapEngine();
    private CustomOrientationLocationNewOverlay mLocationOverlay;
    private InternalCompassOrientationProvider internalCompassOrientationProvider; //方向传感器
    private CompassOverlay mRotationGestureOverlay;
    private CustomDirectionOverly directionOverly;
    private CustomLuopanOverly luopanOverly;
    private BasePresenter baseViewBasePresenter;
    /**
     * The dialog is kept together with the activity it was built for, so a new host activity gets
     * a new dialog.
     */
    private MapLongPressDialog mapLongPressDialog;
    private Activity mapLongPressContext;


    /**
     * Protected so that callers go through getInstance.
     */
    protected OfflineMapEngine() {

    }

    public static OfflineMapEngine getInstance() {
        return mapUtils;
    }

    /****
     * 初始化地图数据
     * @return
     */
    public OfflineMapEngine init(MapView mapView) {
        mapView.setDrawingCacheEnabled(true);
        mapView.setMultiTouchControls(true);
        // Wide 0–29 range used until changeMapTile2Show narrows it to the record's own limits.
        mapView.setMaxZoomLevel(29d);
        mapView.setMinZoomLevel(0d);
        mapView.getController().setZoom(5d);
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER); //设置是否启用缩放控件
        mapView.setUseDataConnection(true);//允许下载瓦片地图
        mapView.getOverlayManager().getTilesOverlay().setEnabled(true);

        IConfigurationProvider config = Configuration.getInstance();
        String basePath = Global.baseFilePath;
        File tileDirectory = new File(basePath, FILE_PATH);
        // Only the download directory is created here; the cache directory is only handed to the
        // configuration.
        if (!tileDirectory.exists()) {
            tileDirectory.mkdirs();
        }
        config.setOsmdroidBasePath(new File(basePath + FILE_PATH));
        config.setOsmdroidTileCache(new File(basePath + CACHE_FILE_PATH));//设置缓存
        //从SharedPreferences中加载配置
        Context context = mapView.getContext();
        SharedPreferences prefs = context.getSharedPreferences(OfflineMapEngine.SP_NAME, Context.MODE_PRIVATE);
        // The three values set after this load override whatever the preferences held for them.
        Configuration.getInstance().load(context, prefs);
        config.setTileDownloadThreads((short) 512);
        config.setCacheMapTileCount((short) 24);
        config.setCacheMapTileOvershoot((short) 12);
        // Registers the same object that was fetched above, with the changes made in this method.
        Configuration.setConfigurationProvider(config);
        return this;
    }

    /***
     * 加载本地瓦片地图
     * @param filePath 瓦片路径
     */
    public OfflineMapEngine loadNativeTile(MapView mapView, String filePath) {

        File sdcard = new File(filePath);
        String name = sdcard.getName();
        // Falls back to online tiles only when the file is missing and its name has no dot. A
        // missing "map.zip" still goes on to the archive branch.
        if (!sdcard.exists() && !name.contains(".")) {
            mapView.setTileSource(TileSourceFactory.MAPNIK); //设置使用在线瓦片地图
            return this;
        }
        // Text after the last dot. With no dot, lastIndexOf gives -1 and the whole name is kept,
        // e.g. "tiles". A name ending in a dot gives "", and the method returns with the map
        // unchanged.
        String ex = name.substring(name.lastIndexOf(".") + 1);
        if (ex.length() == 0) {
            return this;
        }
        // Only extensions registered with ArchiveFileFactory are opened; any other extension shows
        // a "file does not exist" toast.
        if (ArchiveFileFactory.isFileExtensionRegistered(ex)) {
            try {
                OfflineTileProvider tileProvider = new OfflineTileProvider(new SimpleRegisterReceiver(mapView.getContext()),
                        new File[]{sdcard});
                mapView.setTileProvider(tileProvider);
                //获取瓦片压缩包数组
                IArchiveFile[] archives = tileProvider.getArchives();
                if (archives.length > 0) {
                    //设置瓦片地图源
                    Set<String> tileSources = archives[0].getTileSources();
                    if (!tileSources.isEmpty()) {
                        String source = tileSources.iterator().next();
                        mapView.setTileSource(FileBasedTileSource.getSource(source));
                    } else {
                        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
                    }
                } else {
                    mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
                }
                mapView.invalidate();
            } catch (Exception ex1) {
                // Failures while opening are only logged; callers still get this back and cannot
                // tell that loading failed.
                ex1.printStackTrace();
            }
        } else {
            ToastUtils.showShort(mapView.getContext(), " 文件不存在");
        }
        return this;

    }


    /**
     * Adds the scale bar, then the rotation compass, then the tap overlay, in that order. The map
     * must be hosted by MainActivity.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public OfflineMapEngine initStanderd(final MapView osmMapView, final Fragment fragment, ImageView IvNorthDirection) {
        addDisplayMertics(osmMapView);
        addRatotion(osmMapView, IvNorthDirection);
        initgetPositionClickListener(osmMapView, fragment);
        return this;
    }

    private void initgetPositionClickListener(final MapView osmMapView, final Fragment fragment) {

        // The cast throws ClassCastException if the map's context is any other activity.
        final MainActivity context = (MainActivity) osmMapView.getContext();
        MapEventsReceiver mReceive = new MapEventsReceiver() {
            @Override
            public boolean singleTapConfirmedHelper(GeoPoint geoPoint) {
                //perform needed operations and update map
                if (Global.messureType == 0) {
                    MessureHepler.getInstance().messureDistance(osmMapView, geoPoint);
                } else if (Global.messureType == 1) {
                    MessureHepler.getInstance().messureArea(osmMapView, geoPoint);
                }

                // Height lookup needs a logged-in user; otherwise the tap opens LoginActivity
                // instead of measuring.
                if (Global.messureHeightIsOpne) {
                    boolean islogin = UserUtils.islogin(MyApplication.getInstance());
                    if (islogin) {
                        messureHaibai(osmMapView, geoPoint);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }

                // labelType 0 adds a point, 1 a polyline and 2 a polygon; only the point case
                // redraws the map here.
                if (Global.labelType == 0) {
                    LableHelper.getInstance().initLabelPoint(0, "", osmMapView, geoPoint);
                    osmMapView.invalidate();
                } else if (Global.labelType == 1) {
                    LableHelper.getInstance().initLabelPolyLine(null, osmMapView, geoPoint);
                } else if (Global.labelType == 2) {
                    LableHelper.getInstance().initLabelPolygon(null, osmMapView, geoPoint);
                }

                // The collection screen receives the tap position and current zoom; its result
                // returns to MainActivity under Global.Request_Code_Collection_Activity.
                if (Global.isOpenCollect) {
                    Intent intent = new Intent(context, Activity_AddCollections.class);
                    intent.putExtra("zoom", osmMapView.getZoomLevelDouble());
                    intent.putExtra("lat", geoPoint.getLatitude());
                    intent.putExtra("lon", geoPoint.getLongitude());
                    context.startActivityForResult(intent, Global.Request_Code_Collection_Activity);
                }

                if (Global.offlineMapIsOpen) {
                    OfflineMapHelper.getInstance().drawBoundDownload(osmMapView, geoPoint);
                }
                // The tap is consumed only while height measurement is on; otherwise overlays
                // further down also receive it.
                return Global.messureHeightIsOpne;
            }

            @Override
            public boolean longPressHelper(GeoPoint geoPoint) {
                // The dialog is built once per host activity and reused afterwards, with only
                // its position updated.
                if (mapLongPressDialog == null || mapLongPressContext != fragment.getActivity()) {
                    mapLongPressContext = fragment.getActivity();
                    mapLongPressDialog = new MapLongPressDialog(mapLongPressContext, geoPoint);
                } else {
                    mapLongPressDialog.upDatePosition(geoPoint);
                }
                mapLongPressDialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        };
        MapEventsOverlay overlayEvents = new MapEventsOverlay(mReceive);

        osmMapView.getOverlays().add(overlayEvents);
    }

    private void messureHaibai(final MapView osmMapView, final GeoPoint geoPoint) {
        Context context = osmMapView.getContext();
        ToastUtils.customToastGravity(context, "测量中，请稍后...", 800, Gravity.CENTER, 0, 0);
        // The tapped coordinates are stored globally before the request is sent.
        Global.heightLatitude = geoPoint.getLatitude();
        Global.heightLongitude = geoPoint.getLongitude();

        // The position is sent as one "lat,lon" string, e.g. "31.2,121.5", together with the
        // user's token.
        Observable<SeaHeightBean> messureHeight = ApiRetrofit.getInstance().getApiService().messureHeight(UserUtils.getToken(context), "" + geoPoint.getLatitude() + "," + geoPoint.getLongitude());
        // One presenter, with no view, is created lazily and reused for every height request.
        if (baseViewBasePresenter == null) {
            baseViewBasePresenter = new BasePresenter(null);
        }
        baseViewBasePresenter.addDisposable(messureHeight, new BaseObserver<SeaHeightBean>(null) {
            @Override
            public void onSuccess(SeaHeightBean seaHeightBean) {
                boolean status = seaHeightBean.getStatus();
                // A marker with latitude, longitude and altitude in metres is drawn only when the
                // response status is true; a false status shows nothing.
                if (status) {
                    MarkContent markContent = new MarkContent("纬度：" + geoPoint.getLatitude() + "，经度：" + geoPoint.getLongitude() + "，海拔：" + seaHeightBean.getData().getAltitude() + "米", "", "");
                    MarkOverlayUtils.createMarkOverlay(geoPoint, osmMapView, markContent);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(osmMapView.getContext(), errorMsg);
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void addDisplayMertics(MapView mapView) {
        mapView.getContext().getResources().getDisplayMetrics();
        // Scale bar drawn centred at the bottom of the map.
        ScaleBarOverlay mScaleBarOverlay = new ScaleBarOverlay(mapView);
        mScaleBarOverlay.setCentred(true);//设置悬浮显示在中间
        //设置比例尺显示位置
        mScaleBarOverlay.setAlignBottom(true);//悬浮坐标设置在底部
        mScaleBarOverlay.setMaxLength(1.8f);
        mapView.getOverlays().add(mScaleBarOverlay);

    }


    /***
     * 位置图标
     */
    public void addLocationNavegation(MapView mapView) {

        Context context = mapView.getContext();
        // Removes the previous overlay and stops the previous compass first, so repeated calls do
        // not stack location overlays.
        romoveLocationNavegation(mapView);


        // The compass drawable, scaled to 30×30 dp, is used for both bitmaps that
        // setDirectionArrow takes.
        Bitmap bm = BitmapUtil.scaleBitmap(BitmapUtil.drawableToBitmap(context.getResources().getDrawable(R.drawable.zhizhen)), DensityUtils.dp2px(context, 30), DensityUtils.dp2px(context, 30));//指南针
        internalCompassOrientationProvider = new InternalCompassOrientationProvider(context);
        mLocationOverlay = new CustomOrientationLocationNewOverlay(mapView, internalCompassOrientationProvider);
        mLocationOverlay.setDirectionArrow(bm, bm);
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.setDrawAccuracyEnabled(true);
        mLocationOverlay.setEnableAutoStop(true);
        // Starts following both the position and the device heading.
        mLocationOverlay.enableFollowLocation();
        mLocationOverlay.enableFollowOrientation();
        mapView.getOverlays().add(mLocationOverlay);

    }

    /***删除图标***/
    public void romoveLocationNavegation(MapView mapView) {

        // The fields are not cleared, so getLocationNavegation still returns the removed overlay
        // afterwards.
        if (mLocationOverlay != null) {
            mLocationOverlay.disableMyLocation();
            mapView.getOverlays().remove(mLocationOverlay);
        }
        if (internalCompassOrientationProvider != null) {
            internalCompassOrientationProvider.stopOrientationProvider();
        }
    }

    /***
     * 获取当前位置navigation对象
     * @return CustomOrientationLocationNewOverlay
     */
    public CustomOrientationLocationNewOverlay getLocationNavegation() {
        // Null until addLocationNavegation has run.
        return mLocationOverlay;
    }

    /**
     * 关闭方向传感器
     */
    public void closeOrientationProvider() {
        if (mLocationOverlay != null) {
            // Only stops rotating with the heading; the location overlay and the orientation
            // provider keep running.
            mLocationOverlay.disableFollowOrientation();
        }
    }

    /***
     * 开启方向传感器,如果存在
     */
    public void openOrientationProvider() {
        if (mLocationOverlay != null) {
            mLocationOverlay.enableFollowOrientation();
        }
    }

    /**
     * 加入旋转
     */
    public void addRatotion(final MapView osmMapView, final ImageView IvNorthDirection) {
        if (osmMapView != null) {
            // Each call adds a new CompassOverlay; the field keeps only the latest one, and
            // enableRatotion and disableRatotion act on that one.
            mRotationGestureOverlay = new CompassOverlay(osmMapView);
            mRotationGestureOverlay.setEnabled(true);
            osmMapView.getOverlays().add(mRotationGestureOverlay);
            mRotationGestureOverlay.setRotationListener(new CompassOverlay.RotationListener() {
                @Override
                public void onRotationChanged(float rotationAngle) {
                    // The north indicator image is turned by the angle the overlay reports.
                    IvNorthDirection.setRotation(rotationAngle);

                }
            });
        }
    }

    /**
     * 启用旋转
     */
    public void enableRatotion() {
        if (mRotationGestureOverlay != null) {
            mRotationGestureOverlay.setEnabled(true);
        }
    }


    /**
     * 禁用旋转
     */
    public void disableRatotion() {
        if (mRotationGestureOverlay != null) {
            mRotationGestureOverlay.setEnabled(false);
        }
    }

    public String[] tansferUrl(String subdomains, String url) {
        String[] sub;
        if (TextUtils.isEmpty(subdomains) && TextUtils.isEmpty(url)) {
            sub = new String[]{""};
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(subdomains)) {
            String regex = ",";
            // String.split drops trailing empty entries, so "a,b," gives two URLs, while "a,,b"
            // keeps an empty middle entry.
            String[] subdomain = subdomains.split(regex);
            sub = new String[subdomain.length];
            for (int i = 0; i < subdomain.length; i++) {
                sub[i] = url.replace("{s}", subdomain[i] + "");
            }
        } else if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(subdomains)) {
            sub = new String[]{""};
            sub[0] = url;
        } else {
            sub = new String[]{""};
        }
        return sub;
    }

    public OfflineMapEngine changeMapTile2Show(MapView mapView, DB_MapDetail mapInfo, boolean isRemove) {
        // The previous road overlay is removed, and detached so that its tile provider stops, only
        // when isRemove is set.
        if (isRemove && secondTilesOverlay != null && mapView.getOverlays().contains(secondTilesOverlay)) {
            mapView.getOverlays().remove(secondTilesOverlay);
            secondTilesOverlay.onDetach(mapView);
        }
        // Stored before anything else so isShowSecondOverTile sees this record.
        this.mapInfo = mapInfo;
        // Cleared so tiles cached from the previous source are not drawn under the new one.
        mapView.getTileProvider().clearTileCache();
        int minzoom = mapInfo.getMinzoom();
        int maxzoom = mapInfo.getMaxzoom();
        Global.minZoom = minzoom;
        Global.maxZoom = maxzoom;

        String mapType = mapInfo.getMaptype();
        String cdnKey = mapInfo.getCdnKey();
        int cdnStatus = mapInfo.getCdnStatus();
        String subdomains = mapInfo.getSubdomains();
        String url = mapInfo.getUrltemplate();
        String[] sub = tansferUrl(subdomains, url);
        // The source name includes the record id, e.g. id 7 gives "first_tile:7", so each record
        // gets its own name.
        MapTileSource mapTileSource = new MapTileSource("" + "first_tile:" + mapInfo.getId(), minzoom, maxzoom, sub, mapType, cdnKey, cdnStatus);
        mapView.setTileSource(mapTileSource);
        mapView.setMinZoomLevel(0d + minzoom);
        mapView.setMaxZoomLevel(0d + maxzoom);
        double zoomLevel = mapView.getZoomLevelDouble();
        // Pulls the zoom back into range: below the minimum it goes to the minimum, above the
        // maximum it goes one level under it, e.g. maxzoom 18 at zoom 20 becomes 17.
        if (zoomLevel < minzoom) {
            mapView.getController().setZoom(0d + minzoom);
        }
        if (zoomLevel > maxzoom) {
            mapView.getController().setZoom(0d + maxzoom - 1);
        }

        String urltemplateRoad = mapInfo.getUrltemplateRoad();
        // With an empty road template no new overlay is built, and secondTilesOverlay keeps
        // whatever it held before.
        if (!urltemplateRoad.equals("")) {
            String subdomainsRoad = mapInfo.getSubdomainsRoad();
            String[] sub1 = tansferUrl(subdomainsRoad, urltemplateRoad);
            MapTileSource mapTileSource1 = new MapTileSource("" + "second_tile:" + mapInfo.getId(), minzoom, maxzoom, sub1, mapType, cdnKey, cdnStatus);
            // The road layer gets its own tile provider. It is not added to the map here;
            // isShowSecondOverTile does that.
            secondTilesOverlay = new TilesOverlay(new MapTileProviderBasic(mapView.getContext(), mapTileSource1), mapView.getContext());
            secondTilesOverlay.setUseDataConnection(true);
            secondTilesOverlay.setEnabled(true);
        }

        return this;
    }

    public OfflineMapEngine isShowSecondOverTile(MapView mapView, boolean isShow) {

        if (isShow) { //显示
            if (secondTilesOverlay != null && !TextUtils.isEmpty(mapInfo.getUrltemplateRoad())) {

                // Inserted at index 0 so it is drawn before the other overlays in the list, above
                // the base tiles but under markers and shapes.
                mapView.getOverlays().add(0, secondTilesOverlay);
            }
        } else {//不显示
            if (secondTilesOverlay != null && !TextUtils.isEmpty(mapInfo.getUrltemplateRoad())) {
                mapView.getOverlays().remove(secondTilesOverlay);
            }
        }
        mapView.invalidate();
        return this;
    }

}
