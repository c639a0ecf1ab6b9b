package com.fentevel.app.cache;

import android.content.Context;

import org.osmdroid.tileprovider.cachemanager.CacheManager;
import org.osmdroid.tileprovider.modules.SqliteArchiveTileWriter;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;

/**
 * Downloads the tiles of an area, for the map's tile source, into an .sqlite archive (osmdroid's
 * CacheManager with its progress dialog). The dialog title carries the hint set by
 * setDownloadHint / setTaskSuffix, e.g. "（第2个）" when several areas download one after another.
 */
public class OfflineCacheManager extends CacheManager {

    private String hint = "";

    public OfflineCacheManager(MapView mapView, SqliteArchiveTileWriter writer) {
        super(mapView, writer);
    }

    public void setDownloadHint(String hint) {
        this.hint = hint == null ? "" : hint;
    }

    public void setTaskSuffix(String suffix) {
        setDownloadHint(suffix);
    }

    /**
     * Bytes the tile cache takes now.
     */
    public long getCacheSize() {
        try {
            return currentCacheUsage();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void startDownload(Context context, BoundingBox box, int minZoom, int maxZoom, OfflineDownloadListener listener) {
        downloadAreaAsync(context, box, minZoom, maxZoom, new Callback(listener));
    }

    public void downloadAreaAsync(Context context, BoundingBox box, int minZoom, int maxZoom, OfflineDownloadListener listener) {
        startDownload(context, box, minZoom, maxZoom, listener);
    }

    @Override
    public CacheManagerDialog getDownloadingDialog(Context ctx, CacheManagerTask task) {
        return new CacheManagerDialog(ctx, task) {
            @Override
            protected String getUITitle() {
                return "正在下载离线地图" + hint;
            }
        };
    }

    /**
     * Passes the download's events on to the listener.
     */
    private static class Callback implements CacheManagerCallback {
        private final OfflineDownloadListener listener;
        private int total;

        Callback(OfflineDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTaskComplete() {
            listener.onComplete();
            listener.onDownloadComplete();
        }

        @Override
        public void updateProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {
            listener.onProgress(progress, currentZoomLevel, zoomMin, zoomMax);
            if (total > 0) {
                listener.onProgressChanged(progress * 100 / total);
            }
        }

        @Override
        public void downloadStarted() {
            listener.onStarted();
        }

        @Override
        public void setPossibleTilesInArea(int total) {
            this.total = total;
        }

        @Override
        public void onTaskFailed(int errors) {
            listener.onError(errors);
            listener.onDownloadFailed(errors);
        }
    }

    /**
     * Download events. The two screens that download listen under different names, so each has
     * a no-op default: completion reaches onComplete and onDownloadComplete, failure (the number
     * of tiles that failed) onError and onDownloadFailed, progress (tiles done so far) onProgress,
     * and the percentage onProgressChanged. onCancel and onStatusChanged are not called by this
     * class.
     */
    public interface OfflineDownloadListener {
        default void onStarted() {
        }

        default void onProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {
        }

        default void onProgressChanged(int percent) {
        }

        default void onComplete() {
        }

        default void onDownloadComplete() {
        }

        default void onCancel() {
        }

        default void onError(int errors) {
        }

        default void onDownloadFailed(int errors) {
        }

        default void onStatusChanged(int status) {
        }
    }
}
