/*
 * Shows details for a point pressed on an osmdroid map and offers actions on it. On creation it
 * shows the straight-line distance from the device position held in AppState. It also starts a
 * reverse geocode whose callback writes the address and coordinates. updatePoint repeats both
 * steps for a new point while the dialog stays open. Each action hands the current point to
 * another part of the app, such as a route chooser, a navigation menu or the add-collection
 * screen, and then closes the dialog.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.helper.RouteNavigator;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.ReverseGeocoder;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page.Activity_AddCollections;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

public class OsmMapLongPressDialog extends Dialog {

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
    private Activity activity;
    /**
     * This is the current point. updatePoint replaces it, and the geocode callback compares it by
     * reference to detect results for an older point.
     */
    private GeoPoint point;

    public OsmMapLongPressDialog(Activity activity, GeoPoint point) {
        super(activity);
        this.activity = activity;
        this.point = point;
    }

    /**
     * This is called from onCreate after binding, because both steps write into bound views.
     */
    private void updateInfo() {
        updateAddress(point);
        updateDistance();
    }

    private void updateDistance() {
        // two-point line whose length is the distance to the pressed point
        Polyline opl = new Polyline();
        opl.addPoint(new GeoPoint(AppState.latitude, AppState.longitude));
        opl.addPoint(point);
        // osmdroid gives the length along the line in metres; with two points that is simply their
        // distance.
        double distance = opl.getDistance();
        // Above 1000 m the value is shown in km with two decimals, so 2345.6 becomes 2.35 km.
        // Exactly 1000 or less stays in metres, so 1000 shows as 1000.00 m.
        if (distance > 1000) {
            tvDistance.setText("离我" + String.format("%.2f", distance / 1000) + "km");
        } else {
            tvDistance.setText("离我" + String.format("%.2f", distance) + "m");
        }
    }

    private void updateAddress(GeoPoint point) {
        final double lat = point.getLatitude();
        final double lon = point.getLongitude();
        // The callback captures this call's point, so it can be checked against whatever point the
        // dialog holds when the result arrives.
        ReverseGeocoder.reverseGeocode(activity, lat, lon, new ReverseGeocoder.ReverseGeocodeCallback() {
            @Override
            public void onAddressResolved(String address) {
                // A late result for an older point is dropped.
                if (OsmMapLongPressDialog.this.point != point)
                    return;
                // An empty or null address leaves both labels unchanged, so the coordinates only
                // appear together with an address.
                if (!TextUtils.isEmpty(address)) {
                    // Longitude comes first, then latitude, each with six decimals; for example
                    // 116.3971284 and 39.9165271 show as 116.397128,39.916527.
                    tvPosition.setText(String.format("%.6f", point.getLongitude()) + "," + String.format("%.6f", point.getLatitude()));
                    tvPressAddress.setText(address);
                }
            }

        });
    }

    /**
     * The field is set before the lookup starts, so a result still pending for the old point is
     * ignored. This writes into bound views, so call it only after the dialog has been created.
     */
    public void updatePoint(GeoPoint point) {
        this.point = point;
        updateAddress(point);
        updateDistance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_osmmap_long_press);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        updateInfo();
    }

    @OnClick({R.id.ll_huizhi, R.id.ll_navigation, R.id.ll_add_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_huizhi:
                // The device position is passed through CoordinateConverter only when
                // AppState.mapProjection equals AppState.geoProjection; otherwise the raw latitude
                // and longitude are used.
                GeoPoint startPoint = null;
                boolean isGcj02 = AppState.mapProjection.equals(AppState.geoProjection);
                if(isGcj02){
                    startPoint=CoordinateConverter.convertCoordinate(AppState.latitude,AppState.longitude);
                }else{
                    startPoint=new GeoPoint(AppState.latitude,AppState.longitude);
                }
                // The pressed point is passed unchanged as the destination.
                RouteNavigator.getInstance().showNavigationChooser(activity, startPoint, point);
                dismiss();
                break;
            case R.id.ll_navigation:
                NavigationPopup.getInstance().showNavigationMenu(activity, point.getLatitude(), point.getLongitude());
                dismiss();
                break;
            case R.id.ll_add_collect:
                Intent addIntent = new Intent(activity, Activity_AddCollections.class);
                // The add-collection screen gets the current zoom and the pressed coordinates
                // under the keys zoom, lat and lon. Request code 100 lets the host activity
                // recognise the result.
                addIntent.putExtra("zoom", AppState.zoomLevel);
                addIntent.putExtra("lat", point.getLatitude());
                addIntent.putExtra("lon", point.getLongitude());
                activity.startActivityForResult(addIntent,100);
                dismiss();
                break;
        }
    }

}
