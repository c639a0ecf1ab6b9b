/*
 * Checks the three ways street view opens: the explore tab's street list,
 * Activity_StreetRecommend, and the map's street layer with its centre holder. Each path is gated
 * by login and VIP. The tests log a phone in from a guest's tap, make the user VIP on the server
 * and relaunch. They then read the URL the street-view WebView loads, rebased under page/ on the
 * test server. MapWebPagesTest reuses the static helpers exploreTab, lastUrl and
 * launchWithLocation.
 */
package com.fentevel.app.page;

import static com.fentevel.app.measure.MapTools.login;
import static com.fentevel.app.measure.MapTools.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page.fragment.explore_fragments.StreetRecommentListFragment;
import com.fentevel.app.page.fragment.second_page.MapUseFragment;
import com.fentevel.app.tile.BaiduSignedTileSource;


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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Street view from the explore tab's street list, Activity_StreetRecommend and the map's street layer. */
@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {

    /** A later test finds no user logged in, as after a new process. */
    @Before
    @After
    public void freshStore() throws Exception {
        AppStart.newProcess();
    }

    static MapUseFragment exploreTab(Activity_Main main) {
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        // Item 1 of the bottom navigation is selected, and half a second of idle lets its fragment
        // attach before it is looked up by AppState.mapFragmentTag.
        nav.setCurrentItem(1);
        AppStart.idle(500);
        return (MapUseFragment) main.getSupportFragmentManager().findFragmentByTag(AppState.mapFragmentTag);
    }

    static String lastUrl(WebView webView) {
        // The shadow records the last loadUrl call, so this is the address asked for even though
        // nothing is fetched.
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
        // Page 2 of the pager holds the street list, and 1.5 s of idle lets it load its spots.
        pager.setCurrentItem(2);
        AppStart.idle(1500);
        // The list fragment is reached through its getInstance, not through the pager.
        GridView grid = StreetRecommentListFragment.getInstance().getView().findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());

        // A guest is sent to log in.
        grid.performItemClick(null, 0, 0);
        // The guest's tap on item 0 opened the login screen, and login completes it with this
        // phone.
        login(main, "13800132001");

        // Paris (4th item) needs VIP: a non-VIP user is sent to recharge; the first three are free.
        grid.performItemClick(null, 3, 0);
        next(main, Activity_VipRecharge.class);
        // Item 0 is free, so the same non-VIP user gets the page, with longitude then latitude as
        // the query.
        grid.performItemClick(null, 0, 0);
        Activity_StreetViewWebView page = next(main, Activity_StreetViewWebView.class);
        String server = AppStart.server().baseUrl();
        assertEquals(server + "page/www.mapsite.example/streetand3d/streetview/public/index.html?116.4110&39.9140",
                lastUrl(page.findViewById(R.id.webview)));

        // Made VIP on the server, the user opens the VIP spot after the next start.
        AppStart.server().setVip(AppStart.server().userId("13800132001"), 4);
        // A relaunch after setVip lets the VIP spot open. The pager is moved to page 2 again on
        // the new activity.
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
        // The ll_street entry of the explore tab starts the recommend screen, and a second of idle
        // loads its grid.
        exploreTab(main).getView().findViewById(R.id.ll_street).performClick();
        Activity_StreetRecommend list = next(main, Activity_StreetRecommend.class);
        AppStart.idle(1000);
        GridView grid = list.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        // The guest's tap on free item 1 led to login, which here runs from the list screen.
        login(list, "13800132002");

        // A VIP spot is not opened for a non-VIP user (this screen sends them to the login screen).
        grid.performItemClick(null, 5, 0);
        next(list, Activity_UserLogin.class);
        grid.performItemClick(null, 1, 0);
        // Free item 1 then opens the street-view page at 121.4800, 31.2380.
        Activity_StreetViewWebView page = next(list, Activity_StreetViewWebView.class);
        assertEquals(AppStart.server().baseUrl() + "page/www.map-service.example/streetand3d/streetview/public/index.html?121.4800&31.2380",
                lastUrl(page.findViewById(R.id.webview)));
    }

    @Test
    public void mapStreetLayerIsBehindLoginAndVipAndItsHolderOpensTheCentre() throws Exception {
        Activity_Main main = launchWithLocation();
        View street = main.findViewById(R.id.rl_street_scape);
        assertEquals(View.VISIBLE, street.getVisibility());
        // As a guest, the first tap opens login. After login, the second tap reaches the VIP check
        // and starts recharge.
        street.performClick();
        AppStart.idle(300);
        login(main, "13800132003");
        street.performClick();
        AppStart.idle(300);
        next(main, Activity_VipRecharge.class);

        AppStart.server().setVip(AppStart.server().userId("13800132003"), 4);
        main = launchWithLocation();
        main.findViewById(R.id.rl_street_scape).performClick();
        AppStart.idle(300);
        View holder = main.findViewById(R.id.rl_streetview_holder);
        // With VIP the layer turns on, and the holder that opens street view at the map centre
        // becomes visible.
        assertEquals(View.VISIBLE, holder.getVisibility());
        MapView map = main.findViewById(R.id.map_view);
        // coverageTiles reads the address of one zoom-16 tile from the layer's tile source. An
        // empty result fails this check.
        assertTrue("the coverage layer's tiles come from this machine", coverageTiles(map).startsWith(AppStart.server().baseUrl() + "img/sv1.map.qq.com/hlrender/?z=16&"));
        // Zoom 16 is set before the centre, but the page URL below carries only the centre.
        map.getController().setZoom(16.0);

        // Inside China the page gets the centre in BD-09 (about 0.006 north and east of GCJ-02).
        map.getController().setCenter(new GeoPoint(39.9, 116.4));
        holder.performClick();
        AppStart.idle(300);
        Activity_StreetViewWebView page = next(main, Activity_StreetViewWebView.class);
        String url = lastUrl(page.findViewById(R.id.webview));
        String prefix = AppStart.server().baseUrl() + "page/www.streetview-host.example/streetand3d/baiduStreetView/street.html?lng=";
        assertTrue(url, url.startsWith(prefix));
        // Splitting at '&lat=' leaves the converted longitude before it and the latitude after it.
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
        // Abroad the query has no parameter names, only "lng&lat". Splitting on '&' gives
        // longitude then latitude, unchanged within 1e-5.
        lngLat = url.substring(prefix.length()).split("&");
        assertEquals(2.3078, Double.parseDouble(lngLat[0]), 1e-5);
        assertEquals(48.8698, Double.parseDouble(lngLat[1]), 1e-5);
    }

    /** A tile address of the street coverage layer (a Tencent layer drawn by BaiduSignedTileSource). */
    private static String coverageTiles(MapView map) throws Exception {
        // mTileProvider is private in osmdroid's TilesOverlay, so reflection reaches each
        // overlay's provider and its tile source.
        Field provider = TilesOverlay.class.getDeclaredField("mTileProvider");
        provider.setAccessible(true);
        for (Overlay o : map.getOverlays()) {
            if (o instanceof TilesOverlay) {
                ITileSource source = ((MapTileProviderBase) provider.get(o)).getTileSource();
                // Only the street coverage layer matches: a BaiduSignedTileSource whose name
                // starts with fentevel_three_2.
                if (source instanceof BaiduSignedTileSource && source.name().startsWith("fentevel_three_2")) {
                    // One fixed zoom-16 tile's URL is built; the test checks only its host and the
                    // z=16 prefix.
                    return ((BaiduSignedTileSource) source).getTileURLString(MapTileIndex.getTileIndex(16, 53957, 24832));
                }
            }
        }
        // An empty string means no such layer was found, and it fails the startsWith check in the
        // test.
        return "";
    }
}
