/*
 * Wires the map screen's drawer rows to map tools: route planning, the luopan overlay, the
 * collect, altitude and offline-download modes, the tracker popup and launches of other
 * activities. The host creates it with the map and root view, then calls bindDrawerActions, which
 * finds every row in rootView, attaches its click handler and finally loads the saved map
 * settings. Most handlers close AppState.drawerLayout and then run a private helper. State is
 * shared through static flags and views in AppState (roadLineOpen, collectOpen, measureHeightOpen,
 * offlineMapOpen, compassAngle) and through the RouteOverlayManager singleton, which holds the
 * route being drawn until saveRoadLine stores it as a DB_Tracker row.
 */
package com.fentevel.app.homepage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.RequestCodes;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.RouteOverlayManager;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.cache.MagneticModel;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.map.marker.MarkerOverlays;
import com.fentevel.app.map.overlay.ImageAndPointOverlayHelper;
import com.fentevel.app.map.overlay.MapLayerManager;
import com.fentevel.app.tracker.TrackerRecorder;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.custom_view.my_dg.DeleteRoadLineDialog;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.custom_view.my_dg.TrackerNameDialog;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.page.Activity_AddCollections;
import com.fentevel.app.page.Activity_Boundary;
import com.fentevel.app.page.Activity_Compass;
import com.fentevel.app.page.Activity_DownLoadOfflineMap;
import com.fentevel.app.page.Activity_DrawSetting;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_MapSetting;
import com.fentevel.app.page.Activity_PositionTransform;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;

import org.osmdroid.events.ZoomEvent;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class HomeMapController {

    /**
     * Host activity; used as Context for intents, dialogs, Glide and settings, and as the receiver
     * of startActivityForResult.
     */
    private Activity_Main activity;
    /**
     * Created on the first camera-permission miss and reused on later taps, so only one such
     * dialog object exists per controller.
     */
    private RequestLocationDialog locationDialog;
    private OsmMapSetting mapSetting;
    private View rootView;
    private MapView mapView;

    private MagneticModel magneticModel;
    private float compassScaleX = 1.0f;
    private float compassScaleY = 1.0f;
    private RelativeLayout luopanLayout;
    private ImageView compassCenter;//罗盘背景
    /**
     * Non-null only while the luopan is shown; showLuopan adds it only when null and resetLuopan
     * removes it, so at most one copy is registered with the map.
     */
    private org.osmdroid.events.MapListener compassListener;
    /**
     * Built on the first updateDeclination call and reused afterwards, so every later declination
     * uses the date and time of that first call.
     */
    private GregorianCalendar calendar;
    /**
     * Drawing mode passed to RouteOverlayManager.addPoint; 3 when the top switch is on tab 0,
     * otherwise 0, 1 or 2 from the child switch. initRoadLineView does not reset it, so it keeps
     * the last selection between openings.
     */
    private int roadLineMode = 3;
    private RelativeLayout roadLineLayout;
    private RelativeLayout rootLayout;
    /**
     * Neither switch is assigned in this class, so loadMapSetting updates each one only when it is
     * non-null.
     */
    private SwitchView shiziSwitch;
    private SwitchView rotateSwitch;


    /**
     * Only stores the references; no view is looked up until bindDrawerActions runs.
     */
    public HomeMapController(Activity_Main activity, MapView mapView, View rootView) {
        this.mapView = mapView;
        this.activity = activity;
        this.rootView = rootView;
    }


    /**
     * Runs right after showAddInterest(3), which has already hidden rl_search; it also depends on
     * AppState.offlineMapToolView having been set.
     */
    private void enterDownloadArea() {
        AppState.offlineMapOpen = true;
        rootView.findViewById(R.id.rl_search).setVisibility(View.INVISIBLE);
        AppState.offlineMapToolView.setVisibility(View.VISIBLE);
    }

    private void startPositionTransform() {
        Intent intent = new Intent(activity, Activity_PositionTransform.class);
        activity.startActivity(intent);
    }

    /**
     * Runs on every tap of the route-planning row, so each handler is attached again each time the
     * editor opens. Example: top tab 1 shows the child switch on tab 0 and sets mode 0; child tab
     * 2 sets mode 2; top tab 0 again hides the child and sets mode 3.
     */
    private void initRoadLineView() {
        roadLineLayout = rootView.findViewById(R.id.rl_road_line);
        rootLayout = rootView.findViewById(R.id.rl_root);
        SwitchMultiButton switchMulti = rootView.findViewById(R.id.switchmulti_view);
        SwitchMultiButton switchMultiChild = rootView.findViewById(R.id.switchmulti_view_child);
        switchMulti.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Tab 0 of the top switch uses mode 3 on its own; any other tab shows the child
                // switch and starts it at tab 0 so roadLineMode and the visible tab agree.
                if (position == 0) {
                    roadLineMode = 3;
                    switchMultiChild.setVisibility(View.GONE);
                } else {
                    switchMultiChild.setVisibility(View.VISIBLE);
                    switchMultiChild.setSelectedTab(0);
                    roadLineMode = 0;
                }
            }
        });
        switchMultiChild.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Child tab positions map one-to-one onto modes 0 to 2; any other position leaves
                // roadLineMode unchanged.
                if (position == 0) {
                    roadLineMode = 0;
                } else if (position == 1) {
                    roadLineMode = 1;
                } else if (position == 2) {
                    roadLineMode = 2;
                }
            }
        });
        rootView.findViewById(R.id.rl_road_line_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route discard asks for confirmation first; only onConfirm closes the editor and
                // clears the route.
                DeleteRoadLineDialog dialog = new DeleteRoadLineDialog(activity);
                dialog.show();
                dialog.setOnConfirmListener(new DeleteRoadLineDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        closeRoadLineEditor(roadLineLayout, rootLayout);
                    }
                });
            }
        });
        rootView.findViewById(R.id.ll_road_line_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRoadLine();
            }
        });
        rootView.findViewById(R.id.ll_road_line_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one point at the current map centre with the mode selected at that
                // moment, after calling release on the shared manager.
                AppState.roadLineOpen = true;
                GeoPoint center = CommonUtils.getMapCenter(AppState.mapView);
                RouteOverlayManager.getInstance().release(activity);
                RouteOverlayManager.getInstance().addPoint(activity, center, roadLineMode);
            }
        });
        rootView.findViewById(R.id.ll_road_line_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the most recent segment from AppState.mapView; repeated taps step
                // back one segment at a time.
                RouteOverlayManager.getInstance().removeLastSegment(AppState.mapView);

            }
        });
    }




    /**
     * Anchors the tracker popup to the given layout; the drawer row passes the tracker button so
     * both entry points show the popup in the same place.
     */
    private void showTrackerMenu(RelativeLayout view) {
        TrackerRecorder.getInstance().showRecordPopup(activity, view);
    }


    /**
     * Mode 1 clears only the collect flag; any other value clears the altitude flag and removes
     * altitude markers from the map. The close button calls it with 1 and then 2 so both modes end
     * whichever one was active.
     */
    private void hideAddInterest(int mode) {
        rootView.findViewById(R.id.rl_search).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rl_add_interest).setVisibility(View.GONE);
        if (mode == 1) {
            AppState.collectOpen = false;
        } else {
            AppState.measureHeightOpen = false;
            MarkerOverlays.clearAltitudeMarkers(mapView);
        }
    }

    /**
     * Without a login token it opens the login screen and changes nothing else. Otherwise it hides
     * search, shows the add-interest bar and configures it for mode 1 (collect), 2 (altitude) or 3
     * (download area); other values set nothing beyond the shared bar.
     */
    private void showAddInterest(int mode) {
        if (!UserHelper.hasToken(activity)) {
            Intent intent = new Intent(activity, Activity_UserLogin.class);
            activity.startActivity(intent);
            return;
        }
        rootView.findViewById(R.id.rl_search).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.rl_add_interest).setVisibility(View.VISIBLE);
        TextView noticeText = rootView.findViewById(R.id.tv_notice_text);
        if (mode == 1) {
            AppState.collectOpen = true;
            noticeText.setText("提示：点击屏幕或者添加按钮,可收藏");
            rootView.findViewById(R.id.rl_download_area).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_add_collect).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_add_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current zoom and map-centre coordinates as extras; the result
                    // comes back to Activity_Main with request code 100, the same code the photo
                    // picker in bindDrawerActions uses.
                    GeoPoint geoPoint = CommonUtils.getMapCenter(AppState.mapView);
                    Intent intent = new Intent(activity, Activity_AddCollections.class);
                    intent.putExtra("zoom", mapView.getZoomLevelDouble());
                    intent.putExtra("lat", geoPoint.getLatitude());
                    intent.putExtra("lon", geoPoint.getLongitude());
                    activity.startActivityForResult(intent, 100);
                }
            });
        } else if (mode == 2) {
            // Sets only the flag; altitude taps are handled where AppState.measureHeightOpen is
            // read, and hideAddInterest clears its markers.
            AppState.measureHeightOpen = true;
            noticeText.setText("提示：点击屏幕任意点,可测量海拔");
            rootView.findViewById(R.id.rl_download_area).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_add_collect).setVisibility(View.GONE);
        } else if (mode == 3) {
            noticeText.setText("提示：点击屏幕,可绘制下载区域");
            LinearLayout download = rootView.findViewById(R.id.rl_download_area);
            download.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_add_collect).setVisibility(View.GONE);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets AppState.downloadType to 0 before launching the download screen.
                    AppState.downloadType = 0;
                    Intent intent = new Intent(activity, Activity_DownLoadOfflineMap.class);
                    activity.startActivity(intent);
                }
            });
        }
    }


    /**
     * luopanLayout and compassCenter are assigned only in showLuopan, its only caller, which looks
     * them up first. Resets the scale fields, hides both views, stops any animation, removes the
     * point overlay and unregisters the scroll listener.
     */
    private void resetLuopan() {
        compassScaleX = 1.0f;
        compassScaleY = 1.0f;
        luopanLayout.setVisibility(View.GONE);
        compassCenter.setVisibility(View.GONE);
        compassCenter.clearAnimation();
        ImageAndPointOverlayHelper.removePointOverlay(mapView);
        if (this.compassListener != null) {
            this.mapView.removeMapListener(this.compassListener);
            this.compassListener = null;
        }
    }


    /**
     * Reads the object stored under "mapsetting"; when it is absent a default OsmMapSetting is
     * used and the switches are left as they are. When present, isOpenRotate and isShowShizi set
     * the two switches.
     */
    private void loadMapSetting() {
        mapSetting = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");
        if (mapSetting != null) {
            if (mapSetting.isOpenRotate()) {
                if (rotateSwitch != null) {
                    rotateSwitch.setOpened(true);
                }
            } else {
                if (rotateSwitch != null) {
                    rotateSwitch.setOpened(false);
                }
            }

            if (mapSetting.isShowShizi()) {
                if (shiziSwitch != null) {
                    shiziSwitch.setOpened(true);
                }
            } else {
                if (shiziSwitch != null) {
                    shiziSwitch.setOpened(false);
                }
            }
        } else {
            mapSetting = new OsmMapSetting();
        }
    }

    /**
     * Both the discard path and the save path end here, which hands AppState.roadLineOpen back to
     * false.
     */
    private void closeRoadLineEditor(RelativeLayout roadLine, RelativeLayout rootContainer) {
        // Clearing the overlay manager drops every drawn segment, so after either path the next
        // add starts a fresh route.
        AppState.roadLineOpen = false;
        roadLine.setVisibility(View.GONE);
        rootContainer.setVisibility(View.VISIBLE);
        RouteOverlayManager.getInstance().clear();
    }

    /**
     * The route is read only after the name is confirmed, so segments added while the dialog is
     * open are included. No login token sends the user to login and keeps the route; an empty
     * route shows a toast and keeps the editor open.
     */
    private void saveRoadLine() {
        TrackerNameDialog nameDialog = new TrackerNameDialog(activity);
        nameDialog.show();
        nameDialog.setListener(new TrackerNameDialog.NameListener() {
            @Override
            public void onConfirm(String name) {
                if (!UserHelper.hasToken(activity)) {
                    Intent intent = new Intent(activity, Activity_UserLogin.class);
                    activity.startActivity(intent);
                    return;
                }
                List<org.osmdroid.views.overlay.Polyline> lines = RouteOverlayManager.getInstance().getLines();
                if (lines.size() == 0) {
                    ToastUtil.showToastTextLong(activity, "请添加规划路线！");
                    return;
                }
                double totalDistance = 0;
                ArrayList<GeoPoint> allPoints = new ArrayList<>();
                // Concatenates the points of each polyline in order and sums their distances.
                // Example: segments of 120.5 and 79.5 give a total of 200.0, and the point list
                // holds both segments' points one after the other, so shared joints appear twice.
                for (org.osmdroid.views.overlay.Polyline line : lines) {
                    allPoints.addAll(line.getActualPoints());
                    totalDistance += line.getDistance();
                }
                DB_Tracker item = new DB_Tracker();
                // The id combines this object's hashCode with the current time from CommonUtils.
                item.setTrackerId(item.hashCode() + CommonUtils.getCurrentTime());
                item.setTitle(name);
                // Type 1, with recordTime 0 and the sync flag false, is what this save path
                // writes; the recorded-track path sets these elsewhere.
                item.setType(1);
                item.setCreateTime(CommonUtils.getCurrentTime());
                DB_Points dbPoints = new DB_Points();
                dbPoints.setPoints(allPoints);
                item.setPoints(new Gson().toJson(dbPoints));
                item.setRecordTime(0L);
                item.setTrackerDistance(totalDistance);
                item.setShow(true);
                item.setSysnchorService(false);
                // allPoints can be empty only if every polyline has no points; then the start and
                // end points are left unset.
                if (allPoints.size() != 0) {
                    item.setStartPoint(new Gson().toJson(allPoints.get(0)));
                    item.setEndPoint(new Gson().toJson(allPoints.get(allPoints.size() - 1)));
                }

                // After the insert, the route is cleared, a tracker refresh broadcast is sent and
                // the editor closes, which clears the route again and resets
                // AppState.roadLineOpen.
                TrackerDao.getInstance().insertIfAbsent(item);
                ToastUtil.showToastTextLong(activity, "保存成功");
                RouteOverlayManager.getInstance().clear();
                BroadcastSender.sendTrackerRefreshBroadcast(activity);
                closeRoadLineEditor(roadLineLayout, rootLayout);
            }
        });

    }

    private void openBoundary() {
        Intent intent = new Intent(activity, Activity_Boundary.class);
        // Passes the extra "type" with the value "look" to the boundary screen.
        intent.putExtra("type", "look");
        activity.startActivity(intent);
    }

    private void openCompass() {
        Intent intent = new Intent(activity, Activity_Compass.class);
        activity.startActivity(intent);
    }


    private void showMyLabel() {
        // Resets AppState.labelId, then swaps the tool bar and bottom navigation for the label
        // view; the AppState views must already be set.
        AppState.labelId = "";
        AppState.rootToolsView.setVisibility(View.GONE);
        AppState.labelView.setVisibility(View.VISIBLE);
        AppState.bottomNavigation.setVisibility(View.GONE);
    }


    /**
     * With AppState.luopanShown set, this call hides the compass. Otherwise it enters
     * fullscreen and shows it.
     */
    private void showLuopan() {
        luopanLayout = rootView.findViewById(R.id.rl_luopan_setting);
        compassCenter = rootView.findViewById(R.id.iv_compass_center);//罗盘背景
        RelativeLayout mRLFullscreen = rootView.findViewById(R.id.rl_fullscreen);//全屏
        if (AppState.luopanShown) {
            resetLuopan();
        } else {
            // Triggers the fullscreen button's own click handler before showing the luopan, so any
            // fullscreen logic runs as for a user tap.
            mRLFullscreen.performClick();
            luopanLayout.setVisibility(View.VISIBLE);
            compassCenter.setVisibility(View.VISIBLE);
            // Sizes the compass image relative to the screen and centres it. Example: on a 1080 by
            // 2340 screen the width is (int)(1080 * 0.95) = 1026 and the height is (int)(2340 *
            // 0.75) = 1755.
            int width = (int) (CommonUtils.getScreenWidth(activity) * 0.95);
            int height = (int) (CommonUtils.getScreenHeight(activity) * 0.75);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            compassCenter.setLayoutParams(layoutParams);
            // Stores the declination at the current map centre in AppState.compassAngle before the
            // image is loaded.
            updateDeclination(mapView);
            //加载缓存罗盘图片

            String url = MMKV.defaultMMKV().decodeString("defaultLuopanUrl");
            // A cached URL in MMKV under defaultLuopanUrl takes priority; only an empty or missing
            // value falls back to the URL built from AppState.compassImageUrl.
            if (TextUtils.isEmpty(url)) {
                url = com.fentevel.app.net.Net_Retrofit.localUrl("img", AppState.compassImageUrl);
            }
            Glide.with(activity)
                    .load(url)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.compass))
                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            // The loaded drawable is placed as a point overlay at
                            // CommonUtils.getSharedGeoPoint(), not at the map centre; on failure
                            // Glide delivers no drawable here, so no overlay is added.
                            ImageAndPointOverlayHelper.showPointOverlay(mapView, CommonUtils.getSharedGeoPoint(), drawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

            if (compassListener == null) {
                compassListener = new org.osmdroid.events.MapListener() {
                    @Override
                    public boolean onZoom(ZoomEvent event) {
                        return false;
                    }

                    @Override
                    public boolean onScroll(org.osmdroid.events.ScrollEvent event) {
                        // On each scroll the map centre is requested and the map invalidated so
                        // the overlay is redrawn; zoom events change nothing.
                        MapLayerManager.getInstance().getMapCenter(mapView);
                        MapViewUtils.invalidateMapView(mapView);
                        return false;
                    }
                };
                mapView.addMapListener(compassListener);
            }
        }
    }

    /**
     * Shows the measure tool in place of the root tool bar; both views come from AppState.
     */
    private void showMeasure() {
        AppState.rootToolsView.setVisibility(View.GONE);
        AppState.measureView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a MagneticModel at the map centre with altitude 0.0 and the cached calendar, then
     * stores the declination as a float in AppState.compassAngle for compass drawing.
     */
    public void updateDeclination(MapView mapView) {
        org.osmdroid.api.IGeoPoint eventPosition = MapLayerManager.getInstance().getMapCenter(mapView);
        MagneticModel declinationModel = new MagneticModel(eventPosition.getLongitude(), eventPosition.getLatitude());
        if (calendar == null) calendar = new GregorianCalendar();
        declinationModel.calculate(eventPosition.getLongitude(), eventPosition.getLatitude(), 0.0, calendar);
        declinationModel.calculate(eventPosition.getLongitude(), eventPosition.getLatitude(), 0.0, calendar);
        double declination = declinationModel.getDeclination();
        AppState.compassAngle = (float) declination;
    }

    /**
     * Layout the host inflates for this screen; every id looked up in this class must exist in it.
     */
    public int getLayoutResId() {
        return R.layout.fragment_homepagemap;
    }


    /**
     * Call once after rootView is inflated; every lookup here assumes the ids exist in that
     * layout. Ends by loading map settings.
     */
    public void bindDrawerActions() {
        // 导出图片
        rootView.findViewById(R.id.rl_export_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                Handler handler = new Handler();
                // The screenshot is taken 500 ms after the drawer starts closing; the Handler
                // posts to the looper of the thread running the click.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean success = CommonUtils.saveMapScreenshot(activity);
                        ToastUtil.showToastTextLong(activity, success ? "保存成功!" : "保存失败!");
                    }
                }, 500);
            }
        });

        // 我的拍照
        rootView.findViewById(R.id.rl_my_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission it shows the request dialog and returns with the
                // drawer still open; with permission it closes the drawer and opens the photo
                // picker with request code 100.
                if (!PermissionHelper.hasCameraPermission(activity)) {
                    if (locationDialog == null) {
                        locationDialog = new RequestLocationDialog(activity, RequestCodes.requestCodeCamera,
                                "相机、相册信息和读写文件",
                                "将申请相机权限，获取相册信息，\n和申请文件读取、写入权限");
                    }
                    locationDialog.show();
                    return;
                }
                AppState.drawerLayout.closeDrawers();
                com.donkingliang.imageselector.utils.ImageSelector.builder().onlyTakePhoto(true).start(activity, 100);
            }
        });

        // 坐标转换
        rootView.findViewById(R.id.rl_position_convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPositionTransform();
                AppState.drawerLayout.closeDrawers();
            }
        });

        // 地址边界
        rootView.findViewById(R.id.rl_address_bound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBoundary();
                AppState.drawerLayout.closeDrawers();
            }
        });

        // 指南针
        rootView.findViewById(R.id.rl_compass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCompass();
                AppState.drawerLayout.closeDrawers();
            }
        });

        // 我的测量
        rootView.findViewById(R.id.rl_my_messure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                showMeasure();
            }
        });

        // Looked up once here and captured by the click handler, so each opening toggles the same
        // two containers that closeRoadLineEditor later restores.
        final RelativeLayout roadLine = rootView.findViewById(R.id.rl_road_line);
        final RelativeLayout rootContainer = rootView.findViewById(R.id.rl_root);
        // 规划路线
        rootView.findViewById(R.id.rl_road_line_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                initRoadLineView();
                roadLine.setVisibility(View.VISIBLE);
                rootContainer.setVisibility(View.GONE);
            }
        });

        // 我的罗盘
        rootView.findViewById(R.id.rl_my_luopan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                showLuopan();
            }
        });

        // 我的标签
        rootView.findViewById(R.id.rl_my_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                showMyLabel();
            }
        });

        // 关闭添加收藏按钮
        rootView.findViewById(R.id.rl_close_add_interest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAddInterest(1);
                hideAddInterest(2);
            }
        });

        // 用户添加收藏
        rootView.findViewById(R.id.rl_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                showAddInterest(1);
            }
        });

        // 海拔测量
        if (AppState.updateAvailable) {
            rootView.findViewById(R.id.iv_vip_haiba).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.iv_vip_haiba).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.rl_haiba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without VIP access it opens the recharge screen and leaves the drawer open;
                // altitude mode starts only for VIP users.
                if (!UserHelper.checkVipAccess(activity)) {
                    Intent intent = new Intent(activity, Activity_VipRecharge.class);
                    activity.startActivity(intent);
                    return;
                }
                AppState.drawerLayout.closeDrawers();
                showAddInterest(2);
            }
        });

        // 离线地图
        if (AppState.updateAvailable) {
            rootView.findViewById(R.id.iv_vip_offline).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.iv_vip_offline).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.rl_offline_Map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the drawer closes before the login check, unlike the altitude row, so a
                // user without a token sees the drawer close and then the login screen.
                AppState.drawerLayout.closeDrawers();
                if (!UserHelper.hasToken(activity)) {
                    Intent intent = new Intent(activity, Activity_UserLogin.class);
                    activity.startActivity(intent);
                    return;
                }
                showAddInterest(3);
                enterDownloadArea();
            }
        });

        // 开始行径
        final RelativeLayout trackerButtonLayout = rootView.findViewById(R.id.rl_tracker_button);
        // The floating tracker button and the drawer row both open the same record popup, anchored
        // at this button.
        trackerButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerRecorder.getInstance().showRecordPopup(activity, trackerButtonLayout);
            }
        });
        rootView.findViewById(R.id.rl_tracker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                showTrackerMenu(trackerButtonLayout);
            }
        });

        // 地图设定
        rootView.findViewById(R.id.ll_map_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                activity.startActivity(new Intent(activity, Activity_MapSetting.class));
            }
        });

        // 区域绘制设定
        rootView.findViewById(R.id.ll_draw_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.drawerLayout.closeDrawers();
                activity.startActivity(new Intent(activity, Activity_DrawSetting.class));
            }
        });

        // Runs last, after every handler is attached, so mapSetting is non-null once
        // bindDrawerActions returns.
        loadMapSetting();
    }
}
