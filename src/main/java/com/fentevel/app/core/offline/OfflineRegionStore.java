package com.fentevel.app.core.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fentevel.app.bean.UomRegionResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The downloaded drone-zone (UOM) region files: one file per region slug under the app's files
 * directory ("uom_regions/<slug>.dat"), with the version it was downloaded at kept in
 * SharedPreferences. A download goes to a temporary file first, is checked against the region's
 * SHA-256 when the catalog gives one, and then replaces the old file.
 */
public class OfflineRegionStore {

    private static final String DIR = "uom_regions";
    private static final String PREFS = "uom_regions";
    private static OkHttpClient client;

    /** Download progress in bytes; total is 0 or less when unknown. */
    public interface ProgressListener {
        void onProgress(long downloaded, long total);
    }

    static File directory(Context context) {
        File dir = new File(context.getFilesDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    static File regionFile(Context context, String regionSlug) {
        return new File(directory(context), regionSlug + ".dat");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Where the region stands on this device: no file on the server, not downloaded, an older
     * version downloaded, or downloaded.
     */
    public static RegionStatus getStatus(Context context, UomRegionResp.DataBean.ListBean region) {
        if (region == null || TextUtils.isEmpty(region.getOssUrl()) || TextUtils.isEmpty(region.getRegionSlug())) {
            return RegionStatus.UNAVAILABLE;
        }
        File file = regionFile(context, region.getRegionSlug());
        if (!file.isFile()) {
            return RegionStatus.DOWNLOAD;
        }
        int localVersion = prefs(context).getInt(region.getRegionSlug(), 0);
        if (localVersion < region.getVersion()) {
            return RegionStatus.UPDATE;
        }
        return RegionStatus.DOWNLOADED;
    }

    /**
     * Removes the region's file and version. true when nothing of the region is left.
     */
    public static boolean delete(Context context, String regionSlug) {
        if (TextUtils.isEmpty(regionSlug)) {
            return false;
        }
        File file = regionFile(context, regionSlug);
        if (file.exists() && !file.delete()) {
            return false;
        }
        prefs(context).edit().remove(regionSlug).apply();
        return true;
    }

    /**
     * Downloads the region's file (blocking; call it off the main thread), reporting progress,
     * and stores it with the region's version. Throws with a message for the user on failure.
     */
    public static void downloadRegion(UomRegionResp.DataBean.ListBean region, Context context,
                                      ProgressListener listener) throws Exception {
        if (getStatus(context, region) == RegionStatus.UNAVAILABLE) {
            throw new IOException("暂无可下载的数据");
        }
        File target = regionFile(context, region.getRegionSlug());
        File temp = new File(target.getPath() + ".part");
        Request request = new Request.Builder().url(region.getOssUrl()).build();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("下载失败（" + response.code() + "）");
            }
            long total = body.contentLength() > 0 ? body.contentLength() : region.getFileSizeBytes();
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    digest.update(buffer, 0, read);
                    downloaded += read;
                    if (listener != null) {
                        listener.onProgress(downloaded, total);
                    }
                }
            }
        } catch (Exception e) {
            temp.delete();
            throw e;
        }
        String expected = region.getFileSha256();
        if (!TextUtils.isEmpty(expected) && !expected.trim().toLowerCase(Locale.ROOT).equals(hex(digest.digest()))) {
            temp.delete();
            throw new IOException("数据校验失败，请重试");
        }
        if (target.exists() && !target.delete()) {
            temp.delete();
            throw new IOException("无法替换旧数据");
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("保存数据失败");
        }
        prefs(context).edit().putInt(region.getRegionSlug(), region.getVersion()).apply();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }
}
