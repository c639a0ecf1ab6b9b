/*
 * Shows the child labels of the label passed in the "data" extra and lets the user open folders,
 * center the map on a label, search by title, create folders, and delete, export, rename, hide or
 * show selected labels. The adapter is built once on allList, and allList is only ever cleared and
 * refilled in place. checkList holds the selected entries and is shared by the list listeners,
 * both title bars and the LabelMenu callbacks. Most changes that write labels end with initData,
 * which reloads the children and rebuilds checkList from each label's stored check flag.
 * AppState.pageState tracks manage mode: 0 when normal, 2 when the next right-click selects all,
 * and 1 when it clears all.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.LableListAdapter;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.core.import_engine.CustomKmlDocument;
import com.fentevel.app.core.import_engine.KmlLabelExporter;
import com.fentevel.app.custom_view.my_dg.CreateFileDialog;
import com.fentevel.app.custom_view.my_dg.DeleteLableFileDialog;
import com.fentevel.app.custom_view.my_dg.ExportNameDialog;
import com.fentevel.app.helper.LabelMenu;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.folderdelete.FolderDeletePresenter;
import com.fentevel.app.folderdelete.FolderDeleteView;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * The presenter sends server-side folder deletes, and its result comes back through
 * onDeleteSuccess.
 */
public class Activity_File2 extends BaseActivity<FolderDeletePresenter> implements FolderDeleteView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.titleBar_manage)
    TitleBar titleBarManage;
    /**
     * This is the folder whose children are listed. Its id is the parent id for every reload and
     * for new folders.
     */
    private DB_Lable rootDB_Lable;
    private LableListAdapter adapter_file;
    /**
     * The adapter keeps this exact list object, so it must be changed in place with clear and
     * addAll. Assigning a new list would leave the adapter drawing the old one.
     */
    List<DB_Lable> allList = new ArrayList<>();
    private List<DB_Lable> checkList = new ArrayList<>();//存储当前被选中的iteml
    /**
     * Holds the last result of getChildLabels, so clearing the search text can restore the full
     * child list without a new query.
     */
    private List<DB_Lable> lables;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_add_file)
    RelativeLayout rlAddFile;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // Entering manage mode sets state 2, so the next titleBarManage onRightClick
                // selects all. Each item's flag is cleared and the item is removed from checkList
                // so the two stay in step.
                AppState.pageState = 2;
                titleBarManage.setRightTitle("全选");
                titleBar.setVisibility(View.GONE);
                titleBarManage.setVisibility(View.VISIBLE);
                showLableHandlePopuBottom();
                for (DB_Lable itemdata : allList) {
                    itemdata.setCheck(false);
                    checkList.remove(itemdata);
                }
                if (adapter_file != null) adapter_file.notifyDataSetChanged();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        titleBarManage.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Leaving manage mode resets pageState and dismisses the bottom menu. Check flags
                // and checkList are left as they are.
                AppState.pageState = 0;
                titleBar.setVisibility(View.VISIBLE);
                titleBarManage.setVisibility(View.GONE);
                closeLableHandlePopuBottom();
                if (adapter_file != null) adapter_file.notifyDataSetChanged();
            }

            @Override
            public void onRightClick(View v) {
                // This toggles between select all and select none. For example, after entering
                // manage mode the state is 2: the first press checks every row, adds the missing
                // ones to checkList, relabels the button "全不选" and sets state 1. The second press
                // unchecks every row and returns to state 2. Only rows in allList are touched, so
                // during a search only the results get selected.
                if (AppState.pageState == 1) {
                    for (DB_Lable itemdata : allList) {
                        itemdata.setCheck(false);
                        checkList.remove(itemdata);
                    }
                    titleBarManage.setRightTitle("全选");
                    AppState.pageState = 2;
                } else if (AppState.pageState == 2) {
                    for (DB_Lable itemdata : allList) {
                        itemdata.setCheck(true);
                        if (!checkList.contains(itemdata)) {
                            checkList.add(itemdata);
                        }
                    }
                    titleBarManage.setRightTitle("全不选");
                    AppState.pageState = 1;
                }
                if (adapter_file != null) adapter_file.notifyDataSetChanged();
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
                // Non-empty text runs a database search. Cleared text restores lables, but only
                // once the adapter exists, that is, once a folder has been loaded.
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    search(content);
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

    private void search(String search) {
        if (!TextUtils.isEmpty(search)) {
            // The query gets only the typed text and no folder id, so its results are not limited
            // to rootDB_Lable's children here.
            DB_LableHandle.getInstance().searchByTitle(search, new DB_LableHandle.OnHandleListener() {
                @Override
                public void onLoaded(List<DB_Lable> list) {
                    // A null or empty result empties the list, so text with no match shows no
                    // results.
                    allList.clear();
                    if (list != null && list.size() != 0) {
                        allList.addAll(list);
                    }
                    if (adapter_file != null) adapter_file.notifyDataSetChanged();
                }

                @Override
                public void onFailed() {
                    ToastUtil.showToastTextLong(Activity_File2.this, "搜索失败!");
                }
            });
        }
    }

    @Override
    protected void initView() {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens for the search
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Without a "data" extra nothing is loaded and the title keeps its layout value.
        rootDB_Lable = (DB_Lable) getIntent().getSerializableExtra("data");
        if (rootDB_Lable != null) {
            initData(rootDB_Lable.getLableId());
            titleBar.setTitle(rootDB_Lable.getTitle());
        }
    }

    /**
     * If getChildLabels returns null, the list and selection keep their previous contents. Item
     * click listeners are replaced on every call. They read allList at click time, so they always
     * see the current rows.
     */
    private void initData(String parentid) {
        lables = DB_LableHandle.getInstance().getChildLabels(parentid);
        if (lables != null) {
            allList.clear();
            allList.addAll(lables);

            checkList.clear();
            for (DB_Lable itemdata : lables) {
                if (itemdata.isCheck()) checkList.add(itemdata);
            }
            if (adapter_file == null) {
                adapter_file = new LableListAdapter(this, allList);
                adapter_file.setActionListener(new LableListAdapter.OnLableActionListener() {
                    @Override
                    public void onVisibilityChanged(DB_Lable lable) {
                        // The flag is saved and the map overlay updated before the reload, so the
                        // reloaded rows and the map agree.
                        DB_LableHandle.getInstance().updateLabel(lable);
                        LableOverlayManager.getInstance().updateLable(lable);
                        initData(rootDB_Lable.getLableId());
                    }

                    @Override
                    public void onCheckChanged(boolean isChecked, DB_Lable lable) {
                        // This keeps checkList in step with each row's checkbox. The contains
                        // check stops a row from being added twice.
                        if (adapter_file != null) adapter_file.notifyDataSetChanged();
                        if (isChecked) {
                            if (!checkList.contains(lable)) checkList.add(lable);
                        } else {
                            checkList.remove(lable);
                        }
                    }

                    @Override
                    public void onRightClick(View view, DB_Lable lable) {
                        // The row's own menu button acts on that row alone. All flags and
                        // checkList are cleared first, then only this row is added to checkList;
                        // its check flag is not set.
                        setAllDataNoCheck();
                        checkList.add(lable);
                        showLableHandlePopu(lable);
                    }
                });
                listview.setAdapter(adapter_file);
            } else {
                adapter_file.notifyDataSetChanged();
            }
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes allList, the list the adapter draws, so a search result is
                    // clicked by its place in the result list.
                    DB_Lable curr = allList.get(position);
                    // Folders (types 0 and 4) always open. Every other type runs only when
                    // AppState.mapView exists, which is why the branches below can use it
                    // directly. A folder opens a nested copy of this screen with request 100. Its
                    // back press returns 100, and this screen then reloads.
                    if (AppState.mapView != null || curr.getType() == 0 || curr.getType() == 4) {
                        if (curr.getType() == 0 || curr.getType() == 4) {
                            Intent intent = new Intent(Activity_File2.this, Activity_File2.class);
                            intent.putExtra("data", curr);
                            startActivityForResult(intent, 100);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        } else if (curr.getType() == 1) {
                            // A point label centers the map on its stored latitude and longitude,
                            // then brings the main screen forward.
                            AppState.mapView.getController().setCenter(new GeoPoint(curr.getPointLat(), curr.getPointLon()));
                            startActivity(new Intent(Activity_File2.this, Activity_Main.class));
                        } else if (curr.getType() == 2) {
                            // Types 2 and 5 keep a JSON DB_Points in lines, and types 3 and 6 keep
                            // one in surfaces. The map is centered on the first point. With no
                            // points the map stays where it was, but the main screen is still
                            // opened.
                            String lines = curr.getLines();
                            DB_Points db_points = new Gson().fromJson(lines, DB_Points.class);
                            List<GeoPoint> points = db_points.getPoints();
                            if (points != null && points.size() != 0) {
                                AppState.mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()));
                            }
                            startActivity(new Intent(Activity_File2.this, Activity_Main.class));
                        } else if (curr.getType() == 3) {
                            String sufaces = curr.getSufaces();
                            DB_Points db_points = new Gson().fromJson(sufaces, DB_Points.class);
                            List<GeoPoint> points = db_points.getPoints();
                            if (points != null && points.size() != 0) {
                                AppState.mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()));
                            }
                            startActivity(new Intent(Activity_File2.this, Activity_Main.class));
                        } else if (curr.getType() == 5) {
                            String lines = curr.getLines();
                            DB_Points db_points = new Gson().fromJson(lines, DB_Points.class);
                            List<GeoPoint> points = db_points.getPoints();
                            if (points != null && points.size() != 0) {
                                if (AppState.mapView != null) {
                                    AppState.mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()));
                                }
                            }
                            startActivity(new Intent(Activity_File2.this, Activity_Main.class));
                        } else if (curr.getType() == 6) {
                            String sufaces = curr.getSufaces();
                            DB_Points db_points = new Gson().fromJson(sufaces, DB_Points.class);
                            List<GeoPoint> points = db_points.getPoints();
                            if (points != null && points.size() != 0) {
                                if (AppState.mapView != null) {
                                    AppState.mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()));
                                }
                            }
                            startActivity(new Intent(Activity_File2.this, Activity_Main.class));
                        } else if (curr.getType() == 7) {
                            // The radius is stored as text. The map is centered only for a
                            // positive value, for example "250" but not "0". The screen then
                            // finishes back to the previous one instead of opening the main
                            // screen.
                            String radius = curr.getRadius();
                            double pointLat = curr.getPointLat();
                            double pointLon = curr.getPointLon();
                            if (!TextUtils.isEmpty(radius) && Double.parseDouble(radius) > 0) {
                                if (AppState.mapView != null) {
                                    AppState.mapView.getController().setCenter(new GeoPoint(pointLat, pointLon));
                                }
                            }
                            finish();
                        }
                    }


                }
            });
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // A long press adds the row to any existing selection without clearing it,
                    // then opens the label menu for that row.
                    DB_Lable curr = allList.get(position);
                    curr.setCheck(true);
                    if (adapter_file != null) adapter_file.notifyDataSetChanged();
                    if (!checkList.contains(curr)) {
                        checkList.add(curr);
                    }
                    if (adapter_file != null) adapter_file.notifyDataSetChanged();
                    showLableHandlePopu(curr);
                    return true;
                }
            });
        }
    }


    /**
     * Clears every row's flag and the whole of checkList, so the screen shows no selection.
     */
    private void setAllDataNoCheck() {
        if (allList == null) return;
        for (DB_Lable db_LableNew : allList) {
            db_LableNew.setCheck(false);
        }
        if (checkList != null) checkList.clear();
        if (adapter_file != null) adapter_file.notifyDataSetChanged();
    }


    private void showLableHandlePopu(DB_Lable finalCurr) {

        // LabelMenu is a single shared instance, so setListener replaces any listener set earlier,
        // including the bottom menu's. The menu receives checkList itself.
        LabelMenu.getInstance().showLabelMenu(this, checkList);
        LabelMenu.getInstance().setListener(new LabelMenu.LabelMenuListener() {
            @Override
            public void onDelete() {
                // Deletes everything in checkList. After a row's menu button that is only the row,
                // but after long presses it can be several rows.
                deleteFile(checkList);
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onRename(DB_Lable lable) {
                // This saves finalCurr, the row the menu was opened for, and not the lable
                // argument.
                LableOverlayManager.getInstance().updateLable(finalCurr);
                DB_LableHandle.getInstance().updateLabel(finalCurr);
                initData(rootDB_Lable.getLableId());
            }

            @Override
            public void onExport(List<DB_Lable> lables) {
                export(lables);
            }
        });
    }


    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(rlTitleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected FolderDeletePresenter createPresenter() {
        return new FolderDeletePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 reloads only when data is non-null. A nested screen's back press supplies an
        // empty Intent, so that case still reloads. Request 102 reloads whether or not data is
        // present.
        if (data != null) {
            if (requestCode == 100 && resultCode == 100) {
                initData(rootDB_Lable.getLableId());
            }
        }
        if (requestCode == 102 && resultCode == 100) {
            initData(rootDB_Lable.getLableId());
        }
        // Reads "parentId", the key Activity_FileMove puts in its result. Each selected label is
        // given that parent and saved, and the reload then shows the folder's current children.
        // Nothing happens when nothing is selected.
        if (requestCode == 103 && resultCode == 100) {
            String parentId = data.getStringExtra("parentId");
            if (checkList.size() != 0) {
                for (DB_Lable itemData : checkList) {
                    itemData.setParentId(parentId);
                    DB_LableHandle.getInstance().updateLabel(itemData);
                }
                initData(rootDB_Lable.getLableId());
            }
        }

    }

    /**
     * Handles the two bottom buttons, add folder and delete.
     */
    @OnClick({R.id.rl_add_file, R.id.rl_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_file:
                showCreateFileDialog();
                break;
            case R.id.rl_delete:
                deleteFile(checkList);
                break;
        }
    }

    private void showCreateFileDialog() {
        CreateFileDialog dialog = new CreateFileDialog(this);
        dialog.setCreateFileListener(new CreateFileDialog.CreateFileListener() {
            @Override
            public void onConfirm(String folderName) {
                createFile(folderName);
            }
        });
        dialog.show();
    }

    /**
     * A new folder gets type 0, rootDB_Lable as its parent, and the shown and modified flags set.
     * Its id is the decimal hashCode of the new object followed by the text of getCurrentTime().
     */
    private void createFile(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            ToastUtil.showToastTextLong(context, "请命名文件夹");
            return;
        }
        DB_Lable db_lable_file = new DB_Lable();
        db_lable_file.setParentId(rootDB_Lable.getLableId());//上一个图层的id
        db_lable_file.setLableId("" + db_lable_file.hashCode() + CommonUtils.getCurrentTime());
        db_lable_file.setTitle(folderName);
        db_lable_file.setDes("");
        db_lable_file.setType(0);
        db_lable_file.setIconUrl("");
        db_lable_file.setShow(true);
        db_lable_file.setModify(true);
        db_lable_file.setCreateTime(CommonUtils.getCurrentTime());
        DB_LableHandle.getInstance().insertIfAbsent(db_lable_file);
        if (rootDB_Lable != null) {
            initData(rootDB_Lable.getLableId());
        }
    }

    /**
     * selected is checkList itself, so the confirmed work iterates the live selection. An empty
     * selection only shows a toast.
     */
    private void deleteFile(List<DB_Lable> selected) {
        if (selected.size() == 0) {
            ToastUtil.showToastTextLong(Activity_File2.this, "请勾选要删除的数据!");
            return;
        }
        DeleteLableFileDialog dialog = new DeleteLableFileDialog(this);
        dialog.setConfirmListener(new DeleteLableFileDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                // The loading view is shown on the main thread before the thread starts. Each
                // label is sent to the server only when the user has a token, and its overlay is
                // removed in every case. Message 1 then hands the reload and hideLoading back to
                // handler.
                showLoading();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (selected.size() != 0) {
                            for (DB_Lable itemData : selected) {
                                if (UserHelper.hasToken(Activity_File2.this)) {
                                    presenter.deleteFolder(UserHelper.getUserId(Activity_File2.this), itemData.getLableId(), itemData.getType());
                                }
                                LableOverlayManager.getInstance().removeLable(itemData);
                            }
                            handler.sendEmptyMessage(1);
                        }
                    }
                }).start();
            }
        });
        dialog.show();
    }

    @Override
    public void onDeleteSuccess(SimpleResp simpleResp) {
        ToastUtil.showToastTextLong(Activity_File2.this, simpleResp.getDes());
    }

    /**
     * Handler() with no Looper binds to the thread that builds the activity, the main thread, so
     * handleMessage can touch the list and the loading view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initData(rootDB_Lable.getLableId());
                hideLoading();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back always returns result 100 with an empty Intent, which a parent copy of this screen
        // treats as a reload request for request 100.
        setResult(100, new Intent());
        finish();
    }

    private void showLableHandlePopuBottom() {
        // This is the manage-mode menu, built over checkList. Like showLableHandlePopu, it
        // replaces the shared menu's listener.
        LabelMenu.getInstance().showVisibilityMenu(this, this.checkList);
        LabelMenu.getInstance().setListener(new LabelMenu.LabelMenuListener() {
            @Override
            public void onDelete() {
                deleteFile(checkList);
            }

            @Override
            public void onHide() {
                // Hide and show do nothing when there is no selection or no rows. Otherwise every
                // row in allList is saved, including the selected ones, then the overlays on
                // AppState.mapView are refreshed and the list reloaded.
                if (checkList.size() == 0) return;
                if (allList.size() == 0) return;
                for (DB_Lable db_LableNew : allList) {
                    DB_LableHandle.getInstance().updateLabel(db_LableNew);
                }
                LableOverlayManager.getInstance().refresh(AppState.mapView);
                initData(rootDB_Lable.getLableId());
            }

            @Override
            public void onShow() {
                if (checkList.size() == 0) return;
                if (allList.size() == 0) return;
                for (DB_Lable db_LableNew : allList) {
                    DB_LableHandle.getInstance().updateLabel(db_LableNew);
                }
                LableOverlayManager.getInstance().refresh(AppState.mapView);
                initData(rootDB_Lable.getLableId());
            }

            @Override
            public void onRename(DB_Lable lable) {
                // Unlike the per-row menu, this saves the lable argument passed by the menu.
                LableOverlayManager.getInstance().updateLable(lable);
                DB_LableHandle.getInstance().updateLabel(lable);
                initData(rootDB_Lable.getLableId());
            }

            @Override
            public void onExport(List<DB_Lable> lables) {
                export(lables);
            }

        });
    }

    private void closeLableHandlePopuBottom() {
        LabelMenu.getInstance().dismiss();
    }

    private void export(List<DB_Lable> selected) {
        // An empty selection only shows a toast. The dialog is shown before its listener is set.
        // The exporter gets a fresh CustomKmlDocument, the selected labels and the typed name, and
        // its boolean result chooses the toast.
        if (selected.size() != 0) {
            ExportNameDialog dialog = new ExportNameDialog(this);
            dialog.show();
            dialog.setExportNameListener(new ExportNameDialog.ExportNameListener() {
                @Override
                public void onConfirm(String exportName) {
                    CustomKmlDocument kmlDocument = new CustomKmlDocument();
                    boolean export = KmlLabelExporter.getInstance().exportToKml(Activity_File2.this, kmlDocument, selected, exportName);
                    dialog.dismiss();
                    // This path is only built for the toast and is not returned by the exporter.
                    // For example, baseFilePath "/m" and name "trip" give
                    // "/m/fentevel/export/trip.kml".
                    String path = AppState.baseFilePath + "/fentevel/export/" + exportName + ".kml";
                    ToastUtil.showToastTextLong(Activity_File2.this, export ? "导出成功，路径为：" + path : "导出失败！");
                }
            });
        } else {
            ToastUtil.showToastTextLong(this, "请勾选导出内容");
        }
    }
}
