package com.fentevel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.location.AmapLocator;
import com.fentevel.app.map.overlay.LocationOverlayHelper;
import com.fentevel.app.measure.LableLineOverlayManager;
import com.fentevel.app.measure.MeasureOverlay;
import com.fentevel.app.measure.MeasureOverlayManager;
import com.fentevel.app.measure.MeasureOverlayManager2;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.fragment.explore_fragments.GeographyListFragment;
import com.fentevel.app.page.fragment.explore_fragments.StreetRecommentListFragment;
import com.fentevel.app.page.fragment.explore_fragments.WorldCamsListFragment;
import com.fentevel.app.page.fragment.home_page.HomePageFragment;
import com.fentevel.app.page.fragment.second_page.MapUseFragment;
import com.fentevel.app.page.fragment.third_page.UserCenterFragment;
import com.fentevel.app.tracker.TrackerRecorder;
import com.fentevel.app.utils.SPManager;
import com.fentevel.server.Server;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/** Starts the program as a user does: the replacement server, then Activity_Main, privacy accepted. */
public final class AppStart {
    private static Server server;
    private static Map<Field, Object> appStateAtStart;

    private AppStart() {
    }

    public static synchronized Server server() throws IOException {
        if (server == null) {
            server = Server.start();
        }
        Net_Retrofit.setServerUrl(server.baseUrl());
        return server;
    }

    public static ActivityController<Activity_Main> launch() throws IOException {
        server();
        newProcess();
        ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.tv_agree).performClick();
        }
        idle(2000);
        return controller;
    }

    /**
     * The tab fragments, the measuring overlays and the track recorder are process-wide singletons (static fields
     * holding the class's own instance), and the settings stores, the locator, the location overlay and the broadcast and event buses keep
     * theirs. Robolectric keeps statics between tests, so each start gets fresh ones, as a new process would.
     */
    public static void newProcess() {
        resetAppState();
        resetStatic(SettingsStore.class, "prefs");
        resetStatic(SPManager.class, "sp");
        resetStatic(LocalBroadcastManager.class, "mInstance");
        resetStatic(EventBus.class, "defaultInstance");
        resetStatic(AmapLocator.class, "instance");
        resetStatic(LocationOverlayHelper.class, "locationOverlay");
        try {
            // ButterKnife takes one click per frame; a test that ended first must not leave it off.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> type : new Class<?>[] {HomePageFragment.class, MapUseFragment.class, UserCenterFragment.class,
                GeographyListFragment.class, StreetRecommentListFragment.class, WorldCamsListFragment.class,
                MeasureOverlay.class, MeasureOverlayManager.class, MeasureOverlayManager2.class,
                LableLineOverlayManager.class, TrackerRecorder.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        field.set(null, constructor.newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /**
     * AppState's statics as the first start of this JVM left them; later starts get them back,
     * keeping what FentevelApplication.onCreate has just set for the current application.
     */
    private static void resetAppState() {
        String searchKeyword = AppState.clientId;
        String currentMapName = AppState.baseFilePath;
        try {
            if (appStateAtStart == null) {
                appStateAtStart = new HashMap<>();
                for (Field field : AppState.class.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        appStateAtStart.put(field, field.get(null));
                    }
                }
            } else {
                for (Map.Entry<Field, Object> entry : appStateAtStart.entrySet()) {
                    entry.getKey().set(null, entry.getValue());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppState.clientId = searchKeyword;
        AppState.baseFilePath = currentMapName;
    }

    private static void resetStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper while background work (RxJava, Retrofit) posts back, for up to ms. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
