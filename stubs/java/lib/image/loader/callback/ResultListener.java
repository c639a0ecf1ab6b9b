// Replacement for lib.image.loader: result of loading and compressing an image file.
package lib.image.loader.callback;

import android.graphics.Bitmap;

public interface ResultListener {

    void onComplete(boolean isSuccess, Bitmap bitmap, String file, Throwable error);
}
