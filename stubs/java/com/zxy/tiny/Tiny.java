// Replacement for the Tiny library (com.zxy.tiny): scales an image file down and re-encodes it as JPEG with Bitmap.compress, off the main thread.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Tiny {

    private static final Tiny INSTANCE = new Tiny();
    private static final int QUALITY = 76;
    private static final int MAX_SIZE = 1280;
    private static File cacheDir;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        cacheDir = application.getCacheDir();
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(path);
    }

    /** Compression settings; the defaults (JPEG quality 76, longest side 1280 px) are used. */
    public static class FileCompressOptions {
    }

    public static class FileCompressEngine {
        private final String source;

        FileCompressEngine(String source) {
            this.source = source;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        /**
         * The options are ignored and quality 76 and a longest side of 1280 px always apply,
         * unlike the library's Tiny, which uses the quality, size and output file set in
         * FileCompressOptions.
         */
        public FileCompressEngine withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(final FileCallback callback) {
            run(new Result() {
                @Override
                public void deliver(boolean ok, Bitmap bitmap, String outfile, Throwable t) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    callback.callback(ok, outfile, t);
                }
            });
        }

        public void compress(final FileWithBitmapCallback callback) {
            run(new Result() {
                @Override
                public void deliver(boolean ok, Bitmap bitmap, String outfile, Throwable t) {
                    callback.callback(ok, bitmap, outfile, t);
                }
            });
        }

        private void run(final Result result) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    String outfile = null;
                    Throwable error = null;
                    try {
                        bitmap = decode(source, MAX_SIZE);
                        File dir = new File(cacheDir != null ? cacheDir
                                : new File(System.getProperty("java.io.tmpdir")), "tiny");
                        File out = new File(dir, "tiny_" + System.nanoTime() + ".jpg");
                        out.getParentFile().mkdirs();
                        try (OutputStream os = new FileOutputStream(out)) {
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                                throw new IllegalStateException("compress failed");
                            }
                        }
                        outfile = out.getAbsolutePath();
                    } catch (Throwable t) {
                        error = t;
                    }
                    final Bitmap b = bitmap;
                    final String o = outfile;
                    final Throwable e = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            result.deliver(e == null, b, o, e);
                        }
                    });
                }
            }, "tiny-compress").start();
        }
    }

    private interface Result {
        void deliver(boolean ok, Bitmap bitmap, String outfile, Throwable t);
    }

    static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + path);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSize) {
            float scale = maxSize / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }
}
