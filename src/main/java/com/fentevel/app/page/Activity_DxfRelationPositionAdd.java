/*
 * A form for creating or editing one related point with title, longitude, latitude, optional
 * height and CAD x and y. When a point is passed under "data", it fills the fields and is saved
 * through DxfRelatedPositionDao.update; otherwise a new point is stored with insertIfAbsent. In
 * both cases the screen returns result code 100 and closes.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_DxfRelatedPosition;
import com.fentevel.app.core.db.DxfRelatedPositionDao;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.io.Serializable;

public class Activity_DxfRelationPositionAdd extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_lon)
    EditText etLon;
    @BindView(R.id.et_lat)
    EditText etLat;
    @BindView(R.id.et_cad_x)
    EditText etCAD_X;
    @BindView(R.id.et_cad_y)
    EditText etCAD_Y;
    @BindView(R.id.et_hight)
    EditText etHight;

    /**
     * Null while creating a point and set from the "data" extra when editing; save() inserts or
     * updates depending on it.
     */
    private DB_DxfRelatedPosition dbDxfRelatedPosition;


    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            public void onTitleClick(View v) {
            }

            // The right title action does nothing here; saving goes through btn_save.
            public void onRightClick(View v) {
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
        return R.layout.activity_dxfrelation_position_add;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        if (data != null) {
            dbDxfRelatedPosition = (DB_DxfRelatedPosition) data;
            inflateView(dbDxfRelatedPosition);
        }
    }


    @OnClick({R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Title, longitude, latitude, CAD x and CAD y are required, and the number fields (height
     * too, when given) must parse, or a toast is shown and nothing is saved. Height is optional.
     */
    private void save() {
        String title = etTitle.getText().toString();
        String lon = etLon.getText().toString();
        String lat = etLat.getText().toString();

        String hight = etHight.getText().toString();

        String cad_x = etCAD_X.getText().toString();
        String cad_y = etCAD_Y.getText().toString();

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(cad_x) && !TextUtils.isEmpty(cad_y)) {
            // Every number is test-parsed before any field is set, so a bad entry never leaves an
            // edited point half-changed.
            try {
                Double.parseDouble(lon);
                Double.parseDouble(lat);
                Double.parseDouble(cad_x);
                Double.parseDouble(cad_y);
                if (!TextUtils.isEmpty(hight)) {
                    Double.parseDouble(hight);
                }
            } catch (NumberFormatException e) {
                ToastUtil.showToastTextLong(this, "请输入有效的数字!");
                return;
            }

            if (dbDxfRelatedPosition == null) {
                dbDxfRelatedPosition = new DB_DxfRelatedPosition();
                dbDxfRelatedPosition.setTitle(title);
                dbDxfRelatedPosition.setLon(Double.parseDouble(lon));
                dbDxfRelatedPosition.setLat(Double.parseDouble(lat));
                //高程非必填
                if (!TextUtils.isEmpty(hight)) {
                    dbDxfRelatedPosition.setHight(Double.parseDouble(hight));
                }
                dbDxfRelatedPosition.setCad_x(Double.parseDouble(cad_x));
                dbDxfRelatedPosition.setCad_y(Double.parseDouble(cad_y));
                DxfRelatedPositionDao.getInstance().insertIfAbsent(dbDxfRelatedPosition);

            } else {
                dbDxfRelatedPosition.setTitle(title);
                dbDxfRelatedPosition.setLon(Double.parseDouble(lon));
                dbDxfRelatedPosition.setLat(Double.parseDouble(lat));
                // If the height box is cleared while editing, the setter is skipped and the
                // earlier height is kept.
                if (!TextUtils.isEmpty(hight)) {
                    dbDxfRelatedPosition.setHight(Double.parseDouble(hight));
                }
                dbDxfRelatedPosition.setCad_x(Double.parseDouble(cad_x));
                dbDxfRelatedPosition.setCad_y(Double.parseDouble(cad_y));
                DxfRelatedPositionDao.getInstance().update(dbDxfRelatedPosition);
            }

            setResult(100, new Intent());
            finish();

        } else {
            ToastUtil.showToastTextLong(this, "请输入必填内容!");
        }


    }

    /**
     * Numbers are shown through string concatenation, so the height box is always filled, even for
     * a point saved without a height.
     */
    private void inflateView(DB_DxfRelatedPosition dbDxfRelatedPosition) {
        if (dbDxfRelatedPosition != null) {
            etTitle.setText(dbDxfRelatedPosition.getTitle());
            etLon.setText(dbDxfRelatedPosition.getLon() + "");
            etLat.setText(dbDxfRelatedPosition.getLat() + "");
            etHight.setText(dbDxfRelatedPosition.getHight() + "");
            etCAD_X.setText(dbDxfRelatedPosition.getCad_x() + "");
            etCAD_Y.setText(dbDxfRelatedPosition.getCad_y() + "");
        }
    }
}
