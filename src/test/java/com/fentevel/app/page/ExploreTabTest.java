/*
 * Exercises the four entries of the explore tab against the server from AppStart.server().
 * Geography picture lists open the picture viewer, and explore scenes open a map at the scene with
 * a recommendation strip. Scenes need VIP when the current map is marked VIP, picture-world
 * articles open after login, and fishing spots of a picked city show on the main map. Each test
 * starts from a new process, reaches the tab's fragment through StreetViewTest.exploreTab and
 * follows each started screen with MapTools.next.
 */
package com.fentevel.app.page;

import static com.fentevel.app.page.StreetViewTest.exploreTab;
import static com.fentevel.app.page.StreetViewTest.lastUrl;
import static com.fentevel.app.measure.MapTools.login;
import static com.fentevel.app.measure.MapTools.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.fragment.explore_fragments.GeographyListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The explore tab: geography pictures, explore scenes, picture world and fishing spots. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTabTest {

    @Before
    @After
    public void freshStore() throws Exception {
        // This runs before and after each test, so stored state from one test cannot reach
        // another.
        AppStart.newProcess();
    }

    @Test
    public void geographyPicturesOpenFullScreenFromTheTabAndTheScreen() throws Exception {
        Activity_Main main = AppStart.launch().get();
        View tab = exploreTab(main).getView();
        AppStart.idle(1000);
        // The list is reached through GeographyListFragment.getInstance, not through the tab's
        // view, after a one-second idle for the server's answer.
        ListView list = GeographyListFragment.getInstance().getView().findViewById(R.id.list_view);
        assertEquals(6, list.getAdapter().getCount());
        // performItemClick with a null view still passes position 3 to the list's item listener,
        // and the expected URL carries the same index.
        list.performItemClick(null, 3, 0);
        // peek leaves the intent queued, so next can still start the picture viewer from it.
        Intent look = shadowOf(main).peekNextStartedActivity();
        assertEquals(AppStart.server().baseUrl() + "img/geography-3.png", look.getStringExtra("data"));
        next(main, Activity_PictureLook.class);

        tab.findViewById(R.id.ll_history).performClick();
        AppStart.idle(100);
        Activity_Geography geography = next(main, Activity_Geography.class);
        ViewPager pager = geography.findViewById(R.id.view_pager);
        assertEquals("中国地理", pager.getAdapter().getPageTitle(1));
        // instantiateItem returns the pager's fragment for page 0, whose list is then clicked at
        // position 0.
        ListView world = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.list_view);
        world.performItemClick(null, 0, 0);
        assertEquals(AppStart.server().baseUrl() + "img/geography-0.png",
                shadowOf(geography).peekNextStartedActivity().getStringExtra("data"));
        next(geography, Activity_PictureLook.class);
    }

    /** The scene cells of the explore screen's right-hand list, in order. */
    private static View scene(ViewGroup linkage, int position) {
        RecyclerView scenes = (RecyclerView) linkage.getChildAt(1);
        return scenes.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void exploreScenesOpenOnTheMapWithTheRecommendations() throws Exception {
        Activity_Main main = AppStart.launch().get();
        exploreTab(main).getView().findViewById(R.id.ll_explore).performClick();
        AppStart.idle(100);
        Activity_MapExplore explore = next(main, Activity_MapExplore.class);
        AppStart.idle(500);
        ViewGroup linkage = explore.findViewById(R.id.lrv);
        // Group header at 0, then the first row of the group: 科罗拉多大峡谷.
        View canyon = scene(linkage, 1);
        assertEquals("科罗拉多大峡谷", ((TextView) canyon.findViewById(R.id.tv_scene_title)).getText().toString());
        // On the default map this scene carries no VIP badge, so its picture opens the map screen
        // directly.
        assertEquals(View.GONE, canyon.findViewById(R.id.iv_explore_vip_icon).getVisibility());
        canyon.findViewById(R.id.iv_scene_picture).performClick();
        Activity_OMapView scene = next(explore, Activity_OMapView.class);
        AppStart.idle(1500);
        MapView map = scene.findViewById(R.id.map_view);
        IGeoPoint centre = map.getMapCenter();
        // After a 1.5 s idle the map sits on the canyon scene, within 0.01 degree, at zoom 12.
        assertEquals(36.1069, centre.getLatitude(), 0.01);
        assertEquals(-112.1129, centre.getLongitude(), 0.01);
        assertEquals(12.0, map.getZoomLevelDouble(), 0.01);
        // One row per group: six recommendations in the bottom strip.
        assertEquals(View.VISIBLE, scene.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(6, ((RecyclerView) scene.findViewById(R.id.custom_recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void onAVipMapScenesNeedVipOnBothExploreScreens() throws Exception {
        Activity_Main main = StreetViewTest.launchWithLocation();
        // A map detail with vipCount 1, stored under googleMapInfoKey, marks the current map as a
        // VIP map for both explore screens.
        DB_MapDetail vipMap = new DB_MapDetail();
        vipMap.setVipCount(1);
        SettingsStore.getInstance(main).putObject(main, AppState.googleMapInfoKey, vipMap);
        exploreTab(main).getView().findViewById(R.id.ll_explore).performClick();
        AppStart.idle(100);
        Activity_MapExplore explore = next(main, Activity_MapExplore.class);
        AppStart.idle(500);
        View canyon = scene(explore.findViewById(R.id.lrv), 1);
        assertEquals(View.VISIBLE, canyon.findViewById(R.id.iv_explore_vip_icon).getVisibility());
        canyon.findViewById(R.id.iv_scene_picture).performClick();
        next(explore, Activity_VipRecharge.class);

        // The same rule on the search page's explore screen.
        main.findViewById(R.id.rl_address_search).performClick();
        AppStart.idle(100);
        Activity_SearchAddress search = next(main, Activity_SearchAddress.class);
        search.findViewById(R.id.ll_discovery_more).performClick();
        AppStart.idle(100);
        Activity_ExploreEarth earth = next(search, Activity_ExploreEarth.class);
        AppStart.idle(500);
        // On the search page's explore screen, position 4 is 吉萨金字塔. With the VIP map set, its
        // picture also leads to the recharge screen.
        View pyramids = scene(earth.findViewById(R.id.lrv), 4);
        assertEquals("吉萨金字塔", ((TextView) pyramids.findViewById(R.id.tv_scene_title)).getText().toString());
        pyramids.findViewById(R.id.iv_scene_picture).performClick();
        next(earth, Activity_VipRecharge.class);
    }

    @Test
    public void pictureWorldOpensArticlesForLoggedInUsers() throws Exception {
        Activity_Main main = AppStart.launch().get();
        exploreTab(main).getView().findViewById(R.id.ll_bigphoto).performClick();
        AppStart.idle(100);
        Activity_PictureWorld pictures = next(main, Activity_PictureWorld.class);
        AppStart.idle(500);
        GridView grid = pictures.findViewById(R.id.grid_view);
        // The server supplies five pictures. The first tap at position 2 comes before login, and
        // only the tap after login is expected to open the article.
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 0);
        login(pictures, "13800139001");
        grid.performItemClick(null, 2, 0);
        Activity_PictureWorldWebView article = next(pictures, Activity_PictureWorldWebView.class);
        // The web view's last loaded URL and the title in child 1 of the title bar both follow the
        // picture at position 2.
        assertEquals(AppStart.server().baseUrl() + "page/picture/2", lastUrl(article.findViewById(R.id.webview)));
        assertEquals("冰岛瀑布", ((TextView) ((ViewGroup) article.findViewById(R.id.titleBar)).getChildAt(1)).getText().toString());
    }

    @Test
    public void fishingSpotsOfAPickedCityShowOnTheMap() throws Exception {
        Activity_Main main = AppStart.launch().get();
        exploreTab(main).getView().findViewById(R.id.ll_fish).performClick();
        AppStart.idle(100);
        Activity_Fish fish = next(main, Activity_Fish.class);
        AppStart.idle(500);
        // The start region (中国) has no spots.
        assertEquals(View.VISIBLE, fish.findViewById(R.id.no_content).getVisibility());

        ((ViewGroup) fish.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("热门：杭州", shadowOf(picker).getItems()[5].toString());
        shadowOf(picker).clickOnItem(5);
        AppStart.idle(800);
        ListView spots = fish.findViewById(R.id.listView);
        assertEquals(View.GONE, fish.findViewById(R.id.no_content).getVisibility());
        assertEquals(2, spots.getAdapter().getCount());

        // Spot 1 of the two is 千岛湖野钓点, shown with its address on the detail screen.
        spots.performItemClick(null, 1, 0);
        Activity_FishDetail detail = next(fish, Activity_FishDetail.class);
        assertEquals("千岛湖野钓点", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("地址：浙江省杭州市淳安县千岛湖", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        detail.findViewById(R.id.ll_look).performClick();
        // ll_look closes the detail screen, starts the main screen, switches the bottom bar to
        // item 0 and centres the map within 0.05 degree of 29.605, 119.04.
        AppStart.idle(1500);
        assertTrue(detail.isFinishing());
        assertEquals(Activity_Main.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppState.bottomNavigation.getCurrentItem());
        IGeoPoint centre = ((MapView) main.findViewById(R.id.map_view)).getMapCenter();
        assertEquals(29.605, centre.getLatitude(), 0.05);
        assertEquals(119.04, centre.getLongitude(), 0.05);
    }
}
