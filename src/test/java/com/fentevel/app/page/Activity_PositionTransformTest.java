/*
 * Opens the coordinate converter from the tools drawer and checks it through its text fields. The
 * decimal, degree-minute and degree-minute-second inputs stay in step with each other, the three
 * datum results follow the chosen input datum, and key filters and range checks limit what can be
 * typed. Inputs are set with setText and read back at once with no idling, so the tests depend on
 * the screen's text listeners reacting inside setText.
 */
package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coordinate conversion between WGS-84, GCJ-02 and BD-09, decimal and degrees-minutes-seconds. */
@RunWith(RobolectricTestRunner.class)
public class Activity_PositionTransformTest {

    private static Activity_PositionTransform open() throws Exception {
        Activity_Main main = MapTools.start();
        MapTools.tool(MapTools.home(main), R.id.rl_position_convert);
        return MapTools.next(main, Activity_PositionTransform.class);
    }

    private static void type(Activity_PositionTransform s, int id, String text) {
        ((EditText) s.findViewById(id)).setText(text);
    }

    private static String text(Activity_PositionTransform s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /** "lon,lat" of a result view. */
    private static double[] lonLat(Activity_PositionTransform s, int id) {
        // The result view holds longitude first and latitude second, split on the comma.
        String[] parts = text(s, id).split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    @Test
    public void aGcj02PointIsShownInTheOtherDatumsAndInDms() throws Exception {
        Activity_PositionTransform s = open();
        // Tian'anmen: GCJ-02 116.397128,39.916527 is BD-09 116.403495,39.922867 (Baidu's
        // published formula) and lies about 0.0062° east / 0.0014° north of its WGS-84 place.
        type(s, R.id.et_lon_du1, "116.397128");
        type(s, R.id.et_lat_du1, "39.916527");
        assertEquals("116.397128,39.916527", text(s, R.id.tv_gcj02_content));
        double[] bd = lonLat(s, R.id.tv_bd09_content);
        // A tolerance of 0.00002 degrees is about two metres, while the WGS-84 checks allow
        // 0.0005.
        assertEquals(116.403495, bd[0], 0.00002);
        assertEquals(39.922867, bd[1], 0.00002);
        double[] wgs = lonLat(s, R.id.tv_wgs84_content);
        assertEquals(116.391, wgs[0], 0.0005);
        assertEquals(39.9152, wgs[1], 0.0005);
        // The decimal input is also split into degrees, minutes and seconds. For longitude,
        // 0.397128 × 60 = 23.82768 gives 23', and 0.82768 × 60 = 49.6608 rounds to 49.661". For
        // latitude, 0.916527 × 60 = 54.99 gives 54'.
        assertEquals("116", text(s, R.id.et_lon_du3));
        assertEquals("23", text(s, R.id.et_lon_fen3));
        assertEquals("49.661", text(s, R.id.et_lon_miao3));
        assertEquals("39", text(s, R.id.et_lat_du2));
        assertEquals("54", text(s, R.id.et_lat_fen2));

        // The same numbers read as WGS-84 give GCJ-02 to the north-east.
        s.findViewById(R.id.rb_wgs84).performClick();
        // After the datum button is clicked, the WGS-84 result repeats the input. The expected
        // GCJ-02 point is the input plus the offsets given in the first comment.
        assertEquals("116.397128,39.916527", text(s, R.id.tv_wgs84_content));
        double[] gcj = lonLat(s, R.id.tv_gcj02_content);
        assertEquals(116.397128 + 0.0062, gcj[0], 0.0005);
        assertEquals(39.916527 + 0.0014, gcj[1], 0.0005);
    }

    @Test
    public void degreesMinutesSecondsFillTheDecimalField() throws Exception {
        Activity_PositionTransform s = open();
        // In the other direction, 116 + 23/60 + 49.661/3600 = 116.3971280, which prints as
        // 116.397128.
        type(s, R.id.et_lon_du3, "116");
        type(s, R.id.et_lon_fen3, "23");
        type(s, R.id.et_lon_miao3, "49.661");
        assertEquals("116.397128", text(s, R.id.et_lon_du1));
        type(s, R.id.et_lat_du2, "39");
        // Filling only the degree field of the degree-minute row already sets the decimal field;
        // no minutes are needed.
        assertEquals("39", text(s, R.id.et_lat_du1));
        // Degrees and decimal minutes: 116°9.3' is 116.155°.
        type(s, R.id.et_lon_du2, "116");
        type(s, R.id.et_lon_fen2, "9.3");
        assertEquals(116.155, Double.parseDouble(text(s, R.id.et_lon_du1)), 1e-9);
        // The results follow the degree and minute fields too.
        assertEquals("116.155,39", text(s, R.id.tv_gcj02_content).substring(0, 10));
    }

    @Test
    public void aLatitudeBeyond90IsCutBackWithAWarning() throws Exception {
        Activity_PositionTransform s = open();
        // The number fields take no letters.
        EditText lat = s.findViewById(R.id.et_lat_du1);
        lat.setText("25.0");
        // The cursor is placed after the fourth and last character, so a typed key would be
        // appended there.
        lat.setSelection(4);
        lat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        assertEquals("25.0", text(s, R.id.et_lat_du1));
        // Nor a minus sign: the hemisphere is chosen with N/S and E/W.
        for (int id : new int[] {R.id.et_lat_du1, R.id.et_lon_du1, R.id.et_lat_du2, R.id.et_lon_du3}) {
            EditText field = s.findViewById(id);
            // Each field is emptied first, so a minus that got through would leave "-" behind.
            field.setText("");
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS));
            assertEquals("", field.getText().toString());
        }
        type(s, R.id.et_lat_du1, "91");
        // Setting 91 leaves 9: the text loses its last character and the warning toast appears.
        // Longitude follows the same rule at 180, so 181 becomes 18.
        assertEquals("9", text(s, R.id.et_lat_du1));
        assertEquals("请输入90以内的度", ShadowToast.getTextOfLatestToast());
        type(s, R.id.et_lon_du1, "181");
        assertEquals("18", text(s, R.id.et_lon_du1));
        assertEquals("请输入180以内的度", ShadowToast.getTextOfLatestToast());
        // A lone decimal point is no number yet: it stays, and nothing is converted from it.
        type(s, R.id.et_lon_du1, ".");
        // Typing latitude after the lone point runs the conversion while longitude is still ".",
        // and the longitude text must come through unchanged.
        type(s, R.id.et_lat_du1, "30");
        assertEquals(".", text(s, R.id.et_lon_du1));
    }
}
