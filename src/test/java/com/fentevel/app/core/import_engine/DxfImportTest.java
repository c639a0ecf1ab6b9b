/*
 * Imports a DXF drawing through the file screen and a georeference scheme, then reads back the
 * labels that were stored. Robolectric does not run the activity stack. So each step reads the
 * intent that was started, builds that screen, acts on it and hands its result back with
 * receiveResult. The chain runs from relation manage to scheme add to control-point manage to
 * control-point add. The second test checks that a scheme with two points is refused, and that an
 * unparsable file gives a toast and no label. File picking, clicks and tree reading come from
 * LabelImportTest.
 */
package com.fentevel.app.core.import_engine;

import static com.fentevel.app.core.import_engine.LabelImportTest.click;
import static com.fentevel.app.core.import_engine.LabelImportTest.openFiles;
import static com.fentevel.app.core.import_engine.LabelImportTest.openPicker;
import static com.fentevel.app.core.import_engine.LabelImportTest.pick;
import static com.fentevel.app.core.import_engine.LabelImportTest.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_DxfRelated;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.core.db.DxfRelatedHandle;
import com.fentevel.app.page.Activity_DxfRelationAdd;
import com.fentevel.app.page.Activity_DxfRelationManage;
import com.fentevel.app.page.Activity_DxfRelationPositionAdd;
import com.fentevel.app.page.Activity_DxfRelationPositionManage;
import com.fentevel.app.page.Activity_File;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * In DXF text each value follows its group code line. Code 0 starts an entity and 5 is its handle.
 * Code 8 is its layer, 10/20 its first point and 11/21 its second. Code 40 is a radius and 1 a
 * text.
 */
@RunWith(RobolectricTestRunner.class)
public class DxfImportTest {

    /** A line, a polyline, a circle and a text on layer 道路 (CAD x = latitude × 1000, y = longitude × 2000). */
    static final String DXF = "0\nSECTION\n2\nTABLES\n0\nTABLE\n2\nLAYER\n0\nLAYER\n2\n道路\n0\nENDTAB\n0\nENDSEC\n"
            + "0\nSECTION\n2\nENTITIES\n"
            + "0\nLINE\n5\nL1\n8\n道路\n10\n40500\n20\n21000\n11\n41500\n21\n23000\n"
            + "0\nLWPOLYLINE\n5\nP1\n8\n道路\n90\n3\n10\n40000\n20\n20000\n10\n41000\n20\n22000\n10\n42000\n20\n24000\n"
            + "0\nCIRCLE\n5\nC1\n8\n道路\n10\n41000\n20\n22000\n40\n50\n"
            + "0\nTEXT\n5\nT1\n8\n道路\n10\n41000\n20\n22000\n1\n北门\n"
            + "0\nENDSEC\n0\nEOF\n";

    /**
     * getNextStartedActivity takes each started intent off the queue. So each call checks the next
     * start, both that it happened and which screen it targets.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Child 2 of the title bar is its right-hand action, as in OfflineDownloadTest.download.
     */
    private static void titleRight(Activity screen) {
        click(((ViewGroup) screen.findViewById(R.id.titleBar)).getChildAt(2));
    }

    private static void select(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.listView);
        // The list's item listener is called directly with no view, and the row is passed as both
        // position and id.
        list.getOnItemClickListener().onItemClick(list, null, row, row);
    }

    private static void controlPoint(Activity_DxfRelationPositionManage manage, String title, String lat, String lon, String x, String y) {
        click(manage.findViewById(R.id.tv_add));
        Intent add = started(manage, Activity_DxfRelationPositionAdd.class);
        Activity screen = Robolectric.buildActivity(Activity_DxfRelationPositionAdd.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.et_title)).setText(title);
        ((EditText) screen.findViewById(R.id.et_lat)).setText(lat);
        ((EditText) screen.findViewById(R.id.et_lon)).setText(lon);
        ((EditText) screen.findViewById(R.id.et_cad_x)).setText(x);
        ((EditText) screen.findViewById(R.id.et_cad_y)).setText(y);
        click(screen.findViewById(R.id.btn_save));
        // The add screen's result code and intent are delivered to the manage screen's
        // onActivityResult. That is how the manage list gains the new point.
        shadowOf(manage).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static List<DB_Lable> tree(DB_Lable root) {
        return LabelImportTest.tree(root);
    }

    @Test
    public void aDxfDrawingBecomesLabelsThroughAGeoreferenceScheme() throws Exception {
        Activity_File files = openFiles();
        Intent picker = openPicker(files);
        pick(files, picker, picked("厂区.dxf", DXF.getBytes(StandardCharsets.UTF_8)));
        Intent manageIntent = null;
        // The manage screen is started only after posted work runs, so the test polls up to 100 ×
        // 20 ms.
        for (int i = 0; i < 100 && manageIntent == null; i++) {
            AppStart.idle(20);
            manageIntent = shadowOf(files).getNextStartedActivity();
        }
        assertNotNull(manageIntent);
        assertEquals(Activity_DxfRelationManage.class.getName(), manageIntent.getComponent().getClassName());
        Activity_DxfRelationManage manage = Robolectric.buildActivity(Activity_DxfRelationManage.class, manageIntent).setup().get();

        // A new scheme with three control points.
        click(manage.findViewById(R.id.tv_add));
        Intent addIntent = started(manage, Activity_DxfRelationAdd.class);
        Activity_DxfRelationAdd add = Robolectric.buildActivity(Activity_DxfRelationAdd.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("厂区方案");
        click(add.findViewById(R.id.tv_add));
        Intent positionsIntent = started(add, Activity_DxfRelationPositionManage.class);
        Activity_DxfRelationPositionManage positions = Robolectric.buildActivity(Activity_DxfRelationPositionManage.class, positionsIntent).setup().get();
        // The points follow the drawing's scale, x = lat × 1000 and y = lon × 2000. For example,
        // 40 and 10 give 40000 and 20000.
        controlPoint(positions, "甲", "40", "10", "40000", "20000");
        controlPoint(positions, "乙", "41", "11", "41000", "22000");
        controlPoint(positions, "丙", "42", "12", "42000", "24000");
        assertEquals(3, ((ListView) positions.findViewById(R.id.listView)).getAdapter().getCount());
        select(positions, 0);
        select(positions, 1);
        select(positions, 2);
        titleRight(positions);
        // The chosen points go back to the add screen, which then saves the scheme with them.
        shadowOf(add).receiveResult(positionsIntent, shadowOf(positions).getResultCode(), shadowOf(positions).getResultIntent());
        titleRight(add);
        // The add screen finishes with 101, and that code and its intent are then fed to the
        // manage screen.
        assertEquals(101, shadowOf(add).getResultCode());
        shadowOf(manage).receiveResult(addIntent, 101, shadowOf(add).getResultIntent());

        // The scheme is chosen and the drawing parsed.
        select(manage, 0);
        titleRight(manage);
        // Parsing runs off the main thread, so the test waits up to two seconds for the manage
        // screen to finish.
        for (int i = 0; i < 100 && !manage.isFinishing(); i++) {
            AppStart.idle(20);
        }
        assertEquals(105, shadowOf(manage).getResultCode());
        shadowOf(files).receiveResult(manageIntent, 105, null);

        // The drawing is stored as a type 4 label titled with the file's name. Its tree lists the
        // layer first and then the entities below it.
        DB_Lable drawing = DB_LableHandle.getInstance().findByTitle("厂区.dxf").get(0);
        assertEquals(4, drawing.getType());
        List<DB_Lable> labels = tree(drawing);
        DB_Lable layer = labels.get(0);
        assertEquals("道路", layer.getTitle());
        assertEquals(0, layer.getType());
        assertEquals(3, labels.size() - 1);

        // L1 runs from (40500, 21000) to (41500, 23000). Divided by 1000 and 2000, that gives
        // (40.5, 10.5) and (41.5, 11.5).
        DB_Lable line = titled(labels, "L1");
        assertEquals(2, line.getType());
        List<GeoPoint> ends = new Gson().fromJson(line.getLines(), DB_Points.class).getPoints();
        assertEquals(40.5, ends.get(0).getLatitude(), 1e-6);
        assertEquals(10.5, ends.get(0).getLongitude(), 1e-6);
        assertEquals(41.5, ends.get(1).getLatitude(), 1e-6);
        assertEquals(11.5, ends.get(1).getLongitude(), 1e-6);
        assertEquals(3, new Gson().fromJson(titled(labels, "P1").getLines(), DB_Points.class).getPoints().size());
        DB_Lable circle = titled(labels, "C1");
        // The centre (41000, 22000) maps to (41, 11), while the radius of 50 is stored unscaled.
        assertEquals(7, circle.getType());
        assertEquals(41, circle.getPointLat(), 1e-6);
        assertEquals(11, circle.getPointLon(), 1e-6);
        assertEquals(50, Double.parseDouble(circle.getRadius()), 1e-9);
    }

    @Test
    public void aSchemeNeedsThreeControlPointsAndABrokenDrawingIsReported() throws Exception {
        // The add screen is built with no intent, outside the file flow.
        Activity_DxfRelationAdd add = Robolectric.buildActivity(Activity_DxfRelationAdd.class).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("两点方案");
        click(add.findViewById(R.id.tv_add));
        Intent positionsIntent = started(add, Activity_DxfRelationPositionManage.class);
        Activity_DxfRelationPositionManage positions = Robolectric.buildActivity(Activity_DxfRelationPositionManage.class, positionsIntent).setup().get();
        controlPoint(positions, "甲", "40", "10", "40000", "20000");
        controlPoint(positions, "乙", "41", "11", "41000", "22000");
        select(positions, 0);
        select(positions, 1);
        titleRight(positions);
        shadowOf(add).receiveResult(positionsIntent, shadowOf(positions).getResultCode(), shadowOf(positions).getResultIntent());
        titleRight(add);
        // With two points the scheme is refused by toast, nothing is saved and the screen stays
        // open.
        assertEquals("至少添加3个关联点！", ShadowToast.getTextOfLatestToast());
        for (DB_DxfRelated saved : DxfRelatedHandle.getInstance().getAll()) {
            assertNotEquals("两点方案", saved.getTitle());
        }
        assertFalse(add.isFinishing());

        // A scheme is saved straight to the database, so the manage screen has a row to select
        // without the add flow.
        DB_DxfRelated scheme = new DB_DxfRelated();
        scheme.setTitle("现成方案");
        scheme.setRelateXValue(1000);
        scheme.setRelateYValue(2000);
        DxfRelatedHandle.getInstance().save(scheme);
        // The file ends after SECTION with a non-numeric group code, so it cannot be parsed.
        Intent intent = new Intent().putExtra("path", picked("坏.dxf", "0\nSECTION\nxyz\n".getBytes(StandardCharsets.UTF_8)).getPath());
        Activity_DxfRelationManage manage = Robolectric.buildActivity(Activity_DxfRelationManage.class, intent).setup().get();
        select(manage, 0);
        titleRight(manage);
        // The test polls up to two seconds for the failure toast that the parse posts.
        for (int i = 0; i < 100 && !"解析文件失败!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppStart.idle(20);
        }
        assertEquals("解析文件失败!", ShadowToast.getTextOfLatestToast());
        assertTrue(DB_LableHandle.getInstance().findByTitle("坏.dxf").isEmpty());
    }

    private static DB_Lable titled(List<DB_Lable> labels, String title) {
        return LabelImportTest.titled(labels, title);
    }
}
