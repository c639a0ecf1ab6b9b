/*
 * Shows one saved photo passed in the "data" extra: the image, its latitude and longitude
 * formatted by CoordinateFormat, capture time, altitude, a compass heading and an editable
 * description. Tapping the title bar's right action runs reSave. reSave rewrites the description
 * of every cached photo whose id matches and serializes the whole cached list back to JSON in the
 * settings store. It then broadcasts that photos changed. The screen has no presenter, and the
 * bean read in initView is the only state reSave relies on.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.GisPhotoBean;
import com.fentevel.app.bean.NativeGisPhotoListBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.GisPhotoSpHelper;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.CoordinateFormat;
import com.fentevel.app.util.ReverseGeocoder;
import com.fentevel.app.util.ToastUtil;

import java.util.List;

public class Activity_GisPhotoDetail extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.fiv)
    PhotoView photoView;

    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.tv_lon)
    TextView tvLon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_height)
    TextView tvHight;
    @BindView(R.id.tv_direction)
    TextView tvDirection;

    @BindView(R.id.et_content)
    EditText etDes;


    /**
     * Bean from the launching intent. It is null when the extra is missing; initView then fills
     * nothing and reSave returns without saving.
     */
    private GisPhotoBean data;

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                reSave();
            }
        });

    }

    /**
     * Saves only a non-empty description, so clearing the field and tapping save leaves the stored
     * text as it was. The write, toast and broadcast happen only when both the cached list object
     * and data are present. If the list object holds a null inner list, it is still written back
     * unchanged and reported as saved.
     */
    private void reSave() {
        String des = etDes.getText().toString();
        if (TextUtils.isEmpty(des)) return;
        NativeGisPhotoListBean nativeGisPhotoListBean = GisPhotoSpHelper.getInstance().getGisPhotoListJson(this);

        if (nativeGisPhotoListBean != null) {
            if (data != null) {
                List<GisPhotoBean> gisPhotoBeanList = nativeGisPhotoListBean.getList();
                if (gisPhotoBeanList != null) {
                    // Every entry with a matching id is updated, so duplicate ids all get the new
                    // text.
                    for (GisPhotoBean gisPhotoBean : gisPhotoBeanList) {
                        int id = data.getId();
                        if (gisPhotoBean.getId() == id) {
                            gisPhotoBean.setDes(des);
                        }
                    }
                }
                // The full list is written back under AppState.gisPhotoCacheKey, not just the
                // edited entry, and it replaces the previous JSON there.
                Gson gson = new Gson();
                String gisPhotoJson = gson.toJson(nativeGisPhotoListBean);
                SettingsStore.getInstance(context).put(AppState.gisPhotoCacheKey, gisPhotoJson);
                ToastUtil.showToastTextLong(context, "保存成功！");
                // Sent only after the cache write has been issued.
                BroadcastSender.sendGisPhotoModifyBroadcast(this);
            }
        }
    }

    public void getLocationCity(double lat, double lon) {
        ReverseGeocoder.reverseGeocode(context, lat, lon, new ReverseGeocoder.ReverseGeocodeCallback() {
            @Override
            public void onAddressResolved(String address) {
                if (!TextUtils.isEmpty(address)) {
                } else {
                }
            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        data = (GisPhotoBean) intent.getSerializableExtra("data");
        if (data != null) {
            Glide.with(context).load(data.getPath()).into(photoView);
            getLocationCity(data.getLat(), data.getLon());
            etDes.setText(data.getDes());

            tvLat.setText("北纬 " + CoordinateFormat.toDmsSymbol(data.getLat()));
            tvLon.setText("东经 " + CoordinateFormat.toDmsSymbol(data.getLon()));
            tvTime.setText("时间：" + CommonUtils.formatDateTime(data.getCreateTime() + ""));
            // This text is always replaced by one of the two branches below, which use a different
            // unit label.
            tvHight.setText("海拔：" + data.getHeight() + "m");
            String height = data.getHeight() + "";
            if (height.contains("4.9E")){
                tvHight.setText( "0 米");
            }else {
                tvHight.setText( data.getHeight() + " 米");
            }
            tvDirection.setText(revers(data.getJiaodu()));
        }
    }

    /**
     * Turns a heading in degrees, given as text, into one of eight compass-sector labels followed
     * by the whole-degree value, truncated toward zero. The sectors are contiguous half-open
     * ranges: 45 gives the northeast label with 45°, and 67.9 also falls in northeast and prints
     * 67°. Null or empty text, negatives and values of 360 or more keep the not-obtained default.
     * Text that is not a number makes parseDouble throw NumberFormatException.
     */
    private String revers(String jiadu) {
        String des = "未获取";
        if (!TextUtils.isEmpty(jiadu)) {
            double num = Double.parseDouble(jiadu);
            if (0 <= num && num < 23) {
                des = "北" + (int) num + "°";
            } else if (23 <= num && num < 68) {
                des = "东北" + (int) num + "°";
            } else if (68 <= num && num < 112) {
                des = "东" + (int) num + "°";
            } else if (112 <= num && num < 158) {
                des = "东南" + (int) num + "°";
            } else if (158 <= num && num < 203) {
                des = "南" + (int) num + "°";
            } else if (203 <= num && num < 248) {
                des = "西南" + (int) num + "°";
            } else if (248 <= num && num < 293) {
                des = "西" + (int) num + "°";
            } else if (293 <= num && num < 337) {
                des = "西北" + (int) num + "°";
            } else if (337 <= num && num < 360) {
                des = "北" + (int) num + "°";
            }
        }


        return des;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gisphoto_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

}
