/*
 * Lets the user pick a title and a zoom range, then downloads map tiles into an SQLite archive
 * file, one file per area, and saves a JSON record of each finished download. Global.downloadType
 * picks the mode. Type 0 walks areaSelectPolygon one area at a time, looping through handler,
 * downLoad and downloadNextArea. Type 1 makes a single call for the hand-drawn polygon. The fields
 * title, position, path and fileName are shared by the button handler, the handler and the
 * download callbacks, and the next area starts only after the current one ends.
 */
package com.fentevel.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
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
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.OfflineMapBean;
import com.fentevel.app.component.dialog.OfflineMapDownLoadDialog;
import com.fentevel.app.cache.OfflineCacheManager;
import com.fentevel.app.engine.OfflineMapHelper;
import com.fentevel.app.engine.tile_source.SecondMapTileSource;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.modules.SqliteArchiveTileWriter;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class DownLoadMapActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_map_type)
    TextView tvMapType;
    @BindView(R.id.tv_seekbar_start)
    TextView tvSeekbarStart;
    @BindView(R.id.seekbar_start)
    SeekBar seekbarStart;
    @BindView(R.id.ll_seekbar_start)
    RelativeLayout llSeekbarStart;
    @BindView(R.id.tv_seekbar_end)
    TextView tvSeekbarEnd;
    @BindView(R.id.seekbar_end)
    SeekBar seekbarEnd;
    @BindView(R.id.ll_seekbar_end)
    RelativeLayout llSeekbarEnd;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.tv_download_area)
    TextView tvDownloadArea;
    @BindView(R.id.et_map_title)
    EditText etTitle;

    private OfflineMapDownLoadDialog offlineMapDownLoadDialog;
    /**
     * Index into areaSelectPolygon of the area being downloaded in type 0; downLoad() resets it to
     * 0 and downloadNextArea() moves it on.
     */
    private int position = 0;

    /**
     * Zoom range used until the seek bars move: levels 0 to 15.
     */
    private int  endLevel=15;
    private int startLevel=0;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is showing, so the display does not sleep during a
        // long tile download.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_map;
    }

    @Override
    protected void addListener() {
        // The left title button closes the screen and the right one starts the download.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
                // Scales progress by Global.maxZoom/100 and truncates; with a maxZoom of 20,
                // progress 37 gives 0.2*37 = 7.4, stored and shown as 7.
                startLevel = (int) ((Global.maxZoom /100f)*progress);
                tvSeekbarStart.setText(""+startLevel);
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
                endLevel = (int) ((Global.maxZoom /100f)*progress);
                tvSeekbarEnd.setText(""+ endLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Type 1 already has a drawn polygon, so the area label is shown as chosen without opening
        // the picker.
        if (Global.downloadType == 1) {
            tvDownloadArea.setText("以选择手绘区域");
            tvDownloadArea.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.rl_choose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose:
                // Request code 100 is the one onActivityResult checks for.
                Intent intent = new Intent(context, AddressBoundActivity.class);
                intent.putExtra("type","download");
                startActivityForResult(intent, 100);
                break;
        }
    }

    private void downLoad() {
        // Kept in a field because the handler and the download callbacks read it later.
        title =etTitle.getText().toString();
        if (TextUtils.isEmpty(title)){
            ToastUtils.showShort(this,"请输入下载地图的标题");
            return;
        }

        // Equal levels pass this check and download a single zoom level.
        if (endLevel<startLevel) {
            ToastUtils.showShort(this,"层级选择错误，开始层级需要小于结束层级");
            return;
        }

        // Type 0 goes through the handler so that the areas download one after another, starting
        // at the first area.
        if (Global.downloadType == 0) {// 所选区域逐个下载
            // Type 0 needs at least one selected area, otherwise it only shows a prompt.
            areaSelectPolygon = OfflineMapHelper.getInstance().getAreaSelectPolygon();
            if (areaSelectPolygon.size() != 0) {
                position = 0;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            } else {
                ToastUtils.showShort(this,"请点击选择按钮，选择下载区域");
            }
        } else if (Global.downloadType == 1) {// 手绘区域下载
            Polygon downloadPolygon = OfflineMapHelper.getInstance().getDownloadPolygon();
            // With no drawn polygon nothing starts and no message is shown.
            if (downloadPolygon != null) {
                List<GeoPoint> actualPoints = downloadPolygon.getActualPoints();
                downLoad(downloadPolygon.getBounds(), actualPoints, title, startLevel, endLevel);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int size = areaSelectPolygon.size();
                if (size != 0 && position < size) {
                    BoundingBox bounds = areaSelectPolygon.get(position).getBounds();
                    List<GeoPoint> actualPoints = areaSelectPolygon.get(position).getActualPoints();
                    downLoad(bounds, actualPoints, title, startLevel,  endLevel);
                }
            }
        }
    };

    private String title;
    private ArrayList<Polygon> areaSelectPolygon;
    private String path;
    private String fileName;
    private OfflineCacheManager cacheManager;

    private void downLoad(BoundingBox bounds, final List<GeoPoint> actualPoints, String title, int minLevel, int maxLevel) {
        // Computed before the async download so the completion callback can store the area centre.
        final GeoPoint centerWithDateLine = bounds.getCenterWithDateLine();
        // 下载保存文件
        SqliteArchiveTileWriter sqliteArchiveTileWriter = null;
        try {
            // Joins the map name, the title and the current time in milliseconds, so two downloads
            // with the same title get different files. fileName is also the key the JSON record is
            // saved under.
            fileName = Global.currentMapName+"_title:"+title + "_time:"+System.currentTimeMillis() + Constant.downLoadTilePathEnd;
            path = Constant.downLoadTilePath + fileName;
            sqliteArchiveTileWriter = new SqliteArchiveTileWriter(path);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (Global.currentMapInfo != null) {
            DB_MapDetail mapInfo = Global.currentMapInfo;
            // Expands the map's URL template once per subdomain.
            String []baseUrl = tansferUrl(mapInfo.getSubdomains(),mapInfo.getUrltemplate());

            SecondMapTileSource secondMapTileSource = new SecondMapTileSource("second_tile:" + mapInfo.getId(),
                    mapInfo.getMinzoom(), mapInfo.getMaxzoom(),
                    baseUrl, mapInfo.getMaptype(),mapInfo.getCdnKey(), mapInfo.getCdnStatus());

            MapTileProviderBasic mapTileProviderBasic = new MapTileProviderBasic(context,secondMapTileSource);
            // A separate MapView, not added to any layout here, runs the download with this map's
            // tile source and leaves the on-screen map alone.
            MapView offLineSecondMapView = new MapView(context, mapTileProviderBasic);

            cacheManager = new OfflineCacheManager(offLineSecondMapView, sqliteArchiveTileWriter);
        } else {
            // With no current map details, tiles come through the shared on-screen map view.
            cacheManager = new OfflineCacheManager(Global.osmMapView, sqliteArchiveTileWriter);
        }

        if (Global.downloadType == 0 && areaSelectPolygon != null && areaSelectPolygon.size() != 0) {
            // The suffix shows the one-based area number, so position 0 shows 1.
            cacheManager.setTaskSuffix("（正在下载第"+(position+1)+"个）");
        }

        cacheManager.downloadAreaAsync(context, bounds, minLevel, maxLevel, new org.osmdroid.tileprovider.cachemanager.CacheManager.CacheManagerCallback() {
            @Override
            public void updateProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {
            }
            @Override
            public void onTaskComplete() {
                ToastUtils.showShort(context, "下载完成");
                OfflineMapBean offlineMapBean = new OfflineMapBean();
                offlineMapBean.setCenterLat(centerWithDateLine.getLatitude());
                offlineMapBean.setCenterLon(centerWithDateLine.getLongitude());
                offlineMapBean.setCreateTime(System.currentTimeMillis());
                offlineMapBean.setList(actualPoints);
                offlineMapBean.setMapName(Global.currentMapName);
                offlineMapBean.setPath(path);
                offlineMapBean.setTitle(title);
                // Zoom is read from the on-screen map at completion, while mapLevel is the chosen
                // end level.
                offlineMapBean.setZoom(Global.osmMapView.getZoomLevelDouble());
                offlineMapBean.setMapLevel(endLevel);

                String json = new Gson().toJson(offlineMapBean);
                // Saved under the same fileName the archive was written to, which links the record
                // to its tile file.
                SPManager.getInstance(context).setValue(fileName, json);

                // Type 0 moves to the next area; type 1 clears the drawn download data now.
                if (Global.downloadType == 0 && areaSelectPolygon != null) {
                    downloadNextArea();
                } else {
                    OfflineMapHelper.getInstance().clearDownloadDate(Global.osmMapView);
                }
            }

            @Override
            public void downloadStarted() {

            }

            @Override
            public void setPossibleTilesInArea(int total) {

            }

            @Override
            public void onTaskFailed(int errors) {
                ToastUtils.showShort(context, "下载任务失败");
                // A failed area still advances the queue, so the remaining areas are still tried.
                if (Global.downloadType == 0 && areaSelectPolygon != null) {
                    downloadNextArea();
                }
            }
        });
    }

    /**
     * Moves the queue of selected areas on, whether the last area finished or failed.
     */
    private void downloadNextArea() {
        // The download data is cleared only after the last area in the list ends.
        if (position == areaSelectPolygon.size()-1) {// 全部下载完成
            OfflineMapHelper.getInstance().clearDownloadDate(Global.osmMapView);
        }
        // With 3 areas, the loop ends after position 2: it clears the data, moves position to 3
        // and posts a message, and the handler then finds 3 < 3 false and stops. The one-second
        // delay spaces out the areas.
        if (position < areaSelectPolygon.size()) {
            position++;
            Message message = new Message();
            message.what = 1;
            handler.sendMessageDelayed(message, 1000);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request and result codes must be 100 and data must be present; otherwise the
        // label is left as it was.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            String area = data.getStringExtra("area");
            if (!TextUtils.isEmpty(area)) {
                tvDownloadArea.setText(area);
                tvDownloadArea.setTextColor(getResources().getColor(R.color.main_color));
            }
        }
    }


    /**
     * Builds one tile URL per comma-separated subdomain by putting each one in place of "{s}" in
     * the template.
     */
    public String[] tansferUrl(String subdomains, String strUrlTemplate) {
        // This swap happens before the empty checks, so it also applies to a template that is
        // returned whole.
        if (strUrlTemplate.contains("lyrs=s")) {
            strUrlTemplate = strUrlTemplate.replace("lyrs=s","lyrs=y");
        }
        // An empty template gives {""}, and an empty subdomain list gives the template alone in a
        // one-element array.
        if (TextUtils.isEmpty(strUrlTemplate) || TextUtils.isEmpty(subdomains)) {
            String[] emptyStr = {""};
            if (!TextUtils.isEmpty(strUrlTemplate) && TextUtils.isEmpty(subdomains)) {
                emptyStr[0] = strUrlTemplate;
                return emptyStr;
            } else {
                return emptyStr;
            }
        }
        // Subdomains "a,b" with template "{s}/t" give {"a/t", "b/t"}.
        String[] arrayStr = subdomains.split(",");
        for (int i = 0; i < arrayStr.length; i++) {
            arrayStr[i] = strUrlTemplate.replace("{s}", "" + arrayStr[i]);
        }
        return arrayStr;
    }
}
