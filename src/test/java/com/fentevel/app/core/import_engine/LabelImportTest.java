/*
 * Drives the label import end to end under Robolectric. The test opens the file screen from the
 * main activity, presses import, confirms the notice, and answers the system picker with a file
 * written under the app's external files directory. The import finishes asynchronously, so
 * imported polls the label table until a root row titled with the file name has children. tree
 * then flattens that root's descendants for the assertions. One test covers KML, KMZ, GeoJSON and
 * shapefile content; the other checks that a truncated KML and an unsupported extension each end
 * in a toast.
 */
package com.fentevel.app.core.import_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.label.LableMarkerManager;
import com.fentevel.app.page.Activity_File;
import com.fentevel.app.page.Activity_Main;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LabelImportTest {

    /**
     * One KML with every geometry kind: a point inside a folder, plus a line and a polygon that
     * share one style. KML colours are aabbggrr, so ff0000ff is opaque red. 7f00ff00 is
     * half-transparent green, and in Android's ARGB order it is the same 0x7f00ff00 because its
     * red and blue are both zero.
     */
    static final String KML = "<?xml version='1.0' encoding='UTF-8'?>\n"
            + "<kml xmlns='http://www.opengis.net/kml/2.2'><Document><name>测区</name>\n"
            + "<Style id='red'><LineStyle><color>ff0000ff</color><width>4</width></LineStyle>"
            + "<PolyStyle><color>7f00ff00</color></PolyStyle></Style>\n"
            + "<Folder><name>井位</name>\n"
            + "<Placemark><name>一号井</name><description>深 30 米</description><Point><coordinates>2.35,48.85,0</coordinates></Point></Placemark>\n"
            + "</Folder>\n"
            + "<Placemark><name>水渠</name><styleUrl>#red</styleUrl><LineString><coordinates>2.30,48.80 2.31,48.81 2.33,48.82</coordinates></LineString></Placemark>\n"
            + "<Placemark><name>地块</name><styleUrl>#red</styleUrl><Polygon><outerBoundaryIs><LinearRing><coordinates>"
            + "2.20,48.70 2.20,48.71 2.22,48.71 2.20,48.70</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>\n"
            + "</Document></kml>\n";

    /**
     * Two features, a point and a two-vertex line; GeoJSON coordinates are longitude then
     * latitude.
     */
    static final String GEOJSON = "{\"type\":\"FeatureCollection\",\"features\":["
            + "{\"type\":\"Feature\",\"properties\":{\"name\":\"泵站\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[5.1,45.2]}},"
            + "{\"type\":\"Feature\",\"properties\":{\"name\":\"管线\"},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[5.1,45.2],[5.2,45.3]]}}]}";

    /**
     * Writes the content to a file in the app's external files folder named picked, overwriting
     * any earlier file of that name, so a test can hand its Uri to the picker result.
     */
    static File picked(String name, byte[] content) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("picked");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before the caller looks at the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity_File openFiles() throws IOException {
        // The shared storage whose all-files access the import asks for.
        ShadowEnvironment.addExternalDir("sdcard");
        Activity_Main main = AppStart.launch().get();
        // The file entry on the main screen starts the file activity; the test takes that intent
        // from the shadow and builds the activity from it directly.
        click(main.findViewById(R.id.rl_file));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_File.class, intent).setup().get();
    }

    /** The import button: the notice, then the system file picker. */
    static Intent openPicker(Activity_File files) {
        click(files.findViewById(R.id.ll_import));
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice.findViewById(R.id.tv_sure));
        // Confirming the notice must start a GET_CONTENT request, which the caller answers through
        // pick.
        Intent picker = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        return picker;
    }

    /** The user picks the file in the system picker that the import button opened. */
    static void pick(Activity_File files, Intent picker, File file) {
        Intent result = new Intent();
        result.setData(Uri.fromFile(file));
        // Delivering the result against the picker intent routes it to the file activity's result
        // handling; later picks reuse the same picker intent without pressing import again.
        shadowOf(files).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** Waits until the import made its folder row (type 4) titled with the file name. */
    static DB_Lable imported(String fileName) {
        // Polls for up to 150 rounds of AppStart.idle(20). A root row alone is not enough: it must
        // already have children before the method idles once more and returns it.
        for (int i = 0; i < 150; i++) {
            AppStart.idle(20);
            List<DB_Lable> found = DB_LableHandle.getInstance().findByTitle(fileName);
            if (!found.isEmpty() && !DB_LableHandle.getInstance().getChildLabels(found.get(0).getLableId()).isEmpty()) {
                AppStart.idle(100);
                return found.get(0);
            }
        }
        throw new AssertionError("not imported: " + fileName);
    }

    /**
     * Collects every descendant of root, each parent before its own children, without root itself.
     * For the KML above that gives the folder, the well, the canal and the field: four rows.
     */
    static List<DB_Lable> tree(DB_Lable root) {
        List<DB_Lable> all = new ArrayList<>();
        for (DB_Lable child : DB_LableHandle.getInstance().getChildLabels(root.getLableId())) {
            all.add(child);
            all.addAll(tree(child));
        }
        return all;
    }

    /**
     * Returns the first label whose title matches exactly, or fails the test when none does.
     */
    static DB_Lable titled(List<DB_Lable> labels, String title) {
        for (DB_Lable lable : labels) {
            if (title.equals(lable.getTitle())) {
                return lable;
            }
        }
        throw new AssertionError("no label " + title);
    }

    /**
     * Wraps the KML as the single entry doc.kml of a zip archive, which is the KMZ layout.
     */
    static byte[] kmz(String kml) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("doc.kml"));
            zip.write(kml.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A shapefile of two records: a point and a polyline of two parts, two points each (x = lon, y = lat). */
    static byte[] shp() {
        // Sizes in bytes: a 100-byte file header, then the point's 8-byte record header and
        // 20-byte content (type, x, y), then the polyline's 8-byte header and 44 + 8 + 64 bytes of
        // content. That content holds the type, bounding box, counts, two part starts and four
        // 16-byte points, 252 bytes in all.
        ByteBuffer b = ByteBuffer.allocate(100 + 8 + 20 + 8 + 44 + 8 + 64);
        // In the shapefile layout the file code and the file length are big-endian, with the
        // length counted in 16-bit words: 252 / 2 = 126.
        b.order(ByteOrder.BIG_ENDIAN).putInt(0, 9994).putInt(24, b.capacity() / 2);
        // Version and the file's shape type are little-endian; type 3 is polyline.
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, 3);
        int at = 100;
        // Record 1 header: record number and content length in words, 20 bytes / 2 = 10.
        b.order(ByteOrder.BIG_ENDIAN).putInt(at, 1).putInt(at + 4, 10);
        // Point content: shape type 1, x = 7.5 (longitude), y = 46.5 (latitude).
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(at + 8, 1).putDouble(at + 12, 7.5).putDouble(at + 20, 46.5);
        // Moves past the point's 8-byte header and 20-byte content.
        at += 28;
        // Record 2 header: content length 116 bytes / 2 = 58 words.
        b.order(ByteOrder.BIG_ENDIAN).putInt(at, 2).putInt(at + 4, (44 + 8 + 64) / 2);
        // After type 3 the 32-byte bounding box stays zero, followed by two parts, four points,
        // and parts starting at point 0 and point 2.
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(at + 8, 3).putInt(at + 8 + 36, 2).putInt(at + 8 + 40, 4)
                .putInt(at + 8 + 44, 0).putInt(at + 8 + 48, 2);
        // The points follow the part array at 16 bytes each: (7.5, 46.5), (7.6, 46.6), (7.7,
        // 46.7), (7.8, 46.8). Part one therefore holds the first two points and part two the last
        // two.
        for (int i = 0; i < 4; i++) {
            b.putDouble(at + 8 + 52 + i * 16, 7.5 + i * 0.1).putDouble(at + 8 + 60 + i * 16, 46.5 + i * 0.1);
        }
        return b.array();
    }

    @Test
    public void kmlKmzGeoJsonAndShpBecomeLabelFolders() throws Exception {
        Activity_File files = openFiles();
        Intent picker = openPicker(files);

        // The KML lands under a root named after the file. Its folder becomes a type 0 row, and
        // the point becomes a type 1 child of that folder that keeps its description, with
        // coordinates read as longitude, latitude.
        pick(files, picker, picked("测区.kml", KML.getBytes(StandardCharsets.UTF_8)));
        List<DB_Lable> kml = tree(imported("测区.kml"));
        DB_Lable folder = titled(kml, "井位");
        assertEquals(0, folder.getType());
        DB_Lable well = titled(kml, "一号井");
        assertEquals(folder.getLableId(), well.getParentId());
        assertEquals(1, well.getType());
        assertEquals("深 30 米", well.getDes());
        assertEquals(48.85, well.getPointLat(), 1e-6);
        assertEquals(2.35, well.getPointLon(), 1e-6);
        // The imported labels are drawn on the map.
        boolean shown = false;
        for (Marker marker : LableMarkerManager.getInstance().getAllMarkers()) {
            shown |= well.getLableId().equals(marker.getId());
        }
        assertTrue(shown);
        DB_Lable canal = titled(kml, "水渠");
        assertEquals(2, canal.getType());
        assertEquals(Color.RED, canal.getDrawLableLineColor());
        assertEquals(4, canal.getDrawLableLineWidth());
        // The line's three vertices are stored as DB_Points JSON in its lines field.
        assertEquals(3, new Gson().fromJson(canal.getLines(), DB_Points.class).getPoints().size());
        DB_Lable field = titled(kml, "地块");
        assertEquals(3, field.getType());
        // The polygon's fill comes from PolyStyle and is stored as an ARGB int.
        assertEquals(0x7f00ff00, field.getSufaceFillColor());

        // The same KML zipped yields the same four descendants.
        pick(files, picker, picked("测区.kmz", kmz(KML)));
        assertEquals(4, tree(imported("测区.kmz")).size());

        // A Point feature becomes type 1 and a LineString type 2, each titled from its name
        // property.
        pick(files, picker, picked("泵站.json", GEOJSON.getBytes(StandardCharsets.UTF_8)));
        List<DB_Lable> json = tree(imported("泵站.json"));
        assertEquals(1, titled(json, "泵站").getType());
        assertEquals(2, titled(json, "管线").getType());

        // The point plus the polyline's two parts give three rows.
        pick(files, picker, picked("界桩.shp", shp()));
        List<DB_Lable> shp = tree(imported("界桩.shp"));
        // Each part of the polyline is its own two-point line.
        assertEquals(3, shp.size());
        // Only the point is type 1; its x and y become longitude 7.5 and latitude 46.5.
        for (DB_Lable lable : shp) {
            if (lable.getType() == 1) {
                assertEquals(46.5, lable.getPointLat(), 1e-6);
                assertEquals(7.5, lable.getPointLon(), 1e-6);
            } else {
                assertEquals(2, new Gson().fromJson(lable.getLines(), DB_Points.class).getPoints().size());
            }
        }
    }

    @Test
    public void aBrokenFileIsReported() throws Exception {
        Activity_File files = openFiles();
        Intent picker = openPicker(files);
        // A KML cut off after an opening Placemark cannot be parsed; the loop waits up to 100
        // rounds for any toast.
        pick(files, picker, picked("坏.kml", "<kml><Document><Placemark>".getBytes(StandardCharsets.UTF_8)));
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppStart.idle(20);
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The toast carries the load-failure prefix, and no root row for the file is left in the
        // label table.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("加载失败"));
        assertTrue(DB_LableHandle.getInstance().findByTitle("坏.kml").isEmpty());

        // A .txt file is refused by its extension, and the toast names the accepted formats.
        pick(files, picker, picked("说明.txt", "x".getBytes(StandardCharsets.UTF_8)));
        AppStart.idle(300);
        assertEquals("请导入kml、kmz、geojson、shp、dxf格式文件", ShadowToast.getTextOfLatestToast());
    }
}
