/*
 * Lists the user's saved photos in a grid and lets them be deleted. initView reads the stored
 * photo list through GisPhotoSpHelper and hands it to Adapter_GisPhoto. The title bar's right
 * button toggles a manage mode by setting a flag on every photo bean, and the adapter's delete
 * callback opens a confirmation dialog. On confirmation the photo is removed from the shared list,
 * the grid is refreshed and the whole wrapper is written back as JSON. No presenter is created.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_GisPhoto;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.GisPhotoBean;
import com.fentevel.app.bean.NativeGisPhotoListBean;
import com.fentevel.app.component.dialog.DeleteCommonDialog;
import com.fentevel.app.global.Constant;
import com.fentevel.app.helper.GisPhotoSpHelper;
import com.fentevel.app.mvp.my_collection.MyCollectionPresenter;
import com.fentevel.app.utils.SPManager;

import java.util.List;

/**
 * 描述：我的照片列表
 */
public class MyGisPhotoActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    /**
     * The same list object is given to the adapter and later edited by delete. It stays null when
     * nothing is stored, and then the manage toggle and deletion have nothing to update.
     */
    private List<GisPhotoBean> list;

    /**
     * True while manage mode is on; each click on the right title flips it and switches the button
     * between "管理" and "完成".
     */
    private boolean isManageStatue = false;
    private Adapter_GisPhoto adapter_gisPhoto;

    @Override
    protected MyCollectionPresenter createPresenter() {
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
                isManageStatue = !isManageStatue;
                if (isManageStatue) {
                    titleBar.setRightTitle("完成");
                } else {
                    titleBar.setRightTitle("管理");
                }
                // Each bean gets the new flag so the adapter redraws every cell in the same mode;
                // with no stored list only the label changes.
                if (list != null) {
                    for (GisPhotoBean gisPhotoBean : list) {
                        if (isManageStatue) {
                            gisPhotoBean.setManageStatue(true);
                        } else {
                            gisPhotoBean.setManageStatue(false);
                        }
                    }
                    if (adapter_gisPhoto != null) {
                        adapter_gisPhoto.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        NativeGisPhotoListBean gisPhotoListBean = GisPhotoSpHelper.getInstance().getGisPhotoListJson(this);
        if (gisPhotoListBean != null) {
            list = gisPhotoListBean.getList();
            if (list != null) {
                adapter_gisPhoto = new Adapter_GisPhoto(this, list);
                gridView.setAdapter(adapter_gisPhoto);
                adapter_gisPhoto.setOnCustonClick(new Adapter_GisPhoto.OnCustonClick() {
                    @Override
                    public void onDelete(long id) {
                        // gisPhotoListBean is captured here so delete can write the edited list
                        // back into the same wrapper object.
                        delete(gisPhotoListBean,id);
                    }
                });
            }

        }


    }

    private void delete(NativeGisPhotoListBean gisPhotoListBean,long id) {
        DeleteCommonDialog dialog = new DeleteCommonDialog(MyGisPhotoActivity.this, "是否删除当前照片？");
        dialog.setOnClickListener(new DeleteCommonDialog.OnClickListener() {
            @Override
            public void onSure() {
                // Only the first photo with a matching id is removed; the break right after remove
                // ends the for-each before its iterator steps over the changed list.
                for (GisPhotoBean gisPhotoBean : list) {
                    if (gisPhotoBean.getId()!=id){
                        continue;
                    }
                    list.remove(gisPhotoBean);
                    adapter_gisPhoto.notifyDataSetChanged();
                    gisPhotoListBean.setList(list);
                    // The wrapper is serialised with Gson and saved under
                    // Constant.GisPhoteSpNameJson, replacing the stored value with the list left
                    // after removal.
                    String jsonStr_gisPhotoListBean = new Gson().toJson(gisPhotoListBean);
                    SPManager.getInstance(context).setValue(Constant.GisPhoteSpNameJson, jsonStr_gisPhotoListBean);
                    break;
                }

            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gisphoto;
    }
}
