/*
 * Downloads a drawn area against a Server that belongs to this test, then stops that server so
 * that tiles can only come from the downloaded SQLite archive. It checks the archive tile through
 * the map's offline switch, then through the me tab's offline map list, whose row opens the map
 * offline again and whose delete removes the file. The storage reset comes from
 * OfflineDownloadTest's @Before method, and so do the drawing, login, level and download helpers.
 * After the test, Retrofit points back at the shared server.
 */
package com.fentevel.app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.config.AppState;
import com.fentevel.app.map.marker.RouteDrawer;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page.Activity_DownLoadOfflineMap;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_MyOfflineMaps;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.server.Server;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.cachemanager.CacheManager;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/** Offline maps from the map's offline switch and from me tab → Activity_MyOfflineMaps; tiles from the archive with the server stopped. */
@RunWith(RobolectricTestRunner.class)
public class MyOfflineMapsTest {
    private Server own;

    @Before
    public void newProcess() throws Exception {
        // Only OfflineDownloadTest's @Before method is reused; it sets fresh download folders and
        // clears the settings store.
        new OfflineDownloadTest().newProcess();
    }

    @After
    public void stopOwnServer() throws Exception {
        // own is still null when the test fails before launchWithOwnServer starts it.
        if (own != null) {
            own.stop();
        }
        // Later tests talk to the shared server; the offline mode this test left on ends with the process.
        Net_Retrofit.setServerUrl(AppStart.server().baseUrl());
        AppState.offlineMapOpen = false;
    }

    /** The start of AppStart.launch, against a server of this test's own that the test can stop. */
    private Activity_Main launchWithOwnServer() throws Exception {
        own = Server.start();
        // AppStart.server() sets Retrofit to the shared server. The next line must come after it
        // to point Retrofit at this test's server instead.
        AppStart.server();
        Net_Retrofit.setServerUrl(own.baseUrl());
        AppStart.newProcess();
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.tv_agree).performClick();
        }
        AppStart.idle(2000);
        return main;
    }

    private static boolean reachable(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(1000);
            // Only HTTP 200 counts as reachable. A refused connection after stop throws, which
            // gives false. The connect timeout bounds the wait to about a second.
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    /** Waits while the map's tile provider reads the tile (archive reads run off the main thread). */
    private static Drawable tile(MapView map, long index) {
        // The provider is polled up to 50 times at 100 ms, about five seconds. Getting null back
        // therefore takes the whole wait.
        for (int i = 0; i < 50; i++) {
            Drawable d = map.getTileProvider().getMapTile(index);
            if (d != null) {
                return d;
            }
            AppStart.idle(100);
        }
        return null;
    }

    @Test
    public void aDownloadedMapIsShownFromItsArchiveWithTheServerStoppedThenDeleted() throws Exception {
        Activity_Main main = launchWithOwnServer();
        String phone = "13900000024";
        // As a guest the me tab's entry asks for a login first.
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        nav.setCurrentItem(2);
        AppStart.idle(300);
        main.findViewById(R.id.rl_offLine_map).performClick();
        // As a guest, the me tab's offline entry starts the login screen rather than the list.
        assertEquals(Activity_UserLogin.class.getName(), OfflineDownloadTest.next(main).getComponent().getClassName());
        nav.setCurrentItem(0);
        AppStart.idle(300);
        Activity_DownLoadOfflineMap screen = OfflineDownloadTest.drawAreaAndOpenDownload(main, phone, own,
                new GeoPoint(22.540, 114.050), new GeoPoint(22.540, 114.060), new GeoPoint(22.548, 114.055));
        BoundingBox area = RouteDrawer.getInstance().getTempLine().getBounds();
        // VIP level 4 is set on the server and the user logs in again, so the app reads the new
        // state. Without that, the download would go to recharge, as in OfflineDownloadTest.
        own.setVip(own.userId(phone), 4);
        MapTools.login(new Intent(main, Activity_UserLogin.class), phone, own);
        ((EditText) screen.findViewById(R.id.et_map_title)).setText("futian");
        // Only levels 13 and 14 are downloaded, and the tile checked below is at level 14.
        OfflineDownloadTest.level(screen, R.id.seekbar_start, R.id.tv_seekbar_start, 13);
        OfflineDownloadTest.level(screen, R.id.seekbar_end, R.id.tv_seekbar_end, 14);
        OfflineDownloadTest.download(screen);
        File archive = OfflineDownloadTest.waitForArchive("futian");
        assertNotNull(archive);

        // The centre of the drawn area at level 14 lies inside the downloaded coverage, so its
        // tile index must be in the archive.
        Point xy = CacheManager.getMapTileFromCoordinates(area.getCenterLatitude(), area.getCenterLongitude(), 14);
        long inArchive = MapTileIndex.getTileIndex(14, xy.x, xy.y);
        // The URL is taken from the online source before the switch changes the provider, so
        // reachable tests the tile's real online address.
        String onlineUrl = ((org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase)
                AppState.mapView.getTileProvider().getTileSource()).getTileURLString(inArchive);
        // The server is stopped before the offline switch is turned on, so a tile found afterwards
        // can only have come from the archive.
        own.stop();
        assertFalse(reachable(onlineUrl));

        // The map's offline switch: tiles now come from the archive.
        MapView map = AppState.mapView;
        SwitchButton offline = main.findViewById(R.id.sb_load_download);
        offline.setChecked(true);
        assertTrue(map.getTileProvider() instanceof OfflineTileProvider);
        assertNotNull(tile(map, inArchive));
        // At level 14, fifty tiles east is far outside an area about 0.01° wide, so the archive
        // has no such tile.
        assertEquals(null, tile(map, MapTileIndex.getTileIndex(14, xy.x + 50, xy.y)));
        offline.setChecked(false);
        assertFalse(map.getTileProvider() instanceof OfflineTileProvider);

        // Me tab → my offline maps: listed, opened on the map (offline again), deleted.
        nav.setCurrentItem(2);
        AppStart.idle(300);
        main.findViewById(R.id.rl_offLine_map).performClick();
        Intent open = OfflineDownloadTest.next(main);
        assertEquals(Activity_MyOfflineMaps.class.getName(), open.getComponent().getClassName());
        // Robolectric records started activities without running them, so the list screen is built
        // from the intent the me tab started.
        Activity_MyOfflineMaps list = Robolectric.buildActivity(Activity_MyOfflineMaps.class, open).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // @Before gave the test a new download folder, so the one row is this archive.
        assertEquals(1, rows.getAdapter().getCount());
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("名称：futian", ((TextView) row.findViewById(R.id.tv_offline_map_category_name)).getText().toString());

        // Opening a row turns the map's provider offline, checks the switch again and starts
        // Activity_Main.
        rows.performItemClick(row, 0, 0);
        AppStart.idle(200);
        assertTrue(map.getTileProvider() instanceof OfflineTileProvider);
        assertTrue(offline.isChecked());
        assertNotNull(tile(map, inArchive));
        assertEquals(Activity_Main.class.getName(), OfflineDownloadTest.next(list).getComponent().getClassName());

        // The row came from the adapter's getView, so its delete control carries the adapter's
        // listener. The positive button of the confirmation deletes the file and the entry.
        row.findViewById(R.id.rl_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(200);
        assertFalse(archive.exists());
        assertEquals(0, rows.getAdapter().getCount());
    }
}
