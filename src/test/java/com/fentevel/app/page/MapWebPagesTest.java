/*
 * Drives three map-tab buttons through Robolectric: the 3D button (rl_3d), the VR panorama layer
 * (rl_vr) and the planetary maps (rl_fish). Each test launches with location granted and logs a
 * new phone in through the button's login gate. It then checks that a non-VIP user lands on
 * Activity_VipRecharge, has the server grant VIP and launches again. The VIP half checks the URL
 * the web page loads, rebased onto the test server's baseUrl under page/. The process is reset
 * around each test, so users and settings from one test do not reach the next.
 */
package com.fentevel.app.page;

import static com.fentevel.app.page.StreetViewTest.lastUrl;
import static com.fentevel.app.page.StreetViewTest.launchWithLocation;
import static com.fentevel.app.measure.MapTools.login;
import static com.fentevel.app.measure.MapTools.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.map.overlay2.ClusterIconFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;

/** The map tab's web pages: the 3D map, the VR panoramas and the planetary maps. */
@RunWith(RobolectricTestRunner.class)
public class MapWebPagesTest {

    /**
     * Runs before and after each test, so each one starts and ends on a new process.
     */
    @Before
    @After
    public void freshStore() throws Exception {
        AppStart.newProcess();
    }

    /** Logs a new phone in from the map button's login gate, then taps the button again. */
    private static void logInThrough(Activity_Main main, View button, String phone) throws Exception {
        // The first tap meets the login gate as a guest and login completes that login with the
        // phone. The second tap is the one that reaches the VIP check, which is why callers expect
        // the recharge screen next.
        button.performClick();
        AppStart.idle(300);
        login(main, phone);
        button.performClick();
        AppStart.idle(300);
    }

    /** The server makes the user VIP; the next start refreshes the user. */
    private static Activity_Main vipRestart(String phone) throws Exception {
        // userId looks up the id the server holds for this phone. The relaunch then loads that
        // user on a new Activity_Main.
        AppStart.server().setVip(AppStart.server().userId(phone), 4);
        return launchWithLocation();
    }

    @Test
    public void threeDButtonIsBehindLoginAndVipAndOpensTheCurrentView() throws Exception {
        Activity_Main main = launchWithLocation();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_3d).getVisibility());
        logInThrough(main, main.findViewById(R.id.rl_3d), "13800133001");
        next(main, Activity_VipRecharge.class);

        main = vipRestart("13800133001");
        MapView map = main.findViewById(R.id.map_view);
        // A fractional zoom shows how the extra is made: 12.7 arrives as the int 12, so the
        // fraction is dropped rather than rounded up to 13.
        map.getController().setZoom(12.7);
        map.getController().setCenter(new GeoPoint(30.25, 120.15));
        main.findViewById(R.id.rl_3d).performClick();
        AppStart.idle(300);
        // peekNextStartedActivity reads the intent without consuming it, so next() can still take
        // it and build the 3D page.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(12, intent.getIntExtra("zoom", 0));
        Activity_ThreeDMap page = next(main, Activity_ThreeDMap.class);
        String url = lastUrl(page.findViewById(R.id.webview));
        String prefix = AppStart.server().baseUrl() + "page/www.map3d.example/3d/lcdt/index.html?lat=";
        assertTrue(url, url.startsWith(prefix));
        // The regex splits on either '&lng=' or '&myLat=', so parts[0] is the latitude and
        // parts[1] the longitude. What follows myLat is not checked, and the 1e-3 tolerance
        // absorbs how the doubles are printed.
        String[] parts = url.substring(prefix.length()).split("&lng=|&myLat=");
        assertEquals(30.25, Double.parseDouble(parts[0]), 1e-3);
        assertEquals(120.15, Double.parseDouble(parts[1]), 1e-3);

        // Opened again on another place: the reloaded page is moved there, not back to the first place.
        page.onNewIntent(new Intent(intent).putExtra("lat", 31.23).putExtra("lon", 121.47));
        WebView web = page.findViewById(R.id.webview);
        // onPageFinished is called by hand because the shadow WebView loads nothing. It is the
        // call that makes the page pass its position to the script.
        shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl(web));
        // The script takes longitude, latitude, then zoom: the new intent's 121.47 and 31.23, with
        // zoom 12 kept from the copied first intent and printed as 12.0.
        assertEquals("javascript:javacalljswithargs(121.47,31.23,12.0)", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void vrButtonShowsPanoramasForLoggedInUsersAndOpensThemForVip() throws Exception {
        Activity_Main main = launchWithLocation();
        View vr = main.findViewById(R.id.rl_vr);
        assertEquals(View.VISIBLE, vr.getVisibility());
        MapView map = main.findViewById(R.id.map_view);
        logInThrough(main, vr, "13800133002");
        ClusterIconFactory markers = panoramas(map);
        // panoramas finds the cluster overlay that the VR layer added; the count of 8 is fixed by
        // the test data.
        assertEquals(8, markers.getItems().size());

        // A logged-in non-VIP user tapping the Matterhorn is sent to recharge.
        tapPanorama(map, 45.9763, 7.6586);
        next(main, Activity_VipRecharge.class);

        // Off again: the markers go.
        vr.performClick();
        AppStart.idle(300);
        // panoramas returns null once no ClusterIconFactory overlay is on the map, so null means
        // the layer was removed, not just emptied.
        assertNull(panoramas(map));

        main = vipRestart("13800133002");
        map = main.findViewById(R.id.map_view);
        // The relaunched activity needs the layer switched on again before a marker can be tapped.
        main.findViewById(R.id.rl_vr).performClick();
        AppStart.idle(300);
        tapPanorama(map, 45.9763, 7.6586);
        Activity_X5AirPanoWebView page = next(main, Activity_X5AirPanoWebView.class);
        // The X5 page's WebView is the first child of the x5WebView container, not the container
        // itself.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.x5WebView)).getChildAt(0);
        assertEquals(AppStart.server().baseUrl() + "page/203.0.113.10/airpano/index.html?name=matterhorn", lastUrl(web));
    }

    /**
     * Returns the first ClusterIconFactory among the map's overlays, or null when there is none.
     */
    private static ClusterIconFactory panoramas(MapView map) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof ClusterIconFactory) {
                return (ClusterIconFactory) o;
            }
        }
        return null;
    }

    /** Centres the map on the panorama, draws it (markers get their places) and taps just above the point. */
    private static void tapPanorama(MapView map, double lat, double lon) {
        // Zoom and centre are set before drawing so the projection below matches the drawn frame.
        // setExpectedCenter moves the map at once, without an animation.
        map.getController().setZoom(14.0);
        map.setExpectedCenter(new GeoPoint(lat, lon));
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        Point p = map.getProjection().toPixels(new GeoPoint(lat, lon), null);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP event at the marker's pixel, five pixels higher, goes straight to the
        // overlay manager's onSingleTapConfirmed and skips gesture detection. The idle lets the
        // resulting activity start be queued.
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 5, 0);
        map.getOverlayManager().onSingleTapConfirmed(e, map);
        AppStart.idle(300);
    }

    @Test
    public void planetaryMapsAreBehindLoginAndVipAndSwitchPlanets() throws Exception {
        Activity_Main main = launchWithLocation();
        logInThrough(main, main.findViewById(R.id.rl_fish), "13800133003");
        next(main, Activity_VipRecharge.class);

        main = vipRestart("13800133003");
        main.findViewById(R.id.rl_fish).performClick();
        AppStart.idle(300);
        Activity_ACTWebView act = next(main, Activity_ACTWebView.class);
        WebView web = act.findViewById(R.id.webview);
        String pages = AppStart.server().baseUrl() + "page/";
        // The first page is the quickmap.lroc.asu.edu map with a camera query.
        assertTrue(lastUrl(web), lastUrl(web).startsWith(pages + "quickmap.lroc.asu.edu/?camera="));

        // The title bar's right button picks another planet: Mars.
        ViewGroup titleBar = act.findViewById(R.id.titleBar);
        // The right button is child 2 of the title bar and the title text is child 1, as the
        // assertion at the end relies on.
        titleBar.getChildAt(2).performClick();
        // The request is peeked, not consumed, so it can be paired with the result later and
        // next() can still build Activity_ChangeAct.
        Intent request = shadowOf(act).peekNextStartedActivityForResult().intent;
        Activity_ChangeAct change = next(act, Activity_ChangeAct.class);
        change.findViewById(R.id.ll_huoxing).performClick();
        AppStart.idle(100);
        assertTrue(change.isFinishing());
        // Robolectric does not route results between separately built activities. The chooser's
        // result code and intent are handed back to the caller together with the original request.
        shadowOf(act).receiveResult(request, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // Choosing ll_huoxing reloads the same WebView with the mars.quickmap.io page and retitles
        // the bar.
        assertTrue(lastUrl(web), lastUrl(web).startsWith(pages + "mars.quickmap.io/?camera="));
        assertEquals("火星", ((TextView) titleBar.getChildAt(1)).getText().toString());
    }
}
