/*
 * Asks whether to remove a tapped navigation line from the map. Both buttons close the line's info
 * window and redraw the shared map view. Only the close-line button also removes the line from the
 * overlays.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;

import org.osmdroid.views.overlay.Polyline;

public class NavigationLineCloseDialog extends Dialog {

    private Context context;
    /**
     * Line whose info window is open; it must be non-null, as both buttons call methods on it.
     */
    private Polyline line;

    public NavigationLineCloseDialog(Context context, Polyline line) {
        super(context);
        this.context = context;
        this.line = line;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigation_line_close);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setupViews();
        setCancelable(false);
    }

    private void setupViews() {

    }

    @OnClick({R.id.tv_close_line, R.id.tv_close_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close_line:
                //从地图上移除该线
                line.closeInfoWindow();
                // Removal goes through the shared AppState.mapView, not a map passed in, so the
                // line must belong to that view's overlays to disappear.
                AppState.mapView.getOverlays().remove(line);
                MapViewUtils.invalidateMapView(AppState.mapView);
                dismiss();
                break;
            case R.id.tv_close_dialog:
                line.closeInfoWindow();
                // Only closes the info window and redraws; the line stays on the map.
                MapViewUtils.invalidateMapView(AppState.mapView);
                dismiss();
                break;
        }
    }
}
