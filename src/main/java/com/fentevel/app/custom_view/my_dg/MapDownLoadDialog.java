/*
 * Collects a title and a maximum zoom level, then downloads map tiles into a new SQLite archive
 * per area. It can download every route polygon one after another or a single temporary line's
 * bounds. Each finished download is described as JSON and stored in settings under a key built
 * from map name, title and time. Sequential downloads are chained through a Handler: a completed
 * area bumps currentIndex and posts a delayed message that starts the next one. When the chain or
 * the single download finishes, the temporary line is taken off the map.
 */
package com.fentevel.app.custom_view.my_dg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.cache.OfflineCacheManager;
import com.fentevel.app.map.marker.RouteDrawer;
import com.fentevel.app.bean.OfflineMapDetailBean;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.tileprovider.modules.SqliteArchiveTileWriter;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.PolyOverlayWithIW;

public class MapDownLoadDialog extends Dialog {

    @BindView(R.id.et_download_title)
    EditText etDownloadTitle;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.seekbar_map_level)
    SeekBar seekbarMapLevel;

    /**
     * Title from the input field, reused for every area of one run.
     */
    private String mapTitle;
    /**
     * Archive file path and settings key of the area currently downloading. They are rewritten by
     * each downloadArea call and read back in its completion callback.
     */
    private String savePath;
    private String mapKey;

    private MapView mapView;
    private Context context;


    public MapDownLoadDialog(Context context, MapView mapView) {
        super(context);
        this.context = context;
        this.mapView = mapView;
    }

    /**
     * Top zoom level to download, taken from the seek bar; the bottom level is
     * AppState.mapMinZoom.
     */
    private int mapLevel;
    /**
     * Position of the area now downloading within selectedMaps; reset to 0 each time the dialog
     * starts.
     */
    private int currentIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_download);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setupSeekBar();
        setCancelable(false);
    }

    /**
     * Clears title and index on every show, so a reused dialog starts a fresh run from the first
     * area.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapTitle = "";
        etDownloadTitle.setText("");
        currentIndex = 0;
    }

    /**
     * Polygons from RouteDrawer at the time download was tapped, downloaded in list order.
     */
    private ArrayList<Polygon> selectedMaps;

    private void setupSeekBar() {
        // Progress 0-100 is scaled onto levels 0..AppState.mapMaxZoom. With mapMaxZoom 20 and zoom
        // 12, progress is 12*(100/20)=60, and moving the bar to 60 gives mapLevel (20/100f)*60=12.
        // The progress is set before the listener is attached, so mapLevel is given the initial
        // zoom directly.
        mapLevel = (int) mapView.getZoomLevelDouble();
        tvLevel.setText("0" + "-" + (int) mapView.getZoomLevelDouble());
        seekbarMapLevel.setProgress((int) mapView.getZoomLevelDouble() * (100 / AppState.mapMaxZoom));
        seekbarMapLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mapLevel = (int) ((AppState.mapMaxZoom / 100f) * progress);
                tvLevel.setText("0" + "-" + mapLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_download})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Cancel does nothing here and falls through to the dismiss below the switch.
            case R.id.tv_cancel:

                break;

            case R.id.tv_download:
                mapTitle = etDownloadTitle.getText().toString();
                // An empty title shows a toast and returns before dismiss, keeping the dialog
                // open.
                if (TextUtils.isEmpty(mapTitle)) {
                    ToastUtil.showToastTextLong(context, "请输入下载标题");
                    return;
                } else {
                    // Type 0 downloads all route polygons, starting the chain by posting message
                    // 1. Type 1 downloads only the temporary line's bounds. Any other type starts
                    // nothing.
                    if (AppState.downloadType == 0) {
                        selectedMaps = RouteDrawer.getInstance().getLines();
                        if (selectedMaps.size() != 0) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    } else if (AppState.downloadType == 1) {
                        PolyOverlayWithIW tempLine = RouteDrawer.getInstance().getTempLine();
                        if (tempLine != null) {
                            List<GeoPoint> list = tempLine.getActualPoints();
                            downloadArea(tempLine.getBounds(), list, mapTitle, (int) AppState.mapMinZoom, mapLevel);
                        }
                    }
                }
                break;
        }
        // The dialog closes as soon as the download starts; the downloads and their callbacks
        // carry on without it.
        dismiss();
    }

    // 依次下载选中的各个区域
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int size = selectedMaps.size();
                // The index check ends the chain. After the last area completes, currentIndex
                // equals size and the final message does nothing.
                if (size != 0 && currentIndex < size) {
                    BoundingBox bounds = selectedMaps.get(currentIndex).getBounds();
                    List<GeoPoint> list = selectedMaps.get(currentIndex).getActualPoints();
                    downloadArea(bounds, list, mapTitle, (int) AppState.mapMinZoom, mapLevel);
                }
            }
        }
    };


    /**
     * Creates one archive for the given bounds and starts an async download from zoom `scale` to
     * `level`. The center is computed up front so the completion callback can record it. If the
     * archive cannot be opened, a failure toast is shown and nothing is downloaded.
     */
    private void downloadArea(BoundingBox bounds, List<GeoPoint> list, String title, int scale, int level) {
        GeoPoint center = bounds.getCenterWithDateLine();
        SqliteArchiveTileWriter tileCacheStore = null;
        try {
            savePath = StoragePaths.downloadDir + AppState.mapName + "_title:" + title + "_time:" + System.currentTimeMillis() + StoragePaths.sqliteSuffix;
            mapKey = AppState.mapName + "_title:" + title + "_time:" + System.currentTimeMillis() + StoragePaths.sqliteSuffix;
            tileCacheStore = new SqliteArchiveTileWriter(savePath);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastTextLong(context, "下载任务失败");
            return;
        }
        OfflineCacheManager cacheManager = new OfflineCacheManager(mapView, tileCacheStore);
        // In polygon mode the task gets a 1-based suffix; the third area gets "（第3个）".
        if (AppState.downloadType == 0 && (selectedMaps != null && selectedMaps.size() != 0)) {
            cacheManager.setTaskSuffix("（第" + (currentIndex + 1) + "个）");
        }
        long mapTotlaSize = cacheManager.getCacheSize();
        FileUtils.formatFileSize(mapTotlaSize);
        cacheManager.downloadAreaAsync(context, bounds, scale, level, new OfflineCacheManager.OfflineDownloadListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {
            }

            @Override
            public void onProgressChanged(int progress) {
            }

            // Saves a JSON record of the finished area under mapKey, then advances the chain. With
            // three polygons, areas 0, 1 and 2 run in turn. Finishing index 2 removes the
            // temporary line and raises the index to 3, so the next message is ignored.
            @Override
            public void onDownloadComplete() {
                ToastUtil.showToastTextLong(context, "下载完成");
                OfflineMapDetailBean offlineMapBean = new OfflineMapDetailBean();
                offlineMapBean.setCenterLat(center.getLatitude());
                offlineMapBean.setCenterLon(center.getLongitude());
                offlineMapBean.setCreateTime(System.currentTimeMillis());
                offlineMapBean.setList(list);
                offlineMapBean.setMapName(AppState.mapName);
                offlineMapBean.setPath(savePath);
                offlineMapBean.setTitle(title);
                offlineMapBean.setZoom(mapView.getZoomLevelDouble());
                offlineMapBean.setMapLevel(mapLevel);
                Gson gson = new Gson();
                String data = gson.toJson(offlineMapBean);
                SettingsStore.getInstance(context).put(mapKey, data);
                if (AppState.downloadType == 0 && selectedMaps != null) {
                    if (currentIndex == (selectedMaps.size() - 1)) {
                        RouteDrawer.getInstance().removeTempLine(mapView);
                    }
                    if (currentIndex < selectedMaps.size()) {
                        currentIndex++;
                        Message msg = new Message();
                        msg.what = 1;
                        // The next area starts one second after this one completes.
                        handler.sendMessageDelayed(msg, 1000);
                    }
                } else {
                    RouteDrawer.getInstance().removeTempLine(mapView);
                }
            }

            @Override
            public void onDownloadFailed(int statusCode) {
                ToastUtil.showToastTextLong(context, "下载任务失败");
            }
        });
    }


}
