/*
 * Wires the labeling controls of the online map layout to the point, line and surface label
 * engines, and keeps the shared label mode in Global fields. setLableViewClick must run before any
 * other method, because it looks up the text views and layouts that the handlers and quitEditLabe
 * use. Global.labelType picks the engine: 0 for point, 1 for line, 2 for surface and -1 for none.
 * Global.isQuickLable and Global.isQuickLableModify decide whether the quick panel adds a label at
 * the screen center or moves the marker held in Global.currentLongClickMarker. Entering either
 * quick mode hides Global.rootView and Global.bottomNavigation, and leaving it shows them again.
 */
package com.fentevel.app.mvp.online_map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.engine.LableHelper;
import com.fentevel.app.engine.lable.LableLineEngine;
import com.fentevel.app.engine.lable.LableMarkerEngine;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.engine.lable.LableSufaceEngine;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OnlineMapQuickLableViewClickHelper {
    private MainActivity context;
    private MapView osmMapView;
    /**
     * Root view under which every control of this helper is looked up.
     */
    private  View view;
    private TextView tvMarkPoint;
    private TextView tvMarkLine;
    private TextView tvMarkFace;
    private RelativeLayout rlLabelView;
    /**
     * Quick-label panel shown while either quick mode is active.
     */
    private RelativeLayout rlQuickLableVie;
    private ImageView ivQuickLable;
    private ImageView ivFullScreen;

    /**
     * Only stores the references; no view lookups happen until setLableViewClick runs.
     */
    public OnlineMapQuickLableViewClickHelper(MainActivity context, MapView osmMapView, View view) {
        this.osmMapView = osmMapView;
        this.context = context;
        this.view = view;
    }

    /**
     * Finds the controls under view and attaches the click listeners, then returns this so the
     * call can be chained after the constructor. The lambda parameter named view hides the field,
     * and no handler reads it.
     */
    public OnlineMapQuickLableViewClickHelper setLableViewClick() {
         tvMarkPoint = view.findViewById(R.id.tv_mark_point);
         tvMarkLine = view.findViewById(R.id.tv_mark_line);
         tvMarkFace = view.findViewById(R.id.tv_mark_face);
        rlLabelView = view.findViewById(R.id.rl_label_view);

        view.findViewById(R.id.ll_mark_point).setOnClickListener((view)->{
            click_LabelMarkPoint();
        });
        view.findViewById(R.id.ll_mark_line).setOnClickListener((view)->{
            click_LabeMarkLine();
        });
        view.findViewById(R.id.ll_mark_face).setOnClickListener((view)->{
            click_LabelMarkFace();
        });
        view.findViewById(R.id.ll_label_clear).setOnClickListener(view->{
            click_LabelClear();
        });
        view.findViewById(R.id.ll_mark_close).setOnClickListener((view)->{
            quitEditLabe();
        });
        // 快速标注view
        rlQuickLableVie = view.findViewById(R.id.rl_quick_lable_view);
        ivQuickLable = view.findViewById(R.id.iv_quick_lable);
        ivFullScreen =view.findViewById(R.id.iv_full_screen);

        view.findViewById(R.id.rl_quick_lable).setOnClickListener((view)->{
            click_quick_lable();
        });
        view.findViewById(R.id.iv_quick_add).setOnClickListener((view)->{
            click_QuickLableAdd();

        });
        view.findViewById(R.id.ll_quick_back).setOnClickListener(view->{
            click_QuickLableBack();
        });
        view.findViewById(R.id.ll_quick_done).setOnClickListener((view)->{
            click_QuickLableDone();
        });
        return  this;
    }

    /**
     * 点击新的的点标注
     */
    private void click_LabelMarkPoint() {
        ToastUtils.showShort(context, "点击屏幕开始新的点标注");
        // Switches to point mode (0) and marks a new point before highlighting the point text.
        Global.labelType = 0;
        Global.isNewPoint = true;
        setLabelBackGroud(0);
    }

    private void click_LabeMarkLine() {
        ToastUtils.showShort(context, "点击屏幕开始新的线标注");
        Global.labelType = 1;
        Global.isNewLine = true;
        setLabelBackGroud(1);
        // Finishes the current line drawing and removes the surface engine's stroke line before
        // the new line starts.
        LableLineEngine.getInstance().drawLableDone(osmMapView);
        LableSufaceEngine.getInstance().removeStrokeLine(osmMapView);
    }

    private void click_LabelMarkFace() {
        ToastUtils.showShort(context, "点击屏幕开始新的面标注");
        Global.labelType = 2;
        Global.isNewSuface = true;
        setLabelBackGroud(2);
        // Mirrors click_LabeMarkLine: finishes the current surface drawing and removes the line
        // engine's stroke line.
        LableSufaceEngine.getInstance().drawLableDone(osmMapView);
        LableLineEngine.getInstance().removeStrokeLine(osmMapView);
    }

    /**
     * Resets all three texts to white, then gives the one for type the primary color. Any other
     * value, such as the -1 passed by click_LabelClear, leaves all three white.
     */
    private void setLabelBackGroud(int type) {
        tvMarkPoint.setTextColor(context.getResources().getColor(R.color.white));
        tvMarkLine.setTextColor(context.getResources().getColor(R.color.white));
        tvMarkFace.setTextColor(context.getResources().getColor(R.color.white));
        switch (type) {
            case 0:
                tvMarkPoint.setTextColor(context.getResources().getColor(R.color.primarycolor));
                break;
            case 1:
                tvMarkLine.setTextColor(context.getResources().getColor(R.color.primarycolor));
                break;
            case 2:
                tvMarkFace.setTextColor(context.getResources().getColor(R.color.primarycolor));
                break;
        }
    }
    /**
     * 清除标注
     */
    private void click_LabelClear() {
        // Sets the mode to none (-1) and clears LableHelper and all three engines at once, with no
        // confirmation dialog.
        Global.labelType = -1;
        LableHelper.getInstance().clear(osmMapView);
        LableMarkerEngine.getInstance().clearDraw(osmMapView);
        LableLineEngine.getInstance().clearDraw(osmMapView);
        LableSufaceEngine.getInstance().clearDraw(osmMapView);
        setLabelBackGroud(-1);
    }
    /**
     * 退出编辑标注模式
     */
    public void quitEditLabe() {
        // The dialog cannot be dismissed by backing out. Only the negative button exits: it clears
        // all three engines' drawings, shows the root view and bottom navigation, hides the label
        // and quick panels, resets the icons and clears both quick flags. The positive button only
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定退出后,将清除地图界面标注数据，确定退出吗？")
                .setCancelable(false)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Global.labelType = -1;
                        LableMarkerEngine.getInstance().clearDraw(osmMapView);
                        LableLineEngine.getInstance().clearDraw(osmMapView);
                        LableSufaceEngine.getInstance().clearDraw(osmMapView);
                        Global.rootView.setVisibility(View.VISIBLE);
                        rlLabelView.setVisibility(View.GONE);
                        Global.bottomNavigation.setVisibility(View.VISIBLE);
                        rlQuickLableVie.setVisibility(View.GONE);
                        ivQuickLable.setBackgroundResource(R.drawable.biaoji_icon_unselect);
                        ivFullScreen.setBackgroundResource(R.drawable.fullscreen);
                        Global.isQuickLable = false;
                        Global.isQuickLableModify = false;
                        dialog.cancel();
                    }
                })
                .setPositiveButton("不退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * 快速标注撤销事件
     */
    private void click_QuickLableBack() {
        // Undo acts on the engine chosen by labelType; for -1 or any other value it does nothing.
        if (Global.labelType == 0) {
            LableMarkerEngine.getInstance().backLablePointStep(osmMapView);
        }
        else if (Global.labelType == 1) {
            LableLineEngine.getInstance().backLableLineStep(osmMapView);
        }
        else if (Global.labelType == 2) {
            LableSufaceEngine.getInstance().backLableAreaStep(osmMapView);
        }
    }
    /**
     * 快速标注新标注事件
     */
    private void click_QuickLableAdd() {
        // The center point is taken once, so the add branch and the modify branch both use the
        // same location.
        GeoPoint geoPoint= Tools.getScreenCenterLocation(osmMapView);
       if(Global.isQuickLable){// 在屏幕中心新增标注
           if (Global.labelType == 0) {
               LableMarkerEngine.getInstance().initLabelPoint(osmMapView, geoPoint);
           }
           else if (Global.labelType == 1) {
               LableLineEngine.getInstance().initLabelPolyLine(osmMapView, geoPoint);
           }
           else if (Global.labelType == 2) {
               LableSufaceEngine.getInstance().initLabelPolygon(osmMapView, geoPoint);
           }
           else {
               ToastUtils.showShort(context, "请选择标注类型");
           }
       }
       // Global.currentLongClickMarker must be non-null and its related object must be a
       // PublicFileBean, otherwise the lookup, cast or coordinate update throws. The bean gets the
       // center coordinates and is refreshed right away.
       if(Global.isQuickLableModify){//标注修改页
           PublicFileBean publicFileBean = (PublicFileBean) Global.currentLongClickMarker.getRelatedObject();
           publicFileBean.setPointLon(geoPoint.getLongitude());
           publicFileBean.setPointLat(geoPoint.getLatitude());
          LableNewHelper.getInstance().refreshLable(context, publicFileBean);
       }
    }
    /**
     * Toggles quick-label mode. Turning it off calls click_QuickLableDone, which saves unless in
     * modify mode, and then clears the mode to -1 and all highlights. Turning it on hides the root
     * view and bottom navigation and preselects point mode (0) with the point text highlighted.
     */
    private void click_quick_lable() {
        if (Global.isQuickLable) {
            rlQuickLableVie.setVisibility(View.GONE);
            ivQuickLable.setBackgroundResource(R.drawable.biaoji_icon_unselect);
            Global.isQuickLable = false;
            Global.rootView.setVisibility(View.VISIBLE);
            Global.bottomNavigation.setVisibility(View.VISIBLE);
            ivFullScreen.setBackgroundResource(R.drawable.fullscreen);
            click_QuickLableDone();
            Global.labelType = -1;
            tvMarkPoint.setTextColor(context.getResources().getColor(R.color.white));
            tvMarkLine.setTextColor(context.getResources().getColor(R.color.white));
            tvMarkFace.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            rlQuickLableVie.setVisibility(View.VISIBLE);
            ivQuickLable.setBackgroundResource(R.drawable.biaoji_icon_select);
            Global.isQuickLable = true;
            Global.rootView.setVisibility(View.GONE);
            Global.bottomNavigation.setVisibility(View.GONE);
            ivFullScreen.setBackgroundResource(R.drawable.no_fullscreen);
            Global.labelType = 0;
            tvMarkPoint.setTextColor(context.getResources().getColor(R.color.primarycolor));
            tvMarkLine.setTextColor(context.getResources().getColor(R.color.white));
            tvMarkFace.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * 快速标注完成，保存数据
     */
    private void click_QuickLableDone() {
        // In modify mode each center add has already called refreshLable, so saveAndRefreshData
        // runs only for newly added labels.
        rlQuickLableVie.setVisibility(View.GONE);
        if (!Global.isQuickLableModify) {
            LableNewHelper.getInstance().saveAndRefreshData(context);
        }
        ivQuickLable.setBackgroundResource(R.drawable.biaoji_icon_unselect);
        rlQuickLableVie.setVisibility(View.GONE);
        Global.isQuickLable = false;
        Global.rootView.setVisibility(View.VISIBLE);
        Global.bottomNavigation.setVisibility(View.VISIBLE);
        ivFullScreen.setBackgroundResource(R.drawable.fullscreen);
        Global.isQuickLableModify = false;
        // Finishes the line and surface drawings on Global.osmMapView rather than on the
        // osmMapView field given to the constructor.
        LableLineEngine.getInstance().drawLableDone(Global.osmMapView);
        LableSufaceEngine.getInstance().drawLableDone(Global.osmMapView);
    }
/**
 * 快速标注修改标注
 */
    public void setQuickModify() {
        // Enters modify mode with isQuickLable false, so click_QuickLableAdd takes only its modify
        // branch. It then hides the root view and navigation and shows the quick panel; the
        // quick-label icon is left as it is.
        Global.isQuickLable = false;
        Global.isQuickLableModify = true;
        Global.rootView.setVisibility(View.GONE);
        Global.bottomNavigation.setVisibility(View.GONE);
        ivFullScreen.setBackgroundResource(R.drawable.no_fullscreen);
        rlQuickLableVie.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the resource id of the fragment_onlinemap layout.
     */
    public int getLayoutId() {
        return R.layout.fragment_onlinemap;
    }


}
