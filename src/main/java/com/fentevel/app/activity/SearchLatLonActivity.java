/*
 * Lets the user enter a latitude and longitude, either as decimal values or as
 * degree/minute/second text, then marks that point on the shared map and returns to the main
 * screen. initView seeds lat and lon from Global. Each row click opens an entry dialog for the
 * current type and writes the chosen value back into lat or lon, and search() reads only those two
 * doubles. The format is picked in SearchTypeActivity, started for result with request code 100;
 * onActivityResult stores the returned type and redraws both text views without changing lat or
 * lon.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SearchCitySimple;
import com.fentevel.app.component.dialog.LatLonDfmDialog;
import com.fentevel.app.component.dialog.LatLonDialog;
import com.fentevel.app.engine.CoordinateChangeEngine;
import com.fentevel.app.engine.MarkOverlayUtils;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.PositionConvertUtils;

import org.osmdroid.util.GeoPoint;

public class SearchLatLonActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.tv_lon)
    TextView tvLon;
    @BindView(R.id.tv_latlon_type)
    TextView tvLatlonType;
    // 0: decimal degrees, 1: degrees/minutes/seconds
    private int type = 0;
    /**
     * lat and lon hold decimal values in both formats, because the text dialog's result is
     * converted before it is stored; search() reads nothing else.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * Last raw text from the type 1 dialogs, used only for that moment's display and not refreshed
     * when the format changes.
     */
    private String dfmLat;
    private String dfmLon;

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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Seeding from the shared position lets search() work without any dialog; if Global holds
        // 0 for either axis, search() does nothing until a value is entered.
        lat = Global.latitude;
        lon = Global.longitude;
        tvLat.setText(lat+"");
        tvLon.setText(lon+"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_latlon;
    }

    @OnClick({R.id.btn_sure, R.id.rl_lon, R.id.rl_lat, R.id.rl_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                search();
                break;
            case R.id.rl_change:
                Intent i = new Intent(this, SearchTypeActivity.class);
                i.putExtra("type", type);
                // Request code 100 must match the check in onActivityResult; the current type is
                // sent so the next screen can pre-tick its box.
                startActivityForResult(i, 100);
                break;
            case R.id.rl_lon:
                if (type == 0) {
                    // The dialog opens at Global.longitude rather than the lon already chosen
                    // here, and its callback updates both the field and the label.
                    LatLonDialog dialog = new LatLonDialog(this, "经度", Global.longitude);
                    dialog.show();
                    dialog.setOnClickListener(new LatLonDialog.OnClickListener() {
                        @Override
                        public void onSure(double value) {
                            lon = value;
                            tvLon.setText(value + "");
                        }
                    });
                } else if (type == 1) {
                    LatLonDfmDialog dialog2 = new LatLonDfmDialog(this, "经度", Global.longitude, 179, -179);
                    dialog2.show();
                    dialog2.setOnClickListener(new LatLonDfmDialog.OnClickListener() {
                        @Override
                        public void onSure(String value) {
                            dfmLon = value;
                            tvLon.setText(value);
                            // Converts the entered text to a double, so search() sees the same
                            // kind of value as in type 0.
                            lon = PositionConvertUtils.changeToDu(dfmLon);
                        }
                    });

                }
                break;
            case R.id.rl_lat:
                if (type == 0) {
                    LatLonDialog dialog = new LatLonDialog(this, "纬度", Global.latitude);
                    dialog.show();
                    dialog.setOnClickListener(new LatLonDialog.OnClickListener() {
                        @Override
                        public void onSure(double value) {
                            lat = value;
                            tvLat.setText(value + "");
                        }
                    });
                } else if (type == 1) {
                    LatLonDfmDialog dialog2 = new LatLonDfmDialog(this, "纬度", Global.latitude, 84, -84);
                    dialog2.show();
                    dialog2.setOnClickListener(new LatLonDfmDialog.OnClickListener() {
                        @Override
                        public void onSure(String value) {
                            dfmLat = value;
                            tvLat.setText(value);
                            lat = PositionConvertUtils.changeToDu(dfmLat);
                        }
                    });

                }
                break;
        }
    }

    private void search() {
        // Zero counts as "not set": a point whose latitude or longitude is exactly 0 is never
        // searched.
        if (lat == 0 || lon == 0) {
            return;
        }
        SearchCitySimple citySimple = new SearchCitySimple();
        citySimple.setProjection(Global.Projection3857);
        citySimple.setLat(lat);
        citySimple.setLng(lon);
        // The label puts longitude first, so lat 30.5 and lon 120.25 give "120.25,30.5".
        citySimple.setFullname(lon+","+lat);
        // The point goes through the coordinate engine first, so the marker and the map centre get
        // the converted point, not the raw input.
        GeoPoint geoPoint = CoordinateChangeEngine.autoChangeSearchGeopoint(new GeoPoint(lat, lon));
        MarkOverlayUtils.createSearchMarkOverlay(Global.osmMapView, new GeoPoint(geoPoint));
        // Centring and the return to MainActivity happen only when a map view exists; otherwise
        // this screen stays open.
        if(Global.osmMapView!=null){
            Global.osmMapView.getController().setCenter(geoPoint);
            Intent intent2 = new Intent(SearchLatLonActivity.this, MainActivity.class);
            startActivity(intent2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SearchTypeActivity sets result code 100 both on confirm and on back, so either exit
        // reaches this branch; a missing type extra falls back to 0.
        if (data != null && requestCode == 100 && resultCode == 100) {
            type = data.getIntExtra("type", 0);
            if (type == 0) {
                tvLatlonType.setText("度");
                // Only the displayed text changes here, so the fields keep their values.
                if (this.lon != 0) {
                    // Shows the Global value only when the field is 0. For example, lon 0 with
                    // Global.longitude 113.3 shows "113.3" while lon itself stays 0.
                    tvLon.setText(lon + "");
                } else {
                    tvLon.setText(Global.longitude + "");
                }
                if (this.lat != 0) {
                    tvLat.setText(lat + "");
                } else {
                    tvLat.setText(Global.latitude + "");
                }
            } else if (type == 1) {
                tvLatlonType.setText("度分秒");
                if(this.lon!=0){
                    // The local String shadows the field, hence this.lon for the stored double.
                    String lon = PositionConvertUtils.changeToDFM2(this.lon);
                    tvLon.setText(lon);
                }else{
                    String lon = PositionConvertUtils.changeToDFM2(Global.longitude);
                    tvLon.setText(lon);
                }
                if(this.lat!=0){
                    String lat = PositionConvertUtils.changeToDFM2(this.lat);
                    tvLat.setText(lat);
                }else{
                    String lat = PositionConvertUtils.changeToDFM2(Global.latitude);
                    tvLat.setText(lat);
                }

            }
        }
    }
}
