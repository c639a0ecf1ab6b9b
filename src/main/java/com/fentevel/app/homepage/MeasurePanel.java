/*
 * Connects the measure toolbar to two overlay singletons: MeasureOverlay collects distance
 * polylines and MeasureOverlayManager collects area polygons. Choosing a tool sets
 * AppState.measureType, and the add and back buttons dispatch on that value, passing the map
 * center to the matching singleton. The done button stores every overlay that carries a DB_Lable,
 * converted with LabelGeoUtil.convertToGcj, through DB_LableHandle, then closes the panel and
 * refreshes LableOverlayManager. Clear and close drop overlays without storing them. bindViews
 * must run before any button can act.
 */
package com.fentevel.app.homepage;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.label.LabelGeoUtil;
import com.fentevel.app.measure.MeasureOverlay;
import com.fentevel.app.measure.MeasureOverlayManager;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.ToastUtil;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/**
 * Drives the measure toolbar. AppState.measureType holds the active tool: 0 is distance, 1 is
 * area, -1 is none. Fields are null until bindViews runs.
 */
public class MeasurePanel {
    private Activity_Main activity;
    private View rootView;
    private MapView mapView;
    
    private TextView distanceText;
    private TextView areaText;
    private RelativeLayout measureLayout;
    /**
     * Shown again when the measure panel closes, while measureLayout is hidden.
     */
    private RelativeLayout rootLayout;

    public MeasurePanel(Activity_Main activity, MapView mapView, View rootView) {
        this.mapView = mapView;
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Area points go to MeasureOverlayManager (see addMeasurePoint). That manager is stopped here,
     * and measureType is set, before any new point can reach it.
     */
    private void startAreaMeasure() {
        ToastUtil.showToastTextLong(activity, "点击地图测量面积");
        AppState.measureType = 1;
        updateTabColors(1);
        MeasureOverlayManager.getInstance().stop(mapView);
    }

    /**
     * Clears both kinds of overlay. Passing 2 leaves both tabs white. measureType is not reset,
     * so the add button keeps feeding the same tool.
     */
    private void clearMeasure() {
        MeasureOverlayManager.getInstance().clearOverlays(mapView);
        MeasureOverlay.getInstance().clear(mapView);
        updateTabColors(2);
    }

    /**
     * Setting measureType to -1 makes the add and back buttons do nothing until a tool is chosen
     * again.
     */
    private void closeMeasure() {
        AppState.measureType = -1;
        AppState.measureLineIndex = 1;
        AppState.measureAreaIndex = 1;
        clearMeasure();
        rootLayout.setVisibility(View.VISIBLE);
        measureLayout.setVisibility(View.GONE);
    }

    /**
     * Mirrors startAreaMeasure for distance: here MeasureOverlay, which receives distance points
     * in addMeasurePoint, is the singleton stopped.
     */
    private void startDistanceMeasure() {
        ToastUtil.showToastTextLong(activity, "点击地图测量距离");
        AppState.measureType = 0;
        updateTabColors(0);
        MeasureOverlay.getInstance().stop(mapView);
    }

    /**
     * Example: with measureType 1 the center goes to MeasureOverlayManager.addLinePoint; with -1
     * the tap does nothing and, unlike the label panel's quick add, shows no toast.
     */
    private void addMeasurePoint() {
        GeoPoint center = CommonUtils.getMapCenter(mapView);
        
        if (AppState.measureType == 0) {
            MeasureOverlay.getInstance().addPoint(mapView, center);
        } else if (AppState.measureType == 1) {
            MeasureOverlayManager.getInstance().addLinePoint(mapView, center);
        }
    }

    /**
     * Saves only if either list is non-empty; for example 0 polylines and 2 polygons stores the
     * two area labels while saveLineLabels returns at once. Both getters must return non-null
     * lists, since size() is called before the helpers' null checks. With nothing drawn, only a
     * toast shows and the panel stays open.
     */
    private void saveMeasure() {
        List<Polyline> lengthOverlays = MeasureOverlay.getInstance().getLineOverlays();
        List<Polygon> areaOverlays = MeasureOverlayManager.getInstance().getAreaOverlays();
        
        if (lengthOverlays.size() != 0 || areaOverlays.size() != 0) {
            saveLineLabels(lengthOverlays);
            saveAreaLabels(areaOverlays);
            
            ToastUtil.showToastTextLong(activity, "保存成功！");
            // closeMeasure clears both overlay sets, sets measureType to -1 and hides the panel
            // before the label overlays on AppState.mapView are refreshed.
            closeMeasure();
            LableOverlayManager.getInstance().refresh(AppState.mapView);
            AppState.measureLineIndex = 1;
            AppState.measureAreaIndex = 1;
        } else {
            ToastUtil.showToastTextLong(activity, "请绘制测量数据");
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_homepagemap;
    }

    /**
     * Unlike LabelPanel.bindViews it returns nothing, so it cannot be chained.
     */
    public void bindViews() {
        measureLayout = (RelativeLayout) rootView.findViewById(R.id.rl_messure_view);
        distanceText = (TextView) rootView.findViewById(R.id.tv_messrue_distance);
        areaText = (TextView) rootView.findViewById(R.id.tv_messrue_area);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        
        rootView.findViewById(R.id.ll_messrue_distance).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startDistanceMeasure();
            }
        });
        
        rootView.findViewById(R.id.ll_messrue_area).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startAreaMeasure();
            }
        });
        
        rootView.findViewById(R.id.ll_messure_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dispatches on the same measureType values as addMeasurePoint. Any other value
                // does nothing.
                if (AppState.measureType == 0) {
                    MeasureOverlay.getInstance().redraw(mapView);
                } else if (AppState.measureType == 1) {
                    MeasureOverlayManager.getInstance().rebuildLine(mapView);
                }
            }
        });
        
        rootView.findViewById(R.id.ll_messure_clear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearMeasure();
            }
        });
        
        rootView.findViewById(R.id.ll_messure_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                closeMeasure();
            }
        });
        
        rootView.findViewById(R.id.ll_messure_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveMeasure();
            }
        });
        
        rootView.findViewById(R.id.ll_messure_add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addMeasurePoint();
            }
        });
    }

    /**
     * Whites both tabs first, so at most one is highlighted: 0 colors distance, 1 colors area, any
     * other value none.
     */
    private void updateTabColors(int position) {
        Resources resources = activity.getResources();
        distanceText.setTextColor(resources.getColor(R.color.white));
        areaText.setTextColor(resources.getColor(R.color.white));
        
        if (position == 0) {
            distanceText.setTextColor(resources.getColor(R.color.primarycolor));
        } else if (position == 1) {
            areaText.setTextColor(resources.getColor(R.color.primarycolor));
        }
    }

    /**
     * A null or empty list returns at once. Overlays whose related object is null or not a
     * DB_Lable are skipped without error; each remaining label is converted with
     * LabelGeoUtil.convertToGcj and the result is passed to insertIfAbsent.
     */
    private void saveLineLabels(List<Polyline> overlays) {
        if (overlays == null || overlays.size() == 0) return;
        
        for (Polyline overlay : overlays) {
            Object data = overlay.getRelatedObject();
            if (data != null && data instanceof DB_Lable) {
                DB_Lable label = LabelGeoUtil.convertToGcj((DB_Lable) data);
                DB_LableHandle.getInstance().insertIfAbsent(label);
            }
        }
    }

    /**
     * Same rules as saveLineLabels, applied to polygon overlays.
     */
    private void saveAreaLabels(List<Polygon> overlays) {
        if (overlays == null || overlays.size() == 0) return;
        
        for (Polygon overlay : overlays) {
            Object data = overlay.getRelatedObject();
            if (data != null && data instanceof DB_Lable) {
                DB_Lable label = LabelGeoUtil.convertToGcj((DB_Lable) data);
                DB_LableHandle.getInstance().insertIfAbsent(label);
            }
        }
    }
}
