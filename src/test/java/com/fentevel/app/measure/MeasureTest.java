/*
 * Drives the map tab's measure panel through distance, area, step-back and save, checking the
 * overlay singletons and the labels left in the database. Points are added by centring the map at
 * zoom 16 and pressing the panel's add button, so each point is the map centre. Area text is
 * parsed back into numbers and compared with hand-computed values. Saving clears the drawn
 * overlays and hides the panel. A second shape drawn later shows that step-back touches only the
 * newest shape.
 */
package com.fentevel.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.page.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Measure distance and area on the map tab and keep them as labels. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    /**
     * The add button takes the map's centre, so setting the expected centre decides the next
     * point's coordinate. A fixed zoom makes every call behave alike.
     */
    private static void addCentre(View home, MapView map, double lat, double lon) {
        map.getController().setZoom(16.0);
        map.setExpectedCenter(new GeoPoint(lat, lon));
        home.findViewById(R.id.ll_messure_add).performClick();
    }

    /**
     * Saved measurements are found by how their title starts; labels with a null title are skipped
     * rather than throwing.
     */
    private static List<DB_Lable> labelsTitled(String prefix) {
        List<DB_Lable> found = new ArrayList<>();
        for (DB_Lable l : DB_LableHandle.getInstance().getAllLabels()) {
            if (l.getTitle() != null && l.getTitle().startsWith(prefix)) {
                found.add(l);
            }
        }
        return found;
    }

    @Test
    public void areaOfATriangleIsMeasuredAndSavedAsALabel() throws Exception {
        Activity_Main main = MapTools.start();
        View home = MapTools.home(main);
        MapView map = home.findViewById(R.id.map_view);
        MapTools.tool(home, R.id.rl_my_messure);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_messure_view).getVisibility());
        home.findViewById(R.id.ll_messrue_area).performClick();
        // The chosen tab's text stands out from its button.
        TextView tab = home.findViewById(R.id.tv_messrue_area);
        // getCurrent() gives the drawable for the button's present state, which after the click is
        // the selected one.
        GradientDrawable button = (GradientDrawable) home.findViewById(R.id.ll_messrue_area).getBackground().getCurrent();
        // The selected tab's text colour and its button fill must have a contrast ratio of at
        // least 3.
        assertTrue(ColorUtils.calculateContrast(tab.getCurrentTextColor(), button.getColor().getDefaultColor()) >= 3);

        // Legs of 0.01° longitude (≈964 m at 30°N) and 0.01° latitude (≈1112 m): ≈536 000 m².
        addCentre(home, map, 30.0, 120.0);
        addCentre(home, map, 30.0, 120.01);
        addCentre(home, map, 30.01, 120.0);
        Polygon polygon = MeasureOverlayManager.getInstance().getAreaOverlays().get(0);
        String text = ((TextView) polygon.getInfoWindow().getView().findViewById(R.id.tv_length)).getText().toString();
        assertTrue(text, text.endsWith("亩"));
        // The number before "平方米" is the area in square metres.
        double m2 = Double.parseDouble(text.substring(0, text.indexOf("平方米")));
        assertEquals(536000, m2, 3000);
        // "公顷; " is four characters long, so adding 4 starts the substring at the mu figure.
        double mu = Double.parseDouble(text.substring(text.indexOf("公顷; ") + 4, text.indexOf("亩")));
        // One mu is taken as 667 m²; for example, 536 000 / 667 ≈ 803.6 mu, allowed to differ by
        // 1.
        assertEquals(m2 / 667, mu, 1);

        home.findViewById(R.id.ll_messure_done).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        List<DB_Lable> saved = labelsTitled("测量面");
        assertEquals(1, saved.size());
        // Area labels are saved with type 6, and their surface text holds the vertices, including
        // the 120.0 longitude.
        assertEquals(6, saved.get(0).getType());
        assertTrue(saved.get(0).getSufaces().contains("120.0"));
        assertEquals(View.GONE, home.findViewById(R.id.rl_messure_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_root).getVisibility());
        // Saving empties the area list, which is why the next polygon is read at index 0.
        assertTrue(MeasureOverlayManager.getInstance().getAreaOverlays().isEmpty());

        // An area of whole square metres (2,251,852 m²) keeps its decimals in km², ha and mu.
        MeasureOverlayManager.getInstance().addLinePoint(map, new GeoPoint(30.0, 120.0));
        MeasureOverlayManager.getInstance().addLinePoint(map, new GeoPoint(30.0, 120.02));
        MeasureOverlayManager.getInstance().addLinePoint(map, new GeoPoint(30.02103, 120.0));
        polygon = MeasureOverlayManager.getInstance().getAreaOverlays().get(0);
        // 2 251 852 / 1 000 000 = 2.25 km², / 10 000 = 225.19 ha, and / 667 = 3376.09 mu, each
        // shown to two decimals.
        assertEquals("2.25平方千米; 225.19公顷; 3376.09亩",
                ((TextView) polygon.getInfoWindow().getView().findViewById(R.id.tv_length)).getText().toString());

        // Back after a second polygon takes a point off that polygon only; the first one stays.
        MapTools.tool(home, R.id.rl_my_messure);
        home.findViewById(R.id.ll_messrue_area).performClick();
        addCentre(home, map, 30.1, 120.0);
        addCentre(home, map, 30.1, 120.01);
        addCentre(home, map, 30.11, 120.0);
        // Back removes the last vertex of the newest polygon only, taking it from 3 points to 2.
        home.findViewById(R.id.ll_messure_back).performClick();
        List<Polygon> polygons = MeasureOverlayManager.getInstance().getAreaOverlays();
        assertEquals(2, polygons.size());
        assertEquals(3, polygons.get(0).getActualPoints().size());
        // The earlier polygon keeps its 3 points and its place on the map.
        assertTrue(map.getOverlays().contains(polygons.get(0)));
        assertEquals(2, polygons.get(1).getActualPoints().size());
    }

    @Test
    public void distanceShowsKilometresAndBearingAndStepBackDropsTheLastPoint() throws Exception {
        Activity_Main main = MapTools.start();
        View home = MapTools.home(main);
        MapView map = home.findViewById(R.id.map_view);
        MapTools.tool(home, R.id.rl_my_messure);
        home.findViewById(R.id.ll_messrue_distance).performClick();

        addCentre(home, map, 30.0, 120.0);
        addCentre(home, map, 30.01, 120.0);   // 1.11 km due north
        addCentre(home, map, 30.01, 120.001);
        // All three points belong to one polyline, the first in the line list.
        Polyline line = MeasureOverlay.getInstance().getLineOverlays().get(0);
        assertEquals(3, line.getActualPoints().size());
        List<String> labels = new ArrayList<>();
        // Each vertex gets a marker whose altitude view shows the length and bearing of the leg
        // ending there.
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getInfoWindow() != null) {
                View v = ((Marker) o).getInfoWindow().getView().findViewById(R.id.altitude);
                if (v != null) {
                    labels.add(((TextView) v).getText().toString());
                }
            }
        }
        // The first point's marker shows "起始" instead of a distance.
        assertTrue(labels.toString(), labels.contains("起始"));
        assertTrue(labels.toString(), labels.contains("1.11km,0.00°"));
        // 0.001° east at 30.01°N is ≈96 m, shown in metres with the bearing 90°.
        assertTrue(labels.toString(), labels.get(2).matches("9[56]\\.\\d\\dm,90\\.00°"));

        // Step-back drops the third point and redraws the line, so the first entry of the list is
        // fetched again.
        home.findViewById(R.id.ll_messure_back).performClick();
        Polyline redrawn = MeasureOverlay.getInstance().getLineOverlays().get(0);
        assertEquals(2, redrawn.getActualPoints().size());
        String total = ((TextView) redrawn.getInfoWindow().getView().findViewById(R.id.tv_length)).getText().toString();
        // With the ≈96 m leg dropped, the total is the 1.11 km northern leg alone.
        assertEquals("总长度：1.11km", total);

        home.findViewById(R.id.ll_messure_done).performClick();
        List<DB_Lable> saved = labelsTitled("测量线");
        assertEquals(1, saved.size());
        // Distance labels are saved with type 5.
        assertEquals(5, saved.get(0).getType());

        // Back after a second line takes a point off that line only; the first line stays.
        MapTools.tool(home, R.id.rl_my_messure);
        home.findViewById(R.id.ll_messrue_distance).performClick();
        addCentre(home, map, 30.0, 120.0);
        addCentre(home, map, 30.01, 120.0);
        // Tapping the distance tab again starts another polyline, so the next two points belong to
        // a second line.
        home.findViewById(R.id.ll_messrue_distance).performClick();
        addCentre(home, map, 30.02, 120.0);
        addCentre(home, map, 30.03, 120.0);
        home.findViewById(R.id.ll_messure_back).performClick();
        List<Polyline> lines = MeasureOverlay.getInstance().getLineOverlays();
        assertEquals(2, lines.size());
        assertEquals(2, lines.get(0).getActualPoints().size());
        assertTrue(map.getOverlays().contains(lines.get(0)));
        // Back changed only the newest line, from 2 points to 1.
        assertEquals(1, lines.get(1).getActualPoints().size());
    }

    @Test
    public void savingWithNothingDrawnKeepsThePanelAndATapBeforeMeasuringAddsNothing() throws Exception {
        Activity_Main main = MapTools.start();
        View home = MapTools.home(main);
        MapView map = home.findViewById(R.id.map_view);
        // A map tap before the panel is opened must not start a line.
        MapTools.tapAt(map, 30.0, 120.0, false);
        assertTrue(MeasureOverlay.getInstance().getLineOverlays().isEmpty());

        MapTools.tool(home, R.id.rl_my_messure);
        home.findViewById(R.id.ll_messure_done).performClick();
        // Saving with nothing drawn shows a toast and leaves the panel open.
        assertEquals("请绘制测量数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_messure_view).getVisibility());
        // The add button with no distance or area tool chosen must create no overlay of either
        // kind.
        home.findViewById(R.id.ll_messure_add).performClick();   // no tool chosen yet
        assertTrue(MeasureOverlay.getInstance().getLineOverlays().isEmpty());
        assertTrue(MeasureOverlayManager.getInstance().getAreaOverlays().isEmpty());
    }
}
