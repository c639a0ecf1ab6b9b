/*
 * Lets the user type a coordinate and move the map to it. lat and lon hold the point in decimal
 * degrees. editValue opens the dialog for the current format, setValue stores the answer, and
 * showValues redraws both fields in the format chosen by type. Activity_SearchType, started for
 * request 100, changes type. search() marks the point on the shared map view, centres it and
 * brings the main screen forward.
 */
package com.fentevel.app.page;

import android.content.Intent;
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
import com.fentevel.app.cache.CoordinateConverter;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.my_dg.LatLonDfmDialog;
import com.fentevel.app.custom_view.my_dg.LatLonDialog;
import com.fentevel.app.map.marker.MarkerOverlays;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.CoordinateFormat;

import org.osmdroid.util.GeoPoint;

/**
 * Jumps the map to a typed point: latitude and longitude are entered in decimal degrees or in
 * degrees/minutes/seconds (chosen on Activity_SearchType). "Sure" marks the point on the map,
 * centres it and returns to the map screen.
 */
public class Activity_SearchLatLon extends BaseActivity {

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

    /** 0: decimal degrees, 1: degrees/minutes/seconds. */
    private int type = 0;
    /** Always decimal degrees, whatever format is shown. */
    private double lat;
    private double lon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_latlon;
    }

    @Override
    protected void initView() {
        // Starts from the current position so a search works without editing either field.
        lat = AppState.currentLatitude;
        lon = AppState.currentLongitude;
        showValues();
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
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void showValues() {
        // Only the display depends on type; the stored values stay decimal. In type 1 both numbers
        // go through toDmsSymbol.
        if (type == 1) {
            tvLatlonType.setText("度分秒");
            tvLat.setText(CoordinateFormat.toDmsSymbol(lat));
            tvLon.setText(CoordinateFormat.toDmsSymbol(lon));
        } else {
            tvLatlonType.setText("度");
            // Decimal values use Double's default string form, e.g. 30.5 is shown as "30.5".
            tvLat.setText(lat + "");
            tvLon.setText(lon + "");
        }
    }

    @OnClick({R.id.btn_sure, R.id.rl_change, R.id.rl_lon, R.id.rl_lat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                search();
                break;
            case R.id.rl_change:
                Intent intent = new Intent(this, Activity_SearchType.class);
                // The current type preselects a checkbox there, and the choice comes back through
                // onActivityResult.
                intent.putExtra("type", type);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_lon:
                editValue(false);
                break;
            case R.id.rl_lat:
                editValue(true);
                break;
            default:
                break;
        }
    }

    /** Opens the entry dialog of the current format for latitude or longitude. */
    private void editValue(final boolean isLat) {
        String title = isLat ? "纬度" : "经度";
        double value = isLat ? lat : lon;
        // Type 0 uses a dialog that returns a double directly. The DMS dialog returns a string,
        // which parseDms turns back into decimal degrees, so lat and lon keep one unit.
        if (type == 0) {
            LatLonDialog dialog = new LatLonDialog(this, title, value);
            dialog.show();
            dialog.setListener(new LatLonDialog.ValueListener() {
                @Override
                public void onValueConfirmed(double value) {
                    setValue(isLat, value);
                }
            });
        } else {
            // Latitude is limited to -84..84 and longitude to -179..179 in this format.
            LatLonDfmDialog dialog = isLat ? new LatLonDfmDialog(this, title, value, 84, -84)
                    : new LatLonDfmDialog(this, title, value, 179, -179);
            dialog.show();
            dialog.setResultListener(new LatLonDfmDialog.DfmResultListener() {
                @Override
                public void onValueSelected(String value) {
                    // Converting here keeps lat and lon in decimal degrees whatever format was
                    // used for entry.
                    setValue(isLat, CoordinateFormat.parseDms(value));
                }
            });
        }
    }

    private void setValue(boolean isLat, double value) {
        if (isLat) {
            lat = value;
        } else {
            lon = value;
        }
        showValues();
    }

    /**
     * Does nothing while either value is 0 (not set). The point is converted to the current
     * map's coordinate system like a searched address, marked and centred.
     */
    private void search() {
        if (lat == 0 || lon == 0) {
            return;
        }
        GeoPoint point = CoordinateConverter.convertBetweenSourcesInverse(new GeoPoint(lat, lon));
        // The map view comes from shared AppState. When it is null, no marker is placed and the
        // screen only navigates back.
        if (AppState.mapView != null) {
            MarkerOverlays.showSearchMarker(AppState.mapView, point);
            AppState.mapView.getController().setCenter(point);
        }
        Intent intent = new Intent(this, Activity_Main.class);
        // CLEAR_TOP together with SINGLE_TOP returns to an existing Activity_Main in the task and
        // finishes the screens above it. The intent is delivered to that instance instead of
        // creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity_SearchType answers request 100 with result 100. A missing "type" extra falls
        // back to 0, decimal degrees.
        if (data != null && requestCode == 100 && resultCode == 100) {
            type = data.getIntExtra("type", 0);
            showValues();
        }
    }
}
