/*
 * Follows a collection through the app against the server from AppStart.server(). A guest is sent
 * to login; collections are added at the map centre, shown as markers, edited and hidden from the
 * detail screen, listed newest first, deleted through two dialogs, reopened on the map and
 * reloaded at a later start. A second test covers the icon picker, the VIP rule for photos, the
 * search over collections and the photo on the detail screen. The helpers idle the main looper
 * after each click and find collection markers among the osmdroid overlays of the shared
 * AppState.mapView.
 */
package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.CollectionIconHandle;
import com.github.iielse.switchbutton.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /** As SearchAddressTest: a new process, and the search and collect modes back at their start. */
    @Before
    @After
    public void freshSettings() throws Exception {
        // This runs both before and after each test, so settings cannot pass between tests. A
        // SearchAddressTest instance is created only to reuse its method.
        new SearchAddressTest().freshSettings();
    }

    @Test
    public void collectionsAreAddedShownOnTheMapEditedAndDeleted() throws Exception {
        // Location permissions are granted before launch, so the activity has them from its first
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity_Main main = AppStart.launch().get();

        // A guest is sent to the login screen.
        click(main.findViewById(R.id.rl_collection));
        // nextStarted consumes the login intent. MapTools.login then signs in with this test's own
        // phone number.
        assertEquals(Activity_UserLogin.class.getName(), nextStarted(main));
        MapTools.login(new Intent(main, Activity_UserLogin.class), "13800138101");

        // addAt centres the map on the point before opening the add screen. The later markerNear
        // checks expect each saved collection at that centre.
        Activity_AddCollections add = addAt(main, 30.25, 120.13);
        click(add.findViewById(R.id.btn_add));
        // Saving with no title only shows a toast and keeps the add screen open.
        assertEquals("请输入收藏标题", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        save(add, "西湖边", "断桥");
        add = addAt(main, 31.24, 121.49);
        save(add, "外滩", "");
        Marker lake = markerNear(30.25, 120.13);
        assertNotNull(lake);
        assertNotNull(markerNear(31.24, 121.49));

        // Tap the marker → popup → detail; edit it and hide it from the map.
        tap(lake);
        // The marker tap opens a popup window, and its ll_detail view starts the detail screen.
        // Robolectric only records started intents, so the detail activity is built from that
        // intent.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_detail));
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        Activity_CollectionDetail detail = Robolectric.buildActivity(Activity_CollectionDetail.class, detailIntent).setup().get();
        assertEquals("西湖边", ((EditText) detail.findViewById(R.id.et_collect_title)).getText().toString());
        ((SwitchView) detail.findViewById(R.id.switch_view)).setOpened(false);
        save(detail, "西湖断桥", "残雪");
        assertEquals(null, markerNear(30.25, 120.13));

        // Me tab → my collections, newest first.
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        AppStart.idle(200);
        click(main.findViewById(R.id.ll_collect));
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_MyCollections.class.getName(), listIntent.getComponent().getClassName());
        Activity_MyCollections my = Robolectric.buildActivity(Activity_MyCollections.class, listIntent).setup().get();
        AppStart.idle(800);
        ListView list = my.findViewById(R.id.listview);
        // 外滩 was added after 西湖边, so newest first puts it at the head. The edited collection is
        // listed under its new title even though it is hidden from the map.
        assertEquals("[外滩, 西湖断桥]", titles(list).toString());
        assertFalse("a no-content notice over the list", my.findViewById(R.id.no_content).isShown());

        // Delete one through CollectDialog and its confirm dialog: gone from the list and the map.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        AppStart.idle(800);
        assertEquals("[西湖断桥]", titles(list).toString());
        assertEquals(null, markerNear(31.24, 121.49));

        // Open the other on the map: its marker is back and the map flies there.
        AppState.mapView.getController().setCenter(new GeoPoint(40.0, 100.0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_check));
        assertEquals(Activity_Main.class.getName(), nextStarted(my));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(30.25, AppState.mapView.getMapCenter().getLatitude(), 0.01);
        assertEquals(120.13, AppState.mapView.getMapCenter().getLongitude(), 0.01);
        // ll_check also brings back the marker of the collection that was hidden from the map.
        assertNotNull(markerNear(30.25, 120.13));

        // Reopened, the list comes from the server again.
        my = Robolectric.buildActivity(Activity_MyCollections.class, listIntent).setup().get();
        AppStart.idle(800);
        assertEquals("[西湖断桥]", titles((ListView) my.findViewById(R.id.listview)).toString());

        // At the next start the map loads the shown collections from the server, the hidden one not.
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(0);
        AppStart.idle(200);
        // A third collection, shown on the map, is saved so the later start has a visible one to
        // load besides the hidden 西湖断桥.
        save(addAt(main, 23.10, 113.32), "广州塔", "");
        // The start asks twice (the map tab and CollectionLoader); here the later request answers first.
        Deque<Runnable> requests = new ArrayDeque<>();
        // The IO scheduler is replaced by one that pushes each task onto a deque used as a stack,
        // so pop runs the most recently scheduled request first.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::push));
        try {
            AppStart.launch();
            // Running tasks and idling the looper can schedule more IO work, so the outer loop
            // repeats until an idle pass leaves the deque empty.
            while (!requests.isEmpty()) {
                while (!requests.isEmpty()) {
                    requests.pop().run();
                }
                AppStart.idle(200);
            }
        } finally {
            // The handler is reset in finally, so later code gets the normal IO scheduler even if
            // the launch throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Exactly one collection marker is expected: 广州塔 is loaded, 西湖断桥 stays off the map because
        // it is hidden, and the two answers must not add the same marker twice.
        assertEquals(1, collectionMarkers());
        assertNotNull(markerNear(23.10, 113.32));
    }

    @Test
    public void iconComesFromTheServerListAndPhotosNeedVip() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity_Main main = AppStart.launch().get();
        // The map tab caches the server's icons in DB_CollectionIcon.
        assertFalse(CollectionIconHandle.getInstance().getAll().isEmpty());
        String phone = "13800138102";
        click(main.findViewById(R.id.rl_collection));
        MapTools.login(new Intent(main, Activity_UserLogin.class), phone);
        Activity_AddCollections add = addAt(main, 22.54, 113.97);

        // Icon: the icon screen lists the server's groups; a tap answers with the icon.
        click(add.findViewById(R.id.rl_collect_type));
        // The icon screen was started for a result. It is built from that intent and given 800 ms
        // to load the server's groups.
        Intent iconIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity_CollectIconChange icons = Robolectric.buildActivity(Activity_CollectIconChange.class, iconIntent).setup().get();
        AppStart.idle(800);
        ListView groups = icons.findViewById(R.id.listview);
        View group = groups.getAdapter().getView(0, null, groups);
        GridView grid = group.findViewById(R.id.grid_view);
        // The icon at position 1 of group 0's grid is picked, and its title is kept to compare
        // with the add screen afterwards.
        View icon = grid.getAdapter().getView(1, null, grid);
        String iconName = ((TextView) icon.findViewById(R.id.tv_title)).getText().toString();
        click(icon.findViewById(R.id.ll_item));
        assertTrue(icons.isFinishing());
        // The two activities were built separately, so the icon screen's result code and intent
        // are handed to the add screen by hand.
        shadowOf(add).receiveResult(iconIntent, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        assertEquals(iconName, ((TextView) add.findViewById(R.id.tv_collectType)).getText().toString());

        // Photos: a non-VIP user is sent to recharge; a VIP user picks one.
        RecyclerView photos = add.findViewById(R.id.recycler);
        // For a user who is not VIP, tapping photo cell 0 starts the recharge screen.
        click(photoCell(photos, 0));
        assertEquals(Activity_VipRecharge.class.getName(), nextStarted(add));
        // The user is made VIP on the server and then logged in again before the next tap.
        AppStart.server().setVip(AppStart.server().userId(phone), 3);
        MapTools.login(new Intent(main, Activity_UserLogin.class), phone);
        click(photoCell(photos, 0));
        // The popup's tv_album entry starts a picker for a result. It is answered with the path of
        // an 8 by 8 PNG written to the external files directory, under select_result.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File png = new File(add.getExternalFilesDir(null), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        AppStart.idle(800);
        // After one photo is picked, the list holds two items.
        assertEquals(2, photos.getAdapter().getItemCount());
        save(add, "世界之窗", "");

        // The detail screen shows the saved icon and photo.
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        AppStart.idle(200);
        click(main.findViewById(R.id.ll_collect));
        Activity_MyCollections my = Robolectric.buildActivity(Activity_MyCollections.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.idle(800);
        // The list's search (title bar right) finds it by a word of its title.
        click(((ViewGroup) my.findViewById(R.id.titleBar)).getChildAt(2));
        // The search screen is built from the recorded intent. The query is sent by the rl_search
        // tap and answered within the 800 ms idle.
        Activity_SearchCollection find = Robolectric.buildActivity(Activity_SearchCollection.class,
                shadowOf(my).getNextStartedActivity()).setup().get();
        ((EditText) find.findViewById(R.id.et_input)).setText("之窗");
        click(find.findViewById(R.id.rl_search));
        AppStart.idle(800);
        ListView found = find.findViewById(R.id.listview);
        assertEquals("[世界之窗]", titles(found).toString());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        Activity_CollectionDetail detail = Robolectric.buildActivity(Activity_CollectionDetail.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        RecyclerView detailPhotos = detail.findViewById(R.id.recycler);
        assertEquals(2, detailPhotos.getAdapter().getItemCount());
        click(photoCell(detailPhotos, 0));
        Intent look = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_PictureLook.class.getName(), look.getComponent().getClassName());
        // The detail's first photo opens the picture viewer with a URL under the server's files/
        // path rather than a local path. Building that viewer at the end checks that it starts
        // with this URL.
        assertTrue(look.getStringExtra("data"), look.getStringExtra("data").startsWith(AppStart.server().baseUrl() + "files/"));
        Robolectric.buildActivity(Activity_PictureLook.class, look).setup();
    }

    /**
     * The list is measured and laid out at 1080 by 1920 before a view holder is requested, because
     * findViewHolderForAdapterPosition only finds holders of laid-out items. fiv is the clickable
     * image of that cell.
     */
    private static View photoCell(RecyclerView photos, int position) {
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 1080, 1920);
        return photos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fiv);
    }

    private static Activity_AddCollections addAt(Activity_Main main, double lat, double lon) {
        // Collect mode is opened only when its add row is not yet visible, so the helper works
        // whether or not an earlier call opened it.
        if (main.findViewById(R.id.rl_add_interest).getVisibility() != View.VISIBLE) {
            click(main.findViewById(R.id.rl_collection));
        }
        // Zoom and centre are set before the add tap, because the tests expect the new collection
        // at the map centre.
        AppState.mapView.getController().setZoom(15.0);
        AppState.mapView.getController().setCenter(new GeoPoint(lat, lon));
        click(main.findViewById(R.id.rl_add_collect));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_AddCollections.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_AddCollections.class, intent).setup().get();
    }

    /**
     * This serves both the add and the detail screens, which share these field ids. The 1500 ms
     * idle lets the save request finish. If the screen is still open, the latest toast becomes the
     * failure message. Both screens are expected to finish with result code 100.
     */
    private static void save(Activity activity, String title, String description) {
        ((EditText) activity.findViewById(R.id.et_collect_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_collect_description)).setText(description);
        click(activity.findViewById(R.id.btn_add));
        AppStart.idle(1500);
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // No adapter yet gives an empty list. Rows are built fresh with no recycled view, so they
        // can be read without layout.
        if (list.getAdapter() == null) {
            return titles;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.tv_collect_name)).getText().toString());
        }
        return titles;
    }

    /** The collection marker on the map within 0.01 degree of the point, or null. */
    private static Marker markerNear(double lat, double lon) {
        for (Overlay o : AppState.mapView.getOverlays()) {
            // Markers without an info window are skipped, and the first match in both latitude and
            // longitude is returned.
            if (o instanceof Marker && ((Marker) o).getInfoWindow() != null
                    && Math.abs(((Marker) o).getPosition().getLatitude() - lat) < 0.01
                    && Math.abs(((Marker) o).getPosition().getLongitude() - lon) < 0.01) {
                return (Marker) o;
            }
        }
        return null;
    }

    private static int collectionMarkers() {
        int n = 0;
        for (Overlay o : AppState.mapView.getOverlays()) {
            // This is stricter than markerNear: the info window's view must also contain a
            // tv_title.
            if (o instanceof Marker && ((Marker) o).getInfoWindow() != null
                    && ((Marker) o).getInfoWindow().getView().findViewById(R.id.tv_title) != null) {
                n++;
            }
        }
        return n;
    }

    /** A tap on the marker: its click listener, as osmdroid calls it. */
    private static void tap(Marker marker) throws Exception {
        // The listener is a private field of osmdroid's Marker, read by reflection so the tap
        // needs no screen position. Idling afterwards runs whatever the listener posted.
        Field f = Marker.class.getDeclaredField("mOnMarkerClickListener");
        f.setAccessible(true);
        ((Marker.OnMarkerClickListener) f.get(marker)).onMarkerClick(marker, AppState.mapView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // Idling the main looper after the click runs any work the click posted before the test
        // reads the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStarted(Activity activity) {
        // Taking the intent off the started-activity queue means a second call sees the next one.
        // It returns null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
