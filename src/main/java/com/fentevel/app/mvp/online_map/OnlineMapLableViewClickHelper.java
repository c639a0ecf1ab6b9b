/*
 * Runs the labelling toolbar of the online map. The chosen label kind is kept in Global.labelType
 * (0 point, 1 line, 2 surface, -1 none), and each action reads it to pick the point, line or
 * surface engine, or LableHelper, and to highlight the matching toolbar text. setLableViewClick
 * must run first, because it looks up the toolbar views that the other methods use. Leaving edit
 * mode asks for confirmation, clears every engine, shows the main views again and reloads the
 * user's labels.
 */
package com.fentevel.app.mvp.online_map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.AddLableActivity;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.engine.LableHelper;
import com.fentevel.app.engine.lable.LableLineEngine;
import com.fentevel.app.engine.lable.LableMarkerEngine;
import com.fentevel.app.engine.lable.LableSufaceEngine;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OnlineMapLableViewClickHelper {

    private MainActivity context;
    private RelativeLayout rlLabelView;
    private TextView tvMarkFace;
    private TextView tvMarkLine;
    private TextView tvMarkPoint;
    private MapView osmMapView;

    private View view;
    private OnlineMapPresenter presenter;


    public OnlineMapLableViewClickHelper(MainActivity context,  MapView osmMapView, View view, OnlineMapPresenter presenter) {
        this.osmMapView= osmMapView;
        this.context = context;
        this.view = view;
        this.presenter = presenter;
    }



    public int getLayoutId() {
        return R.layout.fragment_onlinemap;
    }


    /**
     * Only looks up the four toolbar views from the supplied view; it attaches no listeners.
     * setLabelBackGroud and quitEditLabe dereference these fields, so calling them before this
     * throws a NullPointerException.
     */
    public void setLableViewClick(){
        tvMarkPoint = view.findViewById(R.id.tv_mark_point);
        tvMarkLine = view.findViewById(R.id.tv_mark_line);
        tvMarkFace = view.findViewById(R.id.tv_mark_face);
        rlLabelView = view.findViewById(R.id.rl_label_view);

    }


    /**
     * 标注点击事件
     */
    private void click_LabelMarkPoint() {
        ToastUtils.showShort(context, "点击屏幕开始新的点标注");
        // Code 0 is the point kind that click_LabelAdd and click_LableBackPre test for.
        Global.labelType = 0;
        Global.isNewPoint = true;
        setLabelBackGroud(Global.labelType);
    }


    private void click_LabelAdd() {
        // The new vertex goes at the centre of the visible map, not at a tapped position. A type
        // of -1 or any other unknown value adds nothing and only shows the "choose a label type"
        // toast.
        GeoPoint geoPoint = Tools.getScreenCenterLocation(osmMapView);
        if (Global.labelType == 0) {
            LableMarkerEngine.getInstance().initLabelPoint(osmMapView,geoPoint);
        } else if (Global.labelType == 1) {
            LableHelper.getInstance().initLabelPolyLine(null,osmMapView, geoPoint);

        } else if (Global.labelType == 2) {
            LableHelper.getInstance().initLabelPolygon(null,osmMapView, geoPoint);

        } else {
            ToastUtils.showShort(context, "请选择标注类型");
        }

    }



    private void click_LabelSaveLabel() {
        // Starts the save screen with a bare intent, so no label data travels in the intent
        // itself.
        Intent intent = new Intent(context, AddLableActivity.class);
        context.startActivity(intent);

    }


    //标注面
    private void click_LabelMarkFace() {
        ToastUtils.showShort(context, "点击屏幕开始新的面标注");
        // Code 2 is the surface kind.
        Global.labelType = 2;
        Global.isNewSuface = true;
        setLabelBackGroud(Global.labelType);

        LableSufaceEngine.getInstance().drawLableDone(osmMapView);
    }

    //标注线
    private void click_LabeMarkLine() {
        ToastUtils.showShort(context, "点击屏幕开始新的线标注");
        // Code 1 is the line kind.
        Global.labelType = 1;
        Global.isNewLine = true;
        setLabelBackGroud(Global.labelType);
        LableLineEngine.getInstance().drawLableDone(osmMapView);


    }

    //清空标注画板
    private void click_LabelClear() {
        // Resetting to -1 means that later add calls only show a prompt and undo does nothing
        // until a kind is picked again.
        Global.labelType = -1;
        LableHelper.getInstance().clear(osmMapView);
        LableMarkerEngine.getInstance().clearAll(osmMapView);
        LableLineEngine.getInstance().clearAll(osmMapView);
        LableSufaceEngine.getInstance().clearAll(osmMapView);
        setLabelBackGroud(-1);
    }

    /**
     * Undo removes one step from the engine of the current kind only; at -1 it does nothing.
     */
    private void click_LableBackPre() {
        if (Global.labelType == 0) {
            LableMarkerEngine.getInstance().backLablePointStep(osmMapView);
        } else if (Global.labelType == 1) {
            LableLineEngine.getInstance().backLableLineStep(osmMapView);
        } else if (Global.labelType == 2) {
            LableSufaceEngine.getInstance().backLableAreaStep(osmMapView);
        }

    }


    public void quitEditLabe() {
        // The negative button ("exit") does the clearing and the positive one only closes the
        // dialog. setCancelable(false) blocks back-press dismissal, so the user must pick one.
        // Unlike click_LabelClear, this path does not call LableHelper.clear.
        new AlertDialog.Builder(context).setTitle("提示").setMessage("确定退出后,将清除地图界面标注数据，确定退出吗？").setCancelable(false).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Global.labelType = -1;
                LableMarkerEngine.getInstance().clearAll(osmMapView);
                LableLineEngine.getInstance().clearAll(osmMapView);
                LableSufaceEngine.getInstance().clearAll(osmMapView);
                // Restores the shared root view and bottom navigation, and hides the toolbar that
                // setLableViewClick found.
                Global.rootView.setVisibility(View.VISIBLE);
                rlLabelView.setVisibility(View.GONE);
                Global.bottomNavigation.setVisibility(View.VISIBLE);
                dialog.cancel();

                // The label list is reloaded only for a logged-in user, because the request needs
                // that user's id.
                if (UserUtils.islogin(context)){
                    presenter.getLabelList(UserUtils.getUserId(context));
                }

            }
        }).setPositiveButton("不退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }


    /**
     * Sets all three texts to white first, so that at most one stays highlighted. For example, 1
     * turns only the line text primarycolor, and -1 matches no case and leaves all three white.
     */
    private void setLabelBackGroud(int labelTypeNo) {
        tvMarkPoint.setTextColor(context.getResources().getColor(R.color.white));
        tvMarkLine.setTextColor(context.getResources().getColor(R.color.white));
        tvMarkFace.setTextColor(context.getResources().getColor(R.color.white));
        switch (labelTypeNo) {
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
}
