/*
 * Runs the live track-recording popup, links it to the tracking service and shows detail popups
 * for saved tracks. showRecordPopup checks location permission first and builds the bottom
 * recording popup once. Its start button goes through BatteryClickListener and
 * BatteryDialogCallback, which call startRecording and then bindTracker. The pause button toggles
 * the chronometer and the paused flag. The finish button leads either to saveRecord or to a
 * discard, and both end in stopRecording, which resets AppState.travelRecordStarted, the binding
 * and the popup's idle views. The singleton holds the views, timer and binder that the service and
 * these callers share.
 */
package com.fentevel.app.tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.TrackerNativeBeanNew;
import com.fentevel.app.helper.TrackerNotificationManager;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.custom_view.my_dg.RequestIgnoreBatteryDialog;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.custom_view.my_dg.TrackerNameDialog;
import com.fentevel.app.util.ReverseGeocoder;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.RequestCodes;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.service.Service_Tracker;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.osmdroid.util.GeoPoint;

public class TrackerRecorder {


    /**
     * Taken from the binder once connected. It is null before the connection completes and after
     * stopRecording.
     */
    private Service_Tracker trackerService;

    private static TrackerRecorder instance = new TrackerRecorder();

    private TrackerRecorder() {

    }

    /**
     * Non-null while a recording holds a binding, and bindTracker tests it so that no second bind
     * is made.
     */
    private ServiceConnection serviceConnection;
    private boolean bound;
    /**
     * BatteryDialogCallback reads this to push the views when the service is already connected.
     */
    Service_Tracker.TrackerBinder trackerBinder;

    /**
     * serviceConnection is cleared by stopRecording, so later calls do nothing only while a
     * recording holds it. Binding is asynchronous, so trackerBinder and trackerService stay null
     * until onServiceConnected runs.
     */
    final void bindTracker(Activity activity) {
        if (serviceConnection == null) {
            if (!bound) {
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // The views are handed over at connect time, because they were set before
                        // the asynchronous bind finished.
                        bound = true;
                        trackerBinder = (Service_Tracker.TrackerBinder) service;
                        //第一次加载时
                        trackerBinder.setViews(distanceView, unitView, paused);
                        trackerService = trackerBinder.getService();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };
                // BIND_AUTO_CREATE creates the service if needed and keeps it alive while this
                // binding exists.
                activity.bindService(new Intent(activity, Service_Tracker.class), serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    //弹窗
    private PopupWindow recordPopup;
    /**
     * This is the distance text in the recording popup, and it is handed to the service through
     * setViews.
     */
    TextView distanceView;

    /****轨迹详情框****/
    private PopupWindow detailPopup;

    TextView unitView;
    private TextView timeView;
    /**
     * The chronometer shows elapsed recording time, and togglePause shifts its base so that
     * stopped spans are skipped.
     */
    private Chronometer timer;
    private TextView beginText;
    //标志位
    boolean paused;
    /**
     * These are the pause and finish controls, visible while recording; beginText takes their
     * place when idle.
     */
    private LinearLayout notBeginLayout;
    private ImageView continueOrPauseIcon;
    private TextView continueOrPauseText;
    //请求忽略电池优化对话框
    RequestIgnoreBatteryDialog batteryDialog;
    private RequestLocationDialog locationDialog;


    /**
     * Holds the elapsedRealtime value at the last stop. It is 0 until the first stop and is set
     * back to 0 only by the discard path. togglePause uses it to shift the timer base.
     */
    private long pauseElapsed;

    //单例唯一
    public static TrackerRecorder getInstance() {
        return instance;
    }

    /**
     * Ends a recording in this order: it stops tracking in the service, clears the flags, drops
     * the connection, resets the idle views and cancels the notification. Afterwards
     * trackerService is null, so saveRecord captures the line and duration before calling this.
     */
    private void stopRecording(Activity activity) {
        if (trackerService != null) {
            trackerService.stopTracking();
        }
        // startRecording sets travelRecordStarted, and showRecordPopup builds a new popup only
        // while it is false and no popup exists.
        AppState.travelRecordStarted = false;
        //必须，否则下次进来为true
        paused = false;
        // The idle state is pushed to the service before the binder reference is dropped below.
        if (trackerBinder != null) {
            trackerBinder.setViews(distanceView, unitView, false);
        }

        if (serviceConnection != null) {
            if (trackerService != null) {
                // The connection is unbound only when the service reports isBound as false. Either
                // way, the references are cleared below.
                if (!trackerService.isBound()) {
                    activity.unbindService(serviceConnection);
                }
            }
        }
        serviceConnection = null;
        bound = false;
        trackerBinder = null;
        trackerService = null;
        // beginText, notBeginLayout and distanceView come from showRecordPopup, so that popup has
        // to have been built first.
        beginText.setVisibility(View.VISIBLE);
        notBeginLayout.setVisibility(View.GONE);
        distanceView.setText("0.0");
        TrackerNotificationManager.getInstance().cancelNotification(activity);
    }

    /**
     * With a connected service, a line shorter than 10 metres keeps the recording running and only
     * shows a toast. Otherwise the name dialog opens, and the popup closes and recording stops at
     * once, before any name is entered. Without a service, it just closes the popup and stops.
     */
    private void saveRecord(Activity activity, RelativeLayout layout) {
        if (trackerService != null) {
            final org.osmdroid.views.overlay.Polyline line = trackerService.getTrackLine();
            if (line != null && line.getDistance() >= 10) {
                // Seconds since the chronometer base, up to now or, while stopped, up to the stop.
                // togglePause pushes the base later by each stopped span, so pauses are not
                // counted. For example, base 100000 ms and now 160000 ms give 60.
                long duration = (int) (((paused ? SystemClock.elapsedRealtime() : pauseElapsed) - timer.getBase()) / 1000);
                //保存
                TrackerNameDialog nameDialog = new TrackerNameDialog(activity);
                nameDialog.show();
                // Runs when the user confirms a name, which happens after stopRecording below has
                // already run. It reads only the captured line and duration.
                nameDialog.setListener(title -> {
                    List<GeoPoint> points = line.getActualPoints();
                    DB_Tracker tracker = new DB_Tracker();
                    // The id adds the new object's hash code to the current time value.
                    tracker.setTrackerId(tracker.hashCode() + CommonUtils.getCurrentTime());
                    tracker.setTitle(title);
                    tracker.setType(0);
                    tracker.setCreateTime(CommonUtils.getCurrentTime() / 1000);

                    //轨迹点
                    DB_Points db_points = new DB_Points();
                    db_points.setPoints(points);
                    tracker.setPoints(new Gson().toJson(db_points));


                    // The duration is in seconds, and the detail popup divides distance by it to
                    // get speed.
                    tracker.setRecordTime(duration);
                    tracker.setTrackerDistance(line.getDistance());
                    tracker.setShow(false);//默认不显示
                    tracker.setSysnchorService(false);//默认未同步
                    // An empty point list leaves the start and end points unset.
                    if (points.size() != 0) {
                        tracker.setStartPoint(new Gson().toJson(points.get(0)));
                        tracker.setEndPoint(new Gson().toJson(points.get(points.size() - 1)));
                    }
                    //插入轨迹
                    TrackerDao.getInstance().insertIfAbsent(tracker);
                    ToastUtil.showToastTextLong(activity, "保存成功");
                    // A logged-in user's track also goes to the server, under the user's id.
                    if (UserHelper.hasToken(activity)) {
                        // The track is sent as its Gson JSON tree with an added userId property.
                        com.google.gson.JsonObject json = new Gson().toJsonTree(tracker).getAsJsonObject();
                        json.addProperty("userId", UserHelper.getUserId(activity));
                        sendTrackerJson(activity, json.toString());
                    }
                });
            } else {
                // Returning here skips stopRecording, so the recording and the popup carry on
                // unchanged.
                ToastUtil.showToastTextShort(activity, "记录距离太短，无法保存!");
                return;
            }
        }
        //隐藏弹窗
        layout.setVisibility(View.GONE);
        if (recordPopup != null) {
            recordPopup.dismiss();
        }
        stopRecording(activity);
    }

    //保存弹窗提示
    private void showSaveDialog(Activity activity, RelativeLayout layout) {
        // This is the confirm dialog behind the finish button: 保存 goes through saveRecord, and 不保存
        // discards the recording.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您要停止当前记录并进行保存吗?")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击这个按钮的时候调用停止轨迹追踪方法，并保存轨迹
                        saveRecord(activity, layout);
                    }
                }).setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The discard path stops the chronometer, rebases it to now and clears
                // pauseElapsed before stopRecording. Nothing is saved.
                timer.stop();
                timer.setBase(SystemClock.elapsedRealtime());
                pauseElapsed = 0;
                layout.setVisibility(View.GONE);
                recordPopup.dismiss();
                stopRecording(activity);
            }
        }).create().show();
    }

    //发送json
    private void sendTrackerJson(Context context, String json) {
        // Posts the JSON body through addTracker. The server's description on success, or the
        // error text on failure, is shown as a long toast.
        MediaType jsonType = MediaType.parse("application/json;charset=UTF-8");
        //RequestBody
        RequestBody body=RequestBody.create(jsonType, json);
        //对发送请求进行封装
        Observable<SimpleResp> observable = Net_Retrofit.getInstance().getApiService().addTracker(body);
        BasePresenter basePresernter=new BasePresenter(null);
        basePresernter.subscribeSingle(observable,new BaseObserver<SimpleResp>(null){
            @Override
            public void onFailure(String desc) {
                ToastUtil.showToastTextLong(context, desc);
            }
            @Override
            public void onSuccess(SimpleResp simpleResp) {
                ToastUtil.showToastTextLong(context, simpleResp.getDes());
            }
        });
    }


    /**
     * Switches between running and stopped, where paused being true means the timer runs. Resuming
     * moves the chronometer base forward by the stopped span. For example, a stop at 200000 ms and
     * a resume at 230000 ms move a base of 100000 to 130000, so the shown time skips the 30 s
     * break. With pauseElapsed at 0, the base restarts at now.
     */
    private void togglePause() {
        //暂停
        if (paused == false) {
            continueOrPauseIcon.setBackgroundResource(R.drawable.travel_pause);
            continueOrPauseText.setText("暂停");
            if (pauseElapsed != 0) {
                long pausedTime = SystemClock.elapsedRealtime() - pauseElapsed;
                timer.setBase(timer.getBase() + pausedTime);
            } else {
                timer.setBase(SystemClock.elapsedRealtime());
            }
            timer.start();
        } else {//继续
            continueOrPauseIcon.setBackgroundResource(R.drawable.travel_continue);
            continueOrPauseText.setText("继续");
            timer.stop();
            pauseElapsed = SystemClock.elapsedRealtime();
        }
        paused = !paused;
        // The service learns the new state through setViews.
        if (trackerBinder != null) {
            trackerBinder.setViews(distanceView, unitView, paused);
        }

    }

    /**
     * Location permission is checked first. Without it, only the request dialog appears; that
     * dialog is created once per activity and reused. The popup is also built once and shown again
     * on later calls.
     */
    public void showRecordPopup(Activity_Main activity, RelativeLayout layout) {
        //还需要首先获取所需要的权限
        if (!PermissionHelper.hasLocationPermission(activity)) {
            // The dialog is rebuilt when the activity changes, since a dialog is tied to the
            // activity that created it.
            if (locationDialog == null || locationDialog.getOwnerActivity() != activity) {
                locationDialog = new RequestLocationDialog(activity, RequestCodes.requestCodeLocation, "定位、导航、GPS信息", "将申请定位权限，获取您的位置信息");
                locationDialog.setOwnerActivity(activity);
            }
            locationDialog.show();
            return;
        }
        // The popup is built only when none exists and no recording is flagged. Otherwise the
        // stored popup is shown again.
        if (recordPopup == null && !AppState.travelRecordStarted) {
            View view = View.inflate(activity, R.layout.popu_tracker, null);
            distanceView = view.findViewById(R.id.tv_travel_distance);
            timeView = view.findViewById(R.id.tv_travel_time);
            timer = view.findViewById(R.id.travel_time);
            unitView = view.findViewById(R.id.tv_distance_unit);
            beginText = view.findViewById(R.id.tv_begin);
            notBeginLayout = view.findViewById(R.id.ll_not_begin);
            LinearLayout continueLayout = view.findViewById(R.id.ll_continue_or_pause);
            continueOrPauseIcon = view.findViewById(R.id.iv_continue_or_pause);
            continueOrPauseText = view.findViewById(R.id.tv_continue_or_pause);
            LinearLayout finishLayout = view.findViewById(R.id.ll_finish);
            TextView titleView = view.findViewById(R.id.tv_title);
            recordPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recordPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置外层的click也能响应
            recordPopup.setOutsideTouchable(true);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            activity.getWindow().setAttributes(params);
            recordPopup.setAnimationStyle(R.style.main_menu_photo_anim);
            recordPopup.showAtLocation(
                    activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
            // The finish button always asks first, through showSaveDialog.
            finishLayout.setOnClickListener(v -> {
                showSaveDialog(activity, layout);
            });

            continueLayout.setOnClickListener(v -> {
                TrackerRecorder.getInstance().togglePause();
            });
            // The start button goes first to the battery dialog. Its callback then requests
            // permission and calls startRecording.
            beginText.setOnClickListener(new BatteryClickListener(
                    TrackerRecorder.this, activity, layout));
        } else {
            recordPopup.setAnimationStyle(R.style.main_menu_photo_anim);
            recordPopup.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    //开始记录
    final void startRecording(RelativeLayout layout) {
        if (beginText.getVisibility() == View.VISIBLE) {
            beginText.setVisibility(View.GONE);
            notBeginLayout.setVisibility(View.VISIBLE);
        } else {
            beginText.setVisibility(View.VISIBLE);
            notBeginLayout.setVisibility(View.GONE);
        }
        layout.setVisibility(View.VISIBLE);
        timer.setBase(SystemClock.elapsedRealtime());
        // This is computed right after the base is set, so the difference is about 0 ms. The value
        // is 0 and the format prefix becomes 00:.
        int hour = (int) ((SystemClock.elapsedRealtime() - timer.getBase()) / 1000 / 60);
        String s = String.valueOf(hour);
        timer.setFormat("0" + s + ":%s");
        timer.start();
        AppState.travelRecordStarted = true;

        AppState.mapView.getController().setZoom(17.0);

        //开始记录时为true
        paused = true;
    }

    //轨迹详情弹窗消失
    public void dismissDetail() {
        if (detailPopup != null) {
            detailPopup.dismiss();
        }
    }

    /**
     * Reverse-geocodes the coordinates and writes the address into the given view once the
     * callback returns. A null or empty result leaves the text untouched.
     */
    public void showAddress(Context context, TextView editText, double latitude, double longitude) {
        // 使用ReverseGeocoder进行逆地址解析
        ReverseGeocoder.reverseGeocode(context, latitude, longitude,
                new ReverseGeocoder.ReverseGeocodeCallback() {
                    @Override
                    public void onAddressResolved(String address) {
                        if (!TextUtils.isEmpty(address)) {
                            editText.setText(address);
                        }
                    }
                });
    }

    //轨迹详情
    public void showTrackerDetail(Activity activity, DB_Tracker db_tracker) {
        //防止多次点击
        if (detailPopup != null && detailPopup.isShowing()) {
            detailPopup.dismiss();
        }
        // Each call inflates a new view and replaces detailPopup, so dismissDetail can reach only
        // the newest popup.
        View view = View.inflate(activity, R.layout.popu_tracker_detail, null);
        TextView distanceView = view.findViewById(R.id.tv_travel_distance);
        TextView unitView = view.findViewById(R.id.tv_distance_unit);
        TextView timeView = view.findViewById(R.id.tv_travel_time);
        TextView speedView = view.findViewById(R.id.tv_travel_speed);
        TextView startView = view.findViewById(R.id.tv_start_place);
        TextView endView = view.findViewById(R.id.tv_end_place);
        ImageView closeView = view.findViewById(R.id.imageview_close);
        TextView titleView = view.findViewById(R.id.tv_title);
        //轨迹距离
        double distance = db_tracker.getTrackerDistance();
        // Distances over 1000 metres show in kilometres with two decimals, so 1534 gives 1.53.
        // Otherwise they show in metres with one decimal.
        if (distance > 1000) {
            distanceView.setText(String.format("%.2f", distance / 1000));
            unitView.setText("里程(公里)");
        } else {
            distanceView.setText(String.format("%.1f", distance));
            unitView.setText("里程(米)");
        }
        //记录时长
        long time = db_tracker.getRecordTime();
        // A zero duration leaves the layout's default time text in place.
        if (time > 0) {
            String timeFormat = CommonUtils.formatDuration(time);
            timeView.setText(timeFormat);
        }
        //记录速度
        if (time > 0) {
            // Speed is in km/h: metres per second times 3.6. For example, 1500 m over 600 s gives
            // 9.00.
            String speedText = String.format("%.2f", distance * 3.6 / time);
            speedView.setText(speedText);
        } else {
            speedView.setText("0.00");
        }
        //轨迹名称
        if (!TextUtils.isEmpty(db_tracker.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("标题：" + db_tracker.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        String str_point = db_tracker.getPoints();
        // This expects the same DB_Points JSON that saveRecord writes.
        DB_Points db_points = new Gson().fromJson(str_point, DB_Points.class);
        List<GeoPoint> points = db_points.getPoints();
        //起始位置
        if (points.size() != 0) {
            // The start is looked up for any non-empty list, the end only when there are at least
            // two points. Both lookups fill their views later.
            showAddress(activity, startView,
                    points.get(0).getLatitude(), points.get(0).getLongitude());
        }
        //结束位置
        if (points.size() > 1) {
            showAddress(activity, endView,
                    points.get(points.size() - 1).getLatitude(), points.get(points.size() - 1).getLongitude());
        }
        //最后设置弹窗
        detailPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置外层的click也能响应
        detailPopup.setOutsideTouchable(true);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(params);
        detailPopup.setAnimationStyle(R.style.main_menu_photo_anim);
        detailPopup.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        closeView.setOnClickListener(v -> {
            dismissDetail();
        });
    }


    //轨迹详情（本地）
    public void showNativeDetail(Activity activity, TrackerNativeBeanNew.Tracker tracker) {
        //防止多次点击
        if (detailPopup != null && detailPopup.isShowing()) {
            detailPopup.dismiss();
        }
        // Builds the same popup as showTrackerDetail, but for a TrackerNativeBeanNew.Tracker whose
        // points are already a list. It has no title row and formats the time even when it is 0.
        View view = View.inflate(activity, R.layout.popu_tracker_detail, null);
        TextView distanceView = view.findViewById(R.id.tv_travel_distance);
        TextView unitView = view.findViewById(R.id.tv_distance_unit);
        TextView timeView = view.findViewById(R.id.tv_travel_time);
        TextView speedView = view.findViewById(R.id.tv_travel_speed);
        TextView startView = view.findViewById(R.id.tv_start_place);
        TextView endView = view.findViewById(R.id.tv_end_place);
        ImageView closeView = view.findViewById(R.id.imageview_close);
        //轨迹距离
        double distance = tracker.getTrackerDistance();
        if (distance > 1000) {
            distanceView.setText(String.format("%.2f", distance / 1000));
            unitView.setText("里程(公里)");
        } else {
            distanceView.setText(String.format("%.1f", distance));
            unitView.setText("里程(米)");
        }
        //记录时长
        long time = tracker.getRecordTime();
        String timeFormat = CommonUtils.formatDuration(time);
        timeView.setText(timeFormat);
        //记录速度
        if (time > 0) {
            String speedText = String.format("%.2f", distance * 3.6 / time);
            speedView.setText(speedText);
        } else {
            speedView.setText("0.00");
        }

        // The points come straight from the bean, with no JSON parsing.
        List<GeoPoint> points = tracker.getPoints();
        //起始位置
        if (points.size() != 0) {
            showAddress(activity, startView,
                    points.get(0).getLatitude(), points.get(0).getLongitude());
        }
        //结束位置
        if (points.size() > 1) {
            showAddress(activity, endView,
                    points.get(points.size() - 1).getLatitude(), points.get(points.size() - 1).getLongitude());
        }

        //最后设置弹窗
        detailPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置外层的click也能响应
        detailPopup.setOutsideTouchable(true);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(params);
        detailPopup.setAnimationStyle(R.style.main_menu_photo_anim);
        detailPopup.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        closeView.setOnClickListener(v -> {
            dismissDetail();
        });
    }


}
