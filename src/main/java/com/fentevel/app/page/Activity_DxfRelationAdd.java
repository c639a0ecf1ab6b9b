/*
 * Edits one CAD relation scheme, either a copy passed in under the "data" extra or a new one with
 * default values, and saves it through DxfRelatedHandle. The scheme keeps its related point ids as
 * a Gson-serialized DxfPointIDBean string. addId and removePostion decode that string, change the
 * id list and write it back, and inflateView decodes it again to load each point from
 * DxfRelatedPositionDao into the list. Saving needs a non-empty title and at least three loaded
 * point rows; it then stores per-axis ratios from savePointsValue, returns result code 101 and
 * closes.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.DxfRelatedPositionAdapter;
import com.fentevel.app.bean.DB_DxfRelated;
import com.fentevel.app.bean.DB_DxfRelatedPosition;
import com.fentevel.app.bean.DxfPointIDBean;
import com.fentevel.app.core.db.DxfRelatedHandle;
import com.fentevel.app.core.db.DxfRelatedPositionDao;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 新建方案 或编辑方案
 *
 */
public class Activity_DxfRelationAdd extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_coor_type)
    TextView tvCoorType;
    @BindView(R.id.tv_center_lon)
    TextView tvCenterLon;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * The scheme being edited. Title edits, id-list changes and computed ratios are applied to
     * this object in memory and reach storage only when save() passes it to DxfRelatedHandle.
     */
    private DB_DxfRelated dxfRelated;
    /**
     * Only removePostion uses this shared instance to decode and encode the id JSON; the other
     * methods create their own Gson.
     */
    private Gson gson = new Gson();
    /**
     * This list is built only by inflateView, and only when the id list is non-empty, so it stays
     * null while no points exist. save() counts its rows for the three-point rule, and delete() reads
     * selection flags from it.
     */
    private ArrayList<DB_DxfRelatedPosition> allDxfRelatedPosition;




    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            public void onTitleClick(View v) {
            }

            // The title bar's right action acts as the save button.
            public void onRightClick(View v) {
                save();
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Copies each edit into the scheme so its title stays current. inflateView's own
            // setText also fires this, which writes the same title back.
            @Override
            public void afterTextChanged(Editable s) {
                if (dxfRelated!=null) {
                    String title = etTitle.getText().toString();
                    dxfRelated.setTitle(title);
                }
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
        return R.layout.activity_dxfrelation_add;
    }

    @Override
    protected void initView() {
        // An existing scheme arrives as a Serializable under "data" from the manage screen's
        // modify action. Without it, a new scheme is built.
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        if (data != null) {
            dxfRelated = (DB_DxfRelated)data;
            inflateView(dxfRelated);
        }else{
            createDB_DxfRelated();
        }
    }


    /**
     * Builds an unsaved scheme with an empty title, center longitude 0, coordinate type CGCS2000
     * and an empty id list serialized by Gson, so addId can decode it and append to it. Rendering
     * it leaves the list empty and allDxfRelatedPosition null.
     */
    private void createDB_DxfRelated(){
        dxfRelated = new DB_DxfRelated();
        String title = "";
        dxfRelated.setTitle(title);

        //给创建的dxfRelated, 设置pointIds 列表
        DxfPointIDBean dxfPointIDBean = new DxfPointIDBean();
        ArrayList<Integer> ids = new ArrayList<>();
        dxfPointIDBean.setIds(ids);
        Gson gson = new Gson();
        String pointIdString = gson.toJson(dxfPointIDBean);
        dxfRelated.setRelatetionPointId(pointIdString);

        dxfRelated.setCenterLng(0);
        String coordinateType = "CGCS2000";
        dxfRelated.setCoordinateType(coordinateType);

        inflateView(dxfRelated);
    }

    @OnClick({R.id.tv_add, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Request code 102 pairs with onActivityResult, which also expects 102 as the
                // result code and reads the picked ids under "dxfPointIDBean".
                Intent intent = new Intent(Activity_DxfRelationAdd.this, Activity_DxfRelationPositionManage.class);
                startActivityForResult(intent,102);
                break;
            case R.id.tv_delete:
                delete();
                break;
        }
    }

    /**
     * Collects the ids of rows the user toggled on and removes them from the scheme. With nothing
     * toggled it only shows a toast; with no list at all it does nothing.
     */
    private void delete() {
        if (allDxfRelatedPosition!=null){
            ArrayList<Integer> ids = new ArrayList<Integer>();
            for (DB_DxfRelatedPosition dxfRelatedPosition : allDxfRelatedPosition) {
                if (dxfRelatedPosition.isSelect()){
                    ids.add(dxfRelatedPosition.getId());
                }
            }
            if (ids.size()!=0){
                //如果有选中
                removePostion(ids);
            }else{
                //没有选中
                ToastUtil.showToastTextLong(this, "请选择要删除的关联点");
            }
        }


    }

    /**
     * Removes the ids from the scheme's JSON id list and then redraws. Example: stored [3, 5, 7]
     * minus selected [5] gives [3, 7]. Removing every id leaves an empty list, so inflateView
     * clears the adapter and sets allDxfRelatedPosition to null. The point records stay in
     * DxfRelatedPositionDao; only their link to this scheme is dropped.
     */
    private void removePostion(ArrayList<Integer> ids) {
        //将ids从dxfRelated ID列表中移除
        if (dxfRelated != null) {
            String relatetionPointId = dxfRelated.getRelatetionPointId();
            if (!TextUtils.isEmpty(relatetionPointId)) {//有relatetionPointId
                DxfPointIDBean dxfPointIDBean = gson.fromJson(relatetionPointId, DxfPointIDBean.class);
                List<Integer> allPointIds = dxfPointIDBean.getIds();

                if (allPointIds!=null && allPointIds.size()!=0 ) {//有全部id
                    // removeAll drops every occurrence of each selected id, so duplicate entries
                    // in the stored list are removed as well.
                    allPointIds.removeAll(ids);
                }
                String json = gson.toJson(dxfPointIDBean);
                dxfRelated.setRelatetionPointId(json);
            }
        }
        if (dxfRelated!=null) {
            //ui更新
            inflateView(dxfRelated);
        }
    }

    /**
     * 界面数据 更新
     * @param dxfRelated
     */
    private void inflateView(DB_DxfRelated dxfRelated) {
        // Refreshes the form from the scheme. The title is written only when it is non-empty, so a
        // blank scheme keeps whatever the user has typed. The point list is rebuilt only when the
        // decoded id list has entries; an empty list clears it.
        if (dxfRelated!=null) {
            String title = dxfRelated.getTitle();
            if (!TextUtils.isEmpty(title)) {
                etTitle.setText(title);
                etTitle.setSelection(title.length());
            }
            tvCoorType.setText(dxfRelated.getCoordinateType());
            tvCenterLon.setText(""+dxfRelated.getCenterLng());
            String relatetionPointId = dxfRelated.getRelatetionPointId();
            if (!TextUtils.isEmpty(relatetionPointId)) {
                Gson gson = new Gson();
                DxfPointIDBean dxfPointIDBean = gson.fromJson(relatetionPointId, DxfPointIDBean.class);
                List<Integer> ids = dxfPointIDBean.getIds();
                if (ids!=null && ids.size()!=0) {
                    //如果有点ids
                    allDxfRelatedPosition = new ArrayList<DB_DxfRelatedPosition>();
                    for (Integer id : ids) {
                        // findById returns a list and all of its rows are appended, so the row
                        // count can differ from the id count. save() checks the row count, not the
                        // id count.
                        List<DB_DxfRelatedPosition> positions = DxfRelatedPositionDao.getInstance().findById(id);
                        allDxfRelatedPosition.addAll(positions);
                    }
                    final DxfRelatedPositionAdapter adapter = new DxfRelatedPositionAdapter(Activity_DxfRelationAdd.this, allDxfRelatedPosition);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping a row flips its selection flag, which delete() reads later.
                            if (position < allDxfRelatedPosition.size()) {
                                boolean select = allDxfRelatedPosition.get(position).isSelect();
                                allDxfRelatedPosition.get(position).setSelect(!select);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    allDxfRelatedPosition = null;
                    listView.setAdapter(null);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 102 result from the point picker is handled. Returned ids are merged by addId
        // before the view is redrawn; an empty selection just redraws.
        if (requestCode == 102 && resultCode == 102) {
            Serializable serializableExtra = data.getSerializableExtra("dxfPointIDBean");
            if (serializableExtra != null) {
                DxfPointIDBean dxfPointIDBean = (DxfPointIDBean) serializableExtra;
                List<Integer> ids = dxfPointIDBean.getIds();
                if (ids!=null && ids.size() !=0){
                    //如果有选择
                    addId(ids);
                }
                inflateView(dxfRelated);
            }
        }
    }

    /**
     * Appends each picked id that is not already in the scheme's JSON list, then writes the list
     * back. Example: stored [3, 5] plus picked [5, 7] gives [3, 5, 7]. Nothing changes if the
     * stored string is empty or its decoded list is null.
     */
    private void addId(List<Integer> selectIds) {
        //将selectIds加到dxfRelated ID列表中
        if (dxfRelated!=null){
            String relatetionPointId = dxfRelated.getRelatetionPointId();
            if (!TextUtils.isEmpty(relatetionPointId)){//有relatetionPointId
                Gson gson1 = new Gson();
                DxfPointIDBean dxfPointIDBean = gson1.fromJson(relatetionPointId, DxfPointIDBean.class);
                List<Integer> allPointIds = dxfPointIDBean.getIds();

                if (allPointIds!=null){//有全部id

                    //将新增的ID 全部加上
                    for (Integer selectId : selectIds) {
                        if (!allPointIds.contains(selectId)){
                            allPointIds.add(selectId);
                        }
                    }

                    String json = gson1.toJson(dxfPointIDBean);
                    dxfRelated.setRelatetionPointId(json);
                }
            }
        }
    }

    /**
     * Checks run in this order: the title box must not be empty, the scheme must exist with a
     * non-empty id string, and at least three point rows must be loaded. Each failure only shows a
     * toast. On success the title is set, the ratios are computed, the scheme is saved, and result
     * code 101 tells the manage screen to reload its list.
     */
    private void save() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)){
            ToastUtil.showToastTextLong(this, "请输入名称！");
            return;
        }
        if (dxfRelated != null) {
            String relatetionPointId = dxfRelated.getRelatetionPointId();
            if (!TextUtils.isEmpty(relatetionPointId)){//有relatetionPointId

            if (allDxfRelatedPosition!=null && allDxfRelatedPosition.size()>=3) {
                //关联点不少于3个
                dxfRelated.setTitle(title);

                //更新X Y值
                savePointsValue();

                DxfRelatedHandle.getInstance().save(dxfRelated);
                ToastUtil.showToastTextLong(this, "保存成功!");
                Intent intent = new Intent();
                setResult(101, intent);
                finish();
            }else {
                ToastUtil.showToastTextLong(this, "至少添加3个关联点！");
            }

            }else{
                ToastUtil.showToastTextLong(this, "至少添加3个关联点！");
            }
        }else{
            ToastUtil.showToastTextLong(this, "至少添加3个关联点！");
        }
    }

    /**
     * Reloads the linked points from DxfRelatedPositionDao by the stored ids, not from the
     * on-screen list. For each point it computes a = cad_x / lat and b = cad_y / lon; for example,
     * cad_x 500 at lat 25 gives a = 20. Both ratio lists go through CommonUtils.average and are
     * stored as the scheme's X and Y relate values. If no points are found, the previous values
     * are kept.
     */
    private void savePointsValue(){
        //根据关联点的ID，计算CAD中的x y与纬度、经度比值的平均值
        if (dxfRelated != null) {
            String relatetionPointId = dxfRelated.getRelatetionPointId();
            if (!TextUtils.isEmpty(relatetionPointId)) {
                ArrayList<DB_DxfRelatedPosition> dxfRelatedPositions = new ArrayList<DB_DxfRelatedPosition>();
                Gson gson1 = new Gson();
                DxfPointIDBean dxfPointIDBean = gson1.fromJson(relatetionPointId, DxfPointIDBean.class);
                List<Integer> allPointIds = dxfPointIDBean.getIds();
                if (allPointIds != null) {
                    for (Integer allPointId : allPointIds) {
                        List<DB_DxfRelatedPosition> byId = DxfRelatedPositionDao.getInstance().findById(allPointId);
                        dxfRelatedPositions.addAll(byId);
                    }
                }

                if (dxfRelatedPositions.size()!=0){
                    //=================== 根据x y 与纬度、经度的比值，取平均值 =================================
                    ArrayList<Double> aList = new ArrayList<>();
                    ArrayList<Double> bList = new ArrayList<>();
                    for (DB_DxfRelatedPosition dxfRelatedPosition : dxfRelatedPositions) {
                        double lat = dxfRelatedPosition.getLat();
                        double lon = dxfRelatedPosition.getLon();
                        double cad_x = dxfRelatedPosition.getCad_x();
                        double cad_y = dxfRelatedPosition.getCad_y();

                        double a=cad_x/lat;
                        double b=cad_y/lon;
                        aList.add(a);
                        bList.add(b);
                    }

                    double aAverage = CommonUtils.average(aList);
                    double bAverage = CommonUtils.average(bList);
                    dxfRelated.setRelateXValue(aAverage);
                    dxfRelated.setRelateYValue(bAverage);
                }
            }

        }
    }
}
