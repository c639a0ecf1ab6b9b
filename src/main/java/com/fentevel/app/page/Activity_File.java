/*
 * Lists the labels stored directly under StoragePaths.rootFolderId and lets the user open folders,
 * center the shared map on a feature, and create, delete, rename, move, import, export and
 * cloud-sync labels. initData reads the rows into lables, and loadData copies them into allList,
 * which the adapter displays, and rebuilds checkList from each label's check flag. Imports copy a
 * picked or incoming Uri into StoragePaths.importDir on a worker thread, then handler message 0
 * brings the file name back to the main thread for LabelImporter. Deletes also run on a worker
 * thread and post message 1 to reload. Selection lives in checkList, the per-label check flag and
 * the shared AppState.pageState, which manage mode toggles between 2 (next tap selects all) and 1
 * (next tap clears all) and which is reset to 0 on leaving.
 */
package com.fentevel.app.page;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.LableListAdapter;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.PostPublicLableBeanResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.core.import_engine.CustomKmlDocument;
import com.fentevel.app.core.import_engine.KmlLabelExporter;
import com.fentevel.app.core.import_engine.LabelImporter;
import com.fentevel.app.custom_view.my_dg.CreateFileDialog;
import com.fentevel.app.custom_view.my_dg.DeleteLableFileDialog;
import com.fentevel.app.custom_view.my_dg.ExportNameDialog;
import com.fentevel.app.custom_view.my_dg.ImportFileDialog;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.LabelMenu;
import com.fentevel.app.label.LableSync;
import com.fentevel.app.publiclabel.PublicLabelPresenter;
import com.fentevel.app.publiclabel.PublicLabelView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Implements PublicLabelView so the presenter made in createPresenter can report sync, download
 * and delete results back through lableSyncSuccess, getNewLablesSuccess and onDeleteSuccess.
 */
public class Activity_File extends BaseActivity<PublicLabelPresenter> implements PublicLabelView {


    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.titleBar_manage)
    TitleBar titleBarManage;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_add_file)
    RelativeLayout rlAddFile;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.rl_sync)
    RelativeLayout rlSync;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Created once in loadData and bound to allList; later refreshes only call
     * notifyDataSetChanged, so allList must be changed in place and never reassigned.
     */
    private LableListAdapter adapter_file;

    /**
     * Rows the list view shows: either the last database load or the current search result; item
     * click and long click index into it by position.
     */
    private List<DB_Lable> allList = new ArrayList<>();
    /**
     * Labels currently selected; it is handed to LabelMenu, delete, export and the move handled
     * for request code 103, and callers use contains checks to keep each label in it once.
     */
    private List<DB_Lable> checkList = new ArrayList<>();
    /**
     * Last result of initData, kept apart from allList so that clearing the search box can restore
     * the full level; it stays null until initView runs initData.
     */
    private List<DB_Lable> lables;
    private RequestLocationDialog requestLocationDialog;

    /**
     * Moves work from worker threads back to the main thread: what 0 carries the copied file name
     * from readFileFromUri into handKml, and what 1 is sent after a delete to reload the list and
     * hide the loading view; any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String filePath = (String) msg.obj;
                    handKml(filePath);
                    break;
                case 1:
                    initData();
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 解析URI并导入kml图层
     */
    private void analyzeUriImportKml(Uri uri) {
        // Without all-files access nothing is imported; otherwise the stream copy runs on a new
        // thread, and its results come back through the handler or showToast, both of which reach
        // the UI thread.
        if (!PermissionHelper.checkAllFilesAccess(this)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                readFileFromUri(uri);
            }
        }).start();
    }


    private void closeLableHandlePopuBottom() {
        LabelMenu.getInstance().dismiss();
    }

    private void createFile(String filename) {
        // A null or empty name only shows a toast and inserts no row.
        if (TextUtils.isEmpty(filename)) {
            ToastUtil.showToastTextLong(context, "请命名文件夹");
            return;
        }
        DB_Lable lable = new DB_Lable();
        // Top-level items are the children of StoragePaths.rootFolderId, which is what initData
        // loads, so a new folder shows up at once.
        lable.setParentId(StoragePaths.rootFolderId);
        // The id joins the new object's hashCode with the current time as strings, e.g. hash 12345
        // and time T give "12345" followed by T; nothing here checks it against existing ids.
        lable.setLableId(lable.hashCode() + "" + CommonUtils.getCurrentTime());
        lable.setTitle(filename);
        lable.setDes("");
        // Type 0 is the value the item click handler opens as a folder in Activity_File2.
        lable.setType(0);
        lable.setIconUrl("");
        lable.setShow(true);
        lable.setModify(true);
        lable.setCreateTime(CommonUtils.getCurrentTime());
        // The row is written before initData reloads, so the new folder is part of the reloaded
        // list.
        lable.insert();
        initData();
    }

    private void deleteFile(final List<DB_Lable> list) {
        // Nothing is selected: show a hint and skip the confirmation dialog.
        if (list.size() == 0) {
            ToastUtil.showToastTextLong(this, "请勾选要删除的数据!");
            return;
        }
        DeleteLableFileDialog deleteLableFileDialog = new DeleteLableFileDialog(this);
        deleteLableFileDialog.setConfirmListener(new DeleteLableFileDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                // Deletion only starts after the user confirms; the loading view stays up until
                // message 1 reloads the list.
                showLoading();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the list passed in is normally the live checkList,
                        // which can change while the dialog is open.
                        if (list.size() == 0) {
                            return;
                        }
                        for (DB_Lable lable : list) {
                            // The remote delete is only requested when a token exists, but the
                            // local overlay and label removal below runs either way, so a
                            // logged-out delete is local only.
                            if (UserHelper.hasToken(Activity_File.this)) {
                                presenter.deleteLabelFolder(UserHelper.getUserId(Activity_File.this), lable.getLableId(), lable.getType());
                            }
                            LableOverlayManager.getInstance().removeLable(lable);
                        }
                        // One message after the whole loop, so the list reloads once instead of
                        // once per label.
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            }
        });
        deleteLableFileDialog.show();
    }


    /**
     * 导出kml图层
     */
    private void export(final List<DB_Lable> list) {
        // An empty selection only shows a hint; otherwise a name is asked for and the export runs
        // when it is confirmed.
        if (list.size() == 0) {
            ToastUtil.showToastTextLong(this, "请勾选导出内容");
            return;
        }
        ExportNameDialog exportNameDialog = new ExportNameDialog(this);
        exportNameDialog.show();
        exportNameDialog.setExportNameListener(new ExportNameDialog.ExportNameListener() {
            @Override
            public void onConfirm(String name) {
                // A fresh document for each export, so labels from an earlier export are not
                // carried over.
                CustomKmlDocument fDocument = new CustomKmlDocument();
                boolean result = KmlLabelExporter.getInstance().exportToKml(Activity_File.this, fDocument, list, name);
                exportNameDialog.dismiss();
                // The path shown in the toast is built here from external storage, a fixed folder
                // and the chosen name, e.g. name "trip" ends in "/trip.kml"; exportToKml does not
                // return it.
                String url = Environment.getExternalStorageDirectory().getAbsolutePath() + "/六寸地图/导出/" + name + ".kml";
                ToastUtil.showToastTextShort(Activity_File.this, result ? "导出成功，路径为：" + url : "导出失败！");

            }
        });

    }


    /**
     * 导入kml图层
     */
    private void handKml(String fileName) {
        // Runs on the main thread via handler message 0 and expects only a file name; the full
        // path is rebuilt from StoragePaths.importDir.
        if (!TextUtils.isEmpty(fileName)) {
            showLoading();
            File file = new File(StoragePaths.importDir + "/" + fileName);
            // A new label id from the current time, a random number from 0 to 9999 and the file's
            // hashCode, joined as text, e.g. time T, random 42 and hash 77 give T followed by
            // "4277".
            String lableId = CommonUtils.getCurrentTime() + "" + new Random().nextInt(10000) + file.hashCode();
            // A temporary MapView is passed to the importer; once import succeeds, the new label's
            // overlays are loaded onto the shared AppState.mapView.
            MapView mapView = new MapView(this);
            LabelImporter.getInstance().importFile(this, mapView, file, lableId);
            // For names containing ".dxf" in any case, the loading view is hidden at once; for
            // every other format it stays until the callback below runs.
            if (fileName.toLowerCase().contains(".dxf")) {
                hideLoading();
            }
            // The callback is registered after importFile has been called, so it only receives
            // results reported after this point.
            LabelImporter.getInstance().setCallback(new LabelImporter.ImportCallback() {
                @Override
                public void onSuccess(String labelId) {

                    ToastUtil.showToastTextLong(Activity_File.this, "导入成功!");
                    initData();
                    // The label id reported by the importer is used to draw just the new label on
                    // the main map after the list is reloaded.
                    LableOverlayManager.getInstance().loadLables(Activity_File.this, AppState.mapView, labelId);
                    hideLoading();
                }

                @Override
                public void onFailure() {
                    // A failure only hides the loading view; no message is shown from here.
                    hideLoading();
                }
            });
        } else {
            hideLoading();
            ToastUtil.showToastTextLong(Activity_File.this, "上传文件错误，请检查文件存储位置和格式是否正确!");
        }
    }

    /**
     * The MMKV flag "isNoticeImport" decides whether the import notice dialog comes first; if MMKV
     * is unavailable the notice is treated as already seen. This method never sets the flag. The
     * picker uses request code 1, and its result is handled by the RESULT_OK branch of
     * onActivityResult.
     */
    private void importFile() {
        MMKV mmkv = MMKV.defaultMMKV();
        boolean isNoticeImport = mmkv == null || mmkv.decodeBool("isNoticeImport", false);
        if (!isNoticeImport) {
            ImportFileDialog importFileDialog = new ImportFileDialog(this);
            importFileDialog.show();
            importFileDialog.setImportFileListener(new ImportFileDialog.ImportFileListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");  // 允许的文件类型
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The picker opens only after the notice dialog is confirmed; dismissing the
                    // dialog opens nothing.
                    startActivityForResult(intent, 1);
                }
            });
            return;
        }
        // Notice already seen: open the system file picker directly, allowing any MIME type.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");  // 允许的文件类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1);

    }


    /**
     * Reloads the top level from the database and shows the empty placeholder only when the loaded
     * list has zero items.
     */
    private void initData() {
        lables = DB_LableHandle.getInstance().getChildLabels(StoragePaths.rootFolderId);

        loadData(lables);
        if (lables != null && lables.size() == 0) {
            noContent.setVisibility(View.VISIBLE);
        } else {
            noContent.setVisibility(View.GONE);
        }
    }


    /**
     * Copies the list into allList in place and rebuilds checkList from each label's isCheck flag.
     * The adapter and its callbacks are made only on the first call. The item click and long-click
     * listeners are set on every call, each replacing the previous one.
     */
    private void loadData(List<DB_Lable> list) {
        allList.clear();
        allList.addAll(list);
        checkList.clear();
        for (DB_Lable lable : list) {
            if (lable.isCheck()) {
                checkList.add(lable);
            }
        }
        if (adapter_file == null) {
            adapter_file = new LableListAdapter(this, allList);
            adapter_file.setActionListener(new LableListAdapter.OnLableActionListener() {

                @Override
                public void onVisibilityChanged(DB_Lable lable) {
                    //更新状态
                    DB_LableHandle.getInstance().updateLabel(lable);
                    // The database is updated before the overlay and the reload, so initData reads
                    // back the new visibility.
                    LableOverlayManager.getInstance().updateLable(lable);
                    initData();
                }

                @Override
                public void onCheckChanged(boolean isChecked, DB_Lable lable) {
                    // The contains check keeps a label from being added twice when its box is
                    // ticked again.
                    adapter_file.notifyDataSetChanged();
                    if (isChecked) {
                        if (!checkList.contains(lable)) {
                            checkList.add(lable);
                        }
                    } else {
                        checkList.remove(lable);
                    }
                }

                @Override
                public void onRightClick(View view, DB_Lable lable) {
                    // Clears every other selection first, so the menu opened next acts on this one
                    // label only.
                    setAllDataNoCheck();
                    checkList.add(lable);
                    showLableHandlePopu();
                }
            });
            listview.setAdapter(adapter_file);

        } else {
            adapter_file.notifyDataSetChanged();
        }

        if (listview == null) {
            listview = (ListView) findViewById(R.id.listview);
        }
        // Dispatches on the label type. Types 0 and 4 open Activity_File2 with request code 100,
        // and onActivityResult handles the reply. Types 1 and 7 center on the stored point. Types
        // 2 and 5 parse the lines JSON, and types 3 and 6 parse the surfaces JSON, centering on
        // the first point. All centering branches finish back to the map even when nothing was
        // centered.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allList, so a click during a search opens the clicked
                // search result.
                DB_Lable lable = allList.get(position);
                if (lable.getType() == 0) {
                    //文件夹
                    Intent intent = new Intent(Activity_File.this, Activity_File2.class);
                    intent.putExtra("data", lable);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else if (lable.getType() == 1) {
                    //点位,跳转到地图，并聚焦定位到该点
                    if (AppState.mapView != null) {
                        AppState.mapView.getController().setCenter(new GeoPoint(lable.getPointLat(), lable.getPointLon()));
                    }
                    finish();

                } else if (lable.getType() == 2) {
                    //线，跳转到地图，并定位该线中第一个点
                    String lines = lable.getLines();
                    // The stored JSON is parsed into DB_Points; only the first point is used for
                    // centering.
                    DB_Points db_points = new Gson().fromJson(lines, DB_Points.class);
                    List<GeoPoint> points = db_points.getPoints();
                    // A null or empty point list skips centering but still finishes the page.
                    if (points != null && points.size() != 0) {
                        if (AppState.mapView != null) {
                            AppState.mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()));
                        }
                    }
                    finish();

                } else if (lable.getType() == 3) {
                    //面，跳转到地图，并定位该面中第一个点
                    String sufaces = lable.getSufaces();
                    DB_Points db_points = new Gson().fromJson(sufaces, DB_Points.class);
                    List<GeoPoint> points = db_points.getPoints();
                    if (points != null && points.size() != 0) {
                        if (AppState.mapView != null) {
                            AppState.mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()));
                        }
                    }
                    finish();
                } else if (lable.getType() == 4) {
                    Intent intent = new Intent(Activity_File.this, Activity_File2.class);
                    intent.putExtra("data", lable);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else if (lable.getType() == 5) {
                    //线，跳转到地图，并定位该线中第一个点
                    String lines = lable.getLines();
                    DB_Points db_points = new Gson().fromJson(lines, DB_Points.class);
                    List<GeoPoint> points = db_points.getPoints();
                    if (points != null && points.size() != 0) {
                        if (AppState.mapView != null) {
                            AppState.mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()));
                        }
                    }
                    finish();
                } else if (lable.getType() == 6) {
                    //面，跳转到地图，并定位该面中第一个点
                    String sufaces = lable.getSufaces();
                    DB_Points db_points = new Gson().fromJson(sufaces, DB_Points.class);
                    List<GeoPoint> points = db_points.getPoints();
                    if (points != null && points.size() != 0) {
                        if (AppState.mapView != null) {
                            AppState.mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()));
                        }
                    }
                    finish();
                } else if (lable.getType() == 7) {
                    //圆，半径有效时跳转到地图，并定位到圆心
                    String radius = lable.getRadius();
                    double latitude = lable.getPointLat();
                    double longitude = lable.getPointLon();
                    // The circle is centered only when the radius is a non-empty string that
                    // parses to a positive number, e.g. "0" or "" just finishes; a non-numeric
                    // string makes parseDouble throw.
                    if (!TextUtils.isEmpty(radius) && (Double.parseDouble(radius) > 0)) {
                        if (AppState.mapView != null) {
                            AppState.mapView.getController().setCenter(new GeoPoint(latitude, longitude));
                        }
                    }
                    finish();

                }
            }
        });

        // A long press selects the row, adds it to checkList once and opens the label menu;
        // returning true consumes the event so the click handler above does not also fire.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DB_Lable lable = allList.get(position);
                lable.setCheck(true);
                if (!checkList.contains(lable)) {
                    checkList.add(lable);
                }
                if (adapter_file != null) {
                    adapter_file.notifyDataSetChanged();
                }
                showLableHandlePopu();
                return true;
            }
        });
    }


    /**
     * Runs on a worker thread. The name from FileUtils is reduced to its last path segment, and
     * only names containing .kml, .kmz, .json, .shp or .dxf are accepted (a case-sensitive
     * substring check, so "a.KML" is rejected). The stream is copied in 4096-byte chunks into
     * StoragePaths.importDir, and then only the bare name is posted as handler message 0.
     */
    private void readFileFromUri(Uri uri) {
        if (uri != null) {
            ContentResolver contentResolver = getContentResolver();
            try (InputStream inputStream = contentResolver.openInputStream(uri)) {
                if (inputStream != null) {
                    String fileName = FileUtils.getFileNameFromUri(Activity_File.this, uri);
                    if (fileName != null) {
                        // File.getName keeps only the last segment, e.g. "/a/b/x.kml" becomes
                        // "x.kml", so the copy always lands directly in importDir.
                        fileName = new File(fileName).getName();
                    }
                    if (TextUtils.isEmpty(fileName)) {
                        // The fallback name contains none of the accepted extensions, so the check
                        // below rejects it.
                        fileName = "我的";
                    }
                    if (!fileName.contains(".kml") && !fileName.contains(".kmz") && !fileName.contains(".json") && !fileName.contains(".shp") && !fileName.contains(".dxf")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("请导入kml、kmz、geojson、shp、dxf格式文件");
                            }
                        });
                        return;
                    }
                    // A file of the same name already in importDir is overwritten.
                    File file = new File(StoragePaths.importDir, fileName);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                        }
                    }
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = fileName;
                    handler.sendMessage(message);
                } else {
                    // A null stream is reported as a permission problem; showToast posts it to the
                    // UI thread.
                    showToast("文件导入失败，请开启文件读写权限！");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any read, write or open failure is caught here and shown with the exception
                // message instead of crashing the worker thread.
                showToast("文件导入失败，请更换其他导入方式" + e.getMessage());
            }

        }
    }

    /**
     * Only non-empty text triggers a database title search; the results replace allList in place,
     * while lables and checkList are left unchanged.
     */
    private void search(String title) {
        if (!TextUtils.isEmpty(title)) {
            DB_LableHandle.getInstance().searchByTitle(title, new DB_LableHandle.OnHandleListener() {
                @Override
                public void onLoaded(List<DB_Lable> list) {
                    // An empty or missing result empties the list. Restoring the full list on
                    // empty input is done in the text watcher.
                    allList.clear();
                    if (list != null) {
                        allList.addAll(list);
                    }
                    if (adapter_file != null) {
                        adapter_file.notifyDataSetChanged();
                    }
                }
                @Override
                public void onFailed() {
                    ToastUtil.showToastTextLong(Activity_File.this, "搜索失败!");
                }
            });
        }
    }

    /**
     * Clears the check flag of every shown row and empties checkList; labels outside allList, such
     * as rows hidden by a search, keep their flag.
     */
    private void setAllDataNoCheck() {
        if (allList != null) {
            for (DB_Lable lable : allList) {
                lable.setCheck(false);
            }
            if (checkList != null) {
                checkList.clear();
            }
            if (adapter_file != null) {
                adapter_file.notifyDataSetChanged();
            }
        }
    }

    private void showCreateFileDialog() {
        CreateFileDialog createFileDialog = new CreateFileDialog(this);
        createFileDialog.setCreateFileListener(new CreateFileDialog.CreateFileListener() {
            @Override
            public void onConfirm(String name) {
                createFile(name);
            }
        });
        createFileDialog.show();

    }

    /**
     * LabelMenu is a single shared instance, so each call replaces the listener set by the other
     * menu. In this menu show and hide do nothing, rename updates the overlay and then the
     * database before reloading, and delete and export act on checkList.
     */
    private void showLableHandlePopu() {
        LabelMenu.getInstance().showLabelMenu(this, checkList);
        LabelMenu.getInstance().setListener(new LabelMenu.LabelMenuListener() {
            @Override
            public void onDelete() {
                deleteFile(checkList);
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onRename(DB_Lable lable) {
                LableOverlayManager.getInstance().updateLable(lable);
                DB_LableHandle.getInstance().updateLabel(lable);
                initData();
            }

            @Override
            public void onExport(List<DB_Lable> labels) {
                export(labels);
            }
        });
    }

    /**
     * The manage-mode menu. Show and hide return early when nothing is checked or nothing is
     * listed. Otherwise they write every label in allList, not just the checked ones, to the
     * database, refresh all overlays on AppState.mapView and reload. No visibility flag is set
     * here, so the change must already be on the label objects before these callbacks run.
     */
    private void showLableHandlePopuBottom() {
        LabelMenu.getInstance().showVisibilityMenu(this, checkList);
        LabelMenu.getInstance().setListener(new LabelMenu.LabelMenuListener() {
            @Override
            public void onDelete() {
                deleteFile(checkList);
            }
            @Override
            public void onShow() {
                if (checkList.size() == 0) {
                    return;
                }
                if (allList.size() == 0) {
                    return;
                }
                for (DB_Lable lable : allList) {
                    DB_LableHandle.getInstance().updateLabel(lable);
                }
                LableOverlayManager.getInstance().refresh(AppState.mapView);
                initData();
            }

            @Override
            public void onHide() {
                if (checkList.size() == 0) {
                    return;
                }
                if (allList.size() == 0) {
                    return;
                }
                for (DB_Lable lable : allList) {
                    DB_LableHandle.getInstance().updateLabel(lable);
                }
                LableOverlayManager.getInstance().refresh(AppState.mapView);
                initData();
            }

            @Override
            public void onRename(DB_Lable lable) {
                LableOverlayManager.getInstance().updateLable(lable);
                DB_LableHandle.getInstance().updateLabel(lable);
                initData();
            }

            @Override
            public void onExport(List<DB_Lable> labels) {
                export(labels);
            }
        });
    }

    /**
     * Lets worker threads show a toast by posting to the UI thread; it uses the application
     * context.
     */
    private void showToast(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToastTextShort(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Without a token the login page opens and no sync starts. Otherwise the presenter uploads,
     * and lableSyncSuccess receives the result.
     */
    private void sync2Cloud() {
        if (!UserHelper.hasToken(this)) {
            Intent intent = new Intent(this, Activity_UserLogin.class);
            startActivity(intent);
            return;
        }
        showLoading();
        presenter.syncLabels(this);

    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // Entering manage mode sets pageState to 2, so the first tap on the right title
                // selects all.
                AppState.pageState = 2;
                titleBarManage.setRightTitle("全选");
                titleBar.setVisibility(View.GONE);
                titleBarManage.setVisibility(View.VISIBLE);
                showLableHandlePopuBottom();
                // Starts manage mode with nothing selected among the shown labels.
                for (DB_Lable lable : allList) {
                    lable.setCheck(false);
                    checkList.remove(lable);
                }

                if (adapter_file != null) {
                    adapter_file.notifyDataSetChanged();
                }
            }

            @Override
            public void onTitleClick(View v) {
            }
        });

        titleBarManage.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // Leaving manage mode resets pageState and closes the menu but leaves check flags
                // and checkList as they are.
                AppState.pageState = 0;
                titleBar.setVisibility(View.VISIBLE);
                titleBarManage.setVisibility(View.GONE);
                closeLableHandlePopuBottom();
                if (adapter_file != null) {
                    adapter_file.notifyDataSetChanged();
                }
            }

            @Override
            public void onRightClick(View view) {
                // A two-state toggle: 1 means all are selected, so it clears them and moves to 2;
                // 2 selects every shown label once and moves to 1. Any other value, e.g. 0,
                // changes nothing but the refresh.
                if (AppState.pageState == 1) {
                    for (DB_Lable lable : allList) {
                        lable.setCheck(false);
                        checkList.remove(lable);
                    }
                    titleBarManage.setRightTitle("全选");
                    AppState.pageState = 2;
                } else if (AppState.pageState == 2) {
                    for (DB_Lable lable : allList) {
                        lable.setCheck(true);
                        if (!checkList.contains(lable)) {
                            checkList.add(lable);
                        }
                    }
                    titleBarManage.setRightTitle("全不选");
                    AppState.pageState = 1;
                }
                if (adapter_file != null) {
                    adapter_file.notifyDataSetChanged();
                }
            }

            @Override
            public void onTitleClick(View v) {
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit searches again. An empty box restores allList from lables, the last
                // database load, but only once the adapter exists.
                String title = s.toString();
                if (!TextUtils.isEmpty(title)) {
                    search(title);
                } else {
                    if (adapter_file != null) {
                        allList.clear();
                        allList.addAll(lables);
                        adapter_file.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void getNewLablesSuccess(PostPublicLableBeanResp resp) {
        // The loading view is hidden first, so a null response still ends the loading state.
        hideLoading();
        if (resp == null || resp.getData() == null) {
            return;
        }
        // LableSync merges the downloaded labels; the list then reloads and a broadcast tells
        // other screens to refresh their native labels.
        LableSync.getInstance().importResp(resp);
        initData();
        BroadcastSender.sendNativeLabelRefreshBroadcast(this);

    }

    @Override
    protected void initView() {
        initData();
    }

    /**
     * Shows the server's message. On success it downloads the labels with getNewLabels, so a sync
     * means upload and then download. The loading view is hidden here and is not shown again for
     * the download.
     */
    @Override
    public void lableSyncSuccess(SimpleResp resp) {
        hideLoading();
        ToastUtil.showToastTextLong(this, resp.getDes());
        if (resp.getStatus()) {
            // 上传再下载
            presenter.getNewLabels(UserHelper.getUserId(this));
        }

    }

    /**
     * The checks below are not exclusive and run in order, so one result can match more than one
     * branch. Request 103 returns early after moving labels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && requestCode == 100 && resultCode == 100) {
            initData();
        }

        // Any RESULT_OK result carrying a Uri starts an import, whatever the request code; the
        // file picker uses code 1.
        if (data != null && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                analyzeUriImportKml(uri);
            }
        }
        // Code 101 with a true "refresh" extra only broadcasts a KML refresh and does not reload
        // this list.
        if (requestCode == 101 && resultCode == 100 && data != null) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                BroadcastSender.sendKmlRefreshBroadcast(this);
            }
        }
        if (requestCode == 102 && resultCode == 100) {
            initData();
        }
        if (requestCode == 103 && resultCode == 100) {
            // Moves every selected label under the returned parent id and saves each before one
            // reload.
            String parentId = data.getStringExtra("parentId");
            if (checkList.size() == 0) {
                return;
            }
            for (DB_Lable lable : checkList) {
                lable.setParentId(parentId);
                //更新状态
                DB_LableHandle.getInstance().updateLabel(lable);
            }
            initData();

            return;
        }
        // Reply 105 from the folder page also redraws all overlays on the shared map after
        // reloading.
        if (requestCode == 100 && resultCode == 105) {
            initData();
            hideLoading();
            LableOverlayManager.getInstance().refresh(AppState.mapView);
        }

    }

    /**
     * The pan input mode keeps the search field in view without resizing the layout. When the page
     * is opened with a data Uri, e.g. by opening a file with this app, the import starts at once.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        int flags = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        window.setSoftInputMode(flags);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            analyzeUriImportKml(uri);
        }
    }

    /**
     * Shows the server's description for a delete request made in deleteFile.
     */
    @Override
    public void onDeleteSuccess(SimpleResp resp) {
        ToastUtil.showToastTextLong(this, resp.getDes());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AppState is shared, so the manage-mode state is reset to keep it from leaking into the
        // next visit.
        AppState.pageState = 0;
    }

    /**
     * Handles a new Uri when the activity already exists: the list reloads first, then any data
     * Uri is imported.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        analyzeUriImportKml(uri);
    }

    /**
     * Import and export both need all-files access first; delete and export act on the current
     * checkList.
     */
    @OnClick({R.id.ll_import, R.id.ll_export, R.id.rl_add_file, R.id.rl_delete, R.id.rl_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_import:
                if (!PermissionHelper.checkAllFilesAccess(this)) {
                    return;
                }
                importFile();
                break;
            case R.id.ll_export:
                if (!PermissionHelper.checkAllFilesAccess(this)) {
                    return;
                }
                export(checkList);
                break;
            case R.id.rl_add_file:
                showCreateFileDialog();
                break;
            case R.id.rl_delete:
                deleteFile(checkList);
                break;
            case R.id.rl_sync:
                sync2Cloud();
                break;
        }
    }

    @Override
    protected void setImmersionBarColor() {
        // Pads the custom title bar below the status bar and uses dark status bar icons to match a
        // light background.
        ImmersionBar.with(this).titleBar(rlTitleBar)

                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected PublicLabelPresenter createPresenter() {
        return new PublicLabelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file;
    }
}
