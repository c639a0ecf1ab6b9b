/*
 * Records tracks with the map's track button and checks what Service_Tracker draws, measures,
 * saves and uploads. Each test launches the main screen with location permission, then binds a
 * service built by Robolectric so the popup's begin action reaches that instance. beginRecording,
 * walk and finishAndSave are static, so MyTrackersTest can drive the same recording. Positions
 * reach the app as GPS locations through the shadow LocationManager, each followed by ten seconds
 * of looper time, and saved tracks are read back from TrackerDao by title.
 */
package com.fentevel.app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.config.AppState;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.service.Service_Tracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Record a track from the map's track button (TrackerRecorder popup, Service_Tracker). */
@RunWith(RobolectricTestRunner.class)
public class TrackRecordTest {
    /**
     * Set in start before each test.
     */
    private Activity_Main main;
    /**
     * The instance the app binds to, which lets the tests read its line and length.
     */
    private Service_Tracker service;

    @Before
    public void start() throws Exception {
        // Location is granted before launch, so the map can follow the position once recording
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = AppStart.launch().get();
        service = bindService();
    }

    /** The system would create the bound service; here it is built and handed to bindService. */
    static Service_Tracker bindService() {
        Application app = RuntimeEnvironment.getApplication();
        Service_Tracker service = Robolectric.buildService(Service_Tracker.class).create().get();
        // Registers the service's binder under Service_Tracker's component, so a later bindService
        // from the app gets this instance; this has to happen before recording begins.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Service_Tracker.class), service.onBind(null));
        return service;
    }

    /** A recording left running ends with the process. */
    @After
    public void end() {
        // The flag is static state shared across tests; it is reset so the next test does not
        // start with it set.
        AppState.travelRecordStarted = false;
    }

    static PopupWindow beginRecording(Activity_Main main) {
        main.findViewById(R.id.rl_tracker_button).performClick();
        // The popup is found as the application's latest popup, because the button click does not
        // return it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_begin).performClick();
        // The battery dialog: "cancel" goes on without opening the system settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppStart.idle(300);
        return popup;
    }

    static void walk(double... latitudes) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Each position has longitude 116.40 and 5 m accuracy. Ten seconds of looper time pass
        // after each one, so four positions make 40 seconds of recording.
        for (double lat : latitudes) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(116.40);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
    }

    static void finishAndSave(PopupWindow popup, String name) {
        // Finishing asks for confirmation. When name is null only the confirmation is pressed, for
        // cases where no name dialog follows.
        popup.getContentView().findViewById(R.id.ll_finish).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(200);
        if (name != null) {
            Dialog nameDialog = ShadowDialog.getLatestDialog();
            ((EditText) nameDialog.findViewById(R.id.et_title)).setText(name);
            nameDialog.findViewById(R.id.tv_sure).performClick();
            AppStart.idle(200);
        }
    }

    /**
     * Returns the first track with the title, or null.
     */
    private static DB_Tracker saved(String title) {
        for (DB_Tracker t : TrackerDao.getInstance().findAll()) {
            if (title.equals(t.getTitle())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void positionsDrawTheTrackAndStoppingSavesItUnderItsName() {
        PopupWindow popup = beginRecording(main);
        // Beginning a recording puts the service in the foreground with a notification.
        assertNotNull("foreground notification", shadowOf(service).getLastForegroundNotification());

        walk(39.900, 39.901, 39.902, 39.903);
        Polyline line = service.getTrackLine();
        // While recording, the service's line is on the map, and the popup's distance label
        // matches the service's length to within 0.01.
        assertTrue(AppState.mapView.getOverlays().contains(line));
        TextView distance = popup.getContentView().findViewById(R.id.tv_travel_distance);
        assertEquals(service.getTrackLength(), Double.parseDouble(distance.getText().toString()), 0.01);

        finishAndSave(popup, "river walk");
        DB_Tracker track = saved("river walk");
        assertNotNull(track);
        // Three steps of 0.001 degrees of latitude: about 333 m.
        assertEquals(333.6, track.getTrackerDistance(), 1.0);
        List<GeoPoint> points = new Gson().fromJson(track.getPoints(), DB_Points.class).getPoints();
        assertEquals(39.903, points.get(points.size() - 1).getLatitude(), 0.01);
        // Four positions, each followed by ten seconds, give 40.
        assertEquals(40, track.getRecordTime());
        // The line leaves the map and the popup closes once the track is saved.
        assertFalse(popup.isShowing());
        assertFalse(AppState.mapView.getOverlays().contains(line));
    }

    @Test
    public void aStopWithNoPointsSavesNothingAndKeepsRecording() {
        // Counts stored tracks first, so the check does not depend on what earlier tests left
        // behind.
        int before = TrackerDao.getInstance().findAll().size();
        PopupWindow popup = beginRecording(main);

        // No positions were fed, so the save is refused with the too-short toast, nothing is
        // stored, and the popup stays open while recording goes on.
        finishAndSave(popup, null);
        assertEquals("记录距离太短，无法保存!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TrackerDao.getInstance().findAll().size());
        assertTrue(popup.isShowing());
    }

    @Test
    public void pausedTimeAndPausedPositionsDoNotCountAndALoggedInUsersTrackGoesToTheServer() throws Exception {
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        nav.setCurrentItem(2);
        AppStart.idle(300);
        main.findViewById(R.id.ll_user_info).performClick();
        // Logging in first makes the saved track go to the server as well.
        MapTools.login(main, "13900000018");
        nav.setCurrentItem(0);
        AppStart.idle(300);
        PopupWindow popup = beginRecording(main);
        walk(39.900, 39.901);
        // The first tap pauses and the second resumes.
        popup.getContentView().findViewById(R.id.ll_continue_or_pause).performClick();
        // While paused the walk goes on, and neither its way nor its time is recorded.
        walk(39.950, 39.960, 39.970);
        popup.getContentView().findViewById(R.id.ll_continue_or_pause).performClick();
        // 39.970 is fed again after resuming, so the first position after the pause is where the
        // paused walk ended.
        walk(39.970, 39.971);

        finishAndSave(popup, "with a pause");
        DB_Tracker track = saved("with a pause");
        // 111 m before the pause, 111 m after it; the 30 s of the pause are left out.
        assertEquals(222.4, track.getTrackerDistance() - jump(), 2.0);
        // Four positions outside the pause, ten seconds each.
        assertEquals(40, track.getRecordTime());

        // The idle lets the upload finish before the server is asked.
        AppStart.idle(800);
        RequestBody mine = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "{\"userId\":\"" + UserHelper.getUserId(main) + "\"}");
        List<Tracker> onServer = Net_Retrofit.getInstance().getApiService().getTrackers(mine).blockingFirst().getData().getList();
        assertEquals(1, onServer.size());
        // The server keeps the local tracker id and the same distance.
        assertEquals(track.getTrackerId(), onServer.get(0).getId());
        assertEquals(track.getTrackerDistance(), onServer.get(0).getTrackerDistance(), 0.01);
    }

    /** The straight line from the last point before the pause to the first after it. */
    private static double jump() {
        // Both points lie on longitude 116.40, as walk uses.
        return new GeoPoint(39.901, 116.40).distanceToAsDouble(new GeoPoint(39.970, 116.40));
    }
}
