/*
 * Exercises the main screen's map tab against the server AppStart provides. It covers the default
 * map and its tile URLs, and the zoom, north, centre readout and full-screen controls. It also
 * covers map switching behind the VIP dialog, the VIP zoom cap, the history slider, WMS and
 * contour overlays, and locating with the compass panel. Each test starts from a new process and
 * launches Activity_Main through AppStart, with login and VIP set through MapTools and map picks
 * made through MapTab.tapMap. Tile URLs are read for the fixed tile TILE, and overlays are counted
 * by type before and after each toggle, so the checks do not depend on what else the map holds.
 */
package com.fentevel.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;


import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.WmsDao;
import com.fentevel.app.custom_view.my_dg.GpsStatusDialog;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.custom_view.my_dg.VipChargeDialog;
import com.fentevel.app.map.overlay.MapLayerManager;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.net.HttpURLConnection;
import java.net.URL;

/** The map tab from the start: browse, map sources and VIP maps, history slider, WMS, contours, location. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    /**
     * Zoom 5, x 26, y 12; the standard sources write it as 5/26/12, while the history URLs below
     * put y before x.
     */
    private static final long TILE = MapTileIndex.getTileIndex(5, 26, 12);

    @Before
    public void freshInstall() throws Exception {
        AppStart.newProcess();
    }

    /**
     * Casts the map's current source to OnlineTileSourceBase; a source of another kind would throw
     * ClassCastException.
     */
    private static String tileUrl(MapView map) {
        return ((OnlineTileSourceBase) map.getTileProvider().getTileSource()).getTileURLString(TILE);
    }

    /** The server's default map loads its tiles from the server; zoom, north, full screen, centre. */
    @Test
    public void browseTheServersDefaultMap() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapView map = main.findViewById(R.id.map_view);
        ListView groups = main.findViewById(R.id.cengji_listview);
        // The layers drawer lists three groups, and the current map on first launch is 标准地图.
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals("标准地图", AppState.currentMapDetail.getName());
        String url = tileUrl(map);
        assertEquals(AppStart.server().baseUrl() + "tiles/standard/5/26/12.png", url);
        // The URL is actually fetched, so the server must serve a PNG at exactly that path.
        HttpURLConnection tile = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, tile.getResponseCode());
        assertEquals("image/png", tile.getContentType());

        // rl_zoom_out zooms in; its word says so.
        assertEquals("Zoom in", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.rl_zoom_out)).getChildAt(0)).getText().toString());
        MapTab.tap(main.findViewById(R.id.rl_zoom_out));
        AppStart.idle(1500);
        assertEquals(4.0, map.getZoomLevelDouble(), 0.01);
        assertEquals("4级", ((TextView) main.findViewById(R.id.tv_map_zoom_level)).getText().toString());

        // The map is turned 45° by hand first, so the north button has a rotation to undo.
        map.setMapOrientation(45f);
        MapTab.tap(main.findViewById(R.id.iv_north_direction));
        assertEquals(0f, map.getMapOrientation(), 0.01f);

        map.getController().setZoom(14.0);
        map.getController().setCenter(new GeoPoint(39.9087, 116.3975));
        AppStart.idle(300);
        // The readout is longitude，latitude split on a full-width comma, and the last check needs
        // eight digits after the point, as in 116.39750000.
        String[] lonLat = ((TextView) main.findViewById(R.id.tv_current_lonlat)).getText().toString().split("，");
        assertEquals(116.3975, Double.parseDouble(lonLat[0]), 0.01);
        assertEquals(39.9087, Double.parseDouble(lonLat[1]), 0.01);
        assertEquals(8, lonLat[0].length() - lonLat[0].indexOf('.') - 1);

        MapTab.tap(main.findViewById(R.id.rl_fullscreen));
        assertEquals(View.GONE, main.findViewById(R.id.rl_root).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
        assertTrue("the full-screen button is hidden with the controls", main.findViewById(R.id.rl_fullscreen).isShown());
        MapTab.tap(main.findViewById(R.id.rl_fullscreen));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_root).getVisibility());
    }

    /** Switch to a free map with its road net; a VIP map shows the VIP dialog until the user is VIP. */
    @Test
    public void switchMapSourcesAndVipMapsNeedVip() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapView map = main.findViewById(R.id.map_view);
        MapTab.tap(main.findViewById(R.id.ll_cengji));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_map).getVisibility());

        // Group 0, item 1 is a free map; its tile URL switches to the imagery path at once.
        MapTab.tapMap(main, 0, 1);
        assertEquals("影像地图", AppState.currentMapDetail.getName());
        assertTrue(tileUrl(map).endsWith("tiles/imagery/5/26/12.png"));
        MapTab.tap(main.findViewById(R.id.rl_road_net));
        assertTrue(MapLayerManager.getInstance().hasRoadLayer(map));
        MapTab.tap(main.findViewById(R.id.rl_road_net));
        assertFalse(MapLayerManager.getInstance().hasRoadLayer(map));

        // Logged out, the VIP map at group 0, item 2 opens the VIP dialog, and the current map
        // stays on imagery.
        MapTab.tapMap(main, 0, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipChargeDialog && dialog.isShowing());
        assertEquals("影像地图", AppState.currentMapDetail.getName());
        MapTab.tap(dialog.findViewById(R.id.tv_sure));
        assertEquals(Activity_VipRecharge.class.getName(), MapTab.next(main).getComponent().getClassName());

        String phone = "13800000201";
        MapTools.login(new Intent(main, Activity_UserLogin.class), phone);
        // Logged in but without VIP, the dialog still shows, and the current map now reads as the
        // standard one.
        MapTab.tapMap(main, 0, 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipChargeDialog);
        assertEquals("标准地图", AppState.currentMapDetail.getName());

        MapTools.loginAsVip(main, phone);
        MapTab.tapMap(main, 0, 2);
        assertEquals("地形图", AppState.currentMapDetail.getName());
        assertTrue(tileUrl(map).endsWith("tiles/terrain/5/26/12.png"));
        map.getController().setZoom(16.0);
        AppStart.idle(300);
        // With VIP the terrain map goes to zoom 16 without being held back.
        assertEquals(16.0, map.getZoomLevelDouble(), 0.01);
    }

    /** The VIP map rule: once VIP has run out, the VIP map the user left open is capped at zoom 14. */
    @Test
    public void vipMapIsCappedAtZoom14WhenVipRunsOut() throws Exception {
        Activity_Main main = AppStart.launch().get();
        String phone = "13800000202";
        MapTools.login(new Intent(main, Activity_UserLogin.class), phone);
        MapTools.loginAsVip(main, phone);
        MapTab.tapMap(main, 1, 0);
        assertEquals("高清影像", AppState.currentMapDetail.getName());

        // The server drops this user's VIP to 0, and a relaunch keeps the VIP map selected, which
        // sets up the zoom-cap rule.
        AppStart.server().setVip(AppStart.server().userId(phone), 0);
        main = AppStart.launch().get();
        MapView map = main.findViewById(R.id.map_view);
        assertEquals("高清影像", AppState.currentMapDetail.getName());
        map.getController().setZoom(14.0);
        AppStart.idle(200);
        // Zoom 14 is allowed without a dialog, while a request for 16 is held at 14 and brings up
        // the VIP dialog.
        assertEquals(14.0, map.getZoomLevelDouble(), 0.01);
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipChargeDialog);
        map.getController().setZoom(16.0);
        AppStart.idle(200);
        assertEquals(14.0, map.getZoomLevelDouble(), 0.01);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipChargeDialog);
    }

    /** The history map fills the slider with the server's releases; a release picked loads its tiles. */
    @Test
    public void historicalImagerySlider() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapView map = main.findViewById(R.id.map_view);
        MapTab.tap(main.findViewById(R.id.ll_cengji));
        MapTab.tapMap(main, 1, 1);
        // Two seconds of looper time let the slider fill with the server's releases before it is
        // used.
        AppStart.idle(2000);
        assertEquals("历史影像", AppState.currentMapDetail.getName());
        assertTrue("the history slider is hidden", main.findViewById(R.id.rl_indicatorSeekBar).isShown());

        IndicatorSeekBar bar = main.findViewById(R.id.i_seekbar);
        // Start and stop tracking are called by hand around setProgress, because the release is
        // checked only after onStopTrackingTouch.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(0);
        drag.onStopTrackingTouch(bar);
        // Progress 0 picks the first release and 100 the last; each release changes the segment
        // after history/tiles (10, then 14), followed by zoom, y and x.
        assertEquals("2019-06-26", AppState.releaseDate);
        assertEquals(AppStart.server().baseUrl() + "history/tiles/10/5/12/26", tileUrl(map));

        bar.setProgress(100);
        drag.onStopTrackingTouch(bar);
        assertEquals("2023-10-11", AppState.releaseDate);
        assertTrue(tileUrl(map).endsWith("history/tiles/14/5/12/26"));

        // Picked again from the drawer while the controls are hidden, one tap still brings them back.
        MapTab.tapMap(main, 0, 0);
        MapTab.tapMap(main, 1, 1);
        MapTab.tap(main.findViewById(R.id.rl_fullscreen));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_root).getVisibility());
    }

    /** The WMS drawer lists the server's overlays; a tap adds one to the map and keeps it on. */
    @Test
    public void wmsOverlayOnAndOff() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapView map = main.findViewById(R.id.map_view);
        MapTab.tap(main.findViewById(R.id.rl_wms_overlay));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_wms).getVisibility());
        ListView groups = main.findViewById(R.id.wms_listview);
        View group = groups.getAdapter().getView(0, null, groups);
        ListView items = group.findViewById(R.id.listView);
        View row = items.getAdapter().getView(0, null, items);
        // The count is taken first, so the toggle is judged by its difference alone.
        int before = tileOverlays(map);

        MapTab.tap(row.findViewById(R.id.rl_item));
        assertEquals(before + 1, tileOverlays(map));
        // WmsDao records the overlay as open, and the second tap below brings both the count and
        // the record back.
        assertEquals(1, WmsDao.getInstance().findOpen().size());
        TilesOverlay overlay = lastTileOverlay(map);
        String url = overlayUrl(overlay, TILE);
        assertTrue(url, url.startsWith(AppStart.server().baseUrl() + "wms/"));

        MapTab.tap(row.findViewById(R.id.rl_item));
        assertEquals(before, tileOverlays(map));
        assertEquals(0, WmsDao.getInstance().findOpen().size());
    }

    /** Contours need login, then VIP; the signed contour tiles are accepted by the server. */
    @Test
    public void contourLinesBehindLoginAndVip() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapView map = main.findViewById(R.id.map_view);
        View contour = main.findViewById(R.id.rl_denggaoxian);
        assertEquals(View.VISIBLE, contour.getVisibility());
        MapTab.tap(contour);
        // The first tap, logged out, starts a screen whose intent MapTools.login then completes.
        Intent gate = MapTab.next(main);
        String phone = "13800000203";
        MapTools.login(gate, phone);

        MapTab.tap(contour);
        assertEquals(Activity_VipRecharge.class.getName(), MapTab.next(main).getComponent().getClassName());
        MapTools.loginAsVip(main, phone);

        int before = tileOverlays(map);
        MapTab.tap(contour);
        assertEquals(before + 1, tileOverlays(map));
        // A zoom-12 tile is used here; its signed URL must start with the contour path and get 200
        // from the server.
        String url = overlayUrl(lastTileOverlay(map), MapTileIndex.getTileIndex(12, 3370, 1552));
        assertTrue(url, url.startsWith(AppStart.server().baseUrl() + "contour/"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        MapTab.tap(contour);
        assertEquals(before, tileOverlays(map));
    }

    /** Without permission the request dialog; with it the position comes in and the compass panel shows it. */
    @Test
    public void locateMeCompassFollowAndGpsStatus() throws Exception {
        // The orientation sensor is added before launch, so it is already present when the
        // activity starts.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        Activity_Main main = AppStart.launch().get();
        MapTab.tap(main.findViewById(R.id.rl_location));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RequestLocationDialog);

        // Agreed, the system grants location (never the log permission, which no app gets), and locating starts.
        MapTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        // Location permissions are granted after the agree tap, before the request result is
        // delivered.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Each requested permission is answered with its real grant state, so any permission not
        // granted above is reported as denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
        }
        // The flag is cleared first, so the assertion shows that the permission callback set it.
        AppState.locationPermissionOpen = false;
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertTrue(AppState.locationPermissionOpen);
        // The activity is launched again with the permission held, and locating starts from that
        // launch.
        main = AppStart.launch().get();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setAltitude(44);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        AppStart.idle(500);
        // 39.9087 and 116.3975 fall within 0.01 of 39.91 and 116.40.
        assertEquals(39.91, AppState.latitude, 0.01);
        assertEquals(116.40, AppState.longitude, 0.01);

        MapView map = main.findViewById(R.id.map_view);
        map.getController().setCenter(new GeoPoint(AppState.latitude, AppState.longitude));
        // locationType 0 gives the decimal form that the startsWith check on 116.39 expects.
        AppState.locationType = 0;
        MapTab.tap(main.findViewById(R.id.rl_location));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_location_compass).getVisibility());
        assertEquals("我的位置海拔：44.0米", ((TextView) main.findViewById(R.id.tv_current_altitude)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_current_location)).getText().toString().startsWith("我的位置：116.39"));
        // The heading follows the device's compass.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{237.5f, 0f, 0f}).build());
        // A heading of 237.5 shows as 237, without the fraction, and is named as south-west.
        assertEquals("西南 (SW)237°", ((TextView) main.findViewById(R.id.tv_location_direction)).getText().toString());

        // The second tap turns compass follow on, the third turns it off, and the map centre stays
        // on the fix.
        MapTab.tap(main.findViewById(R.id.rl_location));
        assertEquals(View.VISIBLE, main.findViewById(R.id.compass_follow_bg).getVisibility());
        MapTab.tap(main.findViewById(R.id.rl_location));
        assertEquals(View.GONE, main.findViewById(R.id.compass_follow_bg).getVisibility());
        assertEquals(AppState.latitude, map.getMapCenter().getLatitude(), 0.001);

        MapTab.tap(main.findViewById(R.id.rl_gps_status));
        Dialog gps = ShadowDialog.getLatestDialog();
        assertTrue(gps instanceof GpsStatusDialog && gps.isShowing());

        // A fix abroad comes without a city code, and the position is taken all the same.
        here.setLatitude(48.8566);
        // Time and elapsed realtime are refreshed so the second fix carries newer timestamps than
        // the first.
        here.setLongitude(2.3522);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(here);
        AppStart.idle(500);
        assertEquals(48.86, AppState.latitude, 0.01);
    }

    /** The tile URL an overlay asks for (osmdroid keeps its provider in a protected field). */
    private static String overlayUrl(TilesOverlay overlay, long tile) throws Exception {
        // Reflection on TilesOverlay reaches the provider; a missing field or a non-online source
        // surfaces as an exception through throws Exception.
        java.lang.reflect.Field provider = TilesOverlay.class.getDeclaredField("mTileProvider");
        provider.setAccessible(true);
        return ((OnlineTileSourceBase) ((org.osmdroid.tileprovider.MapTileProviderBase) provider.get(overlay)).getTileSource()).getTileURLString(tile);
    }

    /**
     * Counts every TilesOverlay on the map, subclasses included; other overlay kinds are ignored.
     */
    private static int tileOverlays(MapView map) {
        int n = 0;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof TilesOverlay) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the last TilesOverlay in the map's list, which is the one added most recently, and
     * fails the test when there is none.
     */
    private static TilesOverlay lastTileOverlay(MapView map) {
        TilesOverlay last = null;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof TilesOverlay) {
                last = (TilesOverlay) o;
            }
        }
        assertNotNull(last);
        return last;
    }
}
