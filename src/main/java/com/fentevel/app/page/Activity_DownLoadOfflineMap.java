/*
 * Downloads map tiles for chosen areas into SQLite archive files, covering a zoom range set with
 * two seek bars. In area mode, the polygons from RouteDrawer are fetched one at a time. The
 * handler starts each one at index position, and downloadNextArea moves on after each completion
 * or error. In hand-drawn mode, the single temporary line is downloaded once. Each finished
 * download saves a JSON description of the archive in SettingsStore, keyed by its file name.
 */
package com.fentevel.app.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.OfflineMapDetailBean;
import com.fentevel.app.cache.OfflineCacheManager;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.custom_view.my_dg.MapDownLoadDialog;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.marker.RouteDrawer;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.tile.BaiduTileSource;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.tileprovider.modules.SqliteArchiveTileWriter;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.PolyOverlayWithIW;

public class Activity_DownLoadOfflineMap extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_map_type)
    TextView tvMapType;
    @BindView(R.id.et_map_title)
    EditText etTitle;
    @BindView(R.id.tv_download_area)
    TextView tvDownloadArea;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.ll_seekbar_start)
    RelativeLayout llSeekbarStart;
    @BindView(R.id.tv_seekbar_start)
    TextView tvSeekbarStart;
    @BindView(R.id.seekbar_start)
    SeekBar seekbarStart;
    @BindView(R.id.tv_seekbar_end)
    TextView tvSeekbarEnd;
    @BindView(R.id.seekbar_end)
    SeekBar seekbarEnd;
    /**
     * Replaced on every call to the five-argument downLoad, so it always refers to the download
     * that is currently running.
     */
    private OfflineCacheManager cacheManager;
    private MapDownLoadDialog offlineMapDownLoadDialog;
    /**
     * Index into areaSelectPolygon of the area being downloaded; onComplete and onError advance it.
     */
    private int position = 0;
    /**
     * The defaults of 0 and 15 apply until the user moves a seek bar; the two bars only write
     * these fields.
     */
    private int endLevel = 15;
    private int startLevel = 0;
    private ArrayList<Polygon> areaSelectPolygon;
    /**
     * Set in downLoad() and reused by the handler for every area in the queue.
     */
    private String title;
    /**
     * path and fileName are written when a download starts and read in its onComplete. This holds
     * because areas are started one after another, never at the same time.
     */
    private String path;
    private String fileName;
    @BindView(R.id.ll_seekbar_end)
    RelativeLayout llSeekbarEnd;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_map;
    }

    @Override
    protected void initView() {
        // downloadType 1 is hand-drawn mode, 0 is area mode; the same values pick the branch
        // in downLoad().
        if (AppState.downloadType == 1) {//手绘
            tvDownloadArea.setText("以选择手绘区域");
            tvDownloadArea.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(this.titleBar).statusBarDarkFont(true).init();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int size = areaSelectPolygon.size();
                if (size != 0) {
                    if (position < size) {
                        BoundingBox boundingBox = areaSelectPolygon.get(position).getBounds();
                        List<GeoPoint> pointList = areaSelectPolygon.get(position).getActualPoints();
                        downLoad(boundingBox, pointList, title, startLevel, endLevel);
                    }
                }
            }
        }
    };

    @Override
    protected void addListener() {
        this.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                downLoad();
            }
        });

        seekbarStart.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Level = mapMaxZoom / 100 × progress, truncated. For example, mapMaxZoom 18 with
                // progress 50 gives 9.0, so 9; progress 55 gives 9.9, also 9.
                startLevel = (int) ((AppState.mapMaxZoom / 100f) * progress);
                tvSeekbarStart.setText(startLevel + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbarEnd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same scaling as the start bar, so the two levels are directly
                // comparable.
                endLevel = (int) ((AppState.mapMaxZoom / 100f) * progress);
                tvSeekbarEnd.setText(endLevel + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The checks run in this order: VIP access, then a non-empty title, then the level range.
     * Equal start and end levels pass, which gives a single-level download.
     */
    private void downLoad() {
        if (!UserHelper.checkVipAccess(this)) {
            context.startActivity(new Intent(this, Activity_VipRecharge.class));
            return;
        }

        title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToastTextLong(this, "请输入下载地图的标题");
            return;
        }

        if (endLevel < startLevel) {
            ToastUtil.showToastTextLong(this, "层级选择错误，开始层级需要小于结束层级");
            return;
        }

        if (AppState.downloadType == 0) {//区域
            // Area mode always restarts the queue from the first polygon, resetting position to 0.
            areaSelectPolygon = RouteDrawer.getInstance().getLines();
            if (areaSelectPolygon.size() != 0) {
                position = 0;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            } else {
                ToastUtil.showToastTextLong(this, "请点击选择按钮，选择下载区域");
            }
        } else if (AppState.downloadType == 1) {//手绘
            PolyOverlayWithIW line = RouteDrawer.getInstance().getTempLine();
            // When no temporary line has been drawn, the button does nothing and shows no message.
            if (line != null) {
                List<GeoPoint> pointList = line.getActualPoints();
                downLoad(line.getBounds(), pointList, title, startLevel, endLevel);
            }
        }
    }

    /**
     * First, "lyrs=s" in the template is rewritten to "lyrs=y". Then one URL is made per
     * comma-separated subdomain by filling in "{s}". For example, subdomains "0,1" with template
     * "{s}/t?x" give ["0/t?x", "1/t?x"]. With no subdomains, the template is returned alone. With
     * an empty template, the result is a single empty string.
     */
    public String[] tansferUrl(String subdomains, String url) {
        if (url.contains("lyrs=s")) {
            url = url.replace("lyrs=s", "lyrs=y");
        }
        String[] arrayUrl;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(subdomains)) {
            arrayUrl = subdomains.split(",");
            for (int i = 0; i < arrayUrl.length; i++) {
                arrayUrl[i] = url.replace("{s}", "" + arrayUrl[i]);
            }

        } else if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(subdomains)) {
            arrayUrl = new String[]{""};
            arrayUrl[0] = url;
        } else {
            arrayUrl = new String[]{""};
        }
        return arrayUrl;
    }


    private void downLoad(BoundingBox boundingBox, final List<GeoPoint> points, final String mapTitle, int minZoom, int maxZoom) {
        // The center is taken before the download starts, so onComplete can store it.
        final GeoPoint center = boundingBox.getCenterWithDateLine();
        SqliteArchiveTileWriter sqLiteArchiveTileWriter;
        try {
            // The name joins the map name, the title and the current milliseconds. As a result,
            // two downloads of the same title still get different files and different
            // SettingsStore keys.
            fileName = AppState.mapName + "_title:" + mapTitle + "_time:" + System.currentTimeMillis() + StoragePaths.sqliteSuffix;
            path = StoragePaths.downloadDir + fileName;
            sqLiteArchiveTileWriter = new SqliteArchiveTileWriter(path);
        } catch (Exception e) {
            sqLiteArchiveTileWriter = null;
            e.printStackTrace();
        }

        // When a current map detail exists, a separate off-screen MapView is built on that
        // source's tile URLs, and tiles are fetched from it. Otherwise the download uses the main
        // map view.
        DB_MapDetail mapDetail = AppState.currentMapDetail;
        if (mapDetail != null) {
            String[] urlArray = tansferUrl(mapDetail.getSubdomains(), mapDetail.getUrltemplate());
            BaiduTileSource baiduTileSource = new BaiduTileSource("second_tile:" + mapDetail.getId(), mapDetail.getMinzoom(), mapDetail.getMaxzoom(),
                    urlArray, mapDetail.getMaptype(), mapDetail.getCdnKey(), mapDetail.getCdnStatus());
            org.osmdroid.tileprovider.MapTileProviderBasic baiduTileProvider = new org.osmdroid.tileprovider.MapTileProviderBasic(context, baiduTileSource);
            MapView mapView = new MapView(context, baiduTileProvider);
            cacheManager = new OfflineCacheManager(mapView, sqLiteArchiveTileWriter);
        } else {
            cacheManager = new OfflineCacheManager(AppState.mapView, sqLiteArchiveTileWriter);
        }

        if (AppState.downloadType == 0) {//区域
            if (areaSelectPolygon != null && areaSelectPolygon.size() != 0) {
                // The hint shows a 1-based count, so position 0 is shown as the first area.
                cacheManager.setDownloadHint("（正在下载第" + (position + 1) + "个）");
            }
        }

        cacheManager.startDownload(context, boundingBox, minZoom, maxZoom, new OfflineCacheManager.OfflineDownloadListener() {
            @Override
            public void onProgress(int progress, int currentZip, int zipTiles, int totalZips) {
            }

            @Override
            public void onComplete() {
                ToastUtil.showToastTextLong(context, "下载完成");
                OfflineMapDetailBean offlineMapDetailBean = new OfflineMapDetailBean();
                offlineMapDetailBean.setCenterLat(center.getLatitude());
                offlineMapDetailBean.setCenterLon(center.getLongitude());
                offlineMapDetailBean.setCreateTime(System.currentTimeMillis());
                offlineMapDetailBean.setList(points);
                offlineMapDetailBean.setMapName(AppState.mapName);
                offlineMapDetailBean.setPath(path);
                offlineMapDetailBean.setTitle(mapTitle);
                // The stored zoom is the main map's current zoom, while mapLevel records the end
                // level at the moment the download completes.
                offlineMapDetailBean.setZoom(AppState.mapView.getZoomLevelDouble());
                offlineMapDetailBean.setMapLevel(endLevel);
                String json = new Gson().toJson(offlineMapDetailBean);

                SettingsStore.getInstance(context).put(fileName, json);
                if (AppState.downloadType == 0 && areaSelectPolygon != null) {
                    downloadNextArea();
                } else {
                    RouteDrawer.getInstance().removeTempLine(AppState.mapView);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int errorNo) {
                ToastUtil.showToastTextLong(context, "下载任务失败");
                // An error still advances the queue, so one failed area does not stop the rest.
                if (AppState.downloadType == 0 && areaSelectPolygon != null) {
                    downloadNextArea();
                }
            }

            @Override
            public void onStatusChanged(int status) {
            }
        });
    }

    /**
     * Moves the queue of selected areas on, whether the last area finished or failed. The temp
     * line is removed after the final area.
     */
    private void downloadNextArea() {
        // When the area just handled is the last one, the temporary drawing is removed from the
        // main map before the queue ends.
        if (position == areaSelectPolygon.size() - 1) {
            RouteDrawer.getInstance().removeTempLine(AppState.mapView);
        }
        // continue with the next selected area
        if (position < areaSelectPolygon.size()) {
            // Trace with 3 areas: after index 2 ends, position becomes 3. One second later the
            // handler finds 3 is not less than 3 and stops.
            position++;
            Message message = new Message();
            message.what = 1;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    @RequiresApi(api = 28)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole activity, so long downloads are not cut short by the
        // screen turning off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request code of 100 together with a result code of 100 counts. A non-empty "area"
        // extra replaces the area label.
        if (requestCode == 100) {
            if (resultCode == 100) {
                if (data != null) {
                    String result = data.getStringExtra("area");
                    if (!TextUtils.isEmpty(result)) {
                        tvDownloadArea.setText(result);
                        tvDownloadArea.setTextColor(getResources().getColor(R.color.main_color));
                    }
                }
            }
        }
    }

    @OnClick(R.id.rl_choose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose:
                // The "download" type extra is passed to Activity_Boundary, and its reply is read
                // in onActivityResult under request code 100.
                Intent intent = new Intent(context, Activity_Boundary.class);
                intent.putExtra("type", "download");
                startActivityForResult(intent, 100);
                break;
        }
    }
}
