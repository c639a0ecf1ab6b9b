/*
 * Connects the label toolbar and the quick-label panel to three label managers and to static
 * AppState fields shared with the rest of the app. bindViews looks up every view and attaches
 * click listeners that forward to the private methods, so it must run before any button can act.
 * Tab clicks choose a mode and reset drawing left over from the other modes. The quick add, back
 * and done buttons then dispatch on that mode, passing the map center to the matching manager.
 * clearMarks and the exit dialog wipe overlays from all three managers, while quickDone first
 * saves them through LableOverlayManager.
 */
package com.fentevel.app.homepage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.label.LabelLineManager;
import com.fentevel.app.label.LableLineManager;
import com.fentevel.app.label.LableMarkerManager;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.ToastUtil;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Drives the label toolbar. AppState.labelType holds the mode: 0 is point, 1 is line, 2 is
 * face, -1 is none. Two similarly named classes are used: LableLineManager takes line points and
 * LabelLineManager takes face points. Fields are null until bindViews runs.
 */
public class LabelPanel {
    private Activity_Main activity;
    private View rootView;
    private MapView mapView;

    private TextView pointText;
    private TextView lineText;
    private TextView faceText;
    private RelativeLayout labelLayout;
    private RelativeLayout quickLabelLayout;
    private ImageView quickLabelIcon;
    private ImageView fullScreenIcon;

    /**
     * Only stores the references. activity later supplies toasts, resources and the dialog
     * context, and mapView is the map handed to every manager call except the last two in
     * quickDone.
     */
    public LabelPanel(Activity_Main activity, MapView mapView, View rootView) {
        this.mapView = mapView;
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Sets labelType 1 and newLine before recoloring, so the line tab is highlighted. It then
     * resets the line manager with cancelDrawing and the face manager with removeDashedLine;
     * startPointMark makes the same two calls.
     */
    private void startLineMark() {
        ToastUtil.showToastTextLong(activity, "点击屏幕开始新的线标注");
        AppState.labelType = 1;
        AppState.newLine = true;
        updateTabColors(1);
        
        LableLineManager.getInstance().cancelDrawing(mapView);
        LabelLineManager.getInstance().removeDashedLine(mapView);
    }

    /**
     * Wipes markers, lines and face overlays without saving them, and -1 matches no branch in
     * updateTabColors, so all tabs end white. Unlike the exit dialog, it leaves quickLabelActive,
     * the name counters and panel visibility unchanged, so an open quick panel stays open with no
     * type chosen.
     */
    private void clearMarks() {
        AppState.labelType = -1;
        
        LableMarkerManager.getInstance().clearSavedMarkers(mapView);
        LableLineManager.getInstance().clearDrawnLines(mapView);
        LabelLineManager.getInstance().clearDrawnOverlays(mapView);
        
        updateTabColors(-1);
    }

    /**
     * The manager calls are paired the other way round from the point and line tabs: the face
     * manager gets refreshDrawing and the line manager gets removeDashLine, not the
     * removeDashedLine used elsewhere.
     */
    private void startFaceMark() {
        ToastUtil.showToastTextLong(activity, "点击屏幕开始新的面标注");
        AppState.labelType = 2;
        AppState.newSurface = true;
        updateTabColors(2);
        
        LabelLineManager.getInstance().refreshDrawing(mapView);
        LableLineManager.getInstance().removeDashLine(mapView);
    }

    /**
     * Mirrors startLineMark with labelType 0 and newPoint, so switching from line or face to point
     * also cancels line drawing and calls removeDashedLine on the face manager.
     */
    private void startPointMark() {
        ToastUtil.showToastTextLong(activity, "点击屏幕开始新的点标注");
        AppState.labelType = 0;
        AppState.newPoint = true;
        updateTabColors(0);
        
        LableLineManager.getInstance().cancelDrawing(mapView);
        LabelLineManager.getInstance().removeDashedLine(mapView);
    }

    /**
     * Uses the map center. Nothing happens, and no toast shows, unless AppState.quickLabelActive is
     * true. toggleQuickLabel sets that flag when it opens the quick panel.
     */
    private void quickAddPoint() {
        GeoPoint center = CommonUtils.getMapCenter(mapView);
        
        if (AppState.quickLabelActive) {
            // Example: with quick mode on and labelType 1, the center is passed to
            // LableLineManager.addLinePoint; with labelType -1, as after clearMarks, nothing is
            // added and only the toast in the else branch appears.
            if (AppState.labelType == 0) {
                LableMarkerManager.getInstance().addMarker(mapView, center);
            } else if (AppState.labelType == 1) {
                LableLineManager.getInstance().addLinePoint(mapView, center);
            } else if (AppState.labelType == 2) {
                LabelLineManager.getInstance().addDrawPoint(mapView, center);
            } else {
                ToastUtil.showToastTextLong(activity, "请选择标注类型");
            }
        }
    }

    /**
     * Dispatches on labelType like quickAddPoint. A value of -1 is ignored.
     */
    private void quickBack() {
        if (AppState.labelType == 0) {
            LableMarkerManager.getInstance().discardLastMarker(mapView);
        } else if (AppState.labelType == 1) {
            // Only point mode removes something; for line and face modes the back button calls
            // finishLine and finishCurrentLine instead.
            LableLineManager.getInstance().finishLine(mapView);
        } else if (AppState.labelType == 2) {
            LabelLineManager.getInstance().finishCurrentLine(mapView);
        }
    }

    /**
     * Ends a quick session: hides the panel, saves every overlay through
     * LableOverlayManager.saveAll, restores the home tools, bottom navigation and icons, clears
     * quickLabelActive and resets the three name counters to 1. It leaves labelType and the tab
     * colors alone, so the chosen mode survives the done button; toggleQuickLabel resets them
     * after calling this.
     */
    private void quickDone() {
        quickLabelLayout.setVisibility(View.GONE);
        
        LableOverlayManager.getInstance().saveAll(activity);
        
        quickLabelIcon.setBackgroundResource(R.drawable.biaoji_icon_unselect);
        quickLabelLayout.setVisibility(View.GONE);
        AppState.quickLabelActive = false;
        AppState.rootToolsView.setVisibility(View.VISIBLE);
        AppState.bottomNavigation.setVisibility(View.VISIBLE);
        fullScreenIcon.setBackgroundResource(R.drawable.fullscreen);
        
        AppState.pointNameIndex = 1;
        AppState.lineNameIndex = 1;
        AppState.areaNameIndex = 1;
        
        // These two calls use AppState.mapView rather than the mapView field, so they act on
        // whichever map that static holds.
        LableLineManager.getInstance().cancelDrawing(AppState.mapView);
        LabelLineManager.getInstance().refreshDrawing(AppState.mapView);
    }

    /**
     * Closing runs quickDone, so turning quick mode off from the toggle also saves all overlays
     * and resets the counters before the mode is cleared. Opening hides the home tools and bottom
     * navigation and picks point mode directly, coloring the tabs as updateTabColors(0) would, but
     * without startPointMark's toast, newPoint flag or manager resets.
     */
    private void toggleQuickLabel() {
        if (AppState.quickLabelActive) {
            quickLabelLayout.setVisibility(View.GONE);
            quickLabelIcon.setBackgroundResource(R.drawable.biaoji_icon_unselect);
            AppState.quickLabelActive = false;
            AppState.rootToolsView.setVisibility(View.VISIBLE);
            AppState.bottomNavigation.setVisibility(View.VISIBLE);
            fullScreenIcon.setBackgroundResource(R.drawable.fullscreen);
            
            quickDone();
            
            AppState.labelType = -1;
            Resources resources = activity.getResources();
            pointText.setTextColor(resources.getColor(R.color.white));
            lineText.setTextColor(resources.getColor(R.color.white));
            faceText.setTextColor(resources.getColor(R.color.white));
        } else {
            quickLabelLayout.setVisibility(View.VISIBLE);
            quickLabelIcon.setBackgroundResource(R.drawable.biaoji_icon_select);
            AppState.quickLabelActive = true;
            AppState.rootToolsView.setVisibility(View.GONE);
            AppState.bottomNavigation.setVisibility(View.GONE);
            fullScreenIcon.setBackgroundResource(R.drawable.no_fullscreen);
            AppState.labelType = 0;
            
            Resources resources = activity.getResources();
            pointText.setTextColor(resources.getColor(R.color.primarycolor));
            lineText.setTextColor(resources.getColor(R.color.white));
            faceText.setTextColor(resources.getColor(R.color.white));
        }
    }

    /**
     * Whites all three tabs, then highlights at most one: 1 colors only lineText, while -1 or any
     * value outside 0 to 2 leaves all white.
     */
    private void updateTabColors(int position) {
        Resources resources = activity.getResources();
        pointText.setTextColor(resources.getColor(R.color.white));
        lineText.setTextColor(resources.getColor(R.color.white));
        faceText.setTextColor(resources.getColor(R.color.white));
        
        if (position == 0) {
            pointText.setTextColor(resources.getColor(R.color.primarycolor));
        } else if (position == 1) {
            lineText.setTextColor(resources.getColor(R.color.primarycolor));
        } else if (position == 2) {
            faceText.setTextColor(resources.getColor(R.color.primarycolor));
        }
    }

    /**
     * setCancelable(false) means the dialog ends only through a button. The negative button does
     * the exit work; the positive button only closes the dialog.
     */
    public void confirmExit() {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定退出后,将清除地图界面标注数据，确定退出吗？")
                .setCancelable(false)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears all three managers as clearMarks does, then hides the label
                        // toolbar and quick panel, restores the home tools, navigation and icons,
                        // and resets quick mode and the counters. Unlike quickDone, nothing is
                        // passed to saveAll.
                        AppState.labelType = -1;
                        
                        LableMarkerManager.getInstance().clearSavedMarkers(mapView);
                        LableLineManager.getInstance().clearDrawnLines(mapView);
                        LabelLineManager.getInstance().clearDrawnOverlays(mapView);
                        
                        AppState.rootToolsView.setVisibility(View.VISIBLE);
                        labelLayout.setVisibility(View.GONE);
                        AppState.bottomNavigation.setVisibility(View.VISIBLE);
                        quickLabelLayout.setVisibility(View.GONE);
                        quickLabelIcon.setBackgroundResource(R.drawable.biaoji_icon_unselect);
                        fullScreenIcon.setBackgroundResource(R.drawable.fullscreen);
                        AppState.quickLabelActive = false;
                        
                        AppState.pointNameIndex = 1;
                        AppState.lineNameIndex = 1;
                        AppState.areaNameIndex = 1;
                        
                        dialog.cancel();
                    }
                })
                .setPositiveButton("不退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * findViewById returns null for an id absent from rootView, which would make the matching
     * setOnClickListener call throw. Returns this so construction and binding can be chained.
     */
    public LabelPanel bindViews() {
        pointText = (TextView) rootView.findViewById(R.id.tv_mark_point);
        lineText = (TextView) rootView.findViewById(R.id.tv_mark_line);
        faceText = (TextView) rootView.findViewById(R.id.tv_mark_face);
        labelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_label_view);

        rootView.findViewById(R.id.ll_mark_point).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startPointMark();
            }
        });
        rootView.findViewById(R.id.ll_mark_line).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startLineMark();
            }
        });
        rootView.findViewById(R.id.ll_mark_face).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startFaceMark();
            }
        });
        rootView.findViewById(R.id.ll_label_clear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearMarks();
            }
        });
        rootView.findViewById(R.id.ll_mark_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmExit();
            }
        });

        quickLabelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_quick_lable_view);
        quickLabelIcon = (ImageView) rootView.findViewById(R.id.iv_quick_lable);
        fullScreenIcon = (ImageView) rootView.findViewById(R.id.iv_full_screen);

        rootView.findViewById(R.id.rl_quick_lable).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                toggleQuickLabel();
            }
        });
        
        rootView.findViewById(R.id.iv_quick_add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                quickAddPoint();
            }
        });
        
        rootView.findViewById(R.id.ll_quick_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                quickBack();
            }
        });
        
        rootView.findViewById(R.id.ll_quick_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                quickDone();
            }
        });

        return this;
    }

    /**
     * Returns the same home map layout as MeasurePanel and OfflineSwitchPanel.
     */
    public int getLayoutId() {
        return R.layout.fragment_homepagemap;
    }

    /**
     * Shows the quick panel with home view and bottom navigation hidden, but leaves
     * AppState.quickLabelActive false. quickAddPoint then adds nothing until the panel is toggled.
     */
    public void resetQuickLabel() {
        // Unlike the opening branch of toggleQuickLabel, it leaves quickLabelIcon, labelType and
        // the tab colors unchanged.
        AppState.quickLabelActive = false;
        AppState.rootToolsView.setVisibility(View.GONE);
        AppState.bottomNavigation.setVisibility(View.GONE);
        fullScreenIcon.setBackgroundResource(R.drawable.no_fullscreen);
        quickLabelLayout.setVisibility(View.VISIBLE);
    }
}
