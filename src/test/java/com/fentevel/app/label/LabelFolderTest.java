/*
 * Tests the label file screens: making a folder, moving a label into a folder, opening a folder,
 * deleting with contents, renaming, searching, editing folder attributes and exporting a folder to
 * KML. It also holds helpers that the other label tests import: opening the file screen, picking
 * labels by type, finding a label's list row, driving a row's long-press menu, and writing labels
 * straight into the database. The tests build their label trees with lable(), where "1" is the
 * parent id of top-level entries. In this code, type 0 is used for folders, 1 for points, 2 for
 * lines and 3 for areas.
 */
package com.fentevel.app.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.app.Activity;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.page.Activity_File;
import com.fentevel.app.page.Activity_File2;
import com.fentevel.app.page.Activity_QuickLableFolderAttribute;
import com.fentevel.app.page.Activity_FileMove;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.util.CoordinateConverter;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelFolderTest {

    /**
     * Taps the file button on the main screen, checks that Activity_File was started, builds it,
     * and idles 100 ms so its list can load; tests call it again after each change to get a newly
     * built list.
     */
    static Activity_File openFiles(Activity_Main main) {
        click(main.findViewById(R.id.rl_file));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_File.class.getName(), intent.getComponent().getClassName());
        Activity_File files = Robolectric.buildActivity(Activity_File.class, intent).setup().get();
        AppStart.idle(100);
        return files;
    }

    /**
     * Scans every stored label and keeps those of the given type, in the order getAllLabels
     * returns them.
     */
    static List<DB_Lable> labelsOfType(int type) {
        List<DB_Lable> found = new ArrayList<>();
        for (DB_Lable lable : DB_LableHandle.getInstance().getAllLabels()) {
            if (lable.getType() == type) {
                found.add(lable);
            }
        }
        return found;
    }

    /** The label's row: the rows are the folder's children as the screen loads them. */
    static int rowOf(DB_Lable lable) {
        // Rows are taken from the database children of the label's parent, so this index is right
        // only while the screen lists them in the same order.
        List<DB_Lable> rows = DB_LableHandle.getInstance().getChildLabels(lable.getParentId());
        for (int i = 0; i < rows.size(); i++) {
            if (lable.getLableId().equals(rows.get(i).getLableId())) {
                return i;
            }
        }
        // Fails the test if the label is not among its parent's children.
        throw new AssertionError("no row of " + lable.getTitle());
    }

    /** Long-presses the row of the label in the list (as loaded by the screen), taps the menu's action; returns the screen it starts. */
    static Intent menuAction(Activity list, DB_Lable lable, int action) {
        ListView listView = list.findViewById(R.id.listview);
        int row = rowOf(lable);
        // Calls the long-press listener directly, with a null view and the row as both position
        // and id.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, row, row);
        // The menu is found as the application's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(action));
        Intent started = shadowOf(list).getNextStartedActivity();
        // Actions that start no screen must go through menuActionNoScreen, or this assertion
        // fails.
        assertNotNull(started);
        return started;
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foldersAreCreatedFromTheFileScreen() throws Exception {
        Activity_File files = openFiles(AppStart.launch().get());
        click(files.findViewById(R.id.rl_add_file));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText("河流");
        click(dialog.findViewById(R.id.tv_sure));

        // The new folder is the only child of the top-level parent "1".
        List<DB_Lable> top = DB_LableHandle.getInstance().getChildLabels("1");
        assertEquals(1, top.size());
        assertEquals("河流", top.get(0).getTitle());
        ListView list = files.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Inserts a label straight into the database with an empty description and shown set to true;
     * the returned object can later be changed and saved with update().
     */
    static DB_Lable lable(String parentId, String id, int type, String title) {
        DB_Lable lable = new DB_Lable();
        lable.setParentId(parentId);
        lable.setLableId(id);
        lable.setType(type);
        lable.setTitle(title);
        lable.setDes("");
        lable.setShow(true);
        lable.insert();
        return lable;
    }

    /**
     * Reads a fresh copy from the database, so assertions see saved changes; it throws if the id
     * is gone.
     */
    static DB_Lable stored(String id) {
        return DB_LableHandle.getInstance().findByLableId(id).get(0);
    }

    /** Ticks the folder's box in Activity_FileMove's tree. */
    static void tickFolder(Activity move, String title) {
        ListView list = move.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with getView and no convert view, only to read its title and reach
            // its checkbox.
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                CheckBox box = row.findViewById(R.id.checkbox);
                // The box is cleared first, so performClick always leaves it ticked and fires its
                // listener.
                box.setChecked(false);
                box.performClick();
                return;
            }
        }
        throw new AssertionError("no folder " + title);
    }

    @Test
    public void labelsMoveBetweenFoldersAndDeleteWithTheirContents() throws Exception {
        Activity_Main main = AppStart.launch().get();
        // Tree: 道路, 桥梁 and 路口 are top-level, 大桥 is inside 桥梁, and 桥墩 is inside 大桥.
        lable("1", "f1", 0, "道路");
        lable("1", "f2", 0, "桥梁");
        lable("f2", "f3", 0, "大桥");
        lable("f3", "p1", 1, "桥墩");
        lable("1", "p2", 1, "路口");
        Activity_File files = openFiles(main);

        // Move: 路口 goes into 道路.
        Intent moveIntent = menuAction(files, stored("p2"), R.id.ll_move);
        assertEquals(Activity_FileMove.class.getName(), moveIntent.getComponent().getClassName());
        Activity_FileMove move = Robolectric.buildActivity(Activity_FileMove.class, moveIntent).setup().get();
        tickFolder(move, "道路");
        // The title bar's third child confirms the move, and its result code and intent are passed
        // back to the file screen.
        click(((ViewGroup) move.findViewById(R.id.titleBar)).getChildAt(2));
        shadowOf(files).receiveResult(moveIntent, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
        assertEquals("f1", stored("p2").getParentId());

        // Opening 道路 lists what it now holds.
        files = openFiles(main);
        ListView list = files.findViewById(R.id.listview);
        // Opening a folder row starts Activity_File2 for that folder.
        list.getOnItemClickListener().onItemClick(list, null, rowOf(stored("f1")), 0);
        Intent folderIntent = shadowOf(files).getNextStartedActivity();
        assertEquals(Activity_File2.class.getName(), folderIntent.getComponent().getClassName());
        Activity folder = Robolectric.buildActivity(Activity_File2.class, folderIntent).setup().get();
        // 道路 now holds only 路口.
        assertEquals(1, ((ListView) folder.findViewById(R.id.listview)).getAdapter().getCount());

        // Delete 桥梁: the folder, its sub-folder and the label in it go.
        files = openFiles(main);
        menuActionNoScreen(files, stored("f2"), R.id.ll_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        AppStart.idle(300);
        assertTrue(DB_LableHandle.getInstance().findByLableId("f2").isEmpty());
        assertTrue(DB_LableHandle.getInstance().findByLableId("f3").isEmpty());
        assertTrue(DB_LableHandle.getInstance().findByLableId("p1").isEmpty());
        assertEquals(1, DB_LableHandle.getInstance().findByLableId("p2").size());
        // Worked count: the top level held 道路, 桥梁 and 路口; 路口 moved into 道路 and 桥梁 was deleted,
        // which leaves one row.
        assertEquals(1, ((ListView) files.findViewById(R.id.listview)).getAdapter().getCount());

        // Rename 道路.
        files = openFiles(main);
        menuActionNoScreen(files, stored("f1"), R.id.ll_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_title)).setText("公路");
        click(rename.findViewById(R.id.tv_sure));
        assertEquals("公路", stored("f1").getTitle());

        // Search by title, through the whole tree.
        ((EditText) files.findViewById(R.id.et_search)).setText("路");
        // The search is given time to run before the rows are counted.
        AppStart.idle(300);
        // 路 matches 公路 at the top level and 路口 inside it, so the two rows show that search reaches
        // nested labels.
        assertEquals(2, ((ListView) files.findViewById(R.id.listview)).getAdapter().getCount());
        ((EditText) files.findViewById(R.id.et_search)).setText("");

        // The folder's attributes: a description, hidden.
        files = openFiles(main);
        Intent attrIntent = menuAction(files, stored("f1"), R.id.ll_detail);
        assertEquals(Activity_QuickLableFolderAttribute.class.getName(), attrIntent.getComponent().getClassName());
        Activity attr = Robolectric.buildActivity(Activity_QuickLableFolderAttribute.class, attrIntent).setup().get();
        assertEquals("公路", ((EditText) attr.findViewById(R.id.et_title)).getText().toString());
        ((EditText) attr.findViewById(R.id.et_desc)).setText("国道");
        // shown starts true from lable(), so one tap leaves the folder hidden.
        click(attr.findViewById(R.id.rl_show));
        click(attr.findViewById(R.id.btn_save));
        assertEquals("国道", stored("f1").getDes());
        assertFalse(stored("f1").isShow());
    }

    @Test
    public void aFolderIsExportedAsKmlWithEachLabelKind() throws Exception {
        // Adds an external storage folder so the export has somewhere to write.
        ShadowEnvironment.addExternalDir("sdcard");
        Activity_Main main = AppStart.launch().get();
        lable("1", "f1", 0, "外业");
        DB_Lable point = lable("f1", "p1", 1, "测站");
        point.setPointLat(30.1301);
        point.setPointLon(118.1745);
        point.update();
        DB_Lable line = lable("f1", "l1", 2, "沟渠");
        // Lines and areas are stored as JSON {"points": [...]} lists, the same shape FreeDrawTest
        // reads as DB_Points.
        line.setLines("{\"points\":[{\"mLatitude\":48.8,\"mLongitude\":2.3},{\"mLatitude\":48.81,\"mLongitude\":2.31}]}");
        line.update();
        DB_Lable area = lable("f1", "s1", 3, "林地");
        area.setSufaces("{\"points\":[{\"mLatitude\":48.7,\"mLongitude\":2.2},{\"mLatitude\":48.71,\"mLongitude\":2.2},{\"mLatitude\":48.71,\"mLongitude\":2.22}]}");
        area.update();
        DB_Lable circle = lable("f1", "c1", 7, "水塔");
        circle.setPointLat(48.9);
        circle.setPointLon(2.4);
        // The circle's radius is stored as a string.
        circle.setRadius("30");
        circle.update();

        Activity_File files = openFiles(main);
        menuActionNoScreen(files, stored("f1"), R.id.ll_export);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_title)).setText("外业成果");
        click(name.findViewById(R.id.tv_sure));
        AppStart.idle(300);

        // The expected file is the export folder under external storage plus the name typed into
        // the dialog with .kml added.
        File kml = new File(Environment.getExternalStorageDirectory(), StoragePaths.exportFolderName + "/外业成果.kml");
        // The latest toast is the failure message, so a failed export shows why.
        assertTrue(ShadowToast.getTextOfLatestToast(), kml.isFile());
        assertEquals("导出成功，路径为：" + kml.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        String text = new String(Files.readAllBytes(kml.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("<Folder") && text.contains("外业"));
        assertTrue(text, text.contains("测站") && text.contains("<Point"));
        assertTrue(text, text.contains("沟渠") && text.contains("<LineString"));
        assertTrue(text, text.contains("林地") && text.contains("<Polygon"));
        assertTrue(text, text.contains("水塔"));
        // The point is stored in the map datum (GCJ-02) and written as WGS-84.
        GeoPoint wgs = CoordinateConverter.gcj02ToWgs84(30.1301, 118.1745);
        // The greedy leading .* makes the capture the last Point coordinates block in the file,
        // and KML writes coordinates as longitude, latitude.
        String[] written = text.replaceAll("(?s).*<Point>\\s*<coordinates>([^<]+)</coordinates>.*", "$1").trim().split(",");
        // Each coordinate must match the converted value within 1e-6 degrees.
        assertEquals(wgs.getLongitude(), Double.parseDouble(written[0]), 1e-6);
        assertEquals(wgs.getLatitude(), Double.parseDouble(written[1]), 1e-6);
    }

    /** As menuAction, for the menu actions that start no screen. */
    static void menuActionNoScreen(Activity list, DB_Lable lable, int action) {
        ListView listView = list.findViewById(R.id.listview);
        int row = rowOf(lable);
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, row, row);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Unlike menuAction, it does not check for a started screen, so the dialog that the action
        // opens can be driven next.
        click(menu.getContentView().findViewById(action));
    }
}
