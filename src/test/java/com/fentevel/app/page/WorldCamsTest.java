/*
 * Checks the world webcam lists in two places: the explore tab's cam page and the cam screen,
 * which has one page per category. The checks cover which cells carry the VIP badge and where each
 * tap leads. The two list tests follow the same steps: a guest tap leads to login, then after
 * login a gated cell leads to the recharge screen and a free cell opens the cam web page, whose
 * address on the server is checked. The last test turns the server's worldCamsOpen switch off and
 * restores it in finally.
 */
package com.fentevel.app.page;

import static com.fentevel.app.page.StreetViewTest.exploreTab;
import static com.fentevel.app.page.StreetViewTest.lastUrl;
import static com.fentevel.app.measure.MapTools.login;
import static com.fentevel.app.measure.MapTools.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.page.fragment.explore_fragments.WorldCamsListFragment;
import com.google.android.material.tabs.TabLayout;
import com.fentevel.app.page.fragment.second_page.MapUseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** World webcams from the explore tab's cam list and from Activity_WorldCams' category tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text measuring, so layouts size as on a device
public class WorldCamsTest {

    /**
     * Runs both before and after each test, so a test that stops midway still leaves newProcess to
     * run before the next one.
     */
    @Before
    @After
    public void freshStore() throws Exception {
        AppStart.newProcess();
    }

    /** The title shown in the grid cell, with "(VIP)" when the cell shows the VIP badge. */
    private static String cam(GridView grid, int position) {
        // Builds a new cell from the adapter rather than reading a laid-out child, so it works for
        // positions that are not on screen.
        View cell = grid.getAdapter().getView(position, null, grid);
        String title = ((TextView) cell.findViewById(R.id.tv_title)).getText().toString();
        // The badge is folded into the string so one assertEquals checks the title and the gating
        // together.
        return cell.findViewById(R.id.iv_vip_notice).getVisibility() == View.VISIBLE ? title + " (VIP)" : title;
    }

    @Test
    public void camTabListsDecryptedCamsNewestFirstWithThreeFreeAndGatesTheRest() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapUseFragment tab = exploreTab(main);
        // With the cam switch on there are three pages; with it off the last test sees two.
        assertEquals(3, tab.getView().<ViewPager>findViewById(R.id.view_pager).getAdapter().getCount());
        // Gives the list time to load from the server before the grid is read.
        AppStart.idle(1000);
        GridView grid = WorldCamsListFragment.getInstance().getView().findViewById(R.id.grid_view);
        // Eleven cams, newest first: cell 0 is the server's last cam, which is why its page
        // further down is cam/10.
        assertEquals(11, grid.getAdapter().getCount());
        // The server's last cam comes first; the first three are free even where the server asks VIP.
        assertEquals("Aurora Station", cam(grid, 0));
        // Cell 3 is the first cell past the three free ones, and it shows the badge.
        assertEquals("Venice Grand Canal (VIP)", cam(grid, 3));

        // As a guest, even free cell 0 is followed by login. Once logged in, cell 3 leads to the
        // recharge screen and cell 0 to the cam page.
        grid.performItemClick(null, 0, 0);
        login(main, "13800136001");
        grid.performItemClick(null, 3, 0);
        next(main, Activity_VipRecharge.class);
        grid.performItemClick(null, 0, 0);
        Activity_WorldCamsSkylineX5WebView page = next(main, Activity_WorldCamsSkylineX5WebView.class);
        assertEquals(AppStart.server().baseUrl() + "page/cam/10", lastUrl(page.findViewById(R.id.webView)));
    }

    @Test
    public void camScreenCategoryTabListsItsCamsAndGatesVipOnes() throws Exception {
        Activity_Main main = AppStart.launch().get();
        exploreTab(main).getView().findViewById(R.id.ll_cam).performClick();
        AppStart.idle(100);
        // The cam button only sends an intent. The screen is then built from that intent, so it
        // gets the same extras the app passed.
        android.content.Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_WorldCams.class.getName(), open.getComponent().getClassName());
        ActivityController<Activity_WorldCams> screen = Robolectric.buildActivity(Activity_WorldCams.class, open).setup();
        AppStart.idle(500);
        // A rotation rebuilds the screen; its category pages come back with their own categories.
        screen.recreate();
        Activity_WorldCams cams = screen.get();
        ViewPager pager = cams.findViewById(R.id.view_pager);
        // Eight category pages; page 1 is the beach category.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("海滩", pager.getAdapter().getPageTitle(1));
        // Each category title shows whole, on one line.
        TabLayout tabs = cams.findViewById(R.id.tab_layout);
        // The idle lets the tabs lay out before line counts are read; NATIVE graphics mode gives
        // real text widths.
        AppStart.idle(100);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertEquals(1, ((TextView) tabs.getTabAt(i).getCustomView()).getLineCount());
        }
        pager.setCurrentItem(1);
        AppStart.idle(1000);
        // Page 1's fragment is reached through the adapter's instantiateItem, after setCurrentItem
        // and an idle have given it time to load its cams.
        GridView beaches = ((Fragment) pager.getAdapter().instantiateItem(pager, 1))
                .getView().findViewById(R.id.grid_view);
        assertEquals(2, beaches.getAdapter().getCount());
        // Cell 1 carries the badge although it is among the first three, so the three-free rule of
        // the explore list does not show on this screen.
        assertEquals("Bondi Beach (VIP)", cam(beaches, 1));

        beaches.performItemClick(null, 1, 0);
        login(cams, "13800136002");
        beaches.performItemClick(null, 1, 0);
        next(cams, Activity_VipRecharge.class);
        beaches.performItemClick(null, 0, 0);
        Activity_WorldCamsSkylineX5WebView page = next(cams, Activity_WorldCamsSkylineX5WebView.class);
        // Free cell 0 of the beach page opens cam 0.
        assertEquals(AppStart.server().baseUrl() + "page/cam/0", lastUrl(page.findViewById(R.id.webView)));
    }

    @Test
    public void switchOffHidesTheCamTabAndButtonAndCamsOnlyToast() throws Exception {
        // Set before launch so the app starts with the switch off; finally restores it.
        AppStart.server().setSwitch("worldCamsOpen", 0);
        try {
            Activity_Main main = AppStart.launch().get();
            MapUseFragment tab = exploreTab(main);
            ViewPager pager = tab.getView().findViewById(R.id.view_pager);
            // With the switch off, the explore pager drops to two pages, starting with the
            // geographic information page, and the cam button is hidden.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("地理信息", pager.getAdapter().getPageTitle(0));
            assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_cam).getVisibility());

            // A cam screen still open answers taps with a notice only.
            Activity_WorldCams cams = Robolectric.buildActivity(Activity_WorldCams.class).setup().get();
            AppStart.idle(1000);
            ViewPager camPager = cams.findViewById(R.id.view_pager);
            GridView all = ((Fragment) camPager.getAdapter().instantiateItem(camPager, 0))
                    .getView().findViewById(R.id.grid_view);
            // Tapping cell 0 of the first category starts no screen and only shows the upgrading
            // toast.
            all.performItemClick(null, 0, 0);
            assertNull(shadowOf(cams).getNextStartedActivity());
            assertEquals("升级中，请稍后再试试!", ShadowToast.getTextOfLatestToast());
        } finally {
            AppStart.server().setSwitch("worldCamsOpen", 1);
        }
    }
}
