// Replacement for the AppUpdate library (com.azhon.appupdate): offers a newer version in a dialog, downloads the APK and opens the installer.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static DownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String apkSize = "";
    private String apkDescription = "";

    private DownloadManager() {
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Download progress is not posted as a notification here, so the icon is unused. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Offers the update when the server's version code is higher than the installed one. */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty() || apkVersionCode <= installedVersionCode()) {
            return;
        }
        if (!(context instanceof Activity)) {
            startDownload();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版v" + apkVersionName)
                .setMessage("新版本大小：" + apkSize + "M\n\n" + apkDescription)
                .setCancelable(!configuration.forcedUpgrade)
                .setPositiveButton("升级", (dialog, which) -> {
                    if (configuration.buttonClickListener != null) {
                        configuration.buttonClickListener.onButtonClick(OnButtonClickListener.UPDATE);
                    }
                    startDownload();
                });
        if (!configuration.forcedUpgrade) {
            builder.setNegativeButton("取消", (dialog, which) -> {
                if (configuration.buttonClickListener != null) {
                    configuration.buttonClickListener.onButtonClick(OnButtonClickListener.CANCEL);
                }
            });
        }
        builder.show();
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void startDownload() {
        final OnDownloadListener listener = configuration.downloadListener;
        final Context app = context.getApplicationContext();
        if (configuration.showBgdToast) {
            Toast.makeText(app, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.start();
        }
        // The download runs on a plain thread, whereas AppUpdate runs it in a service with a
        // progress notification; the listener's cancel() is never called here.
        new Thread(() -> {
            File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
            final File apk = new File(dir, apkName);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                final int max = connection.getContentLength();
                int done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = done;
                        if (listener != null) {
                            main.post(() -> listener.downloading(max, progress));
                        }
                    }
                }
                main.post(() -> {
                    if (listener != null) {
                        listener.done(apk);
                    }
                    if (configuration.jumpInstallPage) {
                        install(app, apk);
                    }
                });
            } catch (final Exception e) {
                apk.delete();
                if (listener != null) {
                    main.post(() -> listener.error(e));
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "appupdate-download").start();
    }

    private static void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
