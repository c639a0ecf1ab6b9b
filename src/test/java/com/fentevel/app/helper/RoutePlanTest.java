/*
 * Tests the route editor on the home map. Each add press drops a point at the map's centre, and
 * consecutive points form lines held by RouteOverlayManager. Saving asks for a name and stores the
 * route as a tracker row. A save needs a non-blank name, at least one line and a logged-in user; a
 * guest is sent to log in while the route stays on the map. Closing the editor asks for
 * confirmation before it clears the lines.
 */
package com.fentevel.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.page.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plan a route on the map and save it as a track (behind login). */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

    /**
     * Centres the map at zoom 16 on the point and presses add, so that centre becomes the next
     * route point; the idle lets the add finish before the next call.
     */
    private static void addCentre(View home, MapView map, double lat, double lon) {
        map.getController().setZoom(16.0);
        map.setExpectedCenter(new GeoPoint(lat, lon));
        home.findViewById(R.id.ll_road_line_add).performClick();
        AppStart.idle(100);
    }

    /**
     * Finds a saved tracker by exact title, or returns null when none matches.
     */
    private static DB_Tracker tracker(String title) {
        for (DB_Tracker t : TrackerDao.getInstance().findAll()) {
            if (title.equals(t.getTitle())) {
                return t;
            }
        }
        return null;
    }

    /** Taps save, types the name into the name dialog and confirms it; returns the dialog. */
    private static Dialog save(View home, String name) {
        home.findViewById(R.id.ll_road_line_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_title)).setText(name);
        dialog.findViewById(R.id.tv_sure).performClick();
        AppStart.idle(300);
        return dialog;
    }

    @Test
    public void aDrawnRouteIsSavedAsATrackAfterLogin() throws Exception {
        Activity_Main main = MapTools.start();
        View home = MapTools.home(main);
        MapView map = home.findViewById(R.id.map_view);
        MapTools.tool(home, R.id.rl_road_line_view);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_road_line).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_root).getVisibility());

        addCentre(home, map, 30.0, 120.0);
        addCentre(home, map, 30.01, 120.0);
        addCentre(home, map, 30.01, 120.01);
        // Three points make two lines; back removes only the last one.
        assertEquals(2, RouteOverlayManager.getInstance().getLines().size());
        home.findViewById(R.id.ll_road_line_back).performClick();
        assertEquals(1, RouteOverlayManager.getInstance().getLines().size());

        // An empty name is refused and the dialog stays.
        Dialog dialog = save(home, "  ");
        assertEquals("请输入轨迹名称!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // A guest is sent to log in; the route stays on the map.
        save(home, "西湖北线");
        // After the guest's save, the test logs in; the editor and its one line are still there,
        // so the same name can be saved again.
        MapTools.login(main, "13900002001");
        assertEquals(1, RouteOverlayManager.getInstance().getLines().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_road_line).getVisibility());

        save(home, "西湖北线");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        DB_Tracker saved = tracker("西湖北线");
        assertNotNull(saved);
        assertEquals(1, saved.getType());
        // The remaining line runs from (30.0, 120.0) to (30.01, 120.0): 0.01 degree of latitude is
        // about 0.01 × 111,195 m ≈ 1112 m, allowed within 5 m.
        assertEquals(1112, saved.getTrackerDistance(), 5);
        // The stored points include the second point's latitude. A successful save clears the
        // lines and swaps the editor back for the root panel.
        assertTrue(saved.getPoints(), saved.getPoints().contains("30.01"));
        assertTrue(RouteOverlayManager.getInstance().getLines().isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.rl_road_line).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_root).getVisibility());
    }

    @Test
    public void savingWithoutLinesKeepsTheEditorAndClosingAsksFirst() throws Exception {
        Activity_Main main = MapTools.start();
        // Logs in before the editor opens, unlike the first test.
        MapTools.login(new android.content.Intent(main, com.fentevel.app.page.Activity_UserLogin.class), "13900002002");
        View home = MapTools.home(main);
        MapView map = home.findViewById(R.id.map_view);
        MapTools.tool(home, R.id.rl_road_line_view);
        addCentre(home, map, 30.0, 120.0);   // one point, no line yet
        save(home, "空路线");
        // One point gives no line, so the save is refused with a toast and the editor stays open.
        assertEquals("请添加规划路线！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_road_line).getVisibility());

        addCentre(home, map, 30.0, 120.01);
        home.findViewById(R.id.rl_road_line_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // On the close confirmation, quit keeps the editor and its one line, while sure clears the
        // lines and hides the editor.
        confirm.findViewById(R.id.tv_quit).performClick();
        AppStart.idle(100);
        assertEquals(1, RouteOverlayManager.getInstance().getLines().size());
        home.findViewById(R.id.rl_road_line_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppStart.idle(100);
        assertTrue(RouteOverlayManager.getInstance().getLines().isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.rl_road_line).getVisibility());
    }
}
