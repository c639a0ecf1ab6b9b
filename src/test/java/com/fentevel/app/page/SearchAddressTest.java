/*
 * Exercises the address search screen: place-name tips, VIP-gated abroad search, typed "lon,lat"
 * pairs, degrees-minutes-seconds input through Activity_SearchLatLon and its dialogs, the
 * recommended-place grid, and search history in SettingsStore. A chosen result returns to
 * Activity_Main with result code 404. The test hands that result to onActivityResult itself, then
 * checks the map centre held in AppState.mapView. The step helpers at the end wrap taps, typing,
 * the result hand-off and wheel spins. Static state in AppState and the settings store is reset
 * around each test.
 */
package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.bean.SearchAddressStandard;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.my_dg.LatLonDfmDialog;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.CoordinateFormat;
import com.fentevel.server.Server;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressTest {

    /**
     * A new process before and after (the settings store keeps its preferences in a static), and
     * AppState's search and collect modes back at their start.
     */
    @Before
    @After
    public void freshSettings() throws Exception {
        AppStart.newProcess();
        AppState.searchLimits = 0;
        AppState.collectOpen = false;
    }

    @Test
    public void searchBarFindsPlacesAndCoordinatesAndFliesTheMapThere() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity_Main main = AppStart.launch().get();

        // A domestic place name: AMap input tips.
        Activity_SearchAddress search = openSearch(main);
        type(search, "外滩");
        // The row shows the distance from the device (AppState.latitude/Longitude).
        ListView tips = search.findViewById(R.id.listview);
        String d = ((TextView) tips.getAdapter().getView(0, null, tips).findViewById(R.id.tv_address_distance)).getText().toString();
        // A row shows kilometres or metres, and both are turned into metres: "1.5 km" becomes 1500
        // and "820 m" becomes 820. The value is compared with the great-circle distance to the
        // tip's point within 10 m.
        double shown = d.endsWith(" km") ? Double.parseDouble(d.replace(" km", "")) * 1000 : Double.parseDouble(d.replace(" m", ""));
        assertEquals(CommonUtils.greatCircleDistance(AppState.latitude, AppState.longitude, 31.240018, 121.490005), shown, 10);
        // Choosing tip 0 finishes the search screen and hands its result to main. The map then has
        // to centre on the tip's point within 0.01 degree.
        choose(main, search, 0);
        assertCenter(31.240, 121.490);

        // Abroad search is behind VIP: a guest and a non-VIP user are sent to recharge.
        search = openSearch(main);
        // As a guest, the abroad tab starts the recharge screen. nextStarted consumes that intent,
        // so the next check starts from an empty queue.
        click(search.findViewById(R.id.tv_abroad));
        assertEquals(Activity_VipRecharge.class.getName(), nextStarted(search));
        Server server = AppStart.server();
        // The user logs in outside the search screen, and the same open screen sees a non-VIP user
        // on its next tap.
        MapTools.login(new Intent(RuntimeEnvironment.getApplication(), Activity_UserLogin.class), "13800138018");
        click(search.findViewById(R.id.tv_abroad));
        assertEquals(Activity_VipRecharge.class.getName(), nextStarted(search));
        server.setVip(server.userId("13800138018"), 3);
        // Logging in again after setVip gives the screen a VIP user, so the third tap switches to
        // abroad mode and starts no activity.
        MapTools.login(new Intent(RuntimeEnvironment.getApplication(), Activity_UserLogin.class), "13800138018");
        click(search.findViewById(R.id.tv_abroad));
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        type(search, "Eiffel Tower");
        ListView list = search.findViewById(R.id.listview);
        assertEquals("Eiffel Tower", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_address)).getText().toString());
        choose(main, search, 0);
        // With abroad mode on, the first tip for the English name is the name itself, and choosing
        // it centres near 48.858, 2.294.
        assertCenter(48.858, 2.294);

        // "lon,lat" text; an unparsable pair only shows a toast.
        search = openSearch(main);
        type(search, "121.4a,31.2");
        // The 'a' makes the longitude unparsable, so only the toast appears.
        assertEquals("请输入正确搜索内容", ShadowToast.getTextOfLatestToast());
        // The pair is read longitude first, so 121.4329,31.2412 centres on latitude 31.2412 and
        // longitude 121.4329.
        type(search, "121.4329,31.2412");
        choose(main, search, 0);
        assertCenter(31.2412, 121.4329);

        // Degrees, minutes and seconds on Activity_SearchLatLon.
        search = openSearch(main);
        click(search.findViewById(R.id.tv_latlng_search));
        // The lat/lon screen is built from the intent the search screen started, so any extras it
        // carries arrive.
        Activity_SearchLatLon latlon = Robolectric.buildActivity(Activity_SearchLatLon.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        click(latlon.findViewById(R.id.rl_change));
        // The format chooser is started for a result. Its result is passed back below with this
        // same request intent, because Robolectric does not route it between the screens.
        Intent typeIntent = shadowOf(latlon).getNextStartedActivityForResult().intent;
        Activity_SearchType searchType = Robolectric.buildActivity(Activity_SearchType.class, typeIntent).setup().get();
        click(searchType.findViewById(R.id.rl_dfm));
        click(searchType.findViewById(R.id.btn_sure));
        shadowOf(latlon).receiveResult(typeIntent, shadowOf(searchType).getResultCode(), shadowOf(searchType).getResultIntent());
        assertEquals("度分秒", ((TextView) latlon.findViewById(R.id.tv_latlon_type)).getText().toString());
        click(latlon.findViewById(R.id.rl_lat));
        // The wheels are set to 31 degrees, 14 minutes, 28 seconds and 5 hundredths, which is
        // 28.05 seconds.
        spinDms(31, 14, 28, 5);
        assertEquals("31°14'28.050", ((TextView) latlon.findViewById(R.id.tv_lat)).getText().toString());
        click(latlon.findViewById(R.id.rl_lon));
        spinDms(121, 25, 58, 44);
        click(latlon.findViewById(R.id.btn_sure));
        assertEquals(Activity_Main.class.getName(), nextStarted(latlon));
        // 31 + 14/60 + 28.05/3600 ≈ 31.2411 and 121 + 25/60 + 58.44/3600 ≈ 121.4329, the same
        // point as the typed pair above.
        assertCenter(31 + 14 / 60.0 + 28.05 / 3600, 121 + 25 / 60.0 + 58.44 / 3600);
    }

    @Test
    public void recommendedPlacesOpenOnTheirOwnMapAndVipOnesNeedVip() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity_Main main = AppStart.launch().get();
        Activity_SearchAddress search = openSearch(main);
        // Half a second of idle lets the recommended places load before the grid is counted.
        AppStart.idle(500);
        GridView grid = search.findViewById(R.id.grid_view);
        assertEquals(4, grid.getAdapter().getCount());
        // Item 2 carries the VIP badge and, for a guest, starts recharge. Item 0 has no badge and
        // opens directly.
        View vipPlace = grid.getAdapter().getView(2, null, grid);
        assertEquals(View.VISIBLE, vipPlace.findViewById(R.id.iv_vip_notice).getVisibility());
        grid.performItemClick(vipPlace, 2, 0);
        assertEquals(Activity_VipRecharge.class.getName(), nextStarted(search));

        View place = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.GONE, place.findViewById(R.id.iv_vip_notice).getVisibility());
        grid.performItemClick(place, 0, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        // A free place opens on its own Activity_OMapView, not on the main map, with its title and
        // zoom 14 in the intent.
        assertEquals(Activity_OMapView.class.getName(), open.getComponent().getClassName());
        assertEquals("杭州西湖", open.getStringExtra("title"));
        assertEquals(14, open.getIntExtra("zoom", 0));
        Activity_OMapView map = Robolectric.buildActivity(Activity_OMapView.class, open).setup().get();
        // Two seconds of looper time let that map settle on the place's centre before the centre
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        org.osmdroid.views.MapView view = map.findViewById(R.id.map_view);
        assertEquals(30.259, view.getMapCenter().getLatitude(), 0.01);
        assertEquals(120.13, view.getMapCenter().getLongitude(), 0.01);
    }

    @Test
    public void typedCoordinatesNeedADigitFirstAndExactlyOneComma() throws Exception {
        // The server is touched first only for what this call sets up; its return value is not
        // used.
        AppStart.server();
        // The search screen is built alone, with no intent and no Activity_Main behind it.
        Activity_SearchAddress search = Robolectric.buildActivity(Activity_SearchAddress.class).setup().get();
        ListView list = search.findViewById(R.id.listview);
        // Full-width comma, negative longitude: one coordinate row, longitude first.
        type(search, "-73.98，40.75");
        // The full-width comma splits the pair just as the ASCII one does, and a leading '-'
        // counts as a valid start.
        assertEquals(1, list.getAdapter().getCount());
        // rows reads the screen's private result list, so the parsed numbers themselves can be
        // checked and not just the row count.
        SearchAddressStandard row = (SearchAddressStandard) rows(search).get(0);
        assertEquals(-73.98, row.getLng(), 1e-9);
        assertEquals(40.75, row.getLat(), 1e-9);
        // Retyping replaces the one coordinate row instead of adding another.
        type(search, "-73.99,40.76");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(-73.99, ((SearchAddressStandard) rows(search).get(0)).getLng(), 1e-9);
        // Three parts or a trailing comma are no coordinates and change nothing.
        type(search, "1,2,3");
        type(search, "121,");
        // Neither input touched the list: it still holds the single row parsed from -73.99,40.76.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(-73.99, ((SearchAddressStandard) rows(search).get(0)).getLng(), 1e-9);
        // Text that does not start with a digit or '-' is a place name, even with a comma.
        type(search, "天安门,北京");
        // Row 0 now comes from a place search and holds the name instead of a parsed pair.
        assertEquals("天安门", ((SearchAddressStandard) rows(search).get(0)).getFullname());
    }

    @Test
    public void coordinatesAreTypedAsDecimalsOrPickedAsDegreesMinutesSeconds() throws Exception {
        // Decimal degrees: LatLonDialog takes the typed number.
        Activity_SearchLatLon latlon = Robolectric.buildActivity(Activity_SearchLatLon.class).setup().get();
        // Tapping the latitude row opens the decimal dialog, found below as the latest dialog
        // shown.
        click(latlon.findViewById(R.id.rl_lat));
        Dialog decimal = ShadowDialog.getLatestDialog();
        // The field takes a signed decimal number; a letter is not typed in.
        EditText value = decimal.findViewById(R.id.et_value);
        // A key event goes through the field's key listener, which setText would not do, so the
        // field's own input rules decide.
        value.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        assertFalse(value.getText().toString().contains("x"));
        // A lone minus sign is no number yet: the dialog stays open.
        value.setText("-");
        click(decimal.findViewById(R.id.tv_sure));
        // Confirming a lone '-' leaves the dialog showing.
        assertTrue(decimal.isShowing());
        value.setText("-33.8568");
        click(decimal.findViewById(R.id.tv_sure));
        // A full signed value is accepted and shown on tv_lat exactly as typed.
        assertEquals("-33.8568", ((TextView) latlon.findViewById(R.id.tv_lat)).getText().toString());

        Activity_SearchType host = Robolectric.buildActivity(Activity_SearchType.class).setup().get();
        final double[] chosen = new double[1];
        // The DMS dialog is made directly on Activity_SearchType, starting at 31°14'28.05". The
        // listener turns the confirmed text back into degrees with parseDms.
        LatLonDfmDialog dialog = new LatLonDfmDialog(host, "纬度", 31 + 14 / 60.0 + 28.05 / 3600, 84, -84);
        dialog.show();
        // The listener is set after show(); it only needs to be in place before tv_sure is tapped.
        dialog.setResultListener(new LatLonDfmDialog.DfmResultListener() {
            @Override
            public void onValueSelected(String value) {
                chosen[0] = CoordinateFormat.parseDms(value);
            }
        });
        // The wheels start on the value: 28.05 seconds is 28 and 05 hundredths.
        NumberPicker fraction = (NumberPicker) ((NumberWheelLayout) dialog.findViewById(R.id.wheel_miao_end)).getChildAt(0);
        assertEquals(5, fraction.getValue());
        // The minutes wheel already holds 14, so spinning it there leaves the text at 28.05
        // seconds.
        spin(dialog, R.id.wheel_fen, 14);
        assertEquals("31°14'28.05\"", ((TextView) dialog.findViewById(R.id.tv_value)).getText().toString());
        spin(dialog, R.id.wheel_miao_end, 50);
        assertEquals("31°14'28.50\"", ((TextView) dialog.findViewById(R.id.tv_value)).getText().toString());
        click(dialog.findViewById(R.id.tv_sure));
        // 28.50 seconds gives 31 + 14/60 + 28.5/3600 ≈ 31.24125.
        assertEquals(31 + 14 / 60.0 + 28.5 / 3600, chosen[0], 1e-9);
        // The sign of the degrees applies to the whole value; text without ° or ' is no value.
        assertEquals(-116.5, CoordinateFormat.parseDms("-116°30'0\""), 1e-9);
        // Plain decimal text gives 0, not 116.5.
        assertEquals(0, CoordinateFormat.parseDms("116.5"), 0);
    }

    @Test
    public void historyKeepsEightChosenPlacesNewestFirstAndIsCleared() throws Exception {
        AppStart.server();
        SettingsStore store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
        // Nine entries, p0 to p8, overflow the eight that are kept, and p0 is dropped. Adding p3
        // again moves it to the front instead of storing it twice, so the list reads p3, p8, then
        // the older entries.
        for (int i = 0; i < 9; i++) {
            store.addSearchHistory("p" + i);
        }
        store.addSearchHistory("p3");
        List<String> history = store.getSearchHistory();
        assertEquals(8, history.size());
        assertEquals("p3", history.get(0));
        assertEquals("p8", history.get(1));
        assertFalse(history.contains("p0"));

        // A chosen result is stored and shown as a tag; tapping the tag returns it to the map.
        store.clearSearchHistory();
        Activity_SearchAddress search = Robolectric.buildActivity(Activity_SearchAddress.class).setup().get();
        type(search, "天安门");
        ((ListView) search.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        history = store.getSearchHistory();
        assertEquals(1, history.size());
        assertEquals("天安门", new Gson().fromJson(history.get(0), SearchAddressStandard.class).getFullname());

        // A new search screen shows the stored history, so the single choice appears as one tag.
        search = Robolectric.buildActivity(Activity_SearchAddress.class).setup().get();
        com.zhy.view.flowlayout.TagFlowLayout tags = search.findViewById(R.id.tfl_search_history);
        assertEquals(1, tags.getChildCount());
        click(search.findViewById(R.id.ll_clear_history));
        assertTrue(store.getSearchHistory().isEmpty());
    }

    // ---- steps ---------------------------------------------------------------------------

    private static Activity_SearchAddress openSearch(Activity_Main main) {
        // The main screen's search bar starts the search screen. Its intent is checked, then used
        // to build that screen so any extras arrive.
        click(main.findViewById(R.id.rl_address_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_SearchAddress.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_SearchAddress.class, intent).setup().get();
    }

    private static void type(Activity_SearchAddress search, String text) {
        ((EditText) search.findViewById(R.id.et_input)).setText(text);
        // 400 ms of idle lets the screen's reaction to the text change finish before rows or
        // toasts are read.
        AppStart.idle(400);
    }

    private static void choose(Activity_Main main, Activity_SearchAddress search, int position) {
        ListView list = search.findViewById(R.id.listview);
        // The row's view is built from the adapter, so the click carries a real item view.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        assertTrue(search.isFinishing());
        // The search screen sets result code 404. main.onActivityResult then gets 404 as both
        // request and result code, and three seconds of looper time let the map move.
        assertEquals(404, shadowOf(search).getResultCode());
        main.onActivityResult(404, 404, shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void assertCenter(double lat, double lon) {
        // The centre is read from AppState.mapView. The 0.01-degree tolerance is about a kilometre
        // in latitude.
        IGeoPoint c = AppState.mapView.getMapCenter();
        assertEquals(lat, c.getLatitude(), 0.01);
        assertEquals(lon, c.getLongitude(), 0.01);
    }

    /** A tap; the looper runs so ButterKnife's debouncer takes the next tap. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStarted(Activity activity) {
        // Consumes the next started intent and returns its class name, or null when nothing was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rows(Activity_SearchAddress search) throws Exception {
        // searchResultLists is private, so reflection opens it to show the parsed rows to the
        // tests.
        Field f = Activity_SearchAddress.class.getDeclaredField("searchResultLists");
        f.setAccessible(true);
        return (List<Object>) f.get(search);
    }

    /** Turns the four wheels of the open LatLonDfmDialog and confirms. */
    private static void spinDms(int degrees, int minutes, int seconds, int fraction) {
        // The DMS dialog is the latest dialog shown, opened by the tap made before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        spin(dialog, R.id.wheel_du, degrees);
        spin(dialog, R.id.wheel_fen, minutes);
        spin(dialog, R.id.wheel_miao, seconds);
        spin(dialog, R.id.wheel_miao_end, fraction);
        click(dialog.findViewById(R.id.tv_sure));
    }

    private static void spin(Dialog dialog, int id, int value) {
        NumberWheelLayout wheel = dialog.findViewById(id);
        NumberPicker picker = (NumberPicker) wheel.getChildAt(0);
        // A NumberPicker value is an index into its displayed values, so the wanted number minus
        // the first displayed value gives the index. On a wheel starting at 0, minute 14 is index
        // 14.
        int min = Integer.parseInt(picker.getDisplayedValues()[0]);
        int old = picker.getValue();
        picker.setValue(value - min);
        // setValue does not call the change listener, so the listener is called by hand with the
        // old and new index to update the dialog's text.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value - min);
    }
}
