/*
 * Checks the altitude tool on the map tab. A guest, and a logged-in user who is not VIP, are sent
 * to the recharge screen and the measuring panel stays hidden. A VIP user gets the panel and a
 * notice, and a tap gives one marker whose info window shows the elevation. The expected value is
 * recomputed from the marker's own position after turning it back to WGS-84. Closing the panel
 * removes the marker, and later taps add none.
 */
package com.fentevel.app.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.util.CoordinateConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The altitude of a point, behind VIP and login, from the replacement's elevation answer. */
@RunWith(RobolectricTestRunner.class)
public class AltitudeTest {

    /**
     * Counts only markers whose info window holds an R.id.altitude view, so no other marker on the
     * map is taken for an altitude result.
     */
    private static List<Marker> altitudeMarkers(MapView map) {
        List<Marker> found = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getInfoWindow() != null
                    && ((Marker) o).getInfoWindow().getView().findViewById(R.id.altitude) != null) {
                found.add((Marker) o);
            }
        }
        return found;
    }

    @Test
    public void vipUserTapsAPointAndSeesItsAltitude() throws Exception {
        Activity_Main main = MapTools.start();
        View home = MapTools.home(main);
        MapView map = home.findViewById(R.id.map_view);

        MapTools.tool(home, R.id.rl_haiba);
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_VipRecharge.class.getName(), gate.getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.rl_add_interest).getVisibility());

        MapTools.loginAsVip(main, "13900001701");
        MapTools.tool(home, R.id.rl_haiba);
        // Null means no gate screen was started this time, because the VIP login lifted the gate.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_add_interest).getVisibility());
        assertEquals("提示：点击屏幕任意点,可测量海拔", ((TextView) home.findViewById(R.id.tv_notice_text)).getText().toString());

        MapTools.tapAt(map, 30.25, 120.15, false);
        AppStart.idle(1500);
        List<Marker> markers = altitudeMarkers(map);
        assertEquals(1, markers.size());
        // The map shows GCJ-02; the request carries WGS-84, and the highest contour line answered
        // is the elevation rounded down to 10 m.
        GeoPoint p = markers.get(0).getPosition();
        GeoPoint wgs = CoordinateConverter.gcj02ToWgs84(p.getLatitude(), p.getLongitude());
        // The sine–cosine product lies in [-1, 1], so the value ranges from 50 to 3000 m. For
        // example, at 30°N 120°E, sin 90° · cos 240° = -0.5 gives 50 + 2950 · 0.25 = 787.5, which
        // rounds to 788.
        int metres = (int) Math.round(50 + 2950 * (Math.sin(3 * Math.toRadians(wgs.getLatitude()))
                * Math.cos(2 * Math.toRadians(wgs.getLongitude())) + 1) / 2);
        TextView label = markers.get(0).getInfoWindow().getView().findViewById(R.id.altitude);
        // Integer division floors to whole tens: 788 / 10 * 10 = 780, shown as "780米".
        assertEquals(metres / 10 * 10 + "米", label.getText().toString());

        home.findViewById(R.id.rl_close_add_interest).performClick();
        assertTrue(altitudeMarkers(map).isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.rl_add_interest).getVisibility());
        // Even after 800 ms, a tap made once the panel is closed must add no marker.
        MapTools.tapAt(map, 30.3, 120.2, false);
        AppStart.idle(800);
        assertTrue(altitudeMarkers(map).isEmpty());
    }

    @Test
    public void aLoggedInUserWhoIsNotVipIsSentToRecharge() throws Exception {
        Activity_Main main = MapTools.start();
        View home = MapTools.home(main);
        // This user logs in once and is never made VIP, so the account exists without VIP.
        MapTools.login(new Intent(main, Activity_UserLogin.class), "13900001702");
        MapTools.tool(home, R.id.rl_haiba);
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertNotNull(gate);
        assertEquals(Activity_VipRecharge.class.getName(), gate.getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.rl_add_interest).getVisibility());
    }
}
