/*
 * Configures an osmdroid MapView for the entertainment screen and switches its base tiles to a
 * plate's URL template. One shared instance serves all callers, and its setters return it so calls
 * can be chained. init sets view options and the process-wide tile download and cache settings.
 * changeMapTile2Show clears cached tiles, installs a MapTileSource for the plate and applies the
 * plate's zoom bounds. initgetPositionClickListener adds a tap overlay that shows the tapped
 * coordinates in a toast.
 */
package com.fentevel.app.mvp.entertainment;

import android.graphics.Paint;

import com.fentevel.app.activity.EntertainmentActivity;
import com.fentevel.app.bean.YyPlateBean;
import com.fentevel.app.engine.MapTileSource;
import com.fentevel.app.engine.overlay.CustomSimplePointTheme;
import com.fentevel.app.utils.ToastUtils;

import java.util.ArrayList;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;

public class EntertainmentEngine {

    private final static String SP_NAME = "osmdroid_google_Satellite";

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static EntertainmentEngine engine = new EntertainmentEngine();

    private SimpleFastPointOverlayOptions opt;

    private CustomSimplePointTheme pt;

    private Paint paint;

    private ArrayList<IGeoPoint> points = new ArrayList<>();

    private EntertainmentEngine() {
    }

    public static EntertainmentEngine getInstance() {
        return engine;
    }

    /**
     * View options apply only to the given map. The Configuration changes below apply to the
     * shared osmdroid configuration, so they reach every MapView that reads it later.
     */
    public EntertainmentEngine init(MapView map) {
        map.setDrawingCacheEnabled(true);
        map.setMultiTouchControls(true);
        //是否支持多触点
        map.setMaxZoomLevel(29.0);
        //最大级别
        map.setMinZoomLevel(0.0);
        //最小级别
        IMapController controller = map.getController();
        //取得地图控制器
        controller.setZoom(5.0);
        //设置缩放级别
        map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        //设置zoom缩放控件
        map.setUseDataConnection(true);
        map.getOverlayManager().getTilesOverlay().setEnabled(true);
        // Configuration.getInstance returns the shared provider, so the setters below change it in
        // place before it is registered again.
        IConfigurationProvider configurationProvider = Configuration.getInstance();
        configurationProvider.setTileDownloadThreads((short) 512);
        configurationProvider.setCacheMapTileCount((short) 24);
        configurationProvider.setCacheMapTileOvershoot((short) 12);
        Configuration.setConfigurationProvider(configurationProvider);
        return this;
    }


    /**
     * 切换为指定板块的底图
     */
    public EntertainmentEngine changeMapTile2Show(MapView map, YyPlateBean yyPlateBean) {
        //地图元数据下载地址
        String mbtileUrl = yyPlateBean.getUrlTemplate();
        // The int zoom bounds are boxed here and unboxed again when passed to setMinZoomLevel and
        // setMaxZoomLevel.
        Double minzoom = (double) yyPlateBean.getMinzoom();
        Double maxzoom = (double) yyPlateBean.getMaxzoom();
        //改变地图
        map.getTileProvider().clearTileCache();
        // MapTileSource takes an array of base URLs, so the single template is wrapped in a
        // one-element array.
        String[] baseUrl = new String[]{mbtileUrl};
        //引入MapTileSource源
        MapTileSource tileSource = new MapTileSource("first_tile" + ":yxlm", 1, 6, baseUrl, "yxlm", "", 0);
        //缩放范围(1-6)
        map.setTileSource(tileSource);
        // The zoom is set before the plate's min/max bounds are applied below, so 2.0 is not
        // checked against them here.
        map.getController().setZoom(2.0);
        //设置最大最小级数
        map.setMinZoomLevel(minzoom);
        map.setMaxZoomLevel(maxzoom);
        return this;
    }


    /**
     * The map's context is cast to EntertainmentActivity, so the map must be hosted by that
     * activity or the cast throws ClassCastException.
     */
    public void initgetPositionClickListener(MapView map) {
        EntertainmentActivity context = (EntertainmentActivity) map.getContext();

        //点击事件
        map.getOverlays().add(new MapEventsOverlay(new MapEventsReceiver() {

            //单击
            @Override
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                // Returning true consumes the tap, so overlays below this one do not receive it.
                ToastUtils.showShort(context, "经纬度：" + p.getLatitude() + "===" + p.getLongitude());
                return true;
            }

            //长按
            @Override
            public boolean longPressHelper(GeoPoint p) {
                // Returning false leaves long presses unconsumed, so they pass on to other
                // overlays.
                return false;
            }
        }));
    }

}
