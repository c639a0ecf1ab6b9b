// Replacement for the glide-bitmap-pool library (com.glidebitmappool): hands a no longer used bitmap back; here it is recycled.
package com.glidebitmappool;

import android.graphics.Bitmap;

public class GlideBitmapPool {

    private GlideBitmapPool() {
    }

    public static void putBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
