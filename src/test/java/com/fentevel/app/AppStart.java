package com.fentevel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.fragment.explore_fragments.GeographyListFragment;
import com.fentevel.app.page.fragment.explore_fragments.StreetRecommentListFragment;
import com.fentevel.app.page.fragment.explore_fragments.WorldCamsListFragment;
import com.fentevel.app.page.fragment.home_page.HomePageFragment;
import com.fentevel.app.page.fragment.second_page.MapUseFragment;
import com.fentevel.app.page.fragment.third_page.UserCenterFragment;
import com.fentevel.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Starts the program as a user does: the replacement server, then Activity_Main, privacy accepted. */
public final class AppStart {
    private static Server server;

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
     * The tab fragments are process-wide singletons (static fields holding the class's own
     * instance). Robolectric keeps statics between tests, so each start gets fresh ones, as a
     * new process would.
     */
    public static void newProcess() {
        for (Class<?> type : new Class<?>[] {HomePageFragment.class, MapUseFragment.class, UserCenterFragment.class,
                GeographyListFragment.class, StreetRecommentListFragment.class, WorldCamsListFragment.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        field.set(null, type.getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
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
