/*
 * Shows one geotagged photo with its coordinates, altitude, time and a placeholder description,
 * and fills in a street address from a Baidu reverse-geocoding request. initView reads the photo
 * bean from the intent, loads the image with Glide and starts the lookup. The address arrives
 * later through the GeoCoder listener, and onDestroy releases the GeoCoder.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.GisPhotoBean;
import com.fentevel.app.utils.Tools;

public class GisPhotoDetailActivity extends BaseActivity {
    @BindView(R.id.fiv)
    PhotoView photoView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Kept as a field so onDestroy can release the coder; each getLocationCity call replaces it
     * with a new instance.
     */
    private GeoCoder mSearch;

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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gisphoto_detail;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar)
                .statusBarDarkFont(true).
                init();
    }

    @Override
    protected void initView() {
        GisPhotoBean bean = (GisPhotoBean) getIntent().getSerializableExtra("data");
        // Without a bean in the intent, all fields keep their layout defaults and no lookup
        // starts.
        if (bean != null) {
            Glide.with(context).load(bean.getPath()).into(photoView);
            // The address line stays as laid out until the asynchronous result arrives, and it may
            // never change if the lookup returns nothing.
            getLocationCity(bean.getLat(), bean.getLon());
            tvDes.setText("描述：暂无");
            // The displayed order is longitude first, then latitude, the reverse of the order
            // passed to the lookup.
            tvPosition.setText("坐标：" + bean.getLon() + "," + bean.getLat());
            // The creation time is turned into a string before conversion for display.
            tvTime.setText("时间：" + Tools.timeStamp2Time(bean.getCreateTime() + ""));
            tvHight.setText("海拔：" + bean.getHeight() + "m");
        }
    }

    /**
     * The arguments go to LatLng(latitude, longitude) in that order. The result arrives
     * asynchronously through the listener.
     */
    public void getLocationCity(double latitude, double longitude) {
        mSearch = GeoCoder.newInstance();
        //反地址编码
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A missing result, address or semantic description leaves the address line
                // unchanged rather than showing partial text.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddress() == null || reverseGeoCodeResult.getSematicDescription() == null) {
                    return;
                }
                String title = reverseGeoCodeResult.getAddress();
                String desc = reverseGeoCodeResult.getSematicDescription();
                // The callback runs after the request returns, so the view field is checked before
                // use.
                if (tvAddress != null) {
                    // The address and the semantic description are joined without a separator.
                    tvAddress.setText("位置：" + title + desc);
                }
            }
        });

        LatLng latLng = new LatLng(latitude, longitude);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    protected void onDestroy() {
        // The coder is destroyed before the superclass teardown and then cleared, so a second
        // destroy is not attempted.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        super.onDestroy();
    }
}
