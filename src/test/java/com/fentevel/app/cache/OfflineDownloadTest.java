package com.fentevel.app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.bean.OfflineMapDetailBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.marker.RouteDrawer;
import com.fentevel.app.page.Activity_DownLoadOfflineMap;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.util.UserHelper;
import com.fentevel.server.Server;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.cachemanager.CacheManager;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Drawer "离线地图" (login) → draw an area on the map → Activity_DownLoadOfflineMap (VIP) → SQLite archive. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the map where the point is (the tap goes to the map's event overlay). */
    static void tap(MapView map, GeoPoint p) {
        Point px = map.getProjection().toPixels(p, null);
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, px.x, px.y, 0);
        for (Overlay o : map.getOverlays()) {
            if (o instanceof MapEventsOverlay) {
                o.onSingleTapConfirmed(e, map);
            }
        }
    }

    /** Moves a level seek bar to the first position that reads the level. */
    static void level(Activity screen, int seekBar, int label, int level) {
        SeekBar bar = screen.findViewById(seekBar);
        for (int p = 0; p <= 100; p++) {
            bar.setProgress(p);
            if (((TextView) screen.findViewById(label)).getText().toString().equals(String.valueOf(level))) {
                return;
            }
        }
        throw new AssertionError("no position for level " + level);
    }

    static void download(Activity screen) {
        TitleBar bar = screen.findViewById(R.id.titleBar);
        // The title bar's right text ("下载").
        bar.getChildAt(2).performClick();
    }

    /** Zoom level → tile count, read back from the archive. */
    static java.util.Map<Integer, Integer> tilesByZoom(File archive) {
        java.util.Map<Integer, Integer> counts = new java.util.TreeMap<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(archive.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT key FROM tiles", null)) {
            while (c.moveToNext()) {
                long key = c.getLong(0);
                int zoom = zoomOfKey(key);
                counts.put(zoom, counts.containsKey(zoom) ? counts.get(zoom) + 1 : 1);
            }
        } finally {
            db.close();
        }
        return counts;
    }

    /** osmdroid's SQL tile key is ((z << z) + x << z) + y; z is the one level for which x and y fit. */
    private static int zoomOfKey(long key) {
        for (int z = 0; z <= 29; z++) {
            long x = (key >> z) - ((long) z << z);
            long y = key - (((long) z << z) + x << z);
            if (x >= 0 && x < (1L << z) && y >= 0 && y < (1L << z) && ((((long) z << z) + x << z) + y) == key) {
                return z;
            }
        }
        return -1;
    }

    static File waitForArchive(String title) {
        for (int i = 0; i < 150; i++) {
            AppStart.idle(100);
            if ("下载完成".equals(ShadowToast.getTextOfLatestToast())) {
                break;
            }
        }
        File dir = new File(StoragePaths.downloadDir);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().contains("_title:" + title + "_time:") && f.getName().endsWith(".sqlite")) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Drawer offline entry as a guest → login; again → area drawn by three taps; done → download screen. */
    static Activity_DownLoadOfflineMap drawAreaAndOpenDownload(Activity_Main main, String phone, GeoPoint... corners) throws Exception {
        return drawAreaAndOpenDownload(main, phone, AppStart.server(), corners);
    }

    static Activity_DownLoadOfflineMap drawAreaAndOpenDownload(Activity_Main main, String phone, Server server, GeoPoint... corners) throws Exception {
        main.findViewById(R.id.rl_offline_Map).performClick();
        MapTools.login(next(main), phone, server);
        main.findViewById(R.id.rl_offline_Map).performClick();
        MapView map = AppState.mapView;
        map.getController().setZoom(14.0);
        map.getController().setCenter(corners[0]);
        AppStart.idle(200);
        for (GeoPoint corner : corners) {
            tap(map, corner);
        }
        // The all-files check reads the primary external volume, which the test host lacks until added.
        ShadowEnvironment.addExternalDir("external");
        main.findViewById(R.id.ll_offline_map_done).performClick();
        Intent open = next(main);
        assertEquals(Activity_DownLoadOfflineMap.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_DownLoadOfflineMap.class, open).setup().get();
    }

    /** The storage paths and the settings store are fixed when first used in a process; each test is a new process with new folders. */
    @Before
    public void newProcess() throws Exception {
        // The settings store keeps the preferences of the process that first used it.
        java.lang.reflect.Field prefs = SettingsStore.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        StoragePaths.exportDir = AppState.baseFilePath + "/fentevel/export";
        StoragePaths.importDir = AppState.baseFilePath + "/fentevel/import";
        StoragePaths.downloadDir = AppState.baseFilePath + "/fentevel/download/";
        StoragePaths.defaultExportDir = StoragePaths.exportDir;
        StoragePaths.defaultImportDir = StoragePaths.importDir;
    }

    /** The area-drawing mode this test leaves on ends with the process. */
    @After
    public void endDrawing() {
        AppState.offlineMapOpen = false;
    }

    @Test
    public void aDrawnAreaDownloadsItsTilesAtTheTwoChosenZoomsIntoAnArchive() throws Exception {
        Activity_Main main = AppStart.launch().get();
        String phone = "13900000023";
        Activity_DownLoadOfflineMap screen = drawAreaAndOpenDownload(main, phone,
                new GeoPoint(39.90, 116.39), new GeoPoint(39.90, 116.41), new GeoPoint(39.92, 116.40));
        BoundingBox area = RouteDrawer.getInstance().getTempLine().getBounds();

        ((EditText) screen.findViewById(R.id.et_map_title)).setText("beijing-centre");
        level(screen, R.id.seekbar_start, R.id.tv_seekbar_start, 12);
        level(screen, R.id.seekbar_end, R.id.tv_seekbar_end, 13);

        // Logged in but not VIP: the download sends the user to recharge.
        download(screen);
        assertEquals(Activity_VipRecharge.class.getName(), next(screen).getComponent().getClassName());

        AppStart.server().setVip(AppStart.server().userId(phone), 4);
        MapTools.login(new Intent(main, Activity_UserLogin.class), phone);
        assertTrue(UserHelper.isVip(screen));
        download(screen);
        assertEquals(null, next(screen));
        File archive = waitForArchive("beijing-centre");
        assertNotNull("archive under " + StoragePaths.downloadDir, archive);

        java.util.Map<Integer, Integer> tiles = tilesByZoom(archive);
        assertEquals(tiles.keySet().toString(), 2, tiles.size());
        assertEquals(CacheManager.getTilesCoverage(area, 12, 12).size(), (int) tiles.get(12));
        assertEquals(CacheManager.getTilesCoverage(area, 13, 13).size(), (int) tiles.get(13));

        // The map's details are kept under the archive's name for the offline map list.
        String json = SettingsStore.getInstance(main).get(archive.getName(), "");
        OfflineMapDetailBean detail = new Gson().fromJson(json, OfflineMapDetailBean.class);
        assertEquals("beijing-centre", detail.getTitle());
        assertEquals(3, detail.getList().size());
    }

    @Test
    public void withNoLevelChosenTheAreaIsDownloadedUpToLevel15() throws Exception {
        Activity_Main main = AppStart.launch().get();
        String phone = "13900000123";
        Activity_DownLoadOfflineMap screen = drawAreaAndOpenDownload(main, phone,
                new GeoPoint(31.230, 121.470), new GeoPoint(31.230, 121.476), new GeoPoint(31.235, 121.473));
        BoundingBox area = RouteDrawer.getInstance().getTempLine().getBounds();
        ((EditText) screen.findViewById(R.id.et_map_title)).setText("bund");
        AppStart.server().setVip(AppStart.server().userId(phone), 4);
        MapTools.login(new Intent(main, Activity_UserLogin.class), phone);
        download(screen);
        File archive = waitForArchive("bund");
        assertNotNull(archive);

        java.util.Map<Integer, Integer> tiles = tilesByZoom(archive);
        // Levels 0..15, from the map source's lowest level (its tiles start there) up.
        int lowest = AppState.currentMapDetail.getMinzoom();
        assertEquals(tiles.keySet().toString(), 16 - lowest, tiles.size());
        for (int z = lowest; z <= 15; z++) {
            assertEquals("level " + z, CacheManager.getTilesCoverage(area, z, z).size(), (int) tiles.get(z));
        }
    }
}
