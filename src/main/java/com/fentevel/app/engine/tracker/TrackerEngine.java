/*
 * A single shared engine runs trip recording on the main screen and shows details of saved trips.
 * The recording popup holds start, pause/continue and finish controls around a Chronometer.
 * Starting a recording binds TrackerService and hands the distance views and the running flag to
 * its binder through setRecordStatue. Finishing either discards the recording or asks for a name,
 * builds a Tracker from the service's Polyline and uploads it as JSON. Both paths end in
 * resetDefaultRecord, which unbinds and clears state so the next start binds again. The detail
 * popups show distance, duration and average speed, with start and end addresses from Baidu
 * reverse geocoding.
 */
package com.fentevel.app.engine.tracker;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.bean.TrackerNativeBeanNew;
import com.fentevel.app.component.dialog.TrackerNameDialog;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.NotificationHelper;
import com.fentevel.app.service.TrackerService;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

/**
 * Only one instance exists, so the popup, its views, the service binding and the chronometer state
 * persist between calls from the activity.
 */
public class TrackerEngine {

    /**
     * True while the chronometer runs, meaning recording is active and not paused; each
     * setRecordStatue call sends it to the service.
     */
    private boolean isContinue;
    /**
     * Zero means no pause has been recorded yet, so the next resume starts the chronometer from a
     * fresh base instead of shifting the old one.
     */
    private long mRangeTime;//暂停时刻，继续时用于修正计时起点
    /**
     * Built on the first showTrackerPopu call and reused afterwards; its views are kept in the
     * fields above.
     */
    private PopupWindow popTracker;
    private PopupWindow popTrackerDetail;
    private TextView tvTravelDistance;
    private TextView tvBegin;
    private LinearLayout llNotBegin;
    private Chronometer travelTime;
    private TextView tvTravelingDistanceUnit;
    private TextView tvTravelTime;
    private ImageView ivContinueOrPause;
    private TextView tvContinueOrPause;
    private static TrackerEngine trackerEngine=new TrackerEngine();
    public static TrackerEngine getInstance(){
        return trackerEngine;
    }

    private TrackerEngine() {
    }
    /**
     * The popup is inflated only when none exists and no recording is running; otherwise the
     * existing popup is shown again with its current state.
     */
    public void showTrackerPopu(MainActivity activity, RelativeLayout rlTrackerButton){
        if (popTracker==null&&!Global.isStartTravelRecord){
            View view = View.inflate(activity, R.layout.popu_tracker,null);
            tvTravelDistance = (TextView) view.findViewById(R.id.tv_travel_distance);
            tvTravelTime = (TextView) view.findViewById(R.id.tv_travel_time);
            travelTime = (Chronometer) view.findViewById(R.id.travel_time);
            tvTravelingDistanceUnit = (TextView) view.findViewById(R.id.tv_distance_unit);
            tvBegin = (TextView) view.findViewById(R.id.tv_begin);
            llNotBegin = (LinearLayout) view.findViewById(R.id.ll_not_begin);
            LinearLayout llContinueOrPause = (LinearLayout) view.findViewById(R.id.ll_continue_or_pause);
            ivContinueOrPause = (ImageView) view.findViewById(R.id.iv_continue_or_pause);
            tvContinueOrPause = (TextView) view.findViewById(R.id.tv_continue_or_pause);
            LinearLayout llFinish = (LinearLayout) view.findViewById(R.id.ll_finish);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            popTracker =new PopupWindow(view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // A transparent background drawable lets outside touches reach the popup, which
            // together with setOutsideTouchable lets a tap outside dismiss it.
            popTracker.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popTracker.setOutsideTouchable(true);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            activity.getWindow().setAttributes(lp);
            // 设置好参数之后再show
            popTracker.setAnimationStyle(R.style.main_menu_photo_anim);
            popTracker.showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM, 0, 0);

            // Finish asks for confirmation first; travelFinish then decides between saving and
            // discarding.
            llFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    travelFinish(activity,rlTrackerButton);
                }
            });
            llContinueOrPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click_PauseOrContinue();
                }
            });
            // Start does several things in order: it requests location permissions, shows the
            // location notification, switches the popup to its running controls, starts the
            // chronometer and binds the service. The permission result is not awaited before
            // recording starts.
            tvBegin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] permissions={ACCESS_COARSE_LOCATION,ACCESS_FINE_LOCATION,ACCESS_BACKGROUND_LOCATION};
                    String[] coarsePermission={ACCESS_COARSE_LOCATION};
                    // On Q, background location is requested as well. From R on, only foreground
                    // location is requested here, as a combined request is ignored. Earlier versions
                    // only ask for coarse location. Request code 101 identifies this request in
                    // the activity's permission callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ActivityCompat.requestPermissions(activity, new String[]{ACCESS_COARSE_LOCATION,ACCESS_FINE_LOCATION}, 101);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(activity, permissions, 101);
                    } else {
                        ActivityCompat.requestPermissions(activity, coarsePermission, 101);
                    }
                    // The notification stays up until resetDefaultRecord closes it.
                    NotificationHelper.getInstance().showLocationNotification(activity);
                    click_travelBegin(rlTrackerButton);
                    startTrackerService(activity);
                    // On the first start the binder is still null here, because binding completes
                    // asynchronously. onServiceConnected sends the same status once the connection
                    // is made.
                    if (trackerBinder!=null) trackerBinder.setRecordStatue(tvTravelDistance,tvTravelingDistanceUnit,isContinue);
                }
            });
        }else {
            popTracker.setAnimationStyle(R.style.main_menu_photo_anim);
            popTracker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Non-null from the first bind request until resetDefaultRecord clears it. Together with
     * isConnected it keeps startTrackerService from binding twice.
     */
    private ServiceConnection mServiceConnection;
    private boolean isConnected;
    private TrackerService.TrackerBinder trackerBinder;
    private TrackerService trackerService;
    /**
     * BIND_AUTO_CREATE creates TrackerService if it is not running. The connection object is kept
     * so resetDefaultRecord can unbind with the same instance.
     */
    private void startTrackerService(Activity activity) {
        if (mServiceConnection == null&&!isConnected) {
            mServiceConnection = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    isConnected=true;
                    trackerBinder = (TrackerService.TrackerBinder) service;
                    // The views and the running flag are handed over as soon as the binder
                    // arrives, so the service can update the distance display during recording.
                    trackerBinder.setRecordStatue(tvTravelDistance,tvTravelingDistanceUnit,isContinue);
                    // trackerService gives save access to the recorded line, and gives
                    // resetDefaultRecord a way to clear it.
                    trackerService=trackerBinder.getService();
                }

            };
            activity.bindService(new Intent(activity, TrackerService.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Save goes through the name dialog in save. Don't save stops and zeroes the chronometer,
     * hides the tracker button and resets immediately.
     */
    private void travelFinish(Activity activity, RelativeLayout rlTrackerButton) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您要停止当前记录并进行保存吗?")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        save(activity,rlTrackerButton);
                    }
                }).setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                travelTime.stop();
                travelTime.setBase(SystemClock.elapsedRealtime());
                // Clearing the pause moment makes the next resume start from a fresh base.
                mRangeTime=0;
                rlTrackerButton.setVisibility(View.GONE);
                popTracker.dismiss();
                resetDefaultRecord(activity);
            }
        }).create().show();
    }

    /**
     * Resume shifts the chronometer base forward by the paused duration, so time spent paused is
     * not counted. For example, with base 40000 ms and a pause at 100000 ms (60 s shown), resuming
     * at 130000 ms sets the base to 40000+130000-100000 = 70000, and the display continues from 60
     * s. Pause stops the display and records the pause moment in mRangeTime.
     */
    private void click_PauseOrContinue() {
        if (!isContinue) {
            ivContinueOrPause.setBackgroundResource(R.drawable.travel_pause);
            tvContinueOrPause.setText("暂停");
            if (mRangeTime!=0){
                travelTime.setBase(travelTime.getBase()+SystemClock.elapsedRealtime()-mRangeTime);
            }else {
                travelTime.setBase(SystemClock.elapsedRealtime());
            }
            travelTime.start();
        } else {
            ivContinueOrPause.setBackgroundResource(R.drawable.travel_continue);
            tvContinueOrPause.setText("继续");
            travelTime.stop();
            mRangeTime=SystemClock.elapsedRealtime();
        }
        isContinue = !isContinue;
        // The new running flag is sent to the service after every toggle, so recording follows the
        // pause state.
        if (trackerBinder!=null) trackerBinder.setRecordStatue(tvTravelDistance,tvTravelingDistanceUnit,isContinue);
    }
    /**
     * The begin button and the running controls swap visibility. The tracker button on the main
     * screen is shown while a recording exists.
     */
    private void click_travelBegin(RelativeLayout rlTrackerButton) {
        if (tvBegin.getVisibility()==View.VISIBLE) {
            tvBegin.setVisibility(View.GONE);
            llNotBegin.setVisibility(View.VISIBLE);
        } else {
            tvBegin.setVisibility(View.VISIBLE);
            llNotBegin.setVisibility(View.GONE);
        }
        rlTrackerButton.setVisibility(View.VISIBLE);
        travelTime.setBase(SystemClock.elapsedRealtime());
        //当前毫秒数-startTime，除以60000就是分钟数
        int minutes = (int) ((SystemClock.elapsedRealtime() - travelTime.getBase()) / 1000 / 60);
        travelTime.setFormat("0"+String.valueOf(minutes)+":%s");
        travelTime.start();//计时开始
        // Marks a recording in progress in global state; resetDefaultRecord clears it.
        Global.isStartTravelRecord=true;
        Global.osmMapView.getController().setZoom(17.0);
        // The recording starts running, so the first pause/continue tap pauses it.
        isContinue=true;
    }

    /**
     * The order matters here. The line is cleared and the stopped status is sent while the binder
     * is still held. Only then is the service unbound and the references dropped, so the next
     * start creates a new connection.
     */
    private void resetDefaultRecord(Activity activity){
        if (trackerService!=null) trackerService.clearTravelLine();
        Global.isStartTravelRecord=false;
        isContinue=false;
        if (trackerBinder!=null) trackerBinder.setRecordStatue(tvTravelDistance,tvTravelingDistanceUnit,isContinue);
        // Unbinding a connection that is not registered throws IllegalArgumentException. The
        // service's own unbind flag is checked so the call is skipped once the service reports it
        // has already been unbound.
        if (mServiceConnection!=null&&trackerService!=null&&!trackerService.getIsUnbind()) {
            activity.unbindService(mServiceConnection);
        }
        mServiceConnection=null;
        isConnected=false;
        trackerBinder=null;
        trackerService=null;
        // The popup returns to its not-started layout and the distance text to zero for the next
        // recording.
        tvBegin.setVisibility(View.VISIBLE);
        llNotBegin.setVisibility(View.GONE);
        tvTravelDistance.setText("0.0");
        NotificationHelper.getInstance().closeLocationNotification(activity);
    }

    /**
     * With a bound service, the recording is saved only after a name is entered. A missing line or
     * one shorter than 10 returns early, leaving the recording running and the popup open.
     */
    private void save(Activity activity, RelativeLayout rlTrackerButton) {
        if (trackerService!=null){
            Polyline trackerLine = trackerService.getTrackerLine();
            // osmdroid's Polyline.getDistance is in meters, so tracks under 10 m are rejected.
            if (trackerLine==null||trackerLine.getDistance()<10) {
                ToastUtils.showLong(activity,"记录距离太短，无法保存!");
                return;
            }
            // Elapsed seconds since the chronometer base, which already has the pause shifts
            // applied, measured up to now or, while paused, up to the pause moment.
            long recordTime = (int) (((isContinue ? SystemClock.elapsedRealtime() : mRangeTime) - travelTime.getBase()) / 1000);
            TrackerNameDialog trackerNameDialog=new TrackerNameDialog(activity);
            trackerNameDialog.show();
            // The Tracker is built from the line and duration captured before the dialog opened.
            // It is uploaded and then the recording is reset without waiting for the upload
            // result.
            trackerNameDialog.setOnClickListener(new TrackerNameDialog.OnClickListener() {
                @Override
                public void onName(String name) {
                    Tracker tracker=new Tracker();
                    tracker.setUserId(UserUtils.getUserId(activity));
                    tracker.setTitle(name);
                    // Type 0, show=false and setSysnchorService(false) are the fixed values for a
                    // newly recorded track.
                    tracker.setType(0);
                    tracker.setCreateTime(Tools.getCurrentTimestamp());
                    tracker.setPoints(trackerLine.getActualPoints());
                    tracker.setRecordTime(recordTime);
                    tracker.setTrackerDistance(trackerLine.getDistance());
                    tracker.setShow(false);
                    tracker.setSysnchorService(false);
                    List<GeoPoint> points = trackerLine.getActualPoints();
                    // With no points, the start and end points stay unset in the JSON.
                    if (points.size()!=0){
                        tracker.setStartPoint(points.get(0));
                        tracker.setEndPoint(points.get(points.size()-1));
                    }
                    // Gson serializes the Tracker's fields, including the GeoPoint list, into the
                    // request body sent by upLoad.
                    String json = new Gson().toJson(tracker);
                    upLoad(activity,json);
                    rlTrackerButton.setVisibility(View.GONE);
                    if (popTracker!=null){
                        popTracker.dismiss();
                    }
                    resetDefaultRecord(activity);
                }
            });
            return;
        }
        // Runs only when no service is bound; a saved recording is reset after its name is entered.
        rlTrackerButton.setVisibility(View.GONE);
        if (popTracker!=null){
            popTracker.dismiss();
        }
        resetDefaultRecord(activity);
    }

    /**
     * The JSON is posted as the request body. The success description or the error text is shown
     * as a short toast on the given context.
     */
    private void upLoad(Context context,String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Observable<SimpleResponseResult> observable = ApiRetrofit.getInstance().getApiService().addTracker(body);
        new BasePresenter<>(null).addDisposable(observable, new BaseObserver<SimpleResponseResult>(null) {
            @Override
            public void onSuccess(SimpleResponseResult result) {
                ToastUtils.showShort(context,result.getDes());
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(context,error);
            }
        });
    }

    /**
     * Any open detail popup is dismissed and a new one is built on each call, so popTrackerDetail
     * always refers to the latest one.
     */
    public void showTrackerDetailPopuNew(Activity activity,Tracker trackerNativeBean){
        if (popTrackerDetail!=null&&popTrackerDetail.isShowing()){
            popTrackerDetail.dismiss();
        }
        View view = View.inflate(activity, R.layout.popu_tracker_detail,null);
        TextView tvTravelDistance = view.findViewById(R.id.tv_travel_distance);
        TextView tvDistanceUnit = view.findViewById(R.id.tv_distance_unit);
        TextView tvTravelTime = view.findViewById(R.id.tv_travel_time);
        TextView tvTravelSpeed = view.findViewById(R.id.tv_travel_speed);
        TextView tvStartPlace = view.findViewById(R.id.tv_start_place);
        TextView tvEndPlace = view.findViewById(R.id.tv_end_place);
        ImageView imageviewClose = view.findViewById(R.id.imageview_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        double distance = trackerNativeBean.getTrackerDistance();
        // Distances above 1000 are shown in kilometers with two decimals, otherwise in meters with
        // one. For example, 1523.4 shows "1.52" km, while exactly 1000 shows "1000.0" m.
        if (distance > 1000) {
            tvTravelDistance.setText(String.format("%.2f", (distance / 1000)));
            tvDistanceUnit.setText("里程(公里)");
        } else {
            tvTravelDistance.setText(String.format("%.1f", distance));
            tvDistanceUnit.setText("里程(米)");
        }
        long time = trackerNativeBean.getRecordTime();
        // With a zero or negative time, the time text keeps its layout default.
        if (time>0) tvTravelTime.setText(Tools.formatLongTime(time));
        // Meters per second times 3.6 gives km/h. For example, 1500 m over 600 s gives
        // 1500*3.6/600 = 9.00.
        if (time>0) tvTravelSpeed.setText(String.format("%.2f",((distance*3.6/time))));
        else tvTravelSpeed.setText("0.00");
        if (!TextUtils.isEmpty(trackerNativeBean.getTitle())){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("标题："+trackerNativeBean.getTitle());
        }else {
            tvTitle.setVisibility(View.GONE);
        }
        List<GeoPoint> points = trackerNativeBean.getPoints();
        // The start address is looked up when there is at least one point. The end address needs
        // two or more, so a single-point track leaves the end place blank.
        if (points.size()!=0)getLocationCity(tvStartPlace,points.get(0).getLatitude(),points.get(0).getLongitude());
        if (points.size()>1)getLocationCity(tvEndPlace,points.get(points.size()-1).getLatitude(),points.get(points.size()-1).getLongitude());

        popTrackerDetail=new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popTrackerDetail.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popTrackerDetail.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(lp);
        popTrackerDetail.setAnimationStyle(R.style.main_menu_photo_anim);
        popTrackerDetail.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        imageviewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTrackerDetailPopu();
            }
        });
    }
    /**
     * It works like showTrackerDetailPopuNew for the other bean type, without a title line. The
     * duration text is set even when the time is zero.
     */
    public void showTrackerDetailPopu(Activity activity,TrackerNativeBeanNew.Tracker trackerNativeBean) {
        if (popTrackerDetail!=null&&popTrackerDetail.isShowing()){
            popTrackerDetail.dismiss();
        }
        View view = View.inflate(activity, R.layout.popu_tracker_detail,null);
        TextView tvTravelDistance = view.findViewById(R.id.tv_travel_distance);
        TextView tvDistanceUnit = view.findViewById(R.id.tv_distance_unit);
        TextView tvTravelTime = view.findViewById(R.id.tv_travel_time);
        TextView tvTravelSpeed = view.findViewById(R.id.tv_travel_speed);
        TextView tvStartPlace = view.findViewById(R.id.tv_start_place);
        TextView tvEndPlace = view.findViewById(R.id.tv_end_place);
        ImageView imageviewClose = view.findViewById(R.id.imageview_close);
        double distance = trackerNativeBean.getTrackerDistance();
        if (distance > 1000) {
            tvTravelDistance.setText(String.format("%.2f", (distance / 1000)));
            tvDistanceUnit.setText("里程(公里)");
        } else {
            tvTravelDistance.setText(String.format("%.1f", distance));
            tvDistanceUnit.setText("里程(米)");
        }
        long time = trackerNativeBean.getRecordTime();
        // Unlike the other detail popup, the time text is written for every value, including zero.
        tvTravelTime.setText(Tools.formatLongTime(time));
        if (time>0) tvTravelSpeed.setText(String.format("%.2f",((distance*3.6/time))));
        else tvTravelSpeed.setText("0.00");
        List<GeoPoint> points = trackerNativeBean.getPoints();
        if (points.size()!=0)getLocationCity(tvStartPlace,points.get(0).getLatitude(),points.get(0).getLongitude());
        if (points.size()>1)getLocationCity(tvEndPlace,points.get(points.size()-1).getLatitude(),points.get(points.size()-1).getLongitude());

        popTrackerDetail=new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popTrackerDetail.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popTrackerDetail.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(lp);
        popTrackerDetail.setAnimationStyle(R.style.main_menu_photo_anim);
        popTrackerDetail.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        imageviewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTrackerDetailPopu();
            }
        });
    }

    /**
     * Only dismisses the popup; the reference is kept and replaced on the next detail call.
     */
    public void closeTrackerDetailPopu(){
        if (popTrackerDetail!=null){
            popTrackerDetail.dismiss();
        }
    }

    /**
     * Each call creates its own GeoCoder and destroys it in the reverse-geocode callback. The text
     * view is updated asynchronously, after this method has returned.
     */
    public void getLocationCity(TextView textView, double lat, double lon) {
        GeoCoder mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            // 反地理编码查询结果回调，显示地址和语义描述
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                mCoder.destroy();
                // A null result, or one with no address detail or city, leaves the text view
                // unchanged.
                if (result == null || result.getAddressDetail() == null || result.getAddressDetail().city == null) {
                    return;
                } else {
                    String address = result.getAddress();
                    String where = result.getSematicDescription();
                    // The address is joined directly with the semantic description, with no
                    // separator.
                    textView.setText(address + where);
                }
            }
        });
        // Only the reverse query is issued, so the forward-geocode callback above never has work
        // to do.
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lon)));
    }
}
