/*
 * Tests the route features reached from a long press on the home map, using MapTools to start the
 * app and find the map view. A long press must bring up the long-press dialog. From there, one
 * path asks for a driving route that appears as a titled polyline overlay. The other opens a popup
 * of external navigation apps, which toasts while none is installed and starts a Baidu map view
 * intent once that package is registered with the shadow package manager.
 */
package com.fentevel.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.my_dg.NavigationChooseDialog;
import com.fentevel.app.custom_view.my_dg.OsmMapLongPressDialog;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.page.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Route to a long-pressed point, and the choice of external navigation apps. */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {

    /**
     * Reads the title text from the info window of each polyline overlay; overlays without an info
     * window or without a TextView title are skipped.
     */
    private static List<String> routeTitles(MapView map) {
        List<String> titles = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline && ((Polyline) o).getInfoWindow() != null) {
                View title = ((Polyline) o).getInfoWindow().getView().findViewById(R.id.tv_title);
                if (title instanceof TextView) {
                    titles.add(((TextView) title).getText().toString());
                }
            }
        }
        return titles;
    }

    private static Dialog longPress(MapView map, double lat, double lon) {
        // Taps at the given latitude and longitude, then expects the long-press dialog to be the
        // latest dialog and showing.
        MapTools.tapAt(map, lat, lon, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OsmMapLongPressDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aLongPressedPointGetsADrivingRoute() throws Exception {
        Activity_Main main = MapTools.start();
        MapView map = MapTools.home(main).findViewById(R.id.map_view);
        Dialog press = longPress(map, 30.26, 120.16);
        // The dialog shows the distance from the user, checked only by its prefix.
        String distance = ((TextView) press.findViewById(R.id.tv_distance)).getText().toString();
        assertTrue(distance, distance.startsWith("离我"));

        // Opens the route-type choice; the driving option adds a route whose info window carries
        // the driving title, which the longer idle waits for.
        press.findViewById(R.id.ll_huizhi).performClick();
        AppStart.idle(100);
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose instanceof NavigationChooseDialog);
        choose.findViewById(R.id.ll_car_line).performClick();
        AppStart.idle(1000);
        assertTrue(routeTitles(map).toString(), routeTitles(map).contains("驾车"));
    }

    @Test
    public void navigationAppsSayWhenNoneIsInstalledAndOpenBaiduWhenItIs() throws Exception {
        Activity_Main main = MapTools.start();
        MapView map = MapTools.home(main).findViewById(R.id.map_view);
        longPress(map, 30.26, 120.16).findViewById(R.id.ll_navigation).performClick();
        AppStart.idle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // With no navigation app installed, choosing Baidu only toasts and closes the popup.
        popup.getContentView().findViewById(R.id.tv_baidu).performClick();
        assertEquals("请安装第三方地图方可导航", ShadowToast.getTextOfLatestToast());
        assertTrue(!popup.isShowing());

        // Registering the package makes Baidu count as installed; a fresh long press is needed
        // because the earlier popup has closed.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(main.getPackageManager()).installPackage(baidu);
        longPress(map, 30.26, 120.16).findViewById(R.id.ll_navigation).performClick();
        AppStart.idle(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_baidu).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        String uri = open.getDataString();
        // Latitude 30.26 comes first in the destination, so the URI starts with 30.2 whatever
        // digits follow. It ends with the fixed destination name and driving mode.
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=latlng:30.2"));
        assertTrue(uri, uri.endsWith("|name:目的地&mode=driving"));
    }
}
