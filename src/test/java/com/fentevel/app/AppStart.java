package com.fentevel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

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
        ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.tv_agree).performClick();
        }
        idle(2000);
        return controller;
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
