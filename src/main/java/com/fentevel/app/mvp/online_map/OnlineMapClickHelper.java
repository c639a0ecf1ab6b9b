/*
 * Wires the online map's drawer entries to actions on an osmdroid MapView and on shared Global
 * state. setToolViewClick attaches the listeners. Each entry closes the drawer and then switches a
 * mode: collect, height measurement, offline download, compass screen, measuring or label panel,
 * compass overlay, or screenshot export. Modes live in Global flags, so other code reading them
 * sees each change. Opening the compass overlay also registers a MapListener that recomputes
 * magnetic declination for the screen centre on every scroll; closing it removes that listener.
 */
package com.fentevel.app.mvp.online_map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.CompassActivity;
import com.fentevel.app.activity.LoginActivity;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.cache.MagneticModel;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.engine.MarkOverlayUtils;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import java.util.GregorianCalendar;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.MapView;

public class OnlineMapClickHelper {

    /**
     * Must be the hosting MainActivity: clickLuopan casts it to MainActivity and clickImportPic to
     * Activity, so any other Context fails there with ClassCastException.
     */
    private Context context;

    private View view;

    private MapView osmMapView;

    /**
     * Both are reset to 1.0 whenever the compass overlay closes and are not read elsewhere in this
     * class.
     */
    private float luopanScaleLevel = 1.0f;
    private float luopanAlpha = 1.0f;

    /**
     * Built on the first compass open and then passed unchanged to every later declination
     * calculation.
     */
    private GregorianCalendar gregorianCalendar;
    private MagneticModel gm;
    /**
     * Non-null only while the compass overlay is shown; the null check in clickLuopan prevents a
     * second registration, and closeLuopanAndRecoverDefault clears it so the next open adds a
     * fresh one.
     */
    private MapListener mapListener;
    private LinearLayout ll_luopanSetting;
    private ImageView iv_luopanCenter;
    private LinearLayout ll_luopanView;

    public OnlineMapClickHelper(Context context, MapView osmMapView, View view) {
        this.osmMapView = osmMapView;
        this.context = context;
        this.view = view;
    }

    public int getLayoutId() {
        return R.layout.fragment_onlinemap;
    }

    /**
     * Call this once the view contains the drawer and tool ids; a missing id makes findViewById
     * return null and the setOnClickListener call fail.
     */
    public void setToolViewClick() {

        view.findViewById(R.id.rl_import_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort(context, "正在导出中，请稍后...");
                Global.drawerLayout.closeDrawers();
                // The 500 ms delay lets the drawer close before clickImportPic hides the root view
                // and saves the screen.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        clickImportPic();
                    }
                }, 500);
            }
        });

        view.findViewById(R.id.rl_compass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCompass();
                Global.drawerLayout.closeDrawers();
            }
        });

        view.findViewById(R.id.rl_my_messure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.drawerLayout.closeDrawers();
                clickMessure();
            }
        });

        view.findViewById(R.id.rl_my_luopan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.drawerLayout.closeDrawers();
                clickLuopan();
            }
        });


        view.findViewById(R.id.rl_my_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.drawerLayout.closeDrawers();
                clickLabel();
            }
        });

        // 关闭海拔测量,收藏夹
        view.findViewById(R.id.rl_close_add_interest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three modes are switched off together, since one close button serves
                // collect, height and offline mode.
                click_close_like_Or_haiba(1);
                click_close_like_Or_haiba(2);
                // Offline mode has no branch in click_close_like_Or_haiba, so its flag and tool
                // bar are reset here directly.
                Global.offlineMapIsOpen = false;
                Global.rlOfflineMapTool.setVisibility(View.GONE);

            }
        });

        // 收藏
        view.findViewById(R.id.rl_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Global.drawerLayout.closeDrawers();
                click_open_like_Or_haiba_Or_fflinemap(1);
            }
        });

        // 海拔测量
        view.findViewById(R.id.rl_haiba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Global.drawerLayout.closeDrawers();
                click_open_like_Or_haiba_Or_fflinemap(2);
            }
        });

        // 地图下载
        view.findViewById(R.id.rl_offline_Map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.drawerLayout.closeDrawers();
                // When the user is not logged in, only the login screen opens and offline mode
                // stays off, so the entry must be tapped again after logging in.
                if (!UserUtils.islogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Mode 3 shows the notice bar with the drawing prompt; clickOfflineMap then
                    // sets the offline flag and shows the offline tool bar.
                    click_open_like_Or_haiba_Or_fflinemap(3);
                    clickOfflineMap();
                }


            }
        });


    }

    /**
     * 关闭收藏或者海拔测量
     */
    private void click_close_like_Or_haiba(int i) {
        view.findViewById(R.id.rl_search).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_add_interest).setVisibility(View.GONE);

        // Any value other than 1 takes the height branch, so the close button's calls with 1 and
        // then 2 reset both modes and remove the height overlay.
        if (i == 1) {
            Global.isOpenCollect = false;
        } else {
            Global.messureHeightIsOpne = false;
            MarkOverlayUtils.clearHeightOverly(osmMapView);

        }
    }

    /**
     * 打开收藏或者海拔测量或者离线地图
     */
    private void click_open_like_Or_haiba_Or_fflinemap(int i) {
        view.findViewById(R.id.rl_search).setVisibility(View.GONE);
        view.findViewById(R.id.rl_add_interest).setVisibility(View.VISIBLE);

        TextView tv = view.findViewById(R.id.tv_notice_text);
        // Only modes 1 and 2 set a flag here; mode 3 changes just the prompt, because
        // clickOfflineMap sets its flag. Any other value still swaps the search bar for the notice
        // bar but leaves the earlier text.
        if (i == 1) {
            Global.isOpenCollect = true;
            tv.setText("提示：点击屏幕任意点,可收藏");


        } else if (i == 2) {
            Global.messureHeightIsOpne = true;
            tv.setText("提示：点击屏幕任意点,可测量海拔");

        } else if (i == 3) {
            tv.setText("提示：点击屏幕,可绘制下载区域");
        }

    }

    /**
     * 离线地图
     */
    private void clickOfflineMap() {
        Global.offlineMapIsOpen = true;
        view.findViewById(R.id.rl_search).setVisibility(View.GONE);
        Global.rlOfflineMapTool.setVisibility(View.VISIBLE);
    }

    private void clickLabel() {
        // Clears any label id left from earlier use before the label panel replaces the root view.
        Global.labelID = "";
        Global.rootView.setVisibility(View.GONE);
        Global.llLabelView.setVisibility(View.VISIBLE);
    }

    private void clickLuopan() {

        ll_luopanSetting = view.findViewById(R.id.ll_luopan_setting);
        iv_luopanCenter = view.findViewById(R.id.iv_luopan_center);
        TextView tv_messge = view.findViewById(R.id.tv_luopan_message);
        ImageView iv_search = view.findViewById(R.id.iv_address_search);


        // Toggles on Global.isShowLuopan, which neither branch here changes.
        if (Global.isShowLuopan) {
            closeLuopanAndRecoverDefault();
        } else {
            ll_luopanSetting.setVisibility(View.VISIBLE);
            iv_luopanCenter.setVisibility(View.VISIBLE);


            // The compass image is a centred square at 90% of screen width; for example, a 1080 px
            // wide screen gives 972 x 972.
            int width = (int) (Tools.getScreenWidth((MainActivity) context) * 0.9);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_luopanCenter.setLayoutParams(lp);


            // Declination is taken for the point at the screen centre and stored in
            // Global.aMapOrientation.
            IGeoPoint geoPoint = MapEngine.getInstance().getScreenCenterGeoPoint(osmMapView);
            // The MagneticModel is built once from the first centre point, and later opens and
            // scrolls reuse it through calculate.
            if (gm == null)
                gm = new MagneticModel(geoPoint.getLongitude(), geoPoint.getLatitude());

            if (gregorianCalendar == null)
                gregorianCalendar = new GregorianCalendar();

            gm.calculate(geoPoint.getLongitude(), geoPoint.getLatitude(), 0, gregorianCalendar);
            gm.calculate(geoPoint.getLongitude(), geoPoint.getLatitude(), 0, gregorianCalendar);
            Global.aMapOrientation = (float) gm.getDeclination();

            // The overlay is placed at Tools.getCurrentGeoPoint(), while the declination is
            // computed for the screen centre.
            MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass);


            // 地图滚动时按屏幕中心重新计算磁偏角
            if (mapListener == null) {
                mapListener = new MapListener() {
                    @Override
                    public boolean onScroll(ScrollEvent event) {

                        // Each scroll recalculates for the new centre and invalidates the map so
                        // it redraws with the updated value.
                        IGeoPoint geoPoint = MapEngine.getInstance().getScreenCenterGeoPoint(osmMapView);
                        gm.calculate(geoPoint.getLongitude(), geoPoint.getLatitude(), 0, gregorianCalendar);
                        Global.aMapOrientation = (float) gm.getDeclination();
                        osmMapView.invalidate();
                        return false;
                    }

                    @Override
                    public boolean onZoom(ZoomEvent event) {
                        return false;
                    }
                };

                osmMapView.addMapListener(mapListener);
            }


        }

        // This listener is rebound on every call, on both opening and closing, and each new
        // listener replaces the previous one.
        tv_messge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirclePopHelper.createLuopanView(osmMapView, iv_search, iv_luopanCenter);
            }
        });

    }

    /**
     * 关闭罗盘
     */
    private void closeLuopanAndRecoverDefault() {
        // Relies on clickLuopan having just looked up the two view fields; if it is called before
        // that, they are null and this throws.
        luopanScaleLevel = 1.0f;
        luopanAlpha = 1.0f;
        ll_luopanSetting.setVisibility(View.GONE);
        iv_luopanCenter.setVisibility(View.GONE);
        iv_luopanCenter.clearAnimation();
        MapEngine.getInstance().removeLuopanOverly(osmMapView);
        if (mapListener != null) {
            osmMapView.removeMapListener(mapListener);
            mapListener = null;
        }
    }

    private void clickMessure() {
        Global.rootView.setVisibility(View.GONE);
        Global.rlMessureView.setVisibility(View.VISIBLE);
    }

    /**
     * 点击指南针
     */
    private void clickCompass() {
        Intent intent = new Intent(context, CompassActivity.class);
        context.startActivity(intent);
    }

    /**
     * 点击导出图片
     */
    private void clickImportPic() {
        // The root view is made invisible rather than gone, so the layout keeps its size while the
        // screen is saved. The dismiss listener restores it however the dialog is closed.
        Global.rootView.setVisibility(View.INVISIBLE);

        boolean saveBitmap = Tools.saveBitmap((Activity) context);
        String message;
        if (saveBitmap) {
            message = "截图已经保存，请在相册中查看。";
        } else {
            message = "保存失败!";
        }
        new AlertDialog.Builder(context).setTitle("截图").setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Global.rootView.setVisibility(View.VISIBLE);

            }
        }).create().show();
    }
}
