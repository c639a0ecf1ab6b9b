/*
 * Shows one level of a tree of labels and folders and lets the user search it, create folders,
 * delete or export checked items, and open items on the map or in a detail screen. The folder to
 * show arrives as the "data" extra. Its direct children feed three lists: allList is what the
 * adapter displays, tempList holds the unfiltered level and checkList holds the selection. Opening
 * a subfolder starts another File2Activity for request 100, and the subtree that comes back is
 * merged into the matching child by id. Edits are written to the stored NativeLableData through
 * saveData and syncRoot, which also match nodes by id.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_File;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.component.dialog.CreateFileDialog;
import com.fentevel.app.component.dialog.DeleteLableFileDialog;
import com.fentevel.app.component.dialog.ExportNameDialog;
import com.fentevel.app.engine.kml.MyKmlDocument;
import com.fentevel.app.engine.lable.LableExportHelper;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.LablePopuHelper;
import com.fentevel.app.mvp.lable_file2.LableFile2Presenter;
import com.fentevel.app.mvp.lable_file2.LableFile2View;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Each instance shows one folder, so nested folders become a stack of these activities, and each
 * returns its edited root to the one below it.
 */
public class File2Activity extends BaseActivity<LableFile2Presenter> implements LableFile2View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_add_file)
    RelativeLayout rlAddFile;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    /**
     * The folder whose children are listed here. It is edited in place by create, delete and child
     * results, and it is handed back as the "result" extra when the screen closes.
     */
    private PublicFileBean rootPublicFileBean;
    private Adapter_File adapter_file;//文件适配器
    /**
     * The adapter is built on this very list object, so it is only ever cleared and refilled,
     * never reassigned; a new list would leave the adapter showing the old one.
     */
    List<PublicFileBean> allList = new ArrayList<>(); //用来显示的
    private List<PublicFileBean> searchList = new ArrayList<>();  //搜索到的集合
    /**
     * Refilled on each initData with the non-useless children, so searches start from it and
     * clearing the search box restores it.
     */
    private List<PublicFileBean> tempList = new ArrayList<>();  //临时用来搜索的
    /**
     * Filled by the adapter's check callback and by long click, and emptied on every initData, so
     * a selection does not survive a reload.
     */
    private List<PublicFileBean> checkList = new ArrayList<>();//选中的集合

    @Override
    protected LableFile2Presenter createPresenter() {
        return new LableFile2Presenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file2;
    }

    @Override
    protected void addListener() {
        // Left click does the same as onBackPressed, so either way of leaving hands the edited
        // root back to the parent.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                Intent intent = new Intent();
                // Result code 100 reaches the parent's reload branch. The "result" extra lets the
                // parent merge this level's edited subtree.
                intent.putExtra("result", rootPublicFileBean);
                setResult(100, intent);
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text searches the whole subtree below this level, not just the visible
                // rows. An empty box copies tempList back into allList.
                String value = s.toString();
                if (!TextUtils.isEmpty(value)) {
                    //走搜索的路子
                    searchList.clear();
                    search(tempList,value);
                    showSearch();
                } else {
                    if (adapter_file != null){
                        allList.clear();
                        allList.addAll(tempList);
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
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        /**
         * 设置软件盘的显隐模式
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //获取标注父级
        rootPublicFileBean = (PublicFileBean) getIntent().getSerializableExtra("data");
        // Without a "data" extra the list, search and selection stay empty.
        if (rootPublicFileBean != null) {
            //根据数据显示原生中的标注
            initData(rootPublicFileBean);
        }
    }

    /**
     * Both containers are wired to this method by File2Activity_ViewBinding.
     */
    @OnClick({R.id.rl_add_file, R.id.rl_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_file://新建文件
                showCreateFileDialog();
                break;
            case R.id.rl_delete://删除
                deleteFile();
                break;
        }
    }

    /**
     * 显示新建文件的对话框
     */
    private void showCreateFileDialog() {
        // The dialog's onSure hands over the typed name, and createFile validates it.
        CreateFileDialog createFileDialog = new CreateFileDialog(this);
        createFileDialog.setOnClickListener(new CreateFileDialog.OnClickListener() {
            @Override
            public void onSure(String name) {
                createFile(name);
            }
        });
        createFileDialog.show();
    }

    /**
     * 删除无用的数据
     */
    private void deleteUselessData() {
        // Only the root's direct children are checked for the useless flag; deeper levels are left
        // as they are.
        if (rootPublicFileBean != null) {
            if (rootPublicFileBean.getChildren() != null) {
                List<PublicFileBean> children = rootPublicFileBean.getChildren();
                List<PublicFileBean> deleteList = new ArrayList<>();
                for (PublicFileBean publicFileBean : children) {
                    if (publicFileBean.isUseless()) {
                        deleteList.add(publicFileBean);
                    }
                }
                children.removeAll(deleteList);
            }
        }
        // This runs even when the root is null or has no children.
        LableNewHelper.getInstance().refreshData(this, rootPublicFileBean);
    }


    /**
     * 根据数据显示原生中的标注
     */
    private void initData(PublicFileBean rootPublicFileBean) {
        //删除无用的数据
        deleteUselessData();
        // deleteUselessData works on the field rootPublicFileBean, while the rows below come from
        // the parameter's children. The two differ when a delete or rename passes in the bean
        // returned by LableNewHelper.
        List<PublicFileBean> children = rootPublicFileBean.getChildren();
        if (children != null) {
            allList.clear();
            tempList.clear();
            for (PublicFileBean bean : children) {
                // Useless children are filtered again, so the displayed level never contains them
                // even if the helper returned a bean that still has some.
                if (!bean.isUseless()) {
                    allList.add(bean);
                    tempList.add(bean);
                }
            }
            checkList.clear();
            //显示在列表
            if (adapter_file == null) {
                adapter_file = new Adapter_File(this, allList);
                adapter_file.setOnClickListener(new Adapter_File.OnClickListener() {
                    @Override
                    public void onShow(PublicFileBean bean) {
                        // After the helper refreshes the toggled bean, the list reloads from the
                        // field root so the rows reflect its new state.
                        LableNewHelper.getInstance().refreshLable(File2Activity.this, bean);
                        initData(rootPublicFileBean);
                    }

                    @Override
                    public void onCheck(boolean check, PublicFileBean bean) {
                        //添加到选中的集合里面
                        if (check){
                            //逻辑处理，添加当前 的bean 到 临时存储的集合中去
                            if (!checkList.contains(bean)){
                                checkList.add(bean);
                            }
                        }else {
                            //当前项被取消选择了
                            checkList.remove(bean);
                        }

                    }
                });
                listview.setAdapter(adapter_file);
            } else {
                adapter_file.notifyDataSetChanged();
            }

            //点击事件
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes allList. During a search that list holds the matches,
                    // so a click can act on a bean nested several folders down.
                    PublicFileBean bean = allList.get(position);
                    // A folder opens the same screen one level deeper with request 100;
                    // onActivityResult merges what comes back.
                    if (bean.getType() == 0) {
                        //文件夹,跳转到下一个界面中
                        Intent intent = new Intent(File2Activity.this, File2Activity.class);
                        intent.putExtra("data", bean);
                        startActivityForResult(intent, 100);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else if (bean.getType() == 1) {
                        // A single point pans the shared map to its coordinates and then brings
                        // MainActivity to the front.
                        double lat = bean.getPointLat();
                        double lng = bean.getPointLon();
                        Global.osmMapView.getController().animateTo(new GeoPoint(lat, lng));
                        startActivity(new Intent(File2Activity.this, MainActivity.class));
                    } else if (bean.getType() == 2) {
                        //线
                        List<GeoPoint> lines = bean.getLines();
                        // A line centres on its first vertex. With no vertices the map is not
                        // moved, but MainActivity is still shown.
                        if (lines != null&&lines.size()!=0){
                            Global.osmMapView.getController().animateTo(new GeoPoint(lines.get(0).getLatitude(),lines.get(0).getLongitude()));
                        }
                        startActivity(new Intent(File2Activity.this, MainActivity.class));
                    } else if (bean.getType() == 3) {
                        //面
                        List<GeoPoint> points = bean.getSufaces();
                        if (points != null&&points.size()!=0){
                            Global.osmMapView.getController().animateTo(new GeoPoint(points.get(0).getLatitude(),points.get(0).getLongitude()));
                        }
                        startActivity(new Intent(File2Activity.this, MainActivity.class));
                    } else if (bean.getType() == 4) {
                        //kml
                        String filePath = bean.getFilePath();
                        // An imported KML whose file no longer exists shows a toast and opens
                        // nothing. Otherwise the detail screen opens with request 101, and its
                        // result triggers deleteUselessData.
                        File file = new File(filePath);
                        if (!file.exists()) {
                            ToastUtils.showShort(context, "导入的《" + file.getName() + "》文件已失效,请删除重新导入");
                            return;
                        }
                        Intent intent = new Intent(File2Activity.this, KmlDetailNewActivity.class);
                        intent.putExtra("path", bean.getFilePath());
                        intent.putExtra("id", bean.getId());
                        startActivityForResult(intent, 101);
                    } else if (bean.getType() == 5) {
                        //定位到第一个点并回到地图
                        List<GeoPoint> lines = bean.getLines();
                        // Unlike types 2 and 3, this branch also requires the map view to be
                        // non-null before panning.
                        if (lines != null&&lines.size()!=0&&Global.osmMapView!=null){
                            Global.osmMapView.getController().animateTo(new GeoPoint(lines.get(0).getLatitude(),lines.get(0).getLongitude()));
                        }
                        startActivity(new Intent(File2Activity.this, MainActivity.class));
                    } else if (bean.getType() == 6) {
                        //定位到第一个点并回到地图
                        List<GeoPoint> sufaces = bean.getSufaces();
                        if (sufaces != null&&sufaces.size()!=0&&Global.osmMapView!=null){
                            Global.osmMapView.getController().animateTo(new GeoPoint(sufaces.get(0).getLatitude(),sufaces.get(0).getLongitude()));
                        }
                        startActivity(new Intent(File2Activity.this, MainActivity.class));
                    }
                }
            });
            //长按事件
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // A long click marks the bean as checked and adds it to checkList once. The
                    // popup then acts on the whole checkList, so earlier checked rows are
                    // included.
                    PublicFileBean bean = allList.get(position);
                    bean.setCheck(true);
                    if (adapter_file != null){
                        adapter_file.notifyDataSetChanged();
                    }
                    if (!checkList.contains(bean)) {
                        checkList.add(bean);
                    }
                    if (adapter_file != null) {
                        adapter_file.notifyDataSetChanged();
                    }
                    //弹出popu，进行的操作,导出、重命名、删除
                    LablePopuHelper.getInstance().showLableHandlePopu(File2Activity.this, rootPublicFileBean, checkList);
                    LablePopuHelper.getInstance().setOnClickListener(new LablePopuHelper.OnClickListener() {
                        @Override
                        public void onDeleteItem() {
                            DeleteLableFileDialog dialog = new DeleteLableFileDialog(File2Activity.this);
                            dialog.show();
                            dialog.setOnClickListener(new DeleteLableFileDialog.OnClickListener() {
                                @Override
                                public void onSure() {
                                    //只是在父级目录下删除数据，不在原生目录删除数据
                                    if (checkList.size() != 0) {
                                        PublicFileBean newRootBean = null;
                                        for (PublicFileBean fileBean : checkList) {
                                            // deleteData2 is called once per checked id, each time
                                            // on the field root. Only the bean returned by the
                                            // last call is passed to initData.
                                            newRootBean = LableNewHelper.getInstance().deleteData2(rootPublicFileBean, fileBean.getId());
                                        }
                                        //显示新的数据
                                        initData(newRootBean);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onModifyName(PublicFileBean bean) {
                            //刷新数据
                            PublicFileBean newBean = LableNewHelper.getInstance().refreshLable2(File2Activity.this, rootPublicFileBean, bean);
                            initData(newBean);
                        }

                        @Override
                        public void onExport(List<PublicFileBean> list) {
                            export(list);
                        }
                    });
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            });
        }
    }


    /**
     * 导出
     */
    private void export(List<PublicFileBean> list) {
        // With nothing in the list to export, only a toast asking the user to check items is
        // shown.
        if (list.size() != 0) {
            ExportNameDialog nameDialog_export = new ExportNameDialog(this);
            nameDialog_export.show();
            nameDialog_export.setOnClickListener(new ExportNameDialog.OnClickListener() {
                @Override
                public void onSure(String title) {
                    MyKmlDocument kmlDocument_export = new MyKmlDocument();
                    // The typed title is passed on as the export name.
                    boolean exportSuccess = LableExportHelper.getInstance().exportKML(File2Activity.this, kmlDocument_export, list, title);
                    nameDialog_export.dismiss();
                    // The path in the success toast is built here from Global.baseFilePath, the
                    // "fentevel/export" folders and title plus ".kml". It is not a value returned
                    // by exportKML.
                    String filePath = Global.baseFilePath + File.separator + "fentevel" + File.separator + "export" + File.separator + title + ".kml";
                    ToastUtils.showShort(File2Activity.this, exportSuccess ? "导出成功，路径为：" + filePath : "导出失败！");
                }
            });
        } else {
            ToastUtils.showShort(this, "请勾选导出内容");
        }
    }


    /**
     * 搜索事件
     *通过递归，查找符合条件的属性
     */
    private void search(List<PublicFileBean> publicFileBeanList, String value) {
        //不为空的才走搜索的路子
        if (publicFileBeanList.size() != 0) {
            // The search is depth-first in pre-order and compares with case-sensitive
            // String.contains. A folder can match and is searched into either way. Example: for
            // the level [A, B], where A holds "road" and B holds "roadside", searching "road"
            // first checks A (no match) and adds "road", then checks B (no match) and adds
            // "roadside". The caller clears searchList first, since this method only appends.
            if (!TextUtils.isEmpty(value)) {
                for (PublicFileBean bean : publicFileBeanList) {
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        if (bean.getTitle().contains(value)) {
                            searchList.add(bean);
                        }
                    }
                    if (bean.getChildren() != null && bean.getChildren().size() != 0) {
                        search(bean.getChildren(), value);
                    }
                }
            }
        }
    }

    /**
     * 显示搜索结果
     */
    private void showSearch() {
        // Search results replace the displayed rows but leave tempList untouched, so the full
        // level can be restored.
        allList.clear();
        allList.addAll(searchList);
        if (adapter_file != null) {
            adapter_file.notifyDataSetChanged();
        }
    }


    /**
     * 删除选中的数据，同步到原生并请求网络删除
     */
    private void deleteFile() {
        // Deleting needs at least one checked item; otherwise only a toast is shown.
        if (checkList.size() == 0) {
            ToastUtils.showShort(this, "请勾选要删除的数据!");
            return;
        }

        DeleteLableFileDialog dialog = new DeleteLableFileDialog(this);
        dialog.setOnClickListener(new DeleteLableFileDialog.OnClickListener() {
            @Override
            public void onSure() {
                // The loading view is shown and hidden within this same synchronous block.
                if (checkList.size() != 0 && allList.size() != 0) {
                    loading.setVisibility(View.VISIBLE);
                    List<PublicFileBean> list = new ArrayList<>();
                    // The copy starts from tempList, so useless children, which tempList never
                    // holds, are also gone from the root once setChildren runs.
                    list.addAll(tempList);
                    // Loops over tempList and removes from the copy, so the list being iterated is
                    // never modified.
                    for (PublicFileBean fileBean : tempList) {
                        //删除 list中的数据
                        for (PublicFileBean fileBean2 : checkList) {
                            if (fileBean.getId().equals(fileBean2.getId())){
                                list.remove(fileBean2);
                                // A network delete is sent once for each checked bean whose id
                                // matches a row on this level. Each reply arrives in
                                // onDeleteSuccess.
                                presenter.deleteLabel(UserUtils.getUserId(File2Activity.this),fileBean.getId(),fileBean.getType());
                            }
                        }
                    }
                    // saveData must come after setChildren, because syncRoot copies the root's
                    // children into the stored tree.
                    rootPublicFileBean.setChildren(list);
                    //同步原生
                    saveData();
                    //重新显示
                    initData(rootPublicFileBean);
                    //手动设置原生点面线的显示
                    LableNewHelper.getInstance().loadNativeLable(File2Activity.this,Global.osmMapView);
                    loading.setVisibility(View.GONE);
                }
            }
        });
        dialog.show();


    }


    /**
     * 新建文件平级展示
     */
    private void createFile(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(context, "请命名文件夹");
            return;
        }
        PublicFileBean fileBean = new PublicFileBean();
        // The id joins the new bean's hashCode and the current timestamp as text. Example:
        // hashCode 12345 and timestamp T give "12345" followed by the digits of T.
        fileBean.setId("" + fileBean.hashCode() + Tools.getCurrentTimestamp());
        fileBean.setTitle(name);
        fileBean.setDes("");
        fileBean.setType(0);//文件夹
        fileBean.setIconUrl("");
        fileBean.setShow(true);
        fileBean.setCreateTime(Tools.getCurrentTimestamp());

        if (rootPublicFileBean != null) {
            List<PublicFileBean> children = rootPublicFileBean.getChildren();
            if (children != null) {
                // Inserting at index 0 puts the new folder at the top of the list.
                children.add(0, fileBean);
            } else {
                // When the root has no child list yet, a new one is created, and setChildren below
                // attaches it.
                children = new ArrayList<>();
                children.add(0, fileBean);
            }
            rootPublicFileBean.setChildren(children);
        }
        // The stored tree is updated before the list reloads, so the new folder is persisted right
        // away.
        saveData();
        //显示数据
        if (rootPublicFileBean != null) {
            initData(rootPublicFileBean);
        }
    }


    /**
     * 同步更新当前场景下的标注数据
     */
    private void saveData() {
        //保存到原生中
        NativeLableData data = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if (data != null) {
            List<PublicFileBean> list = data.getData();
            syncRoot(list);//同步根目录的数据
            data.setData(list);
            //重新保存
            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, data);
        }
    }

    /**
     * 递归同步数据
     */
    private void syncRoot(List<PublicFileBean> list) {
        // The whole stored tree is walked. Any node whose id equals the root's id gets the root's
        // title, description, visibility and children. The walk then continues into that node's
        // children, which at that point are the root's own children.
        if (list.size() != 0) {
            // An empty root id stops the sync, so no stored node is matched.
            if (!TextUtils.isEmpty(rootPublicFileBean.getId())) {
                for (PublicFileBean fileBean : list) {
                    if (fileBean.getId().equals(rootPublicFileBean.getId())) {
                        //同步
                        fileBean.setTitle(rootPublicFileBean.getTitle());
                        fileBean.setDes(rootPublicFileBean.getDes());
                        fileBean.setShow(rootPublicFileBean.isShow());
                        fileBean.setChildren(rootPublicFileBean.getChildren());
                    }
                    if (fileBean.getChildren() != null) {
                        syncRoot(fileBean.getChildren());
                    }
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored for every request code, including the child's
        // reload.
        if (data != null) {
            if (requestCode == 100 && resultCode == 100) {
                // The returned subtree is copied into the child with the same id, and this
                // activity's root then carries it up on its own return.
                PublicFileBean bean = (PublicFileBean) data.getSerializableExtra("result");
                if (bean != null) {
                    if (rootPublicFileBean != null) {
                        if (rootPublicFileBean.getChildren() != null) {
                            List<PublicFileBean> children = rootPublicFileBean.getChildren();
                            for (PublicFileBean fileBean : children) {
                                if (fileBean.getId().equals(bean.getId())) {
                                    //同步
                                    fileBean.setTitle(bean.getTitle());
                                    fileBean.setDes(bean.getDes());
                                    fileBean.setShow(bean.isShow());
                                    fileBean.setChildren(bean.getChildren());
                                }
                            }
                        }
                    }
                }
                // Also reloads when no "result" bean came back.
                initData(rootPublicFileBean);
            } else if (requestCode == 101 && resultCode == 101) {
                //删除无用的数据
                deleteUselessData();
            } else if (requestCode == 102 && resultCode == 100) {

                // For request 102 with result 100, the adapter refreshes only when exactly one
                // item is checked and that item is among the displayed rows.
                for (PublicFileBean publicFileBean : allList) {
                    if(checkList.size()==1){
                        if (publicFileBean.getId().equals(checkList.get(0).getId())){
                            //修改某项坐标点
                            adapter_file.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Returning result code 100 with the edited root lets the parent screen merge it and
        // reload.
        Intent intent = new Intent();
        intent.putExtra("result", rootPublicFileBean);
        setResult(100, intent);
        finish();
    }


    @Override
    public void onDeleteSuccess(SimpleResponseResult simpleResponseResult) {
        // Called once for each delete request that succeeds, and shows the server's description.
        ToastUtils.showShort(File2Activity.this, simpleResponseResult.getDes());
    }
}
