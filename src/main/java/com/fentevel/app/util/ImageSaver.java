/*
 * Renders a view into a bitmap and saves bitmaps as PNG into the device's pictures collection
 * under a fixed subfolder. From Android 10 on, the image goes through a MediaStore insert; on
 * older versions it is written straight to a file in the public Pictures directory. A short toast
 * is shown only when compression succeeds.
 */
package com.fentevel.app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Functions for capturing and saving images
 */
public class ImageSaver {

    /**
     * The view must already be laid out. A width or height of 0 makes createBitmap throw
     * IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 view needs about
     * 8.3 MB.
     */
    public static Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * name becomes the display name on Android 10 and later; on older versions ".png" is appended
     * to make the file name. A failure to open the output stream is logged and the method returns
     * without saving.
     */
    public static void saveBitmapToAlbum(Context context, Bitmap bitmap, String name) {
        // Save image to gallery
        OutputStream fos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "六寸互动地图"
            );

            // If insert returns null, requireNonNull throws NullPointerException, which the
            // FileNotFoundException catch below does not handle.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try {
                fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
        } else {
            String fileDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + File.separator + "六寸互动地图";
            File file = new File(fileDir);
            if (!file.exists()) {
                // mkdir creates only the subfolder and its result is not checked; a failure
                // appears as FileNotFoundException when the stream is opened.
                file.mkdir();
            }
            File fileFull = new File(fileDir, name + ".png");
            try {
                fos = new FileOutputStream(fileFull);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
        }

        // The quality value 100 is ignored for PNG. When compress returns false the toast is
        // skipped, but the stream is still flushed and closed.
        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
            ToastUtil.showToastTextShort(context, "保存相册成功");
        }
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
