/*
 * Drives geotagged photos from start to finish. jpeg writes a small image with optional EXIF GPS
 * tags, takePhoto taps the tools drawer entry and answers the camera request with that path, and
 * openList reaches the photo list through the me tab. The tests then read the grid, open the
 * detail screen for coordinates and notes, and use the title bar's right-hand action to save a
 * note or enter delete mode. openList is called again after each change, so the assertions read a
 * newly started list rather than the one already on screen.
 */
package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.measure.MapTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Geotagged photos from the tools drawer to the me tab's photo list and detail. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyGisPhotoTest {

    /** A JPEG, with a GPS position in its EXIF when lat is not null. */
    private static String jpeg(Activity a, String name, String lat, String lon) throws Exception {
        // The file goes in the app's external files directory. A blank 16 by 16 RGB image is
        // enough for ImageIO to write a JPEG that ExifInterface can then edit in place.
        File file = new File(a.getExternalFilesDir(null), name);
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        if (lat != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            // Latitude and longitude are EXIF rationals for degrees, minutes and seconds. For
            // example, 30/1,15/1,3600/100 is 30°15'36.00", which the detail screen shows as
            // 30°15'36.0. The refs N and E keep both values positive.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, lat);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lon);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
            // Altitude 25/1 with ref 0 (above sea level) is what makes the detail's height read
            // 25.0.
            exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, "25/1");
            exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, "0");
            exif.saveAttributes();
        }
        return file.getPath();
    }

    /** Taps the drawer's photo entry and answers the camera with the file. */
    private static void takePhoto(Activity_Main main, View home, String path) {
        MapTools.tool(home, R.id.rl_my_take_photo);
        // The camera was started for a result, so the shadow's pending request holds the intent
        // that receiveResult must answer. The reply carries the path list under select_result.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Idling lets the activity handle the result and raise its toast before the caller reads
        // it.
        AppStart.idle(100);
    }

    private static Activity_MyGisPhoto openList(Activity_Main main) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        AppStart.idle(300);
        // Each call taps the me tab's photo entry anew, so each call returns a list started after
        // any earlier changes.
        main.findViewById(R.id.rl_my_gisphoto).performClick();
        AppStart.idle(100);
        return MapTools.next(main, Activity_MyGisPhoto.class);
    }

    private static View cell(GridView grid, int i) {
        // Passing null as the recycled view makes the adapter build a fresh row, so rows can be
        // read and clicked without laying the grid out.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static void tapRightTitle(Activity a) {
        ViewGroup bar = a.findViewById(R.id.titleBar);
        // Child 2 of the title bar is its right-hand action: save on the detail screen, manage on
        // the list.
        bar.getChildAt(2).performClick();
        AppStart.idle(300);
    }

    /** The program with camera permission and no photos kept from an earlier test. */
    private static Activity_Main start() throws Exception {
        // Camera permission is granted before the program starts so that tapping the photo entry
        // leads straight to a camera request that takePhoto can answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity_Main main = MapTools.start();
        SPManager.getInstance(main).setValue(Constant.GisPhoteSpNameJson, "");
        return main;
    }

    @Test
    public void aGeotaggedPhotoIsListedAndShownWithItsPosition() throws Exception {
        Activity_Main main = start();
        View home = MapTools.home(main);
        takePhoto(main, home, jpeg(main, "west-lake.jpg", "30/1,15/1,3600/100", "120/1,9/1,0/1"));
        assertEquals("拍摄成功！", ShadowToast.getTextOfLatestToast());
        takePhoto(main, home, jpeg(main, "no-gps.jpg", null, null));
        // The image without GPS tags gives the failure toast and is left out of the list. That is
        // why the grid holds two photos after three shots.
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        takePhoto(main, home, jpeg(main, "lingyin.jpg", "30/1,14/1,0/1", "120/1,6/1,0/1"));

        Activity_MyGisPhoto list = openList(main);
        GridView grid = list.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue("a no-content notice over the photos", !list.findViewById(R.id.no_content).isShown());
        // Position 0 holds the first photo taken.
        assertEquals("west-lake.jpg", ((TextView) cell(grid, 0).findViewById(R.id.tv_title)).getText().toString());

        cell(grid, 0).findViewById(R.id.niv_pic).performClick();
        Activity_GisPhotoDetail detail = MapTools.next(list, Activity_GisPhotoDetail.class);
        String lat = ((TextView) detail.findViewById(R.id.tv_lat)).getText().toString();
        // Only prefixes are compared, so how further digits are formatted does not matter.
        assertTrue(lat, lat.startsWith("北纬 30°15'36.0"));
        String lon = ((TextView) detail.findViewById(R.id.tv_lon)).getText().toString();
        assertTrue(lon, lon.startsWith("东经 120°9'0.0"));
        assertEquals("25.0 米", ((TextView) detail.findViewById(R.id.tv_height)).getText().toString());

        // A note is kept for this photo only.
        ((EditText) detail.findViewById(R.id.et_content)).setText("断桥");
        tapRightTitle(detail);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Each read reopens the list and the detail screen, so the note must come from what was
        // saved, not from the screen where it was typed.
        assertEquals("断桥", listedNote(openList(main), 0));
        assertEquals("", listedNote(openList(main), 1));
    }

    /** The note the detail screen of photo i shows. */
    private static String listedNote(Activity_MyGisPhoto list, int i) {
        GridView grid = list.findViewById(R.id.grid_view);
        cell(grid, i).findViewById(R.id.niv_pic).performClick();
        Activity_GisPhotoDetail detail = MapTools.next(list, Activity_GisPhotoDetail.class);
        return ((EditText) detail.findViewById(R.id.et_content)).getText().toString();
    }

    @Test
    public void deletingRemovesTheChosenPhotoOnly() throws Exception {
        Activity_Main main = start();
        View home = MapTools.home(main);
        takePhoto(main, home, jpeg(main, "a.jpg", "30/1,15/1,0/1", "120/1,9/1,0/1"));
        takePhoto(main, home, jpeg(main, "b.jpg", "31/1,0/1,0/1", "121/1,0/1,0/1"));

        Activity_MyGisPhoto list = openList(main);
        GridView grid = list.findViewById(R.id.grid_view);
        // Once manage has been tapped, a freshly built cell shows its delete icon.
        tapRightTitle(list);   // 管理
        View second = cell(grid, 1).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, second.getVisibility());
        second.performClick();
        // Deleting asks first: the latest dialog must be a showing confirm dialog, and its tv_sure
        // tap performs the removal.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_sure).performClick();
        AppStart.idle(100);

        // The reopened list holds one photo, a.jpg, so the removed one is b.jpg, the cell that was
        // tapped.
        grid = openList(main).<GridView>findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("a.jpg", ((TextView) cell(grid, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
