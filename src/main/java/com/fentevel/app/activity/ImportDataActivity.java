/*
 * Lists imported map-layer files stored as one KMLInfoBean in SPManager under Constant.KMLSpName,
 * and imports new files whose path contains .kml, .kmz, .json or .shp. A file comes either from
 * the system picker or from the intent that launched the activity. Its content is copied on a
 * worker thread into Constant.dateImportPath, and SHP input is converted through ShpEngine. The
 * resulting name goes back to the main thread through the handler, where handKml appends a record,
 * saves it, refreshes the list and broadcasts. Showing, hiding and deleting entries rewrite the
 * same stored bean, then call setDate and broadcast a refresh to other screens.
 */
package com.fentevel.app.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_ImportData;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.KMLInfoBean;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.engine.parse_file.shp.ShpEngine;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImportDataActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    private Adapter_ImportData adapter_importData;
    private BroadcastReceiver importDataReceiver;

    /**
     * Holds the stored records in reverse order for display; the adapter keeps this same list
     * instance, so setDate must refill it in place and never replace it.
     */
    ArrayList<KMLInfoBean.KmlInfo> alllist = new ArrayList<>();

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper. The
     * copy thread posts what 0 with the final file name here, so handKml and the view change run
     * on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String fileName = (String) msg.obj;
                handKml(fileName);
                loading.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_data;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void addListener() {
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
            }
        });
        findViewById(R.id.tv_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFiles();
            }
        });
        XRefreshView.setPullLoadEnable(false);//上拉加载关闭
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onHeaderMove(double fractionX, int moved) {

            }

            @Override
            public void onRefresh() {
                setDate();
                XRefreshView.stopRefresh();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 重新保存kml到sp 和kml宣传图是否展示在添加图层界面
     *
     * @param id             kml的id
     * @param isShowInFirst  是否展示在添加图层界面
     * @param isKMZConvToKML 是否将kmz后缀改为kml
     */
    private void reStoreKmlData(long id, boolean isShowInFirst, boolean isKMZConvToKML) {
        KMLInfoBean currentInfoBean = (KMLInfoBean) SPManager.getInstance(ImportDataActivity.this).getObject(ImportDataActivity.this, Constant.KMLSpName);
        // If nothing is stored yet, no record changes and nothing is saved, but the list is still
        // reloaded and the refresh broadcast still sent below.
        if (currentInfoBean != null) {
            if (currentInfoBean.getKmlInfos() != null) {
                for (KMLInfoBean.KmlInfo info : currentInfoBean.getKmlInfos()) {
                    // Every record with a matching id is updated, not only the first, since the
                    // loop does not stop on a match.
                    if (info.getId() == id) {
                        info.setShow(isShowInFirst);//显示图层
                        if (isKMZConvToKML) {
                            // replaceAll changes every occurrence in any case, so "a.kmz/b.KMZ"
                            // becomes "a.kml/b.kml".
                            info.setKmlFilePath(info.getKmlFilePath().replaceAll("(?i)\\.kmz", ".kml"));
                            info.setKmlName(info.getKmlName().replaceAll("(?i)\\.kmz", ".kml"));
                        }
                    }
                }
                // The records were changed in the object just read, not in storage, so the whole
                // bean is written back.
                SPManager.getInstance(context).setObject(context, Constant.KMLSpName, currentInfoBean);
            }
        }
        setDate();
        //刷新添加图层界面
        SendBroadcastHelper.sendBCKMlRefresh(ImportDataActivity.this);
    }

    @Override
    protected void initView() {
        setDate();
    }

    /**
     * Reloads the stored records into alllist, newest first, because handKml appends to the end
     * and the copy is reversed: stored [A, B, C] shows as [C, B, A]. If the stored bean or its
     * list is null, the shown list stays as it was.
     */
    private void setDate() {
        KMLInfoBean kmlInfoBean = (KMLInfoBean) SPManager.getInstance(this).getObject(this, Constant.KMLSpName);//读取已保存的kml数据
        if (kmlInfoBean != null) {
            if (kmlInfoBean.getKmlInfos() != null) {
                List<KMLInfoBean.KmlInfo> list = kmlInfoBean.getKmlInfos();
                alllist.clear();
                alllist.addAll(list);
                Collections.reverse(alllist);
                // The adapter is made on the first load only; later loads reuse it and just
                // notify, which works because it holds alllist itself.
                if (adapter_importData == null) {
                    adapter_importData = new Adapter_ImportData(this, alllist);
                    listView.setAdapter(adapter_importData);
                } else {
                    adapter_importData.notifyDataSetChanged();
                }
                // The item listener is set again on every reload; its handlers act on record ids,
                // not list positions, so the reversed order does not affect them.
                adapter_importData.setOnItemClickListener(new Adapter_ImportData.OnItemClickListener() {
                    @Override
                    public void onShowDetail(long id, boolean isShow, String kmlName) {
                        Intent intent = new Intent(ImportDataActivity.this, KmlDetailActivity.class);
                        intent.putExtra("path", kmlName);
                        intent.putExtra("id", id);
                        // Request code 100 pairs with onActivityResult, where a result code of 100
                        // from the detail screen leads to a layer refresh broadcast.
                        startActivityForResult(intent, 100);//状态页删除图层需要刷新列表，故用此方法传值
                    }

                    @Override
                    public void onShowClick(long id, boolean isShow, String kmlName) {
                        // Showing a file first asks for confirmation because loading large data on
                        // the map can take time; hiding saves at once with no dialog.
                        if (isShow) {
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("您要在地图页面展示当前kml吗？（数据量比较大时，加载会消耗一些时间，请耐心等待...）").setCancelable(false).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //保存此kml为在地图页面展示
                                            reStoreKmlData(id, isShow, false);
                                            Intent intent = new Intent(ImportDataActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            // Selects the main screen's first tab and fragment
                                            // through shared Global references, so the map page
                                            // named in the dialog is in front.
                                            FragmentSwitcher.selectTab(Global.bottomNavigation, 0);
                                            FragmentSwitcher.showFragment(Global.fragmentManage, Global.firstFragment);
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("算了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            reStoreKmlData(id, isShow, false);
                        }
                    }

                    @Override
                    public void onDelete(long id) {
                        new AlertDialog.Builder(context).setTitle("提示")
                                .setMessage("确定要删除当前kml么？").setCancelable(false).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Matches are gathered in a separate list and removed
                                        // after the loop, because removing from the list during a
                                        // for-each over it would throw
                                        // ConcurrentModificationException.
                                        ArrayList<KMLInfoBean.KmlInfo> arrayList = new ArrayList<>();
                                        KMLInfoBean currentInfoBean = (KMLInfoBean) SPManager.getInstance(ImportDataActivity.this).getObject(ImportDataActivity.this, Constant.KMLSpName);
                                        if (currentInfoBean != null) {
                                            if (currentInfoBean.getKmlInfos() != null) {
                                                List<KMLInfoBean.KmlInfo> list = currentInfoBean.getKmlInfos();
                                                for (KMLInfoBean.KmlInfo info : list) {
                                                    if (info.getId() == id) {
                                                        arrayList.add(info);
                                                        // The copied file on disk is deleted along with its
                                                        // record.
                                                        FileUtils.delete(info.getKmlFilePath());
                                                    }
                                                }
                                                list.removeAll(arrayList);
                                                SPManager.getInstance(context).setObject(context, Constant.KMLSpName, currentInfoBean);
                                            }
                                        }
                                        setDate();
                                        //刷新添加图层界面
                                        SendBroadcastHelper.sendBCKMlRefresh(ImportDataActivity.this);
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("算了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });

            }
        }

    }

    //打开文件选择器
    private void openFiles() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//任意类型文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1);
    }

    private void handKml(String fileName) {
        // A null or empty name shows an error toast, and nothing is saved or broadcast.
        if ((!TextUtils.isEmpty(fileName))) {

            KMLInfoBean.KmlInfo kmlInfo = new KMLInfoBean.KmlInfo();
            // The path is rebuilt from the import directory and the name, which for non-SHP files
            // is where the copy step wrote them.
            kmlInfo.setKmlFilePath(Constant.dateImportPath + "/" + fileName);
            kmlInfo.setKmlName(fileName);
            kmlInfo.setShow(true);
            // The current timestamp serves as both id and creation time; the id is what show,
            // detail and delete later match on.
            kmlInfo.setId(Tools.getCurrentTimestamp());
            kmlInfo.setCreateTime(Tools.getCurrentTimestamp());
            KMLInfoBean infoBean = (KMLInfoBean) SPManager.getInstance(context).getObject(context, Constant.KMLSpName);
            // The record is saved only when a stored bean with a list already exists. Otherwise it
            // is not kept, but the broadcast below and the jump to MainActivity still happen.
            if (infoBean != null) {
                if (infoBean.getKmlInfos() != null) {
                    infoBean.getKmlInfos().add(kmlInfo);
                    SPManager.getInstance(context).setObject(context, Constant.KMLSpName, infoBean);
                    ToastUtils.showShort(this, "导入成功!");
                    setDate();
                }
            }

            //刷新添加图层
            Intent mIntent = new Intent("android.intent.action.CART_BROADCAST");
            // 发送 一条无序广播
            mIntent.putExtra("kmlrefresh", true);
            mIntent.putExtra("kmlInfo", kmlInfo);
            // The same intent, with the new record attached, is sent both through
            // LocalBroadcastManager and as a system broadcast, so receivers registered either way
            // get it.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.sendBroadcast(mIntent);
            sendBroadcast(mIntent);
            startActivity(new Intent(this, MainActivity.class));

        } else {
            ToastUtils.showShort(this, "上传文件错误，请检查文件存储位置和格式是否正确!");
        }
    }

    private void analyzeUriImportKml(Uri uri) {
        if (uri == null) {
            return;
        }
        if (uri.getPath() == null) {
            return;
        }
        // The extension checks are case-insensitive substring tests on the whole path, so
        // "/docs/Area.KMZ" passes, and so does any path containing ".json" anywhere.
        if (uri.getPath().toLowerCase().contains(".kml") || uri.getPath().toLowerCase().contains(".kmz") || uri.getPath().toLowerCase().contains(".json") || uri.getPath().toLowerCase().contains(".shp")) {
            // Copying runs on a new thread to keep file IO off the UI thread; the result comes
            // back through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    copyUriToExternalFilesDir(uri);//copy kml到本地
                }
            }).start();
        } else {
            ToastUtils.showShort(this, "请导入kml、kmz、geojson、shp格式文件");
        }
    }

    private void copyUriToExternalFilesDir(Uri uri) {
        if (uri == null) {
            return;
        }
        if (uri.getPath() == null) {
            return;
        }
        // Falls back to a direct lookup when the bound field is null.
        if (loading == null) {
            loading = findViewById(R.id.rl_loading);
        }
        // This method runs on the worker thread, so the spinner must be shown through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.setVisibility(View.VISIBLE);
            }
        });
        ContentResolver contentResolver = getContentResolver();
        try {
            // The stored name is the last segment of the URI path, so "/x/y/roads.shp" gives
            // "roads.shp"; the copy overwrites any file of that name already in the import
            // directory.
            String fileName = new File(uri.getPath()).getName();
            InputStream fileInputStream = contentResolver.openInputStream(uri);
            if (fileInputStream != null) {
                File outputFile = new File(Constant.dateImportPath, fileName);
                try (InputStream input = fileInputStream;
                     FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                     BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream)) {
                    BufferedInputStream bis = new BufferedInputStream(input);
                    byte[] buffer = new byte[1024];
                    // Copies 1024 bytes at a time until read returns -1 at end of stream;
                    // try-with-resources closes both streams even if a write fails.
                    int bytes = bis.read(buffer);
                    while (bytes > 0) {
                        bos.write(buffer, 0, bytes);
                        bos.flush();
                        bytes = bis.read(buffer);
                    }
                }
            }
            String kmlName = fileName;
            if (uri.getPath().toLowerCase().contains(".shp")) {
                // Removes every ".shp" regardless of case, so "Roads.SHP" becomes "Roads".
                // ShpEngine gets the directory and this base name, and the name it returns
                // replaces the one sent to handKml.
                String fileNames = fileName.replaceAll("(?i)\\.shp", "");
                kmlName = ShpEngine.main(Constant.dateImportPath, fileNames);
            }
            // If openInputStream returned null, nothing was copied, but the name is still sent on.
            Message message = Message.obtain();
            message.what = 0;
            message.obj = kmlName;
            handler.sendMessage(message);
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loading == null) {
                        loading = findViewById(R.id.rl_loading);
                    }
                    loading.setVisibility(View.GONE);
                    ToastUtils.showShort(ImportDataActivity.this, "导入数据出错,请重试!");
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A file URI in the launching intent means the app was opened on a file from elsewhere; it
        // goes through the same import path as a picked file.
        Uri uri = getIntent().getData();//从app外打开文件时导入
        if (uri != null) {
            if (uri.getPath() != null) {
                analyzeUriImportKml(uri);
            }
        }
        receiveBroadcast();
    }

    private void receiveBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // Listens for the same action that handKml broadcasts, but acts only on intents with
        // refresh_import_data_list set to true and an id; a missing id reads as -1 and is skipped.
        importDataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean refresh_data = intent.getBooleanExtra("refresh_import_data_list", false);
                long id = intent.getLongExtra("id", -1);
                if (refresh_data) {
                    if (id != -1) {
                        //重新保存kml到sp 和kml宣传图是否展示在添加图层界面
                        reStoreKmlData(id, false, true);
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(importDataReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if (importDataReceiver != null) {
            // Unregisters before super.onDestroy so the receiver cannot call into a destroyed
            // activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(importDataReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result, whatever the request code, is treated as a picked file and its URI
        // imported.
        if (resultCode == RESULT_OK) {
            analyzeUriImportKml(data.getData());
        }
        // The detail screen signals a change with result code 100 and a refresh extra; other
        // results from it are ignored.
        if (requestCode == 100 && resultCode == 100) {
            if (data == null) return;
            boolean isChange = data.getBooleanExtra("refresh", false);
            //刷新添加图层
            if (isChange) {
                SendBroadcastHelper.sendBCKMlRefresh(ImportDataActivity.this);
            }
        }
    }
}
