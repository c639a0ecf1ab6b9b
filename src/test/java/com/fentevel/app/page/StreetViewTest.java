package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.fragment.explore_fragments.StreetRecommentListFragment;
import com.fentevel.app.page.fragment.second_page.MapUseFragment;
import com.fentevel.app.tile.BaiduSignedTileSource;
import com.fentevel.server.Server;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Job 32: street view from the explore tab's street list, Activity_StreetRecommend and the map's street layer. */
@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {

    /**
     * Statics that outlive a test: the settings store (the logged-in user) keeps its preferences
     * in a static field, so bind it to this test's app; ButterKnife's click debounce stays off when
     * a test ends right after a click (its re-enable message is dropped), so turn it on. Done
     * after each test too, so that a later test finds no user logged in.
     */
    @Before
    @After
    public void freshStore() throws Exception {
        Field prefs = SettingsStore.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    static MapUseFragment exploreTab(Activity_Main main) {
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        nav.setCurrentItem(1);
        AppStart.idle(500);
        return (MapUseFragment) main.getSupportFragmentManager().findFragmentByTag(AppState.mapFragmentTag);
    }

    /** The screen the last click in `from` started, built as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.idle(500);
        return screen;
    }

    /** Logs in on the login screen with an SMS code the server sends to the phone (a new phone makes an account). */
    static void logIn(Activity_UserLogin login, String phone) throws Exception {
        Server server = AppStart.server();
        login.findViewById(R.id.tv_login_verifycode_notice).performClick();
        AppStart.idle(100);
        ((EditText) login.findViewById(R.id.et_count)).setText(phone);
        login.findViewById(R.id.btn_vcode).performClick();
        AppStart.idle(600);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        AppStart.idle(800);
    }

    static String lastUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Starts the program with location granted (the map tab asks the server only then). */
    static Activity_Main launchWithLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return AppStart.launch().get();
    }

    @Test
    public void streetListOpensFreeSpotsAndSendsNonVipToRechargeForVipSpots() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapUseFragment tab = exploreTab(main);
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        AppStart.idle(1500);
        GridView grid = StreetRecommentListFragment.getInstance().getView().findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());

        // A guest is sent to log in.
        grid.performItemClick(null, 0, 0);
        logIn(next(main, Activity_UserLogin.class), "13800132001");

        // Paris (4th item) needs VIP: a non-VIP user is sent to recharge; the first three are free.
        grid.performItemClick(null, 3, 0);
        next(main, Activity_VipRecharge.class);
        grid.performItemClick(null, 0, 0);
        Activity_StreetViewWebView page = next(main, Activity_StreetViewWebView.class);
        String server = AppStart.server().baseUrl();
        assertEquals(server + "page/www.mapsite.example/streetand3d/streetview/public/index.html?116.4110&39.9140",
                lastUrl(page.findViewById(R.id.webview)));

        // Made VIP on the server, the user opens the VIP spot after the next start.
        AppStart.server().setVip(AppStart.server().userId("13800132001"), 4);
        main = AppStart.launch().get();
        exploreTab(main).getView().<ViewPager>findViewById(R.id.view_pager).setCurrentItem(2);
        AppStart.idle(1500);
        grid = StreetRecommentListFragment.getInstance().getView().findViewById(R.id.grid_view);
        grid.performItemClick(null, 3, 0);
        page = next(main, Activity_StreetViewWebView.class);
        assertEquals(server + "page/www.mapsite.example/streetand3d/streetview/public/index.html?2.3078&48.8698",
                lastUrl(page.findViewById(R.id.webview)));
    }

    @Test
    public void streetRecommendScreenOpensFreeSpotAndKeepsVipSpotsFromNonVip() throws Exception {
        Activity_Main main = AppStart.launch().get();
        exploreTab(main).getView().findViewById(R.id.ll_street).performClick();
        Activity_StreetRecommend list = next(main, Activity_StreetRecommend.class);
        AppStart.idle(1000);
        GridView grid = list.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        logIn(next(list, Activity_UserLogin.class), "13800132002");

        // A VIP spot is not opened for a non-VIP user (this screen sends them to the login screen).
        grid.performItemClick(null, 5, 0);
        next(list, Activity_UserLogin.class);
        grid.performItemClick(null, 1, 0);
        Activity_StreetViewWebView page = next(list, Activity_StreetViewWebView.class);
        assertEquals(AppStart.server().baseUrl() + "page/www.map-service.example/streetand3d/streetview/public/index.html?121.4800&31.2380",
                lastUrl(page.findViewById(R.id.webview)));
    }

    @Test
    public void mapStreetLayerIsBehindLoginAndVipAndItsHolderOpensTheCentre() throws Exception {
        Activity_Main main = launchWithLocation();
        View street = main.findViewById(R.id.rl_street_scape);
        assertEquals(View.VISIBLE, street.getVisibility());
        street.performClick();
        AppStart.idle(300);
        logIn(next(main, Activity_UserLogin.class), "13800132003");
        street.performClick();
        AppStart.idle(300);
        next(main, Activity_VipRecharge.class);

        AppStart.server().setVip(AppStart.server().userId("13800132003"), 4);
        main = launchWithLocation();
        main.findViewById(R.id.rl_street_scape).performClick();
        AppStart.idle(300);
        View holder = main.findViewById(R.id.rl_streetview_holder);
        assertEquals(View.VISIBLE, holder.getVisibility());
        MapView map = main.findViewById(R.id.map_view);
        assertTrue("the coverage layer's tiles come from this machine", coverageTiles(map).startsWith(AppStart.server().baseUrl() + "img/sv1.map.qq.com/hlrender/?z=16&"));
        map.getController().setZoom(16.0);

        // Inside China the page gets the centre in BD-09 (about 0.006 north and east of GCJ-02).
        map.getController().setCenter(new GeoPoint(39.9, 116.4));
        holder.performClick();
        AppStart.idle(300);
        Activity_StreetViewWebView page = next(main, Activity_StreetViewWebView.class);
        String url = lastUrl(page.findViewById(R.id.webview));
        String prefix = AppStart.server().baseUrl() + "page/www.streetview-host.example/streetand3d/baiduStreetView/street.html?lng=";
        assertTrue(url, url.startsWith(prefix));
        String[] lngLat = url.substring(prefix.length()).split("&lat=");
        assertEquals(116.4065, Double.parseDouble(lngLat[0]), 0.002);
        assertEquals(39.906, Double.parseDouble(lngLat[1]), 0.002);

        // Abroad the centre goes as it is, longitude first.
        map.getController().setCenter(new GeoPoint(48.8698, 2.3078));
        holder.performClick();
        AppStart.idle(300);
        page = next(main, Activity_StreetViewWebView.class);
        url = lastUrl(page.findViewById(R.id.webview));
        prefix = AppStart.server().baseUrl() + "page/www.streetview-host.example/streetand3d/streetview/public/index.html?";
        assertTrue(url, url.startsWith(prefix));
        lngLat = url.substring(prefix.length()).split("&");
        assertEquals(2.3078, Double.parseDouble(lngLat[0]), 1e-5);
        assertEquals(48.8698, Double.parseDouble(lngLat[1]), 1e-5);
    }

    /** A tile address of the street coverage layer (a Tencent layer drawn by BaiduSignedTileSource). */
    private static String coverageTiles(MapView map) throws Exception {
        Field provider = TilesOverlay.class.getDeclaredField("mTileProvider");
        provider.setAccessible(true);
        for (Overlay o : map.getOverlays()) {
            if (o instanceof TilesOverlay) {
                ITileSource source = ((MapTileProviderBase) provider.get(o)).getTileSource();
                if (source instanceof BaiduSignedTileSource && source.name().startsWith("fentevel_three_2")) {
                    return ((BaiduSignedTileSource) source).getTileURLString(MapTileIndex.getTileIndex(16, 53957, 24832));
                }
            }
        }
        return "";
    }
}
