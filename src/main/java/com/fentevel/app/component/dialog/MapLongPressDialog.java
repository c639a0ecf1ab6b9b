/*
 * Shows details for a long-pressed map point: its address from a reverse geocode, its coordinates,
 * and its distance from the position in Global.latitude and Global.longitude, with actions for
 * huizhi, a navigation menu and adding a collection. The point lives in geoPoint; upDatePosition
 * reuses an open dialog for a new point by replacing it and rerunning both lookups. Address
 * results arrive in a callback and are dropped when geoPoint has been replaced since the request.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fentevel.app.R;
import com.fentevel.app.page.Activity_AddCollections;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.NavigationLineHelper;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.Tools;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

/**
 * 地图长按POI 弹窗
 */
public class MapLongPressDialog extends Dialog {

    @BindView(R.id.tv_press_address)
    TextView tvPressAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.ll_add_collect)
    LinearLayout llAddCollect;

    private Activity context;
    /**
     * The point that every action and lookup uses; upDatePosition replaces it, and the geocode
     * callback compares it by reference.
     */
    private GeoPoint geoPoint;

    public MapLongPressDialog(Activity context, GeoPoint geoPoint) {
        super(context);
        this.context = context;
        this.geoPoint = geoPoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_long_press);
        ButterKnife.bind(this);
        // An outside touch dismisses this dialog.
        setCanceledOnTouchOutside(true);
        initEvent();
    }

    private void initEvent() {
        setLocationCity(geoPoint);
        setDistance();

    }

    @OnClick({R.id.ll_huizhi, R.id.ll_navigation, R.id.ll_add_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_huizhi:
                // The helper's listener is set up before huizhi is called.
                NavigationLineHelper.getInstance().initListener(context);
                GeoPoint currentGeoPoint = Tools.getCurrentGeoPoint();
                // Only the start point is converted from gcj02 to bd09 here; geoPoint is passed as
                // stored.
                GeoPoint bdGeoPoint = GPSConverterUtils.gcj02_To_Bd09(currentGeoPoint.getLatitude(), currentGeoPoint.getLongitude());
                NavigationLineHelper.getInstance().huizhi(context, bdGeoPoint, geoPoint);
                dismiss();
                break;
            case R.id.ll_navigation:
                NavigationPopup.getInstance().showNavigationMenu(context, geoPoint.getLatitude(), geoPoint.getLongitude());
                dismiss();
                break;
            case R.id.ll_add_collect:
                Intent intent = new Intent(context, Activity_AddCollections.class);
                // Sends the global zoom with the point; the result goes to the calling activity
                // under Request_Code_Collection_Activity, not to this dialog, which is dismissed
                // at once.
                intent.putExtra("zoom", Global.zoom);
                intent.putExtra("lat", geoPoint.getLatitude());
                intent.putExtra("lon", geoPoint.getLongitude());
                context.startActivityForResult(intent, Global.Request_Code_Collection_Activity);
                dismiss();
                break;

            default:
                break;
        }
    }

    private void setLocationCity(GeoPoint geoPoint) {
        // The lookup and the shown coordinates both use the point converted from gcj02 to bd09.
        GeoPoint bdPoint = GPSConverterUtils.gcj02_To_Bd09(geoPoint.getLatitude(), geoPoint.getLongitude());
        // Each call makes a new GeoCoder, and its callback captures that call's geoPoint argument.
        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Reference check: if upDatePosition replaced geoPoint after this request, the
                // late result is ignored so an older address cannot overwrite a newer one.
                if (MapLongPressDialog.this.geoPoint != geoPoint)
                    return;
                // A result with no address detail or no city leaves both texts unchanged.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null || reverseGeoCodeResult.getAddressDetail().city == null)
                    return;
                String streetName = reverseGeoCodeResult.getAddress();
                String description = reverseGeoCodeResult.getSematicDescription();
                // Longitude comes first, with six decimals; for example, 120.5 and 30.25 show as
                // 120.500000,30.250000.
                tvPosition.setText(String.format("%.6f", bdPoint.getLongitude())+","+String.format("%.6f", bdPoint.getLatitude()));
                // Address and semantic description are joined with no separator.
                tvPressAddress.setText(streetName + description);
            }
        });

        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(bdPoint.getLatitude(), bdPoint.getLongitude())));
    }

    private void setDistance() {
        //确定起点和终点
        GeoPoint gp1 = new GeoPoint(Global.latitude, Global.longitude);
        GeoPoint gp2 = geoPoint;
        //初始化
        Polyline line = new Polyline();
        line.addPoint(gp1);
        line.addPoint(gp2);
        //计算距离
        double distance = line.getDistance();
        // Above 1000 m the text is in km, for example 2345.6 gives 2.35km; 1000 or less stays in
        // metres, for example 800 gives 800.00m.
        if(distance>1000)
            tvDistance.setText("离我" + String.format("%.2f", (distance / 1000)) + "km");
        else
            tvDistance.setText("离我" + String.format("%.2f", distance) + "m");
    }

    /**
     * Must be called after onCreate, since setDistance writes to the bound distance view at once.
     */
    public void upDatePosition(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
        setLocationCity(this.geoPoint);
        setDistance();
    }
}
