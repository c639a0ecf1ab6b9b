/*
 * Finds offline map files in two download folders, turns each into an OfflineMapDetailBean and
 * hands them to an osmdroid MapView as offline tile archives. scanOfflineMaps is the entry point.
 * It refills the shared paths list. Then loadMapDetails rebuilds mapDetails, either from stored
 * JSON or from the file name. Finally setupTileProvider installs one OfflineTileProvider over the
 * files that still exist. The single eager instance keeps paths and mapDetails between calls.
 */
package com.fentevel.app.offline;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.OfflineMapDetailBean;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.osmdroid.tileprovider.modules.IArchiveFile;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.osmdroid.tileprovider.tilesource.FileBasedTileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;

import org.osmdroid.views.MapView;

public class OfflineMapManager {
    /**
     * Created eagerly when the class loads. The private constructor keeps this the only instance,
     * so paths and mapDetails are shared by every caller.
     */
    private static OfflineMapManager instance = new OfflineMapManager();

    private OfflineMapManager() {
    }

    public static OfflineMapManager getInstance() {
        return instance;
    }

    /**
     * Candidate file paths from the latest scanOfflineMaps call. It is cleared at the start of
     * each scan and read by loadMapDetails.
     */
    ArrayList<String> paths = new ArrayList<>();

    /**
     * Replaced with a fresh list whenever loadMapDetails runs with a non-empty paths list; entries
     * are never appended to an old list.
     */
    private ArrayList<OfflineMapDetailBean> mapDetails = new ArrayList<>();

    /**
     * Builds one bean per path in one of three ways. JSON saved in SettingsStore under the bare
     * file name wins. Otherwise a .sqlite file has its name parsed into parts. Otherwise a
     * .mbtiles file gets placeholder values. A path that matches none of these is skipped.
     */
    private void loadMapDetails(MapView mapView, Context context) {
        if (paths.size() != 0) {
            mapDetails = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                String fileName = file.getName();
                String mapJson = SettingsStore.getInstance(context).get(fileName,"");
                if (!TextUtils.isEmpty(mapJson)){
                    OfflineMapDetailBean offlineMapDetailBean = new Gson().fromJson(mapJson,OfflineMapDetailBean.class);
                    mapDetails.add(offlineMapDetailBean);
                }else if (!TextUtils.isEmpty(path) && path.endsWith(".sqlite")) {
                    // file name format: <map name>_title:<title>_time:<time>.sqlite
                    String title = "";
                    long time = 0;
                    String mapName = "";
                    boolean ret = true;
                    // Each split here and below must give exactly two pieces. A path missing a
                    // marker, repeating "download/", "_title:" or "_time:", or ending right at a
                    // marker sets ret to false and is dropped.
                    String[] results = path.split("download/");
                    if (results.length == 2 && results[1] != null) {
                        String[] originData = results[1].split("_title:");
                        if (originData.length == 2) {
                            title = originData[0];
                            String[] arr = originData[1].split("_time:");
                            if (arr.length == 2) {
                                mapName = arr[0];
                                // For "download/Base_title:Roads_time:12345.sqlite" the text
                                // before _title: is "Base", the middle part is "Roads" and the
                                // time is 12345. The time part must be digits, or the file is
                                // dropped.
                                String[] arr2 = arr[1].split(".sqlite");
                                // split takes a regex, so the dot in ".sqlite" matches any
                                // character. Trailing empty pieces are discarded, which leaves
                                // only the digits in arr2[0] for parsing.
                                if (arr2 != null && arr2[0] != null) {
                                    try {
                                        time = Long.valueOf(arr2[0]);
                                    } catch (NumberFormatException e) {
                                        ret = false;
                                    }
                                } else {
                                    ret = false;
                                }
                            } else {
                                ret = false;
                            }
                        } else {
                            ret = false;
                        }
                    } else {
                        ret = false;
                    }

                    if (ret) {
                        OfflineMapDetailBean bean = new OfflineMapDetailBean();
                        bean.setPath(path);
                        // The local title, the text before _title:, is stored as the map name, and
                        // the local mapName, the middle part, is stored as the title.
                        bean.setMapName(title);
                        bean.setTitle(mapName);
                        bean.setCreateTime(time);
                        mapDetails.add(bean);
                    }

                } else if (!TextUtils.isEmpty(path) && path.endsWith(".mbtiles")) {
                    // With no saved JSON and no parseable name, a .mbtiles file gets a fixed
                    // placeholder map name, its file name as title, and the current time as
                    // creation time.
                    OfflineMapDetailBean bean = new OfflineMapDetailBean();
                    bean.setPath(path);
                    bean.setMapName("暂无数据");
                    bean.setTitle(fileName);
                    bean.setCreateTime(CommonUtils.getCurrentTime());
                    mapDetails.add(bean);
                }

            }
        }

        ArrayList<File> files = new ArrayList<>();

        if (mapDetails.size() != 0) {
            for (OfflineMapDetailBean bean : mapDetails) {
                if (mapView != null) {
                    files.add(new File(bean.getPath()));
                }
            }
            // Reached only when at least one bean was built. The call goes through the singleton,
            // which is this same object.
            OfflineMapManager.getInstance().setupTileProvider(mapView, mapDetails);
        }

    }

    /**
     * Returns this so calls can be chained. Exceptions inside are printed and swallowed, so the
     * map may be left with its earlier tile setup.
     */
    private OfflineMapManager setupTileProvider(MapView map, ArrayList<OfflineMapDetailBean> mapDetails) {


        final ArrayList<File> storage = new ArrayList<>();

        String fileName;
        for (OfflineMapDetailBean detailBean : mapDetails) {
            String path = detailBean.getPath();
            final File f = new File(path);
            fileName = f.getName();

            // Existence is checked again because a bean may come from saved JSON whose file is
            // gone. The extension test uses contains, so a name with ".zip" anywhere in it also
            // passes.
            if (f.exists() && !TextUtils.isEmpty(fileName) &&
                    (fileName.contains(".zip") || fileName.contains(".sqlite") ||
                            fileName.contains(".mbtiles") || fileName.contains(".gemf"))) {
                storage.add(f);
            }
        }

        if (storage.size() > 0) {
            File[] files = storage.toArray(new File[0]);
            OfflineTileProvider provider;
            try {
                // One provider serves every listed archive; SimpleRegisterReceiver ties it to the
                // map's context.
                provider = new OfflineTileProvider(new SimpleRegisterReceiver(map.getContext()), files);
                map.setTileProvider(provider);
                IArchiveFile[] fileArchives = provider.getArchives();
                if (fileArchives.length > 0) {
                    // The map's tile source is named after the first source reported by the first
                    // archive only.
                    IArchiveFile tileArchive = fileArchives[0];
                    Set<String> provides = tileArchive.getTileSources();
                    if (!provides.isEmpty()) {
                        map.setTileSource(FileBasedTileSource.getSource(provides.iterator().next()));
                        map.setUseDataConnection(false); // use offline providers only
                    }
                }
                // Redraws the map so tiles from the new provider appear.
                MapViewUtils.invalidateMapView(map);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return this;
    }

    /**
     * Collects candidate paths from both folders, then loads details and updates the map in one
     * pass.
     */
    public void scanOfflineMaps(MapView map, Context context) {
        // 适配外部存储和内部存储
        List<String> fileList = FileUtils.listFilePaths(StoragePaths.downloadDir);
        List<String> fileListForNewVer =  FileUtils.listFilePaths(Environment.getExternalStorageDirectory().getPath() + "/fentevel/download/");

        // Cleared first so repeated scans don't pile up entries. A path present in both lists is
        // still added twice.
        paths.clear();

        if (fileList != null && fileList.size() != 0) {
            for (String path : fileList) {
                // Skips any path containing "journal", such as SQLite journal files stored next to
                // a database.
                if (!path.contains("journal")) {
                    if (path.contains(".sqlite") || path.contains(".mbtiles")) {
                        paths.add(path);
                    }
                }
            }
        }

        if (fileListForNewVer != null && fileListForNewVer.size() != 0) {
            for (String path : fileListForNewVer) {
                if (!path.contains("journal")) {
                    // This folder is filtered only by the name markers, not by extension.
                    // loadMapDetails later drops entries that have no saved JSON and are neither
                    // .sqlite nor .mbtiles.
                    if (path.contains("_title:") && path.contains("_time:")) {
                        paths.add(path);
                    }
                }
            }
        }

        loadMapDetails(map,context);
    }
}
