/*
 * Takes one logged-in user through the my-tracks screen, where three tracks are listed: one
 * recorded with TrackRecordTest's helpers, one added on the server through the Retrofit API, and
 * one written straight into the local database. The test then shows a track on the home map,
 * exports one as KML to external storage and deletes the server track. After each step it checks
 * the database, the list and the server. The helpers find rows by title and drive each row's
 * action sheet; bindService has to run before TrackRecordTest's recording helpers so the record
 * button has a service to bind to.
 */
package com.fentevel.app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.bean.MyTrackersResp;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_MyTrackers;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Me tab → Activity_MyTrackers: local and server tracks, show on the map, export KML, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyTrackersTest {

    /**
     * Takes the next start recorded by the shadow, so each call uses up one intent.
     */
    private static Intent next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Gson turns the object into the JSON body that the API calls take.
     */
    private static RequestBody json(Object o) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(o));
    }

    /**
     * Stores a track as if it had been recorded on the phone. The points are kept as DB_Points
     * JSON, and the distance is the straight line from the first point to the last, not the length
     * of the path.
     */
    private static DB_Tracker localTrack(String title, GeoPoint... points) {
        DB_Tracker t = new DB_Tracker();
        // nanoTime gives each call its own id.
        t.setTrackerId(System.nanoTime());
        t.setTitle(title);
        DB_Points p = new DB_Points();
        p.setPoints(Arrays.asList(points));
        t.setPoints(new Gson().toJson(p));
        // points must hold at least one point; an empty array throws here.
        t.setTrackerDistance(points[0].distanceToAsDouble(points[points.length - 1]));
        t.setRecordTime(600);
        TrackerDao.getInstance().insertIfAbsent(t);
        return t;
    }

    /**
     * Linear search by title that returns the first match, or null; the delete check relies on the
     * null.
     */
    private static DB_Tracker stored(String title) {
        for (DB_Tracker t : TrackerDao.getInstance().findAll()) {
            if (title.equals(t.getTitle())) {
                return t;
            }
        }
        return null;
    }

    /**
     * Matches by contains, so a title that is part of another matches whichever row comes first.
     * Throws AssertionError when no row matches.
     */
    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_record_title);
            if (row.getText().toString().contains(title)) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Opens the row's action sheet with an item click, taps one action and returns the latest
     * dialog. If the action opens no dialog, that is the sheet again.
     */
    private static Dialog choose(ListView list, String title, int action) {
        int at = position(list, title);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        AppStart.idle(50);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(action).performClick();
        AppStart.idle(300);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsLocalAndServerTracksShowsExportsAndDeletes() throws Exception {
        // Location permission is granted before launch so a recording can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity_Main main = AppStart.launch().get();
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        // Tab 2 holds the user info row, which starts the login screen; login is given that
        // started intent.
        nav.setCurrentItem(2);
        AppStart.idle(300);
        main.findViewById(R.id.ll_user_info).performClick();
        MapTools.login(next(main), "13900000019");

        // A track recorded on this phone from the map tab.
        nav.setCurrentItem(0);
        AppStart.idle(300);
        // The service has to be bound before the record button is tapped.
        TrackRecordTest.bindService();
        PopupWindow recording = TrackRecordTest.beginRecording(main);
        // Two positions 0.001 degrees of latitude apart, about 111 m.
        TrackRecordTest.walk(30.500, 30.501);
        TrackRecordTest.finishAndSave(recording, "phone run");
        nav.setCurrentItem(2);
        AppStart.idle(300);

        // One track kept on the server for this user, one only on this phone.
        Tracker remote = new Tracker();
        // The server track belongs to the logged-in user, so it appears in that user's list.
        remote.setUserId(UserHelper.getUserId(main));
        remote.setTitle("server ride");
        remote.setPoints(Arrays.asList(new GeoPoint(30.60, 114.30), new GeoPoint(30.61, 114.31)));
        remote.setStartPoint(new GeoPoint(30.60, 114.30));
        remote.setEndPoint(new GeoPoint(30.61, 114.31));
        remote.setTrackerDistance(1450);
        // createTime is given in seconds, as the local rows keep it, so both show today's date.
        remote.setCreateTime(System.currentTimeMillis() / 1000);
        // blockingFirst waits for the add call, so the track is on the server before the list
        // loads.
        Net_Retrofit.getInstance().getApiService().addTracker(json(remote)).blockingFirst();
        // Three points, so the line drawn later must keep all three.
        localTrack("phone walk", new GeoPoint(39.90, 116.40), new GeoPoint(39.91, 116.41), new GeoPoint(39.92, 116.40));

        main.findViewById(R.id.ll_road_line).performClick();
        Intent open = next(main);
        assertEquals(Activity_MyTrackers.class.getName(), open.getComponent().getClassName());
        // The screen is built from the started intent, and 1000 ms of idling lets it load the
        // server's tracks.
        Activity_MyTrackers screen = Robolectric.buildActivity(Activity_MyTrackers.class, open).setup().get();
        AppStart.idle(1000);
        ListView list = screen.findViewById(R.id.listview);
        int ride = position(list, "server ride");
        // position throws if the row is missing, so this call alone checks that the local track is
        // listed.
        position(list, "phone walk");
        // Both keep createTime in seconds; the rows show today's date.
        for (int row : new int[] {ride, position(list, "phone run")}) {
            TextView date = list.getAdapter().getView(row, null, list).findViewById(R.id.tv_record_creat_time);
            // Only the prefix is checked, an ISO date followed by a space, so whatever time
            // follows is not compared.
            assertTrue(date.getText().toString(), date.getText().toString().startsWith(java.time.LocalDate.now() + " "));
        }

        // Show: the track is drawn on the home map and the app goes back to it.
        choose(list, "phone walk", R.id.ll_look);
        // The polyline on the map carries the tracker id as its id, and that is how it is found
        // among the overlays.
        long id = stored("phone walk").getTrackerId();
        Polyline drawn = null;
        for (Overlay o : AppState.mapView.getOverlays()) {
            if (o instanceof Polyline && String.valueOf(id).equals(((Polyline) o).getId())) {
                drawn = (Polyline) o;
            }
        }
        assertNotNull(drawn);
        assertEquals(3, drawn.getActualPoints().size());
        // Showing a track also starts Activity_Main.
        assertEquals(Activity_Main.class.getName(), next(screen).getComponent().getClassName());

        // Export: a KML file with the track's line, brought back from the map datum to WGS-84.
        Dialog name = choose(list, "phone walk", R.id.ll_export);
        ((EditText) name.findViewById(R.id.et_title)).setText("walk-kml");
        name.findViewById(R.id.tv_sure).performClick();
        File kml = exported("walk-kml");
        assertTrue(kml.getPath(), kml.exists());
        String text = new String(Files.readAllBytes(kml.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("<LineString>") && text.contains("<name>walk-kml</name>"));
        // Takes the text between the coordinates tags (13 is the length of the opening tag) and
        // splits it on whitespace into longitude,latitude pairs.
        String[] coords = text.substring(text.indexOf("<coordinates>") + 13, text.indexOf("</coordinates>")).trim().split("\\s+");
        assertEquals(3, coords.length);
        // The middle point was stored as 39.91, 116.41 in GCJ-02. The file must hold its WGS-84
        // form, with longitude first as KML orders it.
        GeoPoint wgs = CoordinateConverter.gcj02ToWgs84(39.91, 116.41);
        assertEquals(wgs.getLongitude(), Double.parseDouble(coords[1].split(",")[0]), 1e-6);
        assertEquals(wgs.getLatitude(), Double.parseDouble(coords[1].split(",")[1]), 1e-6);

        // Delete the server track: gone from the list, the phone and the server.
        AlertDialog confirm = (AlertDialog) choose(list, "server ride", R.id.ll_delete);
        // The positive button confirms the delete, and 800 ms of idling lets the server call
        // return.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(800);
        // The local copy goes as well, even though this track was added on the server.
        assertNull(stored("server ride"));
        assertEquals(-1, indexOf(list, "server ride"));
        // The server is asked again for this user's tracks, and each one left must be the recorded
        // phone run.
        MyTrackersResp left = Net_Retrofit.getInstance().getApiService()
                .getTrackers(json(java.util.Collections.singletonMap("userId", String.valueOf(UserHelper.getUserId(main)))))
                .blockingFirst();
        for (Tracker t : left.getData().getList()) {
            assertEquals("phone run", t.getTitle());
        }
    }

    /**
     * Turns position's AssertionError into -1 so a missing row can be asserted.
     */
    private static int indexOf(ListView list, String title) {
        try {
            return position(list, title);
        } catch (AssertionError e) {
            return -1;
        }
    }

    /**
     * Package-private so other tests can find an export: a fixed folder under external storage,
     * with the title as the name and .kml appended.
     */
    static File exported(String name) {
        return new File(Environment.getExternalStorageDirectory(), "六寸地图/导出/" + name + ".kml");
    }
}
