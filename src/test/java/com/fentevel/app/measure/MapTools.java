package com.fentevel.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.fragment.home_page.HomePageFragment;
import com.fentevel.app.util.UserHelper;
import com.fentevel.server.Server;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the map-tool tests do as a user: open the map tab's tools drawer, log in, follow a screen. */
public final class MapTools {
    private MapTools() {
    }

    /**
     * The program started as a guest: the stored user is logged out as the settings screen does.
     */
    public static Activity_Main start() throws Exception {
        Activity_Main main = AppStart.launch().get();
        SettingsStore.getInstance(main).putObject(main, AppState.userCacheKey, null);
        return main;
    }

    /** The map tab's view of a started program. */
    public static View home(Activity_Main main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no map tab: " + main.getSupportFragmentManager().getFragments());
    }

    /** Opens the tools drawer (rl_tool) and taps the entry {@code id}. */
    public static void tool(View home, int id) {
        home.findViewById(R.id.rl_tool).performClick();
        home.findViewById(id).performClick();
        AppStart.idle(300);   // also lets ButterKnife take the next click
    }

    /** The screen the last tap started, built as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.idle(500);
        return screen;
    }

    /** Logs in by SMS code on the login screen a gate started. */
    public static void login(Activity from, String phone) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no login screen started", intent);
        login(intent, phone);
    }

    /** Logs in by SMS code on the login screen of the intent (as the me tab's header opens it). */
    public static void login(Intent intent, String phone) throws Exception {
        login(intent, phone, AppStart.server());
    }

    /** As login(intent, phone), with the code the given server sent; a new phone makes an account. */
    public static void login(Intent intent, String phone, Server server) throws Exception {
        assertEquals(Activity_UserLogin.class.getName(), intent.getComponent().getClassName());
        Activity_UserLogin login = Robolectric.buildActivity(Activity_UserLogin.class, intent).setup().get();
        login.findViewById(R.id.tv_login_verifycode_notice).performClick();
        AppStart.idle(100);   // ButterKnife takes one click per frame
        ((EditText) login.findViewById(R.id.et_count)).setText(phone);
        login.findViewById(R.id.btn_vcode).performClick();
        for (int i = 0; i < 50 && server.lastSmsCode(phone) == null; i++) {
            AppStart.idle(100);
        }
        AppStart.idle(300);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            AppStart.idle(100);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), UserHelper.hasToken(login));
    }

    /** Logs in (creating the account), lets the server make it VIP, and logs in again. */
    public static void loginAsVip(Activity from, String phone) throws Exception {
        login(new Intent(from, Activity_UserLogin.class), phone);
        AppStart.server().setVip(AppStart.server().userId(phone), 3);
        login(new Intent(from, Activity_UserLogin.class), phone);
    }

    /** Moves the map to the point (zoom 16) and taps its centre, or long-presses it. */
    public static void tapAt(MapView map, double lat, double lon, boolean longPress) {
        map.getController().setZoom(16.0);
        map.setExpectedCenter(new GeoPoint(lat, lon));
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0);
        boolean listened = false;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof MapEventsOverlay) {
                listened = true;
                if (longPress) {
                    o.onLongPress(e, map);
                } else {
                    o.onSingleTapConfirmed(e, map);
                }
            }
        }
        assertTrue("the map takes no taps", listened);
        AppStart.idle(300);
    }
}
