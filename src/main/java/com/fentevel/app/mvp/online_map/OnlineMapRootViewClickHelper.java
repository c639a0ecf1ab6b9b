/*
 * Wires the click handlers of the map screen's side drawer and tool panels. Most entries close the
 * drawer, then either start another activity or switch panels and Global flags that other map code
 * reads. setToolViewClick must run once after the root view is inflated; it binds the drawer
 * entries and ends by loading the saved map settings. The route-planning panel is bound on demand
 * in clickRoadLine, and its save path builds a Tracker from NavigationLineHelper2's polylines,
 * serialises it with Gson and posts it through ApiRetrofit. The luopan entry is a toggle that
 * keeps an overlay and a scroll listener on the map until the next tap removes both.
 */
package com.fentevel.app.mvp.online_map;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.page.Activity_AddCollections;
import com.fentevel.app.activity.AddressBoundActivity;
import com.fentevel.app.activity.CompassActivity;
import com.fentevel.app.activity.DownLoadMapActivity;
import com.fentevel.app.activity.DrawSettingActivity;
import com.fentevel.app.activity.LoginActivity;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.activity.MapSettingActivity;
import com.fentevel.app.activity.PositionTransformActivity;
import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.component.dialog.DeleteRoadLineDialog;
import com.fentevel.app.component.dialog.TrackerNameDialog;
import com.fentevel.app.cache.MagneticModel;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.engine.MarkOverlayUtils;
import com.fentevel.app.engine.tracker.TrackerEngine;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.NavigationLineHelper2;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

/**
 * 地图界面 中间的布局侧滑的点击事件
 */
public class OnlineMapRootViewClickHelper {

    /**
     * Typed as MainActivity rather than Context because the collection entry calls
     * startActivityForResult, so that result returns to this activity.
     */
    private MainActivity context;
    private MapView osmMapView;
    /**
     * Created on the first luopan open and reused for every later calculate call, including the
     * ones made while the map scrolls.
     */
    private GregorianCalendar gregorianCalendar;
    private MagneticModel gm;
    /**
     * Filled by initData from the value stored under "mapsetting", or with a new default bean when
     * nothing is stored.
     */
    private MapSettingBean mapsetting;
    /**
     * Both values are reset to 1 whenever the luopan is closed.
     */
    private float luopanScaleLevel = 1.0f;
    private float luopanAlpha = 1.0f;
    /**
     * Read only when the draw button is tapped, and reset to 0 (walk) by recoverDefault.
     */
    private int roadLineType = 0; // 0:步行 1:骑行 2:驾车
    private View view;
    private SwitchView svMapRotate;
    private SwitchView svShizi;
    private LinearLayout llLuopanSetting;
    /**
     * Non-null exactly while the luopan scroll listener is registered on osmMapView; the null
     * check in clickLuopan stops it from being added twice.
     */
    private MapListener mapListener;
    /**
     * Looked up at the start of each clickLuopan call, so it is set before
     * closeLuopanAndRecoverDefault uses it.
     */
    private ImageView ivLuopanCenter;

    /**
     * These road-line views are assigned in clickRoadLine; setSelect and recoverDefault
     * dereference them, so they may only run after that panel has been opened once.
     */
    private RelativeLayout rlRoadLine;
    private RelativeLayout rlRoot;
    private TextView tvRoadLineWalk;
    private TextView tvRoadLineRide;
    private TextView tvRoadLineDrive;

    /**
     * Only stores references; no view is looked up until setToolViewClick runs.
     */
    public OnlineMapRootViewClickHelper(MainActivity context, MapView osmMapView, View view) {
        this.osmMapView = osmMapView;
        this.context = context;
        this.view = view;
    }

    public void setToolViewClick() {
        rlRoot = view.findViewById(R.id.rl_root);

        // 截屏
        view.findViewById(R.id.rl_export_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                // The side panel and bottom navigation are hidden so the saved bitmap shows the
                // map alone; they are shown again after the save, whether it succeeded or failed.
                rlRoot.setVisibility(View.GONE);
                Global.bottomNavigation.setVisibility(View.GONE);
                // The no-argument Handler uses the looper of the calling thread, which is the UI
                // thread for a click, so run() may touch the views directly; the 500 ms delay
                // gives the hidden views time to disappear from the next frame before the capture.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        boolean bSave = Tools.saveBitmap(context);
                        if (bSave) {
                            ToastUtils.showShort(context, "保存成功!");
                        } else {
                            ToastUtils.showShort(context, "保存失败!");
                        }
                        rlRoot.setVisibility(View.VISIBLE);
                        Global.bottomNavigation.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        });

        // 拍照
        view.findViewById(R.id.rl_my_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                // 100 is the request code under which the photo result comes back to MainActivity.
                ImageSelector.builder().onlyTakePhoto(true).start(context, 100);
            }
        });

        // 坐标转换
        view.findViewById(R.id.rl_position_convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPositionConvert();
                Global.drawerLayout.closeDrawers();
            }
        });

        // 区域边界
        view.findViewById(R.id.rl_address_bound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAddressBound();
                Global.drawerLayout.closeDrawers();
            }
        });

        // 指南针
        view.findViewById(R.id.rl_compass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCompass();
                Global.drawerLayout.closeDrawers();
            }
        });

        // 量测
        view.findViewById(R.id.rl_my_messure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                clickMessure();
            }
        });

        // 规划路线
        RelativeLayout rlRoadLine = view.findViewById(R.id.rl_road_line);
        // These locals are captured by the listener below; the fields with the same names are
        // assigned separately in clickRoadLine.
        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        view.findViewById(R.id.rl_road_line_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                // clickRoadLine runs on every open, but setOnClickListener replaces the earlier
                // listener, so the handlers do not stack.
                clickRoadLine();
                rlRoadLine.setVisibility(View.VISIBLE);
                rlRoot.setVisibility(View.GONE);
            }
        });

        // 罗盘
        view.findViewById(R.id.rl_my_luopan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                clickLuopan();
            }
        });

        // 标注、画线
        view.findViewById(R.id.rl_my_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                clickLabel();
            }
        });

        // 取消功能
        view.findViewById(R.id.rl_close_add_interest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One close button serves all three modes, so all are switched off. Type 2 also clears
                // the altitude marks.
                click_close_like_Or_haiba(1);
                click_close_like_Or_haiba(2);
                // Offline-map mode is not reset by click_close_like_Or_haiba, so its flag and
                // toolbar are cleared here.
                Global.offlineMapIsOpen = false;
                Global.rlOfflineMapTool.setVisibility(View.GONE);
            }
        });

        // 收藏
        view.findViewById(R.id.rl_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                click_open_like_Or_haiba_Or_fflinemap(1);
            }
        });

        // 测量海拔
        view.findViewById(R.id.rl_haiba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                click_open_like_Or_haiba_Or_fflinemap(2);
            }
        });

        // 离线地图
        view.findViewById(R.id.rl_offline_Map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                // Checked here as well as inside click_open_like_Or_haiba_Or_fflinemap, because
                // that method only returns from itself; without this return, clickOfflineMap would
                // still open the offline tools for a logged-out user.
                if (!UserUtils.islogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                click_open_like_Or_haiba_Or_fflinemap(3);
                clickOfflineMap();
            }
        });

        // 轨迹回顾按钮
        RelativeLayout rlTrackerButton = view.findViewById(R.id.rl_tracker_button);
        rlTrackerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same popup as the drawer's track entry, anchored to this button.
                TrackerEngine.getInstance().showTrackerPopu(context, rlTrackerButton);
            }
        });

        // 轨迹回顾
        view.findViewById(R.id.rl_tracker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                clickTracker(rlTrackerButton);
            }
        });

        // 地图设置
        view.findViewById(R.id.ll_map_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                context.startActivity(new Intent(context, MapSettingActivity.class));
            }
        });

        // 绘制设置
        view.findViewById(R.id.ll_draw_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.drawerLayout.closeDrawers();
                context.startActivity(new Intent(context, DrawSettingActivity.class));
            }
        });

        // Runs after all listeners are bound, so mapsetting is non-null from here on.
        initData();
    }

    /**
     * Binds the route-planning panel: close with confirmation, save, draw, step back, and the
     * three travel-mode tabs.
     */
    private void clickRoadLine() {
        rlRoadLine = view.findViewById(R.id.rl_road_line);
        rlRoot = view.findViewById(R.id.rl_root);
        tvRoadLineWalk = view.findViewById(R.id.tv_road_line_walk);
        tvRoadLineRide = view.findViewById(R.id.tv_road_line_ride);
        tvRoadLineDrive = view.findViewById(R.id.tv_road_line_drive);

        // 关闭
        view.findViewById(R.id.rl_road_line_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onSure resets the panel, so dismissing the dialog keeps the drawn route.
                DeleteRoadLineDialog deleteRoadLineDialog = new DeleteRoadLineDialog(context);
                deleteRoadLineDialog.show();
                deleteRoadLineDialog.setOnClickListener(new DeleteRoadLineDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        recoverDefault(rlRoadLine, rlRoot);
                    }
                });
            }
        });

        // 保存
        view.findViewById(R.id.ll_road_line_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                save(rlRoadLine, rlRoot);

            }
        });

        // 绘制
        view.findViewById(R.id.ll_road_line_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before drawing; recoverDefault clears it again.
                Global.isRoadLineOpen = true;
                GeoPoint screenCenterLocation = Tools.getScreenCenterLocation(Global.osmMapView);
                // The screen centre is converted from GCJ-02 to BD-09, as the method name states,
                // before it is passed to the line helper.
                GeoPoint geoPoint = GPSConverterUtils.gcj02_To_Bd09(
                        screenCenterLocation.getLatitude(), screenCenterLocation.getLongitude());
                // initListener is called on every draw tap, before huizhi receives the point and
                // the current roadLineType.
                NavigationLineHelper2.getInstance().initListener(context);
                NavigationLineHelper2.getInstance().huizhi(context, geoPoint, roadLineType);
            }
        });

        // 回退
        view.findViewById(R.id.ll_road_line_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks NavigationLineHelper2 to step the drawn line back on the shared
                // map view.
                NavigationLineHelper2.getInstance().backLableLineStep(Global.osmMapView);
            }
        });

        // 步行
        tvRoadLineWalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the tab only sets the type used by the next draw tap.
                roadLineType = 0;
                setSelect(tvRoadLineWalk);
            }
        });

        // 骑行
        tvRoadLineRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roadLineType = 1;
                setSelect(tvRoadLineRide);
            }
        });

        // 驾车
        tvRoadLineDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roadLineType = 2;
                setSelect(tvRoadLineDrive);
            }
        });
    }

    /**
     * The name is asked for first, and login is checked only after it is entered; a logged-out
     * user is sent to the login screen, and that name is not kept.
     */
    private void save(RelativeLayout rlRoadLine, RelativeLayout rlRoot) {
        TrackerNameDialog trackerNameDialog = new TrackerNameDialog(context);
        trackerNameDialog.show();
        trackerNameDialog.setOnClickListener(new TrackerNameDialog.OnClickListener() {
            @Override
            public void onName(String name) {

                if (!UserUtils.islogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                List<Polyline> roadLines = NavigationLineHelper2.getInstance().getRoadLines();
                // With no polylines, only a toast is shown and nothing is uploaded.
                if (roadLines.size() != 0) {
                    double distance = 0;

                    List<GeoPoint> points = new ArrayList<>();
                    // The actual points of each polyline are joined in list order, and their
                    // distances are summed. Example: lines of 1200 m and 800 m give a distance of
                    // 2000 and one point list holding both lines' points.
                    for (int i = 0; i < roadLines.size(); i++) {
                        Polyline rl = roadLines.get(i);
                        points.addAll(rl.getActualPoints());

                        // 计算距离
                        distance += rl.getDistance();
                    }

                    Tracker tracker = new Tracker();
                    tracker.setUserId(UserUtils.getUserId(context));
                    tracker.setTitle(name);
                    tracker.setType(1);
                    tracker.setCreateTime(Tools.getCurrentTimestamp());
                    // The cast holds because points was created as an ArrayList above.
                    tracker.setPoints((ArrayList<GeoPoint>) points);
                    tracker.setRecordTime(0);
                    tracker.setTrackerDistance(distance);
                    tracker.setShow(false);
                    tracker.setSysnchorService(false);

                    // Polylines can be present yet hold no points, so the start and end points are
                    // set only when the joined list is not empty.
                    if (points.size() != 0) {
                        tracker.setStartPoint(points.get(0));
                        tracker.setEndPoint(points.get(points.size() - 1));
                    }

                    // The whole Tracker becomes the JSON request body for upLoad.
                    String str = new Gson().toJson(tracker);
                    upLoad(context, str);
                } else {
                    ToastUtils.showShort(context, "请添加规划路线！");
                }
            }
        });
    }

    /**
     * Posts the JSON to addTracker through a BasePresenter built with null, which only holds the
     * subscription; the outcome is reported with toasts.
     */
    private void upLoad(Context context, String trackerStr) {
        // Uses OkHttp 3's create(MediaType, String) form, with the body sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), trackerStr);
        Observable<SimpleResponseResult> addTrackerObservable = ApiRetrofit.getInstance().getApiService().addTracker(body);
        new BasePresenter<>(null).addDisposable(addTrackerObservable, new BaseObserver<SimpleResponseResult>(null) {
            @Override
            public void onSuccess(SimpleResponseResult result) {
                // The server's description is shown for any reply, but the panel is reset only
                // when the status is true.
                ToastUtils.showShort(context, result.getDes());
                if (result.getStatus()) {
                    // Uses the fields set by clickRoadLine, not the parameters of save.
                    if (rlRoadLine != null && rlRoot != null) {
                        recoverDefault(rlRoadLine, rlRoot);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(context, msg);
            }
        });
    }

    /**
     * All three tabs are first reset to white text with no background, then the given tab is
     * highlighted, so exactly one tab looks selected.
     */
    private void setSelect(TextView textView) {
        tvRoadLineWalk.setTextColor(context.getResources().getColor(R.color.white));
        tvRoadLineWalk.setBackground(null);

        tvRoadLineRide.setTextColor(context.getResources().getColor(R.color.white));
        tvRoadLineRide.setBackground(null);

        tvRoadLineDrive.setTextColor(context.getResources().getColor(R.color.white));
        tvRoadLineDrive.setBackground(null);

        textView.setTextColor(context.getResources().getColor(R.color.deep_key_color));
        textView.setBackground(context.getResources().getDrawable(R.drawable.radiu_white_bg2));
    }


    /**
     * Called after the close dialog is confirmed and after a successful upload. It switches the
     * mode back to walk, shows the main panel again and has the line helper close and clear the
     * drawn route.
     */
    private void recoverDefault(RelativeLayout rlRoadLine, RelativeLayout rlRoot) {
        Global.isRoadLineOpen = false;
        roadLineType = 0;
        setSelect(tvRoadLineWalk);
        rlRoadLine.setVisibility(View.GONE);
        rlRoot.setVisibility(View.VISIBLE);
        NavigationLineHelper2.getInstance().closeAndClear();
    }

    /**
     * 区域边界
     */
    private void clickAddressBound() {
        Intent intent = new Intent(context, AddressBoundActivity.class);
        // Passes type = "look" as a string extra for AddressBoundActivity to read.
        intent.putExtra("type", "look");
        context.startActivity(intent);
    }

    /**
     * svMapRotate and svShizi are only touched when they are non-null; a missing stored setting
     * yields a fresh MapSettingBean instead of null.
     */
    private void initData() {
        mapsetting = (MapSettingBean) SPManager.getInstance(context).getObject(context, "mapsetting");
        if (mapsetting != null) {
            if (mapsetting.isOpenRotate()) {
                if (svMapRotate != null) {
                    svMapRotate.setOpened(true);
                }
            } else {
                if (svMapRotate != null) {
                    svMapRotate.setOpened(false);
                }
            }
            if (mapsetting.isShowShizi()) {
                if (svShizi != null) {
                    svShizi.setOpened(true);
                }
            } else {
                if (svShizi != null) {
                    svShizi.setOpened(false);
                }
            }
        } else {
            mapsetting = new MapSettingBean();
        }
    }

    /**
     * 轨迹回顾
     */
    private void clickTracker(RelativeLayout rlTrackerButton) {
        // Anchors the same tracker popup to the standalone track button rather than to the drawer
        // entry.
        TrackerEngine.getInstance().showTrackerPopu(context, rlTrackerButton);
    }


    /**
     * 坐标转换
     */
    private void clickPositionConvert() {
        context.startActivity(new Intent(context, PositionTransformActivity.class));
    }

    /**
     * 关闭功能，恢复原来的样子
     *
     * @param type 1:收藏，其他:测量海拔
     */
    private void click_close_like_Or_haiba(int type) {
        // Visibility is restored the same way for either type, so calling this twice, as the close
        // button does, repeats nothing harmful.
        view.findViewById(R.id.rl_search).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_add_interest).setVisibility(View.GONE);

        if (type == 1) {
            Global.isOpenCollect = false;
        } else {
            Global.messureHeightIsOpne = false;
            MarkOverlayUtils.clearAltitudeMark(osmMapView);
        }

    }

    /**
     * 开启收藏、测量海拔或离线地图下载功能
     *
     * @param type 1:收藏 2:测量海拔 3:离线地图
     */
    private void click_open_like_Or_haiba_Or_fflinemap(int type) {

        // Logged-out users are sent to login, and no mode flag or panel changes.
        if (!UserUtils.islogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // INVISIBLE keeps the search bar's space in the layout, so views placed around it do not
        // move while the prompt bar is shown.
        view.findViewById(R.id.rl_search).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.rl_add_interest).setVisibility(View.VISIBLE);
        TextView tvNoticeText = view.findViewById(R.id.tv_notice_text);

        if (type == 1) {
            Global.isOpenCollect = true;
            tvNoticeText.setText("提示：点击屏幕或者添加按钮,可收藏");
            view.findViewById(R.id.rl_download_area).setVisibility(View.GONE);
            view.findViewById(R.id.rl_add_collect).setVisibility(View.VISIBLE);

            // Re-set on each open; the new listener replaces the old one. The map centre and zoom
            // go to the collection screen, whose result returns under
            // Global.Request_Code_Collection_Activity.
            view.findViewById(R.id.rl_add_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GeoPoint mapCenter = Tools.getScreenCenterLocation(Global.osmMapView);

                    Intent intent = new Intent(context, Activity_AddCollections.class);
                    intent.putExtra("zoom", osmMapView.getZoomLevelDouble());
                    intent.putExtra("lat", mapCenter.getLatitude());
                    intent.putExtra("lon", mapCenter.getLongitude());
                    context.startActivityForResult(intent, Global.Request_Code_Collection_Activity);
                }
            });

        } else if (type == 2) {

            // No listener is attached here; setting the flag is the only switch for altitude mode.
            Global.messureHeightIsOpne = true;

            tvNoticeText.setText("提示：点击屏幕任意点,可测量海拔");
            view.findViewById(R.id.rl_download_area).setVisibility(View.GONE);
            view.findViewById(R.id.rl_add_collect).setVisibility(View.GONE);
        } else if (type == 3) {
            // Type 3 sets no Global flag in this method; the offline-map entry calls
            // clickOfflineMap right after it to set Global.offlineMapIsOpen.
            tvNoticeText.setText("提示：点击屏幕,可绘制下载区域");
            LinearLayout llDownloasArea = view.findViewById(R.id.rl_download_area);
            llDownloasArea.setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_add_collect).setVisibility(View.GONE);

            llDownloasArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.downloadType = 0;
                    Intent intent = new Intent(context, DownLoadMapActivity.class);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * 离线地图
     */
    private void clickOfflineMap() {
        // Sets the flag that the close button clears, hides the search bar and shows the shared
        // offline-map toolbar.
        Global.offlineMapIsOpen = true;
        view.findViewById(R.id.rl_search).setVisibility(View.INVISIBLE);
        Global.rlOfflineMapTool.setVisibility(View.VISIBLE);
    }

    /**
     * 标注
     */
    private void clickLabel() {
        // 打开自定义的标注或者画PolyLine线
        Global.labelID = "";
        // The main panel and bottom navigation are hidden while the label view is shown.
        Global.rootView.setVisibility(View.GONE);
        Global.llLabelView.setVisibility(View.VISIBLE);
        Global.bottomNavigation.setVisibility(View.GONE);
    }

    /**
     * 罗盘
     */
    private void clickLuopan() {

        // Views are looked up before the branch so that the close path can use them even on the
        // first call.
        llLuopanSetting = view.findViewById(R.id.ll_luopan_setting);
        ivLuopanCenter = view.findViewById(R.id.iv_luopan_center);
        ImageView ivSearch = view.findViewById(R.id.iv_address_search);

        // The tap closes or opens the luopan depending on Global.isShowLuopan.
        if (Global.isShowLuopan) {
            // 开启罗盘，则点击罗盘图标，恢复原样。
            closeLuopanAndRecoverDefault();
        } else {
            llLuopanSetting.setVisibility(View.VISIBLE);
            ivLuopanCenter.setVisibility(View.VISIBLE);
            // A square of 90% of the screen width, centred. Example: a 1080 px wide screen gives a
            // 972 × 972 image.
            int screenWidth = (int) (Tools.getScreenWidth(context) * 0.9);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivLuopanCenter.setLayoutParams(layoutParams);

            IGeoPoint mapCenter = MapEngine.getInstance().getScreenCenterGeoPoint(osmMapView);
            // Built once, from the centre at the first open; later opens reuse it and only
            // recalculate.
            if (gm == null) {
                gm = new MagneticModel(mapCenter.getLongitude(), mapCenter.getLatitude());
            }

            if (gregorianCalendar == null) {
                gregorianCalendar = new GregorianCalendar();
            }

            // Calculated for the current map centre at altitude 0, using the shared calendar.
            gm.calculate(mapCenter.getLongitude(), mapCenter.getLatitude(), 0, gregorianCalendar);
            gm.calculate(mapCenter.getLongitude(), mapCenter.getLatitude(), 0, gregorianCalendar);
            // The getDeclination result is narrowed to float and stored in Global.aMapOrientation.
            Global.aMapOrientation = (float) gm.getDeclination();

            // The image at Global.currentChooseLuopanUrl loads asynchronously, with a placeholder
            // while it loads. The overlay is added at the current position only in
            // onResourceReady, so it can appear after this method has returned.
            Glide.with(context).load(Global.currentChooseLuopanUrl).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.compass)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    MapEngine.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });

            // Registered only once while the luopan is open; each scroll recalculates for the new
            // centre and updates Global.aMapOrientation.
            if (mapListener == null) {
                mapListener = new MapListener() {
                    @Override
                    public boolean onScroll(ScrollEvent event) {
                        IGeoPoint mapCenter = MapEngine.getInstance().getScreenCenterGeoPoint(osmMapView);
                        gm.calculate(mapCenter.getLongitude(), mapCenter.getLatitude(), 0, gregorianCalendar);
                        Global.aMapOrientation = (float) gm.getDeclination();
                        // Forces the map to redraw with the updated orientation.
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
    }

    /**
     * 关闭罗盘，恢复默认
     */

    private void closeLuopanAndRecoverDefault() {
        // Reverses the open path: resets scale and alpha, hides and stops the views, and removes
        // the overlay. The listener is unregistered and set to null, so the next open registers a
        // fresh one.
        luopanScaleLevel = 1;
        luopanAlpha = 1;
        llLuopanSetting.setVisibility(View.GONE);
        ivLuopanCenter.setVisibility(View.GONE);
        ivLuopanCenter.clearAnimation();
        MapEngine.getInstance().removeLuopanOverly(osmMapView);

        if (mapListener != null) {
            osmMapView.removeMapListener(mapListener);
            mapListener = null;
        }
    }

    /**
     * 量测
     */
    private void clickMessure() {
        // The main panel is hidden while the measuring view is shown.
        Global.rootView.setVisibility(View.GONE);
        Global.rlMessureView.setVisibility(View.VISIBLE);
    }

    /**
     * 指南针
     */
    private void clickCompass() {
        Intent intent = new Intent(context, CompassActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the layout resource for the online map screen.
     */
    public int getLayoutId() {
        return R.layout.fragment_onlinemap;
    }

}
