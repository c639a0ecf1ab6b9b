/*
 * Runs the app twice in one JVM under Robolectric with native graphics and records each screen.
 * The first start resets statics, builds Activity_Main and records the screen before and after the
 * consent dialog's agree button. That activity is then taken down and the statics reset again for
 * a second start, which is recorded the same way. show prints the visible texts gathered by
 * collect and writes the drawn window as a PNG.
 */
package com.fentevel.app;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevel.app.page.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (README): the replacement server, FentevelApplication and Activity_Main
 * under Robolectric. It shows what the screen holds on a first start, after consent and on a
 * second start: a PNG of the window under target/start/ and the visible texts. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        System.out.println("server: " + AppStart.server().baseUrl());
        // The reset has to come before the activity is built, so the tab fragments and stores it
        // reaches are fresh ones.
        AppStart.newProcess();
        ActivityController<Activity_Main> first = Robolectric.buildActivity(Activity_Main.class).setup();
        // A second of looper work lets posted calls land before the latest dialog is read; that
        // dialog may be null or already closed.
        AppStart.idle(1000);
        Dialog consent = ShadowDialog.getLatestDialog();
        show("1-first-start", first.get().getWindow().getDecorView(), consent);
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.tv_agree).performClick();
        }
        AppStart.idle(2000);
        show("2-after-consent", first.get().getWindow().getDecorView(), null);
        // The first activity goes through pause, stop and destroy before the statics it used are
        // replaced.
        first.pause().stop().destroy();

        // Only statics are reset; whatever the first start wrote to preferences or files stays, so
        // this start shows what a returning user sees.
        AppStart.newProcess();
        ActivityController<Activity_Main> second = Robolectric.buildActivity(Activity_Main.class).setup();
        AppStart.idle(2000);
        Dialog latest = ShadowDialog.getLatestDialog();
        // getLatestDialog can still return the first start's consent dialog after it closed, so
        // only a showing dialog is passed on.
        show("3-second-start", second.get().getWindow().getDecorView(),
                latest != null && latest.isShowing() ? latest : null);
    }

    private static void show(String name, View window, Dialog dialog) throws IOException {
        List<String> texts = new ArrayList<>();
        collect(window, texts);
        // Dialog texts follow a "[dialog]" marker on the same console line, so they can be told
        // apart from the window's.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            texts.add("[dialog]");
            collect(dialogView, texts);
        }
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // Bitmap.createBitmap rejects a zero size, which a window that was never laid out would
        // give; 1 × 1 is used instead.
        int width = Math.max(1, window.getWidth());
        int height = Math.max(1, window.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The ARGB_8888 bitmap starts transparent, so it is painted white first to give the PNG a
        // background.
        canvas.drawColor(Color.WHITE);
        window.draw(canvas);
        if (dialogView != null && dialogView.getWidth() > 0) {
            canvas.drawColor(0x88000000);
            canvas.save();
            // The dialog is centred on the window: a 480 × 800 window and a 400 × 300 dialog give
            // an offset of (40, 250).
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   window: " + png.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // along with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
