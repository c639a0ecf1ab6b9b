/*
 * Lists offline map files found on external storage and opens a preview for the tapped one.
 * initView first runs initData, which fills downloadFilePathList from two directories. Then
 * contentView turns each path into an OfflineMapBean and feeds the list to Adapter_My_Offline_Map.
 * A bean comes from JSON stored in SPManager under the file's name when present; otherwise it is
 * parsed from the name of a .sqlite file or filled with placeholder values for an .mbtiles file.
 * Any other path is dropped. No presenter is used.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_My_Offline_Map;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.OfflineMapBean;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.global.Constant;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.Tools;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：离线地图列表
 */

public class MyOfflineMapActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.no_content)
    LinearLayout noContent;

    /**
     * Paths gathered by initData and read by contentView; initData clears it first so a rerun does
     * not add duplicates.
     */
    ArrayList<String> downloadFilePathList = new ArrayList<>();
    /**
     * Rebuilt by contentView; item clicks read beans from it by position.
     */
    private ArrayList<OfflineMapBean> list;
    private Adapter_My_Offline_Map adapter_my_offline_map;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View leftView) {
                finish();
            }

            @Override
            public void onTitleClick(View titleView) {
            }

            @Override
            public void onRightClick(View rightView) {
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapEngine.getInstance().closeOrientationProvider();
                Intent intent = new Intent(MyOfflineMapActivity.this, OfflineMapPreviewActivity.class);
                // The cast needs OfflineMapBean to implement Serializable; otherwise it throws
                // ClassCastException when an item is tapped.
                intent.putExtra("file", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Order matters: contentView reads the paths that initData has just collected.
        initData();
        contentView();
    }

    private void contentView() {
        if (downloadFilePathList.size() != 0) {
            list = new ArrayList<OfflineMapBean>();
            for (String filePath : downloadFilePathList) {
                File file = new File(filePath);
                String fileName = file.getName();
                // The file name, not the full path, is the preference key, so files with the same
                // name in the two folders share one stored entry.
                String json = SPManager.getInstance(this).getValue(fileName, "");
                // A stored entry wins over name parsing and ends handling of this path.
                if (!TextUtils.isEmpty(json)) {
                    OfflineMapBean mapBean = new Gson().fromJson(json, OfflineMapBean.class);
                    list.add(mapBean);
                    continue;
                }
                if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".sqlite")) {
                    // 文件名格式：download/<地图名>_title:<标题>_time:<时间戳>.sqlite
                    String[] strings = filePath.split("download/");
                    String mapName = null;
                    String title = null;
                    String createTime = null;
                    // Each split is a regex split and must yield exactly two parts. For example,
                    // ".../download/osm_title:Park_time:12345.sqlite" leaves
                    // "osm_title:Park_time:12345.sqlite", giving mapName "osm", then title "Park",
                    // then createTime "12345". A path with "download/" twice, or lacking "_title:"
                    // or "_time:", produces no bean.
                    if (strings.length == 2) {
                        if (strings[1] != null) {
                            String[] strings2 = strings[1].split("_title:");
                            if (strings2.length == 2) {
                                mapName = strings2[0];
                                String[] strings3 = strings2[1].split("_time:");
                                if (strings3.length == 2) {
                                    title = strings3[0];
                                    String[] strings4 = strings3[1].split(".sqlite");
                                    if (strings4 != null) {
                                        if (strings4[0] != null) {
                                            createTime = strings4[0];
                                            OfflineMapBean mapBean = new OfflineMapBean();
                                            mapBean.setPath(filePath);
                                            mapBean.setMapName(mapName);
                                            mapBean.setTitle(title);
                                            // A file whose time part is not a whole number is
                                            // skipped.
                                            try {
                                                mapBean.setCreateTime(Long.parseLong(createTime));
                                            } catch (NumberFormatException e) {
                                                continue;
                                            }
                                            list.add(mapBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Ends .sqlite handling whether or not a bean was built, so a name that does
                    // not match the pattern is skipped without notice.
                    continue;
                } else {
                    if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".mbtiles")) {
                        OfflineMapBean mapBean = new OfflineMapBean();
                        mapBean.setPath(filePath);
                        // .mbtiles files carry no name parts, so the map name is a fixed label and
                        // the title is the file name.
                        mapBean.setMapName("暂无");
                        mapBean.setTitle(fileName);
                        // The create time is the moment of listing, so it differs each time the
                        // screen builds the list.
                        mapBean.setCreateTime(Tools.getCurrentTimestamp());
                        list.add(mapBean);
                        continue;
                    }
                }
            }

            // The adapter is created on the first call only; later calls just notify it.
            if (adapter_my_offline_map == null) {
                adapter_my_offline_map = new Adapter_My_Offline_Map(this, list);
                listview.setAdapter(adapter_my_offline_map);
            } else {
                adapter_my_offline_map.notifyDataSetChanged();
            }

            // The placeholder also shows when paths were found but none of them produced a bean.
            if (list.size() != 0) {
                listview.setVisibility(View.VISIBLE);
                noContent.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.GONE);
                noContent.setVisibility(View.VISIBLE);
            }

        } else {
            listview.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Files from the tile download folder are kept when their path contains ".sqlite" or
        // ".mbtiles". Paths containing "journal" are skipped first, even if they also contain
        // ".sqlite".
        List<String> downLoadFilePath = FileUtils.listFilePaths(Constant.downLoadTilePath);
        // The second folder is fentevel/download under external storage. Here a file is kept only
        // when its path has both "_title:" and "_time:", the markers that contentView parses.
        String osmPath = Environment.getExternalStorageDirectory().getPath() + "/fentevel/download/";
        List<String> osmFilePath = FileUtils.listFilePaths(osmPath);

        downloadFilePathList.clear();

        if (downLoadFilePath != null && downLoadFilePath.size() != 0) {
            for (String str : downLoadFilePath) {
                if (str.contains("journal")) {
                    continue;
                }
                // This check uses contains, so a path with ".sqlite" in the middle passes here.
                // contentView checks endsWith, so such a path is kept later only if a stored entry
                // exists for it.
                if (str.contains(".sqlite")) {
                    downloadFilePathList.add(str);
                }else {
                    if (str.contains(".mbtiles")) {
                        downloadFilePathList.add(str);
                    }
                }
            }
        }
        if (osmFilePath != null && osmFilePath.size() != 0) {
            for (String str : osmFilePath) {
                if (str.contains("journal")) {
                    continue;
                }
                if (str.contains("_title:") && str.contains("_time:")) {
                    downloadFilePathList.add(str);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_offline_map;
    }
}
