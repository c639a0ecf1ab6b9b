package com.fentevel.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.page.Activity_UserLogin;

import org.robolectric.Robolectric;

/** What the map-tab tests do as a user: tap a map in the layers drawer, log in by SMS code. */
final class MapTab {
    private MapTab() {
    }

    /**
     * A fresh install, as Robolectric gives each test fresh app data: SettingsStore keeps the first
     * test's preferences in a static, so it is let go, as are the broadcast and event buses. And ButterKnife takes no click until its
     * posted re-enable runs; a test that ended between the two (Robolectric drops the queued post)
     * would leave every later click ignored.
     */
    static void freshInstall() throws Exception {
        setStatic(com.fentevel.app.helper.SettingsStore.class, "prefs", null);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The buses are process-wide too: the screens of an earlier test would still get broadcasts.
        setStatic(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes one click per frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps map {@code item} of group {@code group} in the layers drawer list. */
    static void tapMap(Activity main, int group, int item) {
        ListView groups = main.findViewById(R.id.cengji_listview);
        View row = groups.getAdapter().getView(group, null, groups);
        GridView grid = row.findViewById(R.id.grid_view);
        ListAdapter maps = grid.getAdapter();
        grid.performItemClick(maps.getView(item, null, grid), item, item);
        AppStart.idle(300);
    }

    /** Logs in on the given login screen intent (started by a gate) with an SMS code. */
    static void login(Intent loginIntent, String phone) throws Exception {
        assertNotNull("no login screen started", loginIntent);
        assertEquals(Activity_UserLogin.class.getName(), loginIntent.getComponent().getClassName());
        Activity_UserLogin login = Robolectric.buildActivity(Activity_UserLogin.class, loginIntent).setup().get();
        tap(login.findViewById(R.id.tv_login_verifycode_notice));
        ((EditText) login.findViewById(R.id.et_count)).setText(phone);
        tap(login.findViewById(R.id.btn_vcode));
        AppStart.idle(800);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(AppStart.server().lastSmsCode(phone));
        tap(login.findViewById(R.id.btn_login));
        AppStart.idle(1500);
    }

    /** The server makes the user VIP; the app learns it at the next login. */
    static void loginAsVip(Activity from, String phone) throws Exception {
        AppStart.server().setVip(AppStart.server().userId(phone), 3);
        login(new Intent(from, Activity_UserLogin.class), phone);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
