// Replacement for lib.image.loader: loads an image file and writes a compressed copy, through the Tiny replacement (com.zxy.tiny).
package lib.image.loader;

import android.graphics.Bitmap;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import lib.image.loader.callback.ResultListener;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(String path) {
        return new Request(path);
    }

    public static class LoadOptions {
    }

    public static class Request {
        private final String path;

        Request(String path) {
            this.path = path;
        }

        public Request build() {
            return this;
        }

        public Request options(LoadOptions options) {
            return this;
        }

        public void listener(final ResultListener listener) {
            Tiny.getInstance().source(path).asFile().withOptions(new Tiny.FileCompressOptions())
                    .compress(new FileWithBitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                            listener.onComplete(isSuccess, bitmap, outfile, t);
                        }
                    });
        }
    }
}
