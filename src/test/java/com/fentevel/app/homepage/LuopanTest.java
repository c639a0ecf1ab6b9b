/*
 * Drives the luopan panel of the main screen's map under Robolectric. It checks the PointOverlay
 * the panel puts on the map, the scale and alpha controls, and the lock that swaps in an
 * ImageOverlay. It also checks the image chooser screen with its login, VIP and upload rules. Both
 * tests open the panel through openLuopan, which stores the home view in a field so the @After
 * hook can close the panel afterwards. Overlays are looked up by type, and the overlay's private
 * scale and alpha are read by reflection.
 */
package com.fentevel.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.map.overlay2.ImageOverlay;
import com.fentevel.app.map.overlay2.PointOverlay;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.page.Activity_CompassChange;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The luopan overlay (scale, alpha, lock) and choosing, uploading and deleting its images. */
@RunWith(RobolectricTestRunner.class)
public class LuopanTest {
    /**
     * Set by openLuopan and read by closeLuopan; it stays null when a test fails before opening
     * the panel, and the hook checks for that.
     */
    private View home;

    /**
     * Runs after each test and taps close only while the settings panel is still visible; the idle
     * afterwards runs whether or not it tapped.
     */
    @After
    public void closeLuopan() {
        // The shown flag is process-wide; leave the luopan closed for the next test.
        if (home != null && home.findViewById(R.id.rl_luopan_setting).getVisibility() == View.VISIBLE) {
            home.findViewById(R.id.ll_luopan_close).performClick();
        }
        AppStart.idle(100);   // closing taps the fullscreen button; ButterKnife takes one tap per frame
    }

    /**
     * Returns the first overlay in the map's list that is an instance of type, subclasses
     * included, or null when there is none.
     */
    private static <T> T overlay(MapView map, Class<T> type) {
        for (Overlay o : map.getOverlays()) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }

    /**
     * Taps the luopan tool from the home view, then polls up to 50 times at 100 ms each (about
     * five seconds of looper time) for a PointOverlay. It returns even if none appears, so the
     * caller's assertion reports that case.
     */
    private View openLuopan(Activity_Main main) {
        home = MapTools.home(main);
        MapTools.tool(home, R.id.rl_my_luopan);
        MapView map = home.findViewById(R.id.map_view);
        for (int i = 0; i < 50 && overlay(map, PointOverlay.class) == null; i++) {
            AppStart.idle(100);   // the image loads in the background
        }
        return home;
    }

    @Test
    public void theLuopanScalesFadesLocksAndCloses() throws Exception {
        Activity_Main main = MapTools.start();
        openLuopan(main);
        MapView map = home.findViewById(R.id.map_view);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_luopan_setting).getVisibility());
        // The panel counts as open only once its settings bar is visible and the overlay is on the
        // map; both are checked before any control is used.
        PointOverlay luopan = overlay(map, PointOverlay.class);
        assertNotNull("the luopan image is not on the map", luopan);

        home.findViewById(R.id.ll_luopan_scale).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_luopan_scale_view).getVisibility());
        // Unbounded, five taps would go 1.1, 1.2, 1.3, 1.4, 1.5; the check below expects the third
        // tap to reach 1.3 and the last two to leave it there.
        for (int i = 0; i < 5; i++) {
            home.findViewById(R.id.tv_luopan_add).performClick();
        }
        // scale and alpha are private fields of PointOverlay, read by reflection; the float target
        // types the generic getField result.
        float scale = ReflectionHelpers.getField(luopan, "scale");
        assertEquals(1.3f, scale, 0.001f);   // 1.0 in steps of 0.1, stopping past 1.25

        home.findViewById(R.id.ll_luopan_alpha).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_luopan_scale_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_seekbar_view).getVisibility());
        ((SeekBar) home.findViewById(R.id.seekbar)).setProgress(40);
        // Progress 40 appears as the text 40% and reaches the overlay as 40 / 100 = 0.4.
        assertEquals("40%", ((TextView) home.findViewById(R.id.tv_seekbar_value)).getText().toString());
        float alpha = ReflectionHelpers.getField(luopan, "alpha");
        assertEquals(0.4f, alpha, 0.001f);

        // 切换: the strip of recommended images binds each of its rows.
        home.findViewById(R.id.ll_luopan_change).performClick();
        // Binding each row by hand runs the adapter's bind code although the strip is never laid
        // out; this part asserts nothing beyond not throwing.
        RecyclerView strip = home.findViewById(R.id.recycler_view_luopan_list);
        RecyclerView.Adapter rows = strip.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            rows.bindViewHolder(rows.createViewHolder(strip, rows.getItemViewType(i)), i);
        }

        // The lock is a toggle: the first tap adds an ImageOverlay and hides the centre compass
        // icon, and the second removes it and shows the icon again.
        home.findViewById(R.id.ll_luopan_lock).performClick();
        assertNotNull(overlay(map, ImageOverlay.class));
        assertEquals(View.GONE, home.findViewById(R.id.iv_compass_center).getVisibility());
        home.findViewById(R.id.ll_luopan_lock).performClick();
        assertNull(overlay(map, ImageOverlay.class));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_compass_center).getVisibility());

        home.findViewById(R.id.ll_luopan_close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.rl_luopan_setting).getVisibility());
        // Closing removes the image from the map and clears the process-wide shown flag, so the
        // @After hook finds the panel already gone.
        assertNull(overlay(map, PointOverlay.class));
        assertFalse(AppState.luopanShown);
    }

    /**
     * Measuring and laying the list out at 1080 by 4000 pixels creates holders for the rows that
     * fit. findViewHolderForAdapterPosition then finds position, and a row beyond that height
     * fails the assertion.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Taps the list-more button, takes the Activity_CompassChange that MapTools.next brings up,
     * and idles one second for its image list to load.
     */
    private static Activity_CompassChange openImages(Activity_Main main, View home) {
        home.findViewById(R.id.ll_luopan_list_more).performClick();
        Activity_CompassChange screen = MapTools.next(main, Activity_CompassChange.class);
        AppStart.idle(1000);
        return screen;
    }

    /**
     * Pops the next intent started from the activity and returns its target class name, or null
     * when nothing was started; each call uses up one intent.
     */
    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void imagesAreChosenBehindLoginAndVipAndOwnUploadsCanBeDeleted() throws Exception {
        Activity_Main main = MapTools.start();
        openLuopan(main);
        Activity_CompassChange screen = openImages(main, home);
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertEquals(6, list.getAdapter().getItemCount());   // five shared images and the add tile

        // While logged out, tapping a free image starts the login screen instead of choosing it.
        item(list, 0).performClick();
        assertEquals(Activity_UserLogin.class.getName(), started(screen));
        MapTools.login(new Intent(main, Activity_UserLogin.class), "13900002801");
        item(list, 2).performClick();   // the VIP image
        assertEquals(Activity_VipRecharge.class.getName(), started(screen));
        // The add tile is tapped through its inner fiv view; a logged-in user without VIP is sent
        // to recharge as well.
        item(list, 5).findViewById(R.id.fiv).performClick();   // add tile
        assertEquals(Activity_VipRecharge.class.getName(), started(screen));

        item(list, 0).performClick();   // a free image is taken and the screen closes
        AppStart.idle(1500);
        assertTrue(screen.isFinishing());
        // The choice is stored under defaultLuopanUrl in the default MMKV instance; only the
        // ending of the value is checked.
        assertTrue(MMKV.defaultMMKV().decodeString("defaultLuopanUrl").endsWith("img/luopan-0.png"));

        MapTools.loginAsVip(main, "13900002801");
        // With VIP and the storage and camera permissions granted, the add tile now opens a picker
        // popup instead of the recharge screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen = openImages(main, home);
        list = screen.findViewById(R.id.recycler);
        item(list, 5).findViewById(R.id.fiv).performClick();
        AppStart.idle(300);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.tv_camera).performClick();
        // The camera request is kept so the result below can be delivered against the same intent.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;

        // A real 32 by 32 PNG is written under the screen's external files dir, and its path is
        // returned as the camera result in the select_result string list.
        File photo = new File(screen.getExternalFilesDir(null), "luopan-own.png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        AppStart.idle(2000);
        // Seven rows: the five shared images, the new upload and the add tile.
        assertEquals(7, list.getAdapter().getItemCount());

        // The upload sits at position 5, ahead of the add tile; its delete button is visible while
        // shared image 0 shows none.
        View own = item(list, 5).findViewById(R.id.ll_del);
        assertEquals(View.VISIBLE, own.getVisibility());
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.ll_del).getVisibility());
        own.performClick();
        AppStart.idle(1500);
        // Deleting the upload brings the list back to the six rows it had at the start.
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
