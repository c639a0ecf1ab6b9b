/*
 * Checks tools-drawer features of the main screen under Robolectric: exporting the map as a
 * picture, the map settings screen and the drawing settings colour used by measuring. The map
 * settings cover the centre cross, the coordinate display form and the datum. A pure check of the
 * degrees-minutes-seconds formatter runs alongside them. The @Before hook starts each test from a
 * new process through AppStart. Child screens are built by hand from the intents their parent
 * started, and their results are handed back with receiveResult the way the system would deliver
 * them.
 */
package com.fentevel.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.measure.MeasureOverlay;
import com.fentevel.app.page.Activity_ColorPicke;
import com.fentevel.app.page.Activity_CoordinateChange;
import com.fentevel.app.page.Activity_DrawSetting;
import com.fentevel.app.page.Activity_LocationTypeChange;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_MapSetting;
import com.fentevel.app.util.CoordinateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import top.defaults.colorpicker.ColorPickerView;

/** Map screenshot, map settings and drawing settings from the tools drawer. */
@RunWith(RobolectricTestRunner.class)
public class MapSettingsTest {
    @Before
    public void freshInstall() throws Exception {
        AppStart.newProcess();
    }

    /** "导出图片" saves the map as a picture. */
    @Test
    public void exportMapScreenshot() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapTab.tap(main.findViewById(R.id.rl_tool));
        MapTab.tap(main.findViewById(R.id.rl_export_pic));
        // Idles 600 ms of looper time so what the tap posted has run before the toast and the
        // saved file are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file must be in the 地图 folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "地图").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /** Centre cross, degrees-minutes-seconds display and display datum, applied to the map tab. */
    @Test
    public void mapSettingsChangeTheMap() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapView map = main.findViewById(R.id.map_view);
        MapTab.tap(main.findViewById(R.id.ll_map_setting));
        // The settings screen is built from the intent the main activity started, so it runs
        // against the same process state as main.
        Activity_MapSetting settings = Robolectric.buildActivity(Activity_MapSetting.class, MapTab.next(main)).setup().get();

        // The check compares against the visibility before the tap, so it holds whichever way the
        // cross starts.
        int cross = main.findViewById(R.id.iv_center).getVisibility();
        MapTab.tap(settings.findViewById(R.id.ll_map_shizi));
        AppStart.idle(200);
        assertNotEquals(cross, main.findViewById(R.id.iv_center).getVisibility());

        MapTab.tap(settings.findViewById(R.id.ll_change_location_type));
        ShadowActivity.IntentForResult typeRequest = shadowOf(settings).getNextStartedActivityForResult();
        Activity_LocationTypeChange type = Robolectric.buildActivity(Activity_LocationTypeChange.class, typeRequest.intent).setup().get();
        MapTab.tap(type.findViewById(R.id.rl_dfm));
        // Back ends the chooser with its result, which is read from its shadow and passed to the
        // settings screen's onActivityResult.
        type.onBackPressed();
        shadowOf(settings).receiveResult(typeRequest.intent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        AppStart.idle(200);
        assertEquals("度分秒", ((TextView) settings.findViewById(R.id.tv_location_type)).getText().toString());
        String shown = ((TextView) main.findViewById(R.id.tv_current_lonlat)).getText().toString();
        assertTrue("the centre takes the new form at once: " + shown, shown.contains("°"));
        map.getController().setZoom(14.0);
        map.getController().setCenter(new GeoPoint(39.9087, 116.3975));
        AppStart.idle(300);
        String centre = ((TextView) main.findViewById(R.id.tv_current_lonlat)).getText().toString();
        // 116.3975° gives 0.3975 × 60 = 23.85, so 23', and 0.85 × 60 = 51.000". 39.9087° gives
        // 54.522, so 54', and 31.320". The pattern allows one minute either way for the drawn
        // centre and needs three decimals and a full-width comma.
        assertTrue(centre, centre.matches("116°2[34]'\\d+\\.\\d{3}，39°5[45]'\\d+\\.\\d{3}"));

        MapTab.tap(settings.findViewById(R.id.ll_change_coordinate));
        ShadowActivity.IntentForResult datumRequest = shadowOf(settings).getNextStartedActivityForResult();
        Activity_CoordinateChange datum = Robolectric.buildActivity(Activity_CoordinateChange.class, datumRequest.intent).setup().get();
        MapTab.tap(datum.findViewById(R.id.rl_wgs));
        datum.onBackPressed();
        shadowOf(settings).receiveResult(datumRequest.intent, shadowOf(datum).getResultCode(), shadowOf(datum).getResultIntent());
        assertEquals("WGS84", ((TextView) settings.findViewById(R.id.tv_current_coordinate)).getText().toString());
        // The datum is stored under mapsetting as EPSG:4326, the WGS84 code, and locationType 1 is
        // the degrees-minutes-seconds form picked above.
        OsmMapSetting stored = (OsmMapSetting) SettingsStore.getInstance(main).getObject(main, "mapsetting");
        assertEquals("EPSG:4326", stored.getUserCheckCoordinate());
        assertEquals(1, stored.getLocationType());
    }

    /** A measuring colour picked in the drawing settings draws the next measured line. */
    @Test
    public void drawingColourIsUsedForMeasuring() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapTab.tap(main.findViewById(R.id.ll_draw_setting));
        Activity_DrawSetting draw = Robolectric.buildActivity(Activity_DrawSetting.class, MapTab.next(main)).setup().get();
        MapTab.tap(draw.findViewById(R.id.ll_messure_color_picker));
        ShadowActivity.IntentForResult pick = shadowOf(draw).getNextStartedActivityForResult();
        Activity_ColorPicke picker = Robolectric.buildActivity(Activity_ColorPicke.class, pick.intent).setup().get();
        ((ColorPickerView) picker.findViewById(R.id.colorPicker)).setInitialColor(Color.GREEN);
        // The picker answers with result code 100 instead of RESULT_OK, and that code is passed on
        // unchanged to the drawing screen.
        MapTab.tap(picker.findViewById(R.id.btn_sure));
        assertEquals(100, shadowOf(picker).getResultCode());
        shadowOf(draw).receiveResult(pick.intent, 100, shadowOf(picker).getResultIntent());

        MapView map = main.findViewById(R.id.map_view);
        // stop is called first on the shared MeasureOverlay singleton, so the two points below
        // begin from a stopped state.
        MeasureOverlay.getInstance().stop(map);
        MeasureOverlay.getInstance().addPoint(map, new GeoPoint(39.90, 116.39));
        MeasureOverlay.getInstance().addPoint(map, new GeoPoint(39.91, 116.40));
        // The newest polyline is the last in the list, the one drawn from the two points just
        // added.
        Polyline line = MeasureOverlay.getInstance().getLineOverlays().get(MeasureOverlay.getInstance().getLineOverlays().size() - 1);
        assertEquals(Color.GREEN, line.getOutlinePaint().getColor());
    }

    /** The degrees-minutes-seconds display keeps the sign of a coordinate between -1 and 0. */
    @Test
    public void dmsDisplayKeepsTheSign() {
        // 0.3975 × 60 = 23.85 gives 23', then 0.85 × 60 = 51.000". For -0.1289, 7.734 gives 7' and
        // 44.040", with the minus kept even though the degree part is 0. For -33.8568, 51.408
        // gives 51' and 24.480".
        assertEquals("116°23'51.000", CoordinateFormat.toDmsSymbol(116.3975));
        assertEquals("-0°7'44.040", CoordinateFormat.toDmsSymbol(-0.1289));
        assertEquals("-33°51'24.480", CoordinateFormat.toDmsSymbol(-33.8568));
    }
}
