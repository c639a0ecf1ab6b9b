/*
 * Lists the stored CAD relation schemes from DxfRelatedHandle and lets the user pick one by
 * tapping. Add and modify open Activity_DxfRelationAdd with request code 101, and modify also
 * passes the picked scheme under "data"; a 101 result reloads the list. Delete asks for
 * confirmation first. The title bar's right action parses the DXF file at the "path" extra on a
 * worker thread, passes the drawing and the picked scheme's X and Y relate values to
 * DxfLableImporter, then returns result code 105.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.DxfRelationAdapter;
import com.fentevel.app.dxf.DxfLableImporter;
import com.fentevel.app.bean.DB_DxfRelated;
import com.fentevel.app.core.db.DxfRelatedHandle;
import com.fentevel.app.custom_view.my_dg.DeleteCommonDialog;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.kabeja.parser.ParseException;
import org.kabeja.parser.Parser;
import org.kabeja.parser.ParserBuilder;

/**
 * @des CAD关联方案管理
 */
public class Activity_DxfRelationManage extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.no_content)
    LinearLayout llNoContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Loaded fresh from DxfRelatedHandle on each inflatView call. The select flags on these
     * objects are what delete, modify and parse read.
     */
    private List<DB_DxfRelated> dxfRelations;

    /**
     * Path of the DXF file to import, taken from the launching intent. parse skips parsing when it
     * is empty.
     */
    private String path;




    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            public void onTitleClick(View v) {
            }

            // Parsing can take long, so it runs off the UI thread. parse posts all of its UI
            // changes back through runOnUiThread.
            public void onRightClick(View v) {
                //完成
                showLoading();//在子线程中解析文件
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        parse();
                    }
                }).start();
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dxfrelation_manage;
    }

    @Override
    protected void initView() {
        path = getIntent().getStringExtra("path");
        inflatView();
    }

    /**
     * Reloads the schemes, rebinds the adapter and shows either the list or the empty placeholder
     * depending on the count. Tapping a row clears every flag and then sets only the tapped one,
     * so after a tap exactly one scheme is selected.
     */
    private void inflatView() {
        dxfRelations = DxfRelatedHandle.getInstance().getAll();
        if (dxfRelations != null) {
            final DxfRelationAdapter adapter = new DxfRelationAdapter(this, dxfRelations);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position < dxfRelations.size()) {
                        for (DB_DxfRelated dxfRelated : dxfRelations) {
                            dxfRelated.setSelect(false);
                        }
                        if (position < dxfRelations.size()) {
                            dxfRelations.get(position).setSelect(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            if (dxfRelations.size()==0){
                llNoContent.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }else {
                llNoContent.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity_DxfRelationAdd sets 101 only after a successful save, so backing out of it
        // leaves this list untouched.
        if (requestCode == 101 && resultCode == 101) {
            inflatView();
        }
    }

    @OnClick({R.id.tv_add, R.id.tv_delete, R.id.tv_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(Activity_DxfRelationManage.this, Activity_DxfRelationAdd.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_delete:
                delete();
                break;
            case R.id.tv_modify:
                modify();
                break;
        }
    }

    /**
     * Gathers the selected schemes only to decide whether to show the dialog. On confirm the list
     * is walked again, each selected scheme is deleted, and inflatView reloads from storage.
     */
    private void delete() {
        if (dxfRelations != null) {
            ArrayList<DB_DxfRelated> selectList = new ArrayList<DB_DxfRelated>();
            for (DB_DxfRelated dxfRelated : dxfRelations) {
                if (dxfRelated.isSelect()) {
                    selectList.add(dxfRelated);
                }
            }

            if (selectList.size() != 0) {
                DeleteCommonDialog deleteCommonDialog = new DeleteCommonDialog(this, "您确定要删除选中的方案吗？删除后不可恢复！");
                deleteCommonDialog.setConfirmListener(new DeleteCommonDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        for (DB_DxfRelated dxfRelated : dxfRelations) {
                            if (dxfRelated.isSelect()) {
                                DxfRelatedHandle.getInstance().delete(dxfRelated);
                            }
                        }
                        inflatView();
                    }
                });
                deleteCommonDialog.show();
            } else {
                ToastUtil.showToastTextLong(this, "请选择要删除的方案!");
            }
        }
    }

    /**
     * Opens the first selected scheme for editing; the Add screen reads it as a Serializable under
     * "data".
     */
    private void modify() {
        if (dxfRelations != null) {
            DB_DxfRelated selectDxf = null;
            for (DB_DxfRelated dxfRelated : dxfRelations) {
                if (dxfRelated.isSelect()) {
                    selectDxf = dxfRelated;
                    break;
                }
            }

            if (selectDxf != null) {
                Intent intent = new Intent(Activity_DxfRelationManage.this, Activity_DxfRelationAdd.class);
                intent.putExtra("data", selectDxf);
                startActivityForResult(intent, 101);
            } else {
                ToastUtil.showToastTextLong(this, "请选中要修改的方案！");
            }
        }
    }

    /**
     * Runs on the worker thread and uses the first selected scheme; with none selected it shows a
     * toast and the screen stays open. Otherwise kabeja parses the file as UTF-8. The document,
     * the file name (empty when the file is missing) and the scheme's X and Y relate values go to
     * DxfLableImporter.importDrawing. The screen closes with result 105 even when getDocument
     * returns null. A ParseException only hides the loading view and shows a toast.
     */
    private void parse() {

        if (dxfRelations != null) {
            DB_DxfRelated dxfRelated=null;
            for (DB_DxfRelated dxfRelation : dxfRelations) {
                if (dxfRelation.isSelect()) {
                    dxfRelated = dxfRelation;
                    break;
                }
            }

            if (dxfRelated != null) {

                if (!TextUtils.isEmpty(path)) {
                    Parser parser = ParserBuilder.createDefaultParser();
                    try {
                        parser.parse(path, "UTF-8");

                        org.kabeja.dxf.DXFDocument dxf = parser.getDocument();
                        if (dxf != null) {
                            //送去解析数据
                            double x = dxfRelated.getRelateXValue();
                            double y = dxfRelated.getRelateYValue();

                            //要插入的CAD 名称
                            String fileName="";
                            File file = new File(path);
                            if (file.exists()){
                                //如果路径存在
                                fileName=file.getName();
                            }
                            // x and y are the ratio averages that
                            // Activity_DxfRelationAdd.savePointsValue stored on the scheme.
                            DxfLableImporter.getInstance().importDrawing(fileName, dxf,x, y);


                        }

                        //只完成一个
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();

                                setResult(105);
                                finish();
                            }
                        });
                    } catch (ParseException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtil.showToastTextLong(Activity_DxfRelationManage.this, "解析文件失败!");
                            }
                        });
                        e.printStackTrace();
                    }
                }

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.showToastTextLong(Activity_DxfRelationManage.this, "请选中要修改的方案！");
                    }
                });
            }
        }
    }
}
