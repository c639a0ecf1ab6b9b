/*
 * Shows the locally stored list of labels and folders, kept as a NativeLableData object under
 * Constant.NativeLableSpName, and lets the user search, check, delete, export, create folders,
 * import KML, KMZ, JSON or SHP files and sync with the server through the presenter. initData is
 * the one reload path: it prunes useless entries, restores defaults, reads storage and hands the
 * list to loadData, which refills allList (the adapter's backing list) and tempList (the
 * unfiltered copy). Each edit writes the updated object back to storage and then calls initData or
 * loadData so the screen matches storage. Imports copy the picked file on a worker thread and come
 * back to the main thread through the Handler, whose what=0 message registers the file as a type 4
 * entry.
 */
package com.fentevel.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_File;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PostPublicLableBeanResponse;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.component.dialog.CreateFileDialog;
import com.fentevel.app.component.dialog.DeleteLableFileDialog;
import com.fentevel.app.component.dialog.ExportNameDialog;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.engine.kml.MyKmlDocument;
import com.fentevel.app.engine.lable.LableExportHelper;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.engine.lable.TranslatLableUtils;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.CompateOldDataHepler;
import com.fentevel.app.helper.LablePopuHelper;
import com.fentevel.app.helper.LableSpHelper;
import com.fentevel.app.mvp.lable_file.LableFilePresenter;
import com.fentevel.app.mvp.lable_file.LableFileView;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;
import com.tencent.mmkv.MMKV;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Acts as the LableFileView for LableFilePresenter; the presenter callbacks at the end of the
 * class receive the server results for the old-label fetch, sync, label list and delete.
 */
public class FileActivity extends BaseActivity<LableFilePresenter> implements LableFileView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_add_file)
    RelativeLayout rlAddFile;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    @BindView(R.id.rl_sync)
    RelativeLayout rlSync;
    /**
     * Created on the first loadData and then kept; it holds a reference to allList, so allList is
     * only cleared and refilled in place, never reassigned.
     */
    private Adapter_File adapter_file;
    /**
     * Rows currently shown: the full top-level list after a reload, or the flattened search hits
     * while the search box has text.
     */
    private List<PublicFileBean> allList = new ArrayList();
    /**
     * Entries the user has checked, through a row checkbox or a long press; loadData empties it on
     * every reload, and delete and export read from it.
     */
    private List<PublicFileBean> checkList = new ArrayList();
    /**
     * Scratch list for search hits; cleared before each search and copied into allList by
     * showSearch.
     */
    private List<PublicFileBean> searchList = new ArrayList<>();
    /**
     * Unfiltered top-level list from storage, kept so search always runs over the full data and
     * clearing the search box can restore it.
     */
    private List<PublicFileBean> tempList = new ArrayList<>();
    private MMKV mmkv;
    /**
     * Local broadcast receiver, registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver br;


    @Override
    protected LableFilePresenter createPresenter() {
        return new LableFilePresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        // Each text change reruns the search against tempList rather than against the rows on
        // screen, so deleting characters widens the results again.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord = s.toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    searchList.clear();
                    search(tempList, keyWord);
                    showSearch();
                } else {
                    // Empty text restores the full list; before the first loadData there is no
                    // adapter and nothing to restore.
                    if (adapter_file == null) return;
                    allList.clear();
                    allList.addAll(tempList);
                    adapter_file.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    protected void initView() {
        // MMKV must be ready before compateOldLable reads its flag, and both old-data migrations
        // are started before initData reads storage.
        mmkv = MMKV.defaultMMKV();
        compateOldPlaceKml();
        compateOldLable();
        initData();
    }

    private void compateOldPlaceKml() {
        CompateOldDataHepler.getInstance().compateOldPlaceKml(context);
    }

    private void compateOldLable() {
        // The syncOldLable flag defaults to false, so the old label list is requested until the
        // flag is stored as true; the reply arrives in onGetOldLableDataSuccess.
        boolean oldLableData = mmkv.decodeBool("syncOldLable", false);
        if (!oldLableData) {//没有同步旧的标注数据
            presenter.getOldLabelList(UserUtils.getUserId(FileActivity.this));
        }
    }

    /**
     * Dispatches the five toolbar clicks; export here uses the checkbox list, while the long-press
     * popup passes its own list.
     */
    @OnClick({R.id.rl_sync, R.id.ll_import, R.id.rl_add_file, R.id.rl_delete, R.id.ll_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sync:
                sync2Cloud();
                break;
            case R.id.ll_import:
                importFile();
                break;
            case R.id.rl_add_file:
                showCreateFileDialog();
                break;
            case R.id.rl_delete:
                deleteFile();
                break;
            case R.id.ll_export:
                export(checkList);
                break;
        }
    }

    /**
     * Sync needs a logged-in user; otherwise the login screen opens and nothing else happens.
     */
    private void sync2Cloud() {
        boolean islogin = UserUtils.islogin(FileActivity.this);
        if (!islogin) {
            startActivity(new Intent(FileActivity.this, LoginActivity.class));
            return;
        }
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(FileActivity.this).getObject(FileActivity.this, Constant.NativeLableSpName);
        // With no local entries there is nothing to upload, so only the server list is fetched;
        // its reply reaches getNewLablesSuccess.
        if (nativeLableData == null || nativeLableData.getData() == null || nativeLableData.getData().size() == 0) {
            presenter.getNewLabelList(UserUtils.getUserId(this));
            return;
        }
        // The loading overlay stays up through lableSyncSuccess and the follow-up fetch, and is
        // hidden by getNewLablesSuccess or by a failed sync.
        loading.setVisibility(View.VISIBLE);
        presenter.labelSync(FileActivity.this, nativeLableData);

    }

    /**
     * Order matters: useless entries are pruned and defaults restored in storage before the list
     * is read back. When the stored list is missing or empty, loadData is not called and the rows
     * on screen stay as they were.
     */
    private void initData() {
        deleteUselessData();
        LableSpHelper.getInstance().recoverDefalutData(FileActivity.this);
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(FileActivity.this).getObject(FileActivity.this, Constant.NativeLableSpName);
        if (nativeLableData != null && nativeLableData.getData() != null) {
            List<PublicFileBean> data = nativeLableData.getData();
            if (data.size() != 0) {
                loadData(data);
            }
        }
    }

    /**
     * Copies the data into both allList and tempList so search can filter allList while tempList
     * keeps every top-level entry, and clears checkList so old checks do not carry into the new
     * list.
     */
    private void loadData(List<PublicFileBean> data) {
        allList.clear();
        allList.addAll(data);
        tempList.clear();
        tempList.addAll(data);
        checkList.clear();
        // The adapter and its callbacks are built once; later calls only notify it, since it
        // already points at allList.
        if (adapter_file == null) {
            adapter_file = new Adapter_File(FileActivity.this, allList);
            adapter_file.setOnClickListener(new Adapter_File.OnClickListener() {
                @Override
                public void onShow(PublicFileBean publicFileBean) {
                    // Shows the overlay and delays the refresh by 500 ms on the main-thread
                    // handler; the what=1 message sent afterwards hides the overlay.
                    loading.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LableNewHelper.getInstance().refreshLable(FileActivity.this, publicFileBean);
                            initData();
                            Message message = Message.obtain();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }, 500);
                }

                @Override
                public void onCheck(boolean isCheck, PublicFileBean item) {
                    // Keeps checkList in step with the checkbox: a repeated check adds no
                    // duplicate, and unchecking removes the item.
                    item.setCheck(isCheck);
                    adapter_file.notifyDataSetChanged();

                    if (isCheck) {
                        if (!checkList.contains(item)) {
                            checkList.add(item);
                        }
                    } else {
                        checkList.remove(item);
                    }

                }
            });
            listview.setAdapter(adapter_file);
        } else {
            adapter_file.notifyDataSetChanged();
        }

        // The item listeners are attached again on every load, each replacing the one before.
        if (listview == null) {
            listview = (ListView) findViewById(R.id.listview);
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes allList, which holds the search hits while filtering, so a
                // click picks the row as shown. Type decides the action: 0 opens the entry in
                // File2Activity (request 100), 1 centres the shared map on its point, 2 and 5 on
                // the first line vertex, 3 and 6 on the first surface vertex, and 4 opens its file
                // in KmlDetailNewActivity (request 101).
                PublicFileBean publicFileBean = allList.get(position);
                if (publicFileBean.getType() == 0) {
                    Intent intent = new Intent(FileActivity.this, File2Activity.class);
                    intent.putExtra("data", publicFileBean);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else if (publicFileBean.getType() == 1) {
                    // The global map view can be null; the screen still closes so the user returns
                    // to the map.
                    if (Global.osmMapView != null) {
                        Global.osmMapView.getController().animateTo(new GeoPoint(publicFileBean.getPointLat(), publicFileBean.getPointLon()));
                    }
                    finish();
                } else if (publicFileBean.getType() == 2) {
                    List<GeoPoint> lines = publicFileBean.getLines();
                    if (lines != null && lines.size() != 0) {
                        if (Global.osmMapView != null) {
                            Global.osmMapView.getController().animateTo(new GeoPoint(lines.get(0).getLatitude(), lines.get(0).getLongitude()));
                        }
                    }
                    finish();
                } else if (publicFileBean.getType() == 3) {
                    List<GeoPoint> sufaces = publicFileBean.getSufaces();
                    if (sufaces != null && sufaces.size() != 0) {
                        if (Global.osmMapView != null) {
                            Global.osmMapView.getController().animateTo(new GeoPoint(sufaces.get(0).getLatitude(), sufaces.get(0).getLongitude()));
                        }
                    }
                    finish();
                } else if (publicFileBean.getType() == 4) {
                    // A type 4 entry points at a copied file in the import directory; if that file
                    // is gone, a toast asks the user to delete and reimport, and nothing opens.
                    File file = new File(publicFileBean.getFilePath());
                    if (!file.exists()) {
                        ToastUtils.showShort(context, "导入的《" + file.getName() + "》文件已失效,请删除重新导入");
                        return;
                    }
                    Intent kmlintent = new Intent(FileActivity.this, KmlDetailNewActivity.class);
                    kmlintent.putExtra("path", publicFileBean.getFilePath());
                    kmlintent.putExtra("id", publicFileBean.getId());
                    startActivityForResult(kmlintent, 101);
                } else if (publicFileBean.getType() == 5) {
                    List<GeoPoint> lines = publicFileBean.getLines();
                    if (lines != null && lines.size() != 0) {
                        if (Global.osmMapView != null) {
                            Global.osmMapView.getController().animateTo(new GeoPoint(lines.get(0).getLatitude(), lines.get(0).getLongitude()));
                        }
                    }
                    finish();
                } else if (publicFileBean.getType() == 6) {
                    List<GeoPoint> sufaces = publicFileBean.getSufaces();
                    if (sufaces != null && sufaces.size() != 0) {
                        if (Global.osmMapView != null) {
                            Global.osmMapView.getController().animateTo(new GeoPoint(sufaces.get(0).getLatitude(), sufaces.get(0).getLongitude()));
                        }
                    }
                    finish();
                }

            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup receives a synthetic parent with id -100 whose children are the
                // visible rows, together with checkList.
                PublicFileBean publicFileBean = new PublicFileBean();
                publicFileBean.setId("-100");
                publicFileBean.setChildren(allList);
                // A long press also checks the pressed row, so the popup acts on it along with any
                // rows already checked.
                PublicFileBean publicFileBeanClick = allList.get(position);
                publicFileBeanClick.setCheck(true);
                if (adapter_file != null) {
                    adapter_file.notifyDataSetChanged();
                }
                if (!checkList.contains(publicFileBeanClick)) {
                    checkList.add(publicFileBeanClick);
                }
                if (adapter_file != null) {
                    adapter_file.notifyDataSetChanged();
                }

                LablePopuHelper.getInstance().showLableHandlePopu(FileActivity.this, publicFileBean, checkList);
                // The listener is set again on each long press, so its callbacks always act on the
                // current checkList.
                LablePopuHelper.getInstance().setOnClickListener(new LablePopuHelper.OnClickListener() {
                    @Override
                    public void onDeleteItem() {
                        DeleteLableFileDialog deleteLableFileDialog = new DeleteLableFileDialog(FileActivity.this);
                        deleteLableFileDialog.show();
                        deleteLableFileDialog.setOnClickListener(new DeleteLableFileDialog.OnClickListener() {
                            @Override
                            public void onSure() {
                                // Deletes each checked entry through LableNewHelper, then reloads;
                                // with nothing checked, confirming does nothing.
                                if (checkList.size() != 0) {
                                    for (PublicFileBean file : checkList) {
                                        LableNewHelper.getInstance().deleteData(FileActivity.this, file);
                                    }
                                    initData();
                                }
                            }
                        });

                    }

                    @Override
                    public void onModifyName(PublicFileBean item) {
                        // refreshLable receives the edited item, and the list is then reloaded
                        // from storage so the change shows.
                        LableNewHelper.getInstance().refreshLable(FileActivity.this, item);
                        initData();
                    }

                    @Override
                    public void onExport(List<PublicFileBean> checkList) {
                        export(checkList);
                    }
                });
                return true;
            }
        });

    }

    /**
     * Removes entries whose isUseless flag is set and writes the pruned object back; the matches
     * are collected first so the loop never changes data while iterating it.
     */
    private void deleteUselessData() {
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(FileActivity.this).getObject(FileActivity.this, Constant.NativeLableSpName);
        if (nativeLableData != null && nativeLableData.getData() != null) {
            List<PublicFileBean> data = nativeLableData.getData();
            List<PublicFileBean> temp = new ArrayList<>();
            for (PublicFileBean data1 : data) {
                if (data1.isUseless()) {
                    temp.add(data1);
                }
            }
            data.removeAll(temp);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);
        }

    }

    /**
     * Depth-first and flattening: each entry whose title contains the keyword is added, then its
     * children are searched, so matches at any depth appear on one level. For keyword "ro" over a
     * folder "Road" holding "Route", "Road" is added and then "Route". Matching is case-sensitive
     * because it uses String.contains.
     */
    private void search(List<PublicFileBean> data, String keyWord) {
        if (data.size() != 0 && !TextUtils.isEmpty(keyWord)) {
            for (PublicFileBean file : data) {
                if (file.getTitle().contains(keyWord)) {
                    searchList.add(file);
                }
                if (file.getChildren() != null && file.getChildren().size() != 0) {
                    search(file.getChildren(), keyWord);
                }
            }
        }
    }

    /**
     * Swaps the hits into allList in place so the existing adapter shows them.
     */
    private void showSearch() {
        allList.clear();
        allList.addAll(searchList);
        if (adapter_file != null) {
            adapter_file.notifyDataSetChanged();
        }
    }

    private void deleteFile() {
        // Delete works only on checked rows; with none checked, a toast asks the user to check
        // some.
        if (checkList.size() == 0) {
            ToastUtils.showShort(FileActivity.this, "请勾选要删除的数据!");
            return;
        }
        DeleteLableFileDialog fileDialog = new DeleteLableFileDialog(FileActivity.this);
        fileDialog.setOnClickListener(new DeleteLableFileDialog.OnClickListener() {
            @Override
            public void onSure() {
                // Entries are matched by id. The loop walks tempList, so removals go to the copy in
                // temp.
                if (checkList.size() != 0 && tempList.size() != 0) {
                    List<PublicFileBean> temp = new ArrayList<>();
                    temp.addAll(tempList);

                    // Only the top-level entries of tempList are compared. A type 4 match also has
                    // its copied file removed from disk, and each match is reported to the server
                    // through deleteLabel, whose reply reaches onDeleteSuccess.
                    for (PublicFileBean item : tempList) {
                        for (PublicFileBean checked : checkList) {
                            if (item.getId().equals(checked.getId())) {
                                if (item.getType() == 4) {//kml类型要删除文件
                                    FileUtils.delete(item.getFilePath());
                                }
                                temp.remove(checked);
                                presenter.deleteLabel(UserUtils.getUserId(FileActivity.this), item.getId(), item.getType());
                            }
                        }
                    }
                    // The pruned list replaces the stored data, the screen reloads from it, and
                    // the map's labels are loaded again from storage.
                    NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(FileActivity.this).getObject(FileActivity.this, Constant.NativeLableSpName);
                    if (nativeLableData != null) {
                        nativeLableData.setData(temp);
                        SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);
                    }
                    loadData(temp);
                    LableNewHelper.getInstance().loadNativeLable(FileActivity.this, Global.osmMapView);
                }

            }
        });
        fileDialog.show();

    }

    private void export(List<PublicFileBean> checkList) {
        // Nothing is exported when no rows are checked.
        if (checkList.size() != 0) {
            ExportNameDialog kmlClipDialog = new ExportNameDialog(FileActivity.this);
            kmlClipDialog.show();
            kmlClipDialog.setOnClickListener(new ExportNameDialog.OnClickListener() {
                @Override
                public void onSure(String name) {
                    MyKmlDocument myKmlDocument = new MyKmlDocument();
                    boolean result = LableExportHelper.getInstance().exportKML(FileActivity.this, myKmlDocument, checkList, name);
                    kmlClipDialog.dismiss();
                    // This path is built here only for the toast, from the external storage root,
                    // a fixed folder and the entered name plus .kml; exportKML receives just the
                    // name.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/六寸地图/导出/" + name + ".kml";
                    String showStr = result ? "导出成功，路径为：" + path : "导出失败！";
                    ToastUtils.showLong(FileActivity.this, showStr);
                }
            });
        } else {
            ToastUtils.showShort(FileActivity.this, "请勾选导出内容");
        }
    }

    /**
     * Registers a file already copied into Constant.dateImportPath as a new type 4 entry at the
     * head of the stored list, then returns to MainActivity. An empty name shows an error toast
     * instead.
     */
    private void handKml(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            //添加到标注
            PublicFileBean publicFileBean = new PublicFileBean();
            // The id joins the new object's hash code and the current timestamp as a string;
            // createFile builds its ids the same way.
            publicFileBean.setId(publicFileBean.hashCode() + "" + Tools.getCurrentTimestamp());
            publicFileBean.setTitle(fileName);
            publicFileBean.setDes("");
            publicFileBean.setType(4);
            publicFileBean.setIconUrl("");
            publicFileBean.setShow(true);
            publicFileBean.setFilePath(Constant.dateImportPath + "/" + fileName);
            publicFileBean.setCreateTime(Tools.getCurrentTimestamp());

            NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);

            if (nativeLableData != null) {
                List<PublicFileBean> data = nativeLableData.getData();
                // Inserting at index 0 lists the newest import first.
                data.add(0, publicFileBean);
                nativeLableData.setData(data);
                SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);
                ToastUtils.showShort(FileActivity.this, "导入成功!");
            }
            initData();

            // The same intent goes both to local receivers and out as a system broadcast, carrying
            // kmlrefresh=true and the new entry's id as locationId. This activity's own receiver
            // listens for this action but ignores the intent, because it lacks
            // refresh_import_data_list.
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("kmlrefresh", true);
            intent.putExtra("locationId", publicFileBean.getId());//要定位到的data id
            LocalBroadcastManager.getInstance(FileActivity.this).sendBroadcast(intent);
            sendBroadcast(intent);
            startActivity(new Intent(FileActivity.this, MainActivity.class));
            finish();

        } else {
            ToastUtils.showShort(FileActivity.this, "上传文件错误，请检查文件存储位置和格式是否正确!");
        }
    }

    /**
     * Opens the system picker for any openable file; the chosen URI returns through
     * onActivityResult with request code 1.
     */
    private void importFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1);
    }

    /**
     * 解析外部导入的KML文件
     *
     * @param uri
     */
    private void analyzeUriImportKml(Uri uri) {
        // The display name is checked, not the content: it must contain .kml, .kmz, .json or .shp
        // anywhere after lower-casing, so "Trip.KML" passes. The copy runs on a new thread because
        // reading the content stream can block.
        String srcPath = FileUtils.getFileNameFromUri(FileActivity.this, uri);
        if (!TextUtils.isEmpty(srcPath) && (srcPath.toLowerCase().contains(".kml") || srcPath.toLowerCase().contains(".kmz") || srcPath.toLowerCase().contains(".json") || srcPath.toLowerCase().contains(".shp"))) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    copyUriToExternalFilesDir(uri, srcPath);
                }
            });
            thread.start();

        } else {
            ToastUtils.showShort(FileActivity.this, "请导入kml、kmz、geojson、shp格式文件");
        }

    }

    /**
     * 复制到导入目录下
     *
     * @param uri
     * @param srcPath
     */
    private void copyUriToExternalFilesDir(Uri uri, String srcPath) {
        // Runs on the worker thread, so each view change is posted back to the UI thread.
        if (uri != null) {
            if (loading == null) {
                loading = (RelativeLayout) findViewById(R.id.rl_loading);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.setVisibility(View.VISIBLE);
                }
            });
            ContentResolver content = getContentResolver();
            String fileName = null;

            try {
                // Only the last path segment of the display name is kept as the target file name.
                File srcFile = new File(srcPath);
                fileName = srcFile.getName();
                InputStream bufferInput = null;
                bufferInput = content.openInputStream(uri);
                if (bufferInput != null) {
                    File importDir = new File(Constant.dateImportPath);
                    File file = new File(importDir, fileName);
                    // The target's canonical path must lie inside the import directory; a name
                    // that resolves elsewhere, for example through "..", raises IOException and
                    // ends in the error toast.
                    if (!file.getCanonicalPath().startsWith(importDir.getCanonicalPath() + File.separator)) {
                        bufferInput.close();
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    try (BufferedInputStream input = new BufferedInputStream(bufferInput);
                         FileOutputStream out = new FileOutputStream(file);
                         BufferedOutputStream output = new BufferedOutputStream(out)) {
                        // Copies in 1 KB chunks until read returns -1 at the end of the stream;
                        // try-with-resources closes all three streams even when a write fails.
                        byte[] bytes = new byte[1024];
                        int temp = input.read(bytes);
                        while (temp > 0) {
                            output.write(bytes, 0, temp);
                            output.flush();
                            temp = input.read(bytes);
                        }
                    }
                }

                // Hands the file name to the main-thread handler, which calls handKml and hides
                // the overlay.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = fileName;
                handler.sendMessage(message);


            } catch (Exception e) {
                // Any failure while opening or copying hides the overlay and shows a retry toast,
                // and no entry is added.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loading == null) {
                            loading = (RelativeLayout) findViewById(R.id.rl_loading);
                        }
                        loading.setVisibility(View.GONE);
                        ToastUtils.showShort(FileActivity.this, "导入数据出错,请重试!");
                    }
                });
            }

        }
    }

    /**
     * Built without a Looper argument on the thread that creates the activity, so its messages run
     * on the main thread. what=0 carries an imported file name from the copy thread; what=1 only
     * hides the overlay after the delayed refresh in onShow.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String fileName = (String) msg.obj;
                handKml(fileName);
                loading.setVisibility(View.GONE);
            } else if (msg.what == 1) {
                loading.setVisibility(View.GONE);
            }

        }
    };

    private void showCreateFileDialog() {

        CreateFileDialog createFileDialog = new CreateFileDialog(FileActivity.this);
        createFileDialog.setOnClickListener(new CreateFileDialog.OnClickListener() {
            @Override
            public void onSure(String name) {
                createFile(name);
            }
        });
        createFileDialog.show();
    }

    /**
     * Creates an empty folder as a type 0 entry, which a click opens in File2Activity, and adds it
     * at the top of the stored list. A blank name is rejected with a toast; when no stored object
     * exists, nothing is saved, though the list is still reloaded.
     */
    private void createFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            ToastUtils.showShort(context, "请命名文件夹");
            return;
        }
        PublicFileBean publicFileBean = new PublicFileBean();
        publicFileBean.setId(publicFileBean.hashCode() + "" + Tools.getCurrentTimestamp());
        publicFileBean.setTitle(fileName);
        publicFileBean.setDes("");
        publicFileBean.setType(0);
        publicFileBean.setIconUrl("");
        publicFileBean.setShow(true);
        publicFileBean.setCreateTime(Tools.getCurrentTimestamp());

        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if (nativeLableData != null) {
            List<PublicFileBean> data = nativeLableData.getData();
            data.add(0, publicFileBean);

            nativeLableData.setData(data);

            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);
        }
        initData();
    }


    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //软键盘弹出时平移页面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //外部打开文件时导入
        Uri data = getIntent().getData();
        // A file opened from outside the app arrives as the launch intent's data and is imported
        // at once; the receiver registered next is removed in onDestroy.
        if (data != null) {
            analyzeUriImportKml(data);
        }
        receiveBroadcast();
    }

    private void receiveBroadcast() {

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(FileActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CART_BROADCAST");
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Acts only when refresh_import_data_list is true and a non-empty id is present;
                // the KMZ entry with that id is converted in storage and the list is reloaded.
                boolean refresh_import_data_list = intent.getBooleanExtra("refresh_import_data_list", false);
                String id = intent.getStringExtra("id");
                if (refresh_import_data_list && !TextUtils.isEmpty(id)) {
                    //kmz转成kml数据后,刷新本地数据
                    LableSpHelper.getInstance().refreshKMZ2KML(FileActivity.this, id);
                    initData();
                }
            }

        };
        lbm.registerReceiver(br, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate so it does not outlive the activity.
        LocalBroadcastManager.getInstance(FileActivity.this).unregisterReceiver(br);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // File2Activity (request 100) reports changes by returning result code 100 with data, and
        // the list is then reloaded.
        if (data != null && requestCode == 100 && resultCode == 100) {//文件夹页返回后刷新列表
            initData();
        }

        // Any request that ends in RESULT_OK with a data URI is treated as an import; this is how
        // the picker from importFile returns.
        if (data != null && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                analyzeUriImportKml(uri);
            }
        }

        // When the file detail screen (request 101) returns refresh=true, a KML refresh broadcast
        // goes out through SendBroadcastHelper.
        if (requestCode == 101 && resultCode == 100 && data != null) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                SendBroadcastHelper.sendBCKMlRefresh(FileActivity.this);
            }
        }
        // Result 100 for request 102 reloads the list even without data.
        if (requestCode == 102 && resultCode == 100) {
            initData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the list first and then imports any file it carries.
        initData();
        if (intent != null && intent.getData() != null) {
            analyzeUriImportKml(intent.getData());
        }
    }

    @Override
    public void getNewLablesSuccess(PostPublicLableBeanResponse postPublicLableBeanResponse) {
        // Hides the overlay left on by sync2Cloud. TranslatLableUtils converts the response into
        // local storage, which is then read back and shown, and a native-label refresh broadcast
        // is sent.
        loading.setVisibility(View.GONE);
        if (postPublicLableBeanResponse != null && postPublicLableBeanResponse.getData() != null) {
            TranslatLableUtils.getInstance().TransPostLable2NativeLable(FileActivity.this, postPublicLableBeanResponse);
            NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
            if (nativeLableData != null && nativeLableData.getData() != null) {
                List<PublicFileBean> data = nativeLableData.getData();
                loadData(data);
                SendBroadcastHelper.sendBCNativeLableRefresh(FileActivity.this);
            }

        }
    }

    @Override
    public void lableSyncSuccess(SimpleResponseResult simpleResponseResult) {
        // The server's message is shown either way; on success the list is fetched again, and the
        // overlay stays until getNewLablesSuccess hides it.
        ToastUtils.showShort(FileActivity.this, simpleResponseResult.getDes());
        if (simpleResponseResult.getStatus()) {//同步成功
            //刷新页面
            presenter.getNewLabelList(UserUtils.getUserId(this));

        } else {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(FileActivity.this, simpleResponseResult.getDes());
    }

    @Override
    public void onGetOldLableDataSuccess(ListOfLabel listOfLabel) {
        // Converts the old server labels into the local store and reloads; a false status or null
        // data leaves everything unchanged.
        if (listOfLabel.isStatus() && listOfLabel.getData() != null) {
            //旧的标注数据转换存储到新的sp标注管理sp中
            CompateOldDataHepler.getInstance().compateOldPlaceLable(this, listOfLabel);
            initData();
        }
    }
}
