/*
 * Lets the user pick one of nine compass styles for the map. onCreate inflates the layout and
 * binds the views. A tap on any of the nine items is mapped to an index from 1 to 9.
 * changeCompassIcon then removes the current compass overlay from osmMapView through the MapEngine
 * singleton, adds a new one at the current location with the matching drawable, and closes the
 * dialog. Only the first six items have fields; items 7 to 9 are bound for clicks alone.
 */
package com.fentevel.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.utils.Tools;

import org.osmdroid.views.MapView;

/**
 * 修改指南针样式
 */
public class CompassChangeDialog extends Dialog {
    /**
     * Map view that receives the compass overlay; the caller passes it in and the dialog never
     * replaces it.
     */
    private MapView osmMapView;


    @BindView(R.id.rl_compass1)
    RelativeLayout rlCompass1;
    @BindView(R.id.rl_compass2)
    RelativeLayout rlCompass2;
    @BindView(R.id.rl_compass3)
    RelativeLayout rlCompass3;
    @BindView(R.id.rl_compass4)
    RelativeLayout rlCompass4;
    @BindView(R.id.rl_compass5)
    RelativeLayout rlCompass5;
    @BindView(R.id.rl_compass6)
    RelativeLayout rlCompass6;

    /**
     * Unlike the other dialogs here, this one passes no style resource, so it uses the default
     * dialog theme.
     */
    public CompassChangeDialog(@NonNull Context context, MapView osmMapView) {
        super(context);
        this.osmMapView = osmMapView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_compass_change);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {


    }

    /**
     * Listens on nine ids, three more than the fields above, so items 7 to 9 respond to taps
     * without having a field.
     */
    @OnClick({R.id.rl_compass1, R.id.rl_compass2, R.id.rl_compass3, R.id.rl_compass4, R.id.rl_compass5, R.id.rl_compass6,
            R.id.rl_compass7, R.id.rl_compass8, R.id.rl_compass9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_compass1:
                changeCompassIcon(1);
                break;
            case R.id.rl_compass2:
                changeCompassIcon(2);
                break;
            case R.id.rl_compass3:
                changeCompassIcon(3);
                break;
            case R.id.rl_compass4:
                changeCompassIcon(4);
                break;
            case R.id.rl_compass5:
                changeCompassIcon(5);
                break;
            case R.id.rl_compass6:
                changeCompassIcon(6);
                break;
            case R.id.rl_compass7:
                changeCompassIcon(7);
                break;
            case R.id.rl_compass8:
                changeCompassIcon(8);
                break;
            case R.id.rl_compass9:
                changeCompassIcon(9);
                break;
        }
    }

    /**
     * Each pick calls removeLuopanOverly before adding, then places an overlay at
     * Tools.getCurrentGeoPoint() with the drawable for the index; for example, index 3 adds
     * R.drawable.compass3. An index outside 1 to 9 adds nothing, yet the remove call and dismiss
     * still run.
     */
    private void changeCompassIcon(int index) {
        MapEngine.getInstance().removeLuopanOverly(osmMapView);
        switch (index) {
            case 1:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass);
                break;
            case 2:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass2);
                break;
            case 3:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass3);
                break;
            case 4:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass4);
                break;
            case 5:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass5);
                break;
            case 6:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass6);
                break;
            case 7:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass7);
                break;
            case 8:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass8);
                break;
            case 9:
                MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass9);
                break;
        }
        // Dismisses after every pick, so a single selection closes the dialog.
        dismiss();
    }

}
