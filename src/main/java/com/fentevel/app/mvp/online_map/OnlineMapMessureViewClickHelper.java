/*
 * Runs the map's measuring panel: picks distance or area mode, adds the screen centre as a vertex,
 * undoes a step, clears, closes, and saves the result. The mode lives in the shared
 * Global.messureType, where 0 is distance, 1 is area and -1 is none, and the add and back handlers
 * read it to choose DrawMessureLineEngine or DrawMessureSufaceEngine. Saving gathers the
 * PublicFileBean attached to each drawn polyline and polygon under a new parent bean. It then puts
 * that bean first in the label list stored through SPManager and reloads labels on the map.
 * setMessureViewClick must run before any control is used.
 */
package com.fentevel.app.mvp.online_map;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.engine.messure.DrawMessureLineEngine;
import com.fentevel.app.engine.messure.DrawMessureSufaceEngine;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class OnlineMapMessureViewClickHelper {
    /**
     * These view fields stay null until setMessureViewClick looks them up.
     */
    private RelativeLayout rlMessureView;
    private RelativeLayout rlRoot;
    private TextView tvMessrueDistance, tvMessrueArea;

    private MapView osmMapView;
    private MainActivity context;
    private View view;

    public OnlineMapMessureViewClickHelper(MainActivity context, MapView osmMapView,
                                           View view) {
        this.osmMapView = osmMapView;
        this.context = context;
        this.view = view;
    }


    public void setMessureViewClick() {
        rlMessureView = view.findViewById(R.id.rl_messure_view);
        tvMessrueDistance = view.findViewById(R.id.tv_messrue_distance);
        tvMessrueArea = view.findViewById(R.id.tv_messrue_area);
        rlRoot = view.findViewById(R.id.rl_root);
        view.findViewById(R.id.ll_messrue_distance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_MessureDistance();
            }
        });
        view.findViewById(R.id.ll_messrue_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_MessureArea();
            }
        });
        view.findViewById(R.id.ll_messure_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 = distance, 1 = area
                if (Global.messureType == 0) {
                    DrawMessureLineEngine.getInstance().backMessureLineStep(osmMapView);
                } else if (Global.messureType == 1) {
                    DrawMessureSufaceEngine.getInstance().backMessureAreaStep(osmMapView);
                }
            }
        });
        view.findViewById(R.id.ll_messure_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_MessureClear();
            }
        });
        view.findViewById(R.id.ll_messure_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_MessureClose();
            }
        });
        view.findViewById(R.id.ll_messure_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_Messure_Done();
            }
        });
        view.findViewById(R.id.ll_messure_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_Messure_Add();
            }
        });
    }

    private void click_Messure_Add() {
        // The vertex is the map's screen centre, not a tapped point. When messureType is -1, no
        // engine is called and nothing is added.
        GeoPoint geoPoint = Tools.getScreenCenterLocation(osmMapView);
        if (Global.messureType == 0) {
            DrawMessureLineEngine.getInstance().messureDistance(osmMapView, geoPoint);
        } else if (Global.messureType == 1) {
            DrawMessureSufaceEngine.getInstance().messureArea(osmMapView, geoPoint);
        }
    }

    private void click_MessureClose() {
        // With -1, the add and back handlers match neither branch and do nothing until a mode is
        // picked again.
        Global.messureType = -1;
        click_MessureClear();
        rlRoot.setVisibility(View.VISIBLE);
        rlMessureView.setVisibility(View.GONE);
    }

    private void click_MessureClear() {
        // Both engines are cleared whatever the mode, and type 2 sets both mode labels back to
        // white.
        DrawMessureSufaceEngine.getInstance().clearMessureInfo(osmMapView);
        DrawMessureLineEngine.getInstance().clearMessureInfo(osmMapView);
        setMessureBackGroud(2);

    }


    private void click_MessureArea() {
        ToastUtils.showShort(context, "点击地图测量面积");
        // The mode is set in the shared global before the new shape starts, so later add and back
        // clicks go to the area engine.
        Global.messureType = 1;
        setMessureBackGroud(1);
        DrawMessureSufaceEngine.getInstance().newMessureAreaBegin(osmMapView);
    }

    private void click_MessureDistance() {
        ToastUtils.showShort(context, "点击地图测量距离");
        Global.messureType = 0;
        setMessureBackGroud(0);
        DrawMessureLineEngine.getInstance().newMessureLineBegin(osmMapView);

    }

    /**
     * Both labels are reset to white first, and then only the selected mode is highlighted. Type
     * 2, and any other value, leaves both white.
     */
    private void setMessureBackGroud(int type) {
        tvMessrueDistance.setTextColor(context.getResources().getColor(R.color.white));
        tvMessrueArea.setTextColor(context.getResources().getColor(R.color.white));
        switch (type) {
            case 0:
                tvMessrueDistance.setTextColor(context.getResources().getColor(R.color.primarycolor));
                break;
            case 1:
                tvMessrueArea.setTextColor(context.getResources().getColor(R.color.primarycolor));
                break;
            case 2:

            default:
                break;
        }
    }


    private void click_Messure_Done() {
        List<Polyline> polylineList = DrawMessureLineEngine.getInstance().getMessureLinesList();
        List<Polygon> polygonList = DrawMessureSufaceEngine.getInstance().getMessureSufacesList();
        // When neither engine holds a shape, nothing is saved and a prompt is shown.
        if (polylineList.size() == 0 && polygonList.size() == 0) {
            ToastUtils.showShort(context, "请绘制测量数据");
            return;
        }
        PublicFileBean publicFileBean = new PublicFileBean();
        // The id joins the bean's hash code and the current timestamp as text; for example, a hash
        // of 123 and a timestamp of 456 give "123456".
        publicFileBean.setId(publicFileBean.hashCode() + "" + Tools.getCurrentTimestamp());
        publicFileBean.setTitle("未命名测量");
        publicFileBean.setDes("");
        publicFileBean.setType(0);
        publicFileBean.setShow(true);
        publicFileBean.setCreateTime(Tools.getCurrentTimestamp());
        // Each helper returns the bean it was given, so pfb1, pfb2 and publicFileBean are one
        // object. Its children list holds the line beans first, then the polygon beans.
        PublicFileBean pfb1 = addMessureLine(publicFileBean, polylineList);
        PublicFileBean pfb2 = addMessureSuface(pfb1, polygonList);


        // When nothing is stored under this key, the save is skipped: no toast, and the panel and
        // shapes stay as they are.
        NativeLableData lableData = ((NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName));
        if (lableData != null) {
            List<PublicFileBean> nativeLableData = lableData.getData();
            // Inserting at index 0 puts the newest measurement at the front of the stored list.
            nativeLableData.add(0, pfb2);
            lableData.setData(nativeLableData);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, lableData);
            ToastUtils.showShort(context, "保存成功！");
            // Closing after the write clears the drawn shapes. The reload then draws the saved
            // labels onto Global.osmMapView rather than this helper's osmMapView field.
            click_MessureClose();
            LableNewHelper.getInstance().loadNativeLable(context, Global.osmMapView);
        }

    }

    /**
     * Adds the PublicFileBean attached to each polyline as its related object and skips lines
     * without one. The children list is created only when the first match is found, so it stays
     * null if no line qualifies.
     */
    private PublicFileBean addMessureLine(PublicFileBean pfb, List<Polyline> lines) {
        if (lines != null && lines.size() != 0) {
            for (Polyline line : lines) {
                Object obj = line.getRelatedObject();
                if (obj != null && obj instanceof PublicFileBean) {
                    if (pfb.getChildren() == null) {
                        pfb.setChildren(new ArrayList<>());
                    }
                    PublicFileBean publicFileBean = (PublicFileBean) obj;
                    pfb.getChildren().add(publicFileBean);
                }
            }
        }
        return pfb;
    }

    /**
     * Does the same for polygons, appending them after any line children already added.
     */
    private PublicFileBean addMessureSuface(PublicFileBean pfb, List<Polygon> plygons) {
        if (plygons != null && plygons.size() != 0) {
            for (Polygon polygon : plygons) {
                Object obj = polygon.getRelatedObject();
                if (obj != null && obj instanceof PublicFileBean) {
                    if (pfb.getChildren() == null) {
                        pfb.setChildren(new ArrayList<>());
                    }
                    PublicFileBean publicFileBean = (PublicFileBean) obj;
                    pfb.getChildren().add(publicFileBean);
                }
            }
        }
        return pfb;
    }

    /**
     * Gives the same layout id as the compass helper; nothing in this class calls it.
     */
    public int getLayoutId() {
        return R.layout.fragment_onlinemap;
    }

}
