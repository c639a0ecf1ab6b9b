/*
 * Runs the app under Robolectric to check that a map source can be added by picking a picture of a
 * QR code, and then shared and opened. The test fills a map-source record, turns it into JSON with
 * Gson, draws that JSON as a QR code in a PNG, and hands the file to the scan screen as an album
 * result. It then carries the scan's result back to the source list by hand and checks the stored
 * record. Last, it opens the source on the main map and checks a tile address built from it.
 */
package com.fentevel.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.core.db.MapDetailDao;
import com.fentevel.app.page.Activity_CustionMapSource;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_ScanPhotoMap;
import com.fentevel.app.util.CipherUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** A map source from a QR picture (a shared source's poster), from the map tab; shared again and opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrMapSourceTest {
    /**
     * Runs before every test, so the later checks for exactly one listed source and
     * findAll().get(0) rely on starting from this reset state.
     */
    @Before
    public void freshInstall() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void addFromAQrPicture() throws Exception {
        Activity_Main main = AppStart.launch().get();
        MapTab.tapMap(main, 0, 1);
        MapTab.tap(main.findViewById(R.id.ll_map_more));
        // Robolectric records started activities but does not launch them, so the screen is built
        // from the intent that the map-more tap started.
        Activity_CustionMapSource sources = Robolectric.buildActivity(Activity_CustionMapSource.class, MapTab.next(main)).setup().get();
        // Both permissions are granted before the scan tap, and the next lines expect that tap to
        // start a screen for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MapTab.tap(sources.findViewById(R.id.ll_saoyisao));
        AppStart.idle(300);
        // The intent is kept because Robolectric ties a delivered result to its request intent,
        // and it is handed back to receiveResult further down.
        Intent scanIntent = shadowOf(sources).getNextStartedActivityForResult().intent;
        Activity_ScanPhotoMap scan = Robolectric.buildActivity(Activity_ScanPhotoMap.class, scanIntent).setup().get();

        DB_MapDetail shared = new DB_MapDetail();
        shared.setName("分享的图源");
        // Both tile templates go into the QR as CipherUtils output, while the later assertions
        // expect plain addresses, so adding the source must decode them; the {z}/{x}/{y}
        // placeholders stay in the template.
        shared.setUrltemplate(CipherUtils.encode(AppStart.server().baseUrl() + "tiles/shared/{z}/{x}/{y}.png"));
        shared.setUrlTemplateStreet(CipherUtils.encode(AppStart.server().baseUrl() + "tiles/street/{z}/{x}/{y}.png"));
        shared.setProjection("EPSG:3857");
        shared.setMinzoom(3);
        shared.setMaxzoom(18);
        // The PNG is written under the scan screen's external files folder, and a file Uri to it
        // is given back as the picked picture.
        File picture = qrPicture(scan, new Gson().toJson(shared));

        TitleBar title = scan.findViewById(R.id.titleBar);
        // The third child of the title bar is tapped, and the next assertion expects it to start
        // an ACTION_PICK request.
        title.getChildAt(2).performClick();
        AppStart.idle(300);
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A long idle lets the picture be decoded before the confirm dialog is looked up.
        AppStart.idle(3000);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm != null && confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(200);
        // The scan screen ends with result code 100, and the same code, with no data, is passed by
        // hand to the sources screen on the next line.
        assertEquals(100, shadowOf(scan).getResultCode());
        shadowOf(sources).receiveResult(scanIntent, 100, null);
        assertEquals(1, ((android.widget.ListView) sources.findViewById(R.id.listview)).getAdapter().getCount());
        DB_MapDetail saved = MapDetailDao.getInstance().findAll().get(0);
        assertEquals("分享的图源", saved.getName());
        assertEquals(AppStart.server().baseUrl() + "tiles/shared/{z}/{x}/{y}.png", saved.getUrltemplate());
        assertEquals(AppStart.server().baseUrl() + "tiles/street/{z}/{x}/{y}.png", saved.getUrlTemplateStreet());
        // A source taken from a QR picture is stored as not editable.
        assertFalse(saved.isCanEdit());

        // Shared as a QR poster, then opened: the source opens with its plain tile address.
        android.widget.ListView list = sources.findViewById(R.id.listview);
        // Each row click opens a dialog: the first is used for sharing, and a second click reopens
        // it to apply the source with ll_check.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MapTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MapTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_check));
        AppStart.idle(200);
        org.osmdroid.views.MapView map = main.findViewById(R.id.map_view);
        // Worked example: tile index zoom 5, x 26, y 12 put into the decoded template gives
        // baseUrl + tiles/shared/5/26/12.png, so the placeholders are filled in z/x/y order.
        assertEquals(AppStart.server().baseUrl() + "tiles/shared/5/26/12.png", ((org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase)
                map.getTileProvider().getTileSource()).getTileURLString(org.osmdroid.util.MapTileIndex.getTileIndex(5, 26, 12)));
    }

    /**
     * Renders text as a 600 by 600 QR picture, saves it as PNG and returns the file.
     */
    private static File qrPicture(Activity activity, String text) throws Exception {
        java.util.Map<EncodeHintType, Object> hints = new java.util.HashMap<>();
        // Without the UTF-8 hint, the non-ASCII source name would not be carried as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600, hints);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 600; x++) {
                // The bitmap has one pixel per matrix cell: set cells become opaque black and
                // clear cells opaque white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(activity.getExternalFilesDir(null), "shared-map.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
