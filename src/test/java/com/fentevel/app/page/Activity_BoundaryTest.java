/*
 * Drives the boundary screen opened from the map tab's tools drawer. Its list starts with
 * provinces, and tapping a province inserts its cities directly below it. Checking rows and
 * confirming closes the screen and draws the chosen areas as polygons on the map. Polygon counts
 * are compared with the count taken before, so overlays the map already had don't matter. The
 * clear button removes the drawn outlines and hides itself, and confirming with nothing checked
 * leaves the screen open.
 */
package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Administrative boundaries from the area tree to outlines on the map, and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class Activity_BoundaryTest {

    /**
     * Builds each row through the adapter with no recycled view, so names can be read even for
     * rows the list has not laid out.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_area)).getText().toString());
        }
        return names;
    }

    /**
     * Finds the confirm button among the title bar's children by its "确定" text. The 1000 ms idle
     * gives the outlines time to load before the screen is checked.
     */
    private static void confirm(Activity_Boundary screen) {
        ViewGroup bar = screen.findViewById(R.id.titleBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
                AppStart.idle(1000);
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    private static List<Polygon> polygons(MapView map) {
        List<Polygon> found = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polygon) {
                found.add((Polygon) o);
            }
        }
        return found;
    }

    @Test
    public void aChosenProvinceIsOutlinedOnTheMapUntilCleared() throws Exception {
        Activity_Main main = MapTools.start();
        View home = MapTools.home(main);
        MapView map = home.findViewById(R.id.map_view);
        int before = polygons(map).size();
        assertFalse(home.findViewById(R.id.rl_clean_map).isShown());
        MapTools.tool(home, R.id.rl_address_bound);
        Activity_Boundary screen = MapTools.next(main, Activity_Boundary.class);
        AppStart.idle(1000);
        ListView list = screen.findViewById(R.id.listview);
        List<String> provinces = rows(list);
        assertTrue(provinces.toString(), provinces.contains("浙江省"));

        int zhejiang = provinces.indexOf("浙江省");
        // Clicking the province row expands it; its cities follow it directly in the list.
        list.performItemClick(list.getAdapter().getView(zhejiang, null, list), zhejiang, zhejiang);
        AppStart.idle(1000);
        List<String> expanded = rows(list);
        assertEquals("杭州市", expanded.get(zhejiang + 1));
        assertEquals("宁波市", expanded.get(zhejiang + 2));

        // The checkbox is taken from a newly built view of the province row; checking it chooses
        // the province for drawing.
        CheckBox box = list.getAdapter().getView(zhejiang, null, list).findViewById(R.id.checkbox);
        box.performClick();
        confirm(screen);
        assertTrue(screen.isFinishing());

        // One outline per city of the province, around Hangzhou and Ningbo.
        List<Polygon> drawn = polygons(map);
        // At least two new polygons are expected, one per city, and the province has more cities
        // than the two checked here.
        assertTrue(drawn.size() >= before + 2);
        List<Long> centres = new ArrayList<>();
        for (Polygon p : drawn.subList(before, drawn.size())) {
            // Each centre longitude times 10, rounded: Hangzhou near 120.2°E gives 1202 and Ningbo
            // near 121.5°E gives 1215, with a neighbouring value allowed either way.
            centres.add(Math.round(p.getBounds().getCenterLongitude() * 10));
        }
        assertTrue(centres.toString(), centres.contains(1202L) || centres.contains(1201L));   // Hangzhou
        assertTrue(centres.toString(), centres.contains(1215L) || centres.contains(1216L));   // Ningbo
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_clean_map).getVisibility());

        home.findViewById(R.id.rl_clean_map).performClick();
        AppStart.idle(100);
        // Clearing brings the polygon count back to the starting value.
        assertEquals(before, polygons(map).size());
        assertEquals(View.GONE, home.findViewById(R.id.rl_clean_map).getVisibility());

        // A district checked alone: its province is marked too, so the walk reaches it.
        MapTools.tool(home, R.id.rl_address_bound);
        screen = MapTools.next(main, Activity_Boundary.class);
        AppStart.idle(1000);
        list = screen.findViewById(R.id.listview);
        int beijing = rows(list).indexOf("北京市");
        list.performItemClick(list.getAdapter().getView(beijing, null, list), beijing, beijing);
        AppStart.idle(1000);
        // Haidian is looked up only after Beijing is expanded, because it appears in the list only
        // then.
        int haidian = rows(list).indexOf("海淀区");
        list.getAdapter().getView(haidian, null, list).findViewById(R.id.checkbox).performClick();
        confirm(screen);
        assertTrue(screen.isFinishing());
        drawn = polygons(map);
        // Only the district is drawn, as exactly one more polygon centred within 0.1° of 116.3°E.
        assertEquals(before + 1, drawn.size());
        assertEquals(116.3, drawn.get(before).getBounds().getCenterLongitude(), 0.1);
    }

    @Test
    public void confirmingWithNothingChosenKeepsTheScreenOpen() throws Exception {
        Activity_Main main = MapTools.start();
        MapTools.tool(MapTools.home(main), R.id.rl_address_bound);
        Activity_Boundary screen = MapTools.next(main, Activity_Boundary.class);
        AppStart.idle(1000);
        confirm(screen);
        // With nothing checked, confirm does not finish the screen.
        assertFalse(screen.isFinishing());
    }
}
