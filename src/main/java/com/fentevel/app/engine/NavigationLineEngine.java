/*
 * Draws a navigation route on an osmdroid map as a green polyline and animates it being traced
 * from start to end. The methods share one singleton's state: getNaviagtionLine builds the line
 * and its milestone managers, then calls setValueAnimator, whose animator drives the two distance
 * slicers and fires spoken-turn callbacks through CallBack as the traced distance passes each road
 * segment. recoverInit rewinds that shared progress, and getValueAnimator hands the animator to
 * the caller, which must start it.
 */
package com.fentevel.app.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.fentevel.app.R;
import com.fentevel.app.application.MyApplication;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.milestones.MilestoneManager;
import org.osmdroid.views.overlay.milestones.MilestoneMeterDistanceSliceLister;

public class NavigationLineEngine {
    /**
     * Eagerly created single instance, so slicers, managers, counters and animation state are
     * shared by every caller.
     */
    private static NavigationLineEngine navigationLineEngine = new NavigationLineEngine();

    private Polyline navigationLine;
    private MilestoneMeterDistanceSliceLister slicerForPath;
    private MilestoneMeterDistanceSliceLister slicerForIcon;
    private List<MilestoneManager> managers;
    /**
     * Meters of the route drawn so far, written on every animation frame and read when the
     * kilometer manager is built.
     */
    private double mAnimatedMetersSoFar;
    private Bitmap directionBitmap;
    private boolean mAnimationEnded;
    private ValueAnimator valueAnimator;
    /**
     * Index of the next notice to report in the per-segment lists.
     */
    private int count = 0;
    /**
     * Cumulative route distance at which the next notice fires; it grows by one segment length per
     * notice.
     */
    private int addResultDistance = 0;
    CallBack mCallBack;
    public interface CallBack {
        void work(String noticeResult, int direction, double noticeDistance, GeoPoint geoPoint);
    }
    private NavigationLineEngine() {
    }

    public static NavigationLineEngine getInstance() {
        return navigationLineEngine;
    }


    /**
     * Returns the existing line unchanged, possibly null, when pathPoints is empty; otherwise
     * reuses one Polyline, removing it from the overlays first so it is added back once. The
     * half-kilometer and kilometer milestones are only attached when the distance is under 50000
     * meters. The animator is replaced on each call but not started here.
     */
    public Polyline getNaviagtionLine(MapView okhttpOsmbonusPackMapView, List<GeoPoint> pathPoints,
                                                     List<Integer> resultDistance, List<String> navigationNoticeList,
                                                     List<Integer> directionList,
                                                     List<GeoPoint> geoPointListPerRoad, int distance,
                                                     boolean drawDirection) {

        if (pathPoints.size() != 0) {
            if (navigationLine == null) {
                navigationLine = new Polyline(okhttpOsmbonusPackMapView);
            }else {
                okhttpOsmbonusPackMapView.getOverlays().remove(navigationLine);
            }
            ///加载矢量路线
            navigationLine.getOutlinePaint().setStrokeWidth(11);
            navigationLine.getOutlinePaint().setColor(MyApplication.getInstance().getResources().getColor(R.color.green));
            navigationLine.setPoints(pathPoints);
            navigationLine.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
            if (managers == null)
                managers = new ArrayList<>();
            else
                managers.clear();

            if (slicerForPath == null)
                slicerForPath = new MilestoneMeterDistanceSliceLister();
            if (slicerForIcon == null)
                slicerForIcon = new MilestoneMeterDistanceSliceLister();

            //Animated path manager:
            MilestoneManager pathManager = NavigationUtils.getInstance().getAnimatedPathManager(slicerForPath);
            if (!managers.contains(pathManager))
                managers.add(pathManager);

            if (drawDirection) {
                if (directionBitmap == null)
                    directionBitmap = BitmapFactory.decodeResource(okhttpOsmbonusPackMapView.getContext().getResources(), R.drawable.next);
                //Animated progressive manager:
                MilestoneManager iconManager = NavigationUtils.getInstance().getAnimatedIconManager(slicerForIcon, directionBitmap);
                if (!managers.contains(iconManager))
                    managers.add(iconManager);
            }
            MilestoneManager halfKilometerManager = NavigationUtils.
                    getInstance().getHalfKilometerManager();
            if (!managers.contains(halfKilometerManager) && distance < 50000)
                managers.add(halfKilometerManager);

            MilestoneManager kilometerManager = NavigationUtils.
                    getInstance().getKilometerManager(mAnimatedMetersSoFar, mAnimationEnded);
            if (distance < 50000 && !managers.contains(kilometerManager))
                managers.add(kilometerManager);

            navigationLine.setMilestoneManagers(managers);

            List<Overlay> overlay = okhttpOsmbonusPackMapView.getOverlays();
            if (!overlay.contains(navigationLine)) {
                overlay.add(navigationLine);
            }else {
                //路线图层已存在，只重新绘制
                okhttpOsmbonusPackMapView.invalidate();

            }

            // ValueAnimator exists only from API 11, so older devices get a static line with no
            // animator.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                valueAnimator = setValueAnimator(okhttpOsmbonusPackMapView, distance, resultDistance, directionList, navigationNoticeList
                        , geoPointListPerRoad);
            }
        }
        return navigationLine;
    }




    public ValueAnimator setValueAnimator(MapView okhttpOsmbonusPackMapView, int distance,
                                          List<Integer> resultDistance, List<Integer> directionList,
                                          List<String> navigationNoticeList,
                                          List<GeoPoint> geoPointListPerRoad) {
        count = 0;
        addResultDistance = 0;

        // The duration grows with the route but is divided more for long routes. For example,
        // 20000 m gives index 20 and 360000 ms; 200000 m gives 3600 × 100 = 360000 ms; 800000 m
        // gives 14400 × 10 = 144000 ms.
        int index = distance / 1000;//单位：千米
        int time = index * 18;
        valueAnimator = ValueAnimator.ofFloat(0, distance);
        if (index < 100) {
            valueAnimator.setDuration(time * 1000);
        } else if (index >= 100 && index < 500) {
            valueAnimator.setDuration(time * 100);
        } else if (index >= 500 && index < 1500) {
            valueAnimator.setDuration(time * 10);
        } else {
            valueAnimator.setDuration(time);
        } valueAnimator.setStartDelay(5000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Last known turn direction, kept across frames so a segment without one reuses it.
            int direction = 0;
            // pause and resume on ValueAnimator need API 19.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                mAnimatedMetersSoFar = ((float) animation.getAnimatedValue());
                // Drawing the path slice from 0 to the current distance makes the line appear to
                // grow, while the icon slice is a single point at its tip.
                slicerForPath.setMeterDistanceSlice(0, mAnimatedMetersSoFar);
                slicerForIcon.setMeterDistanceSlice(mAnimatedMetersSoFar, mAnimatedMetersSoFar);
                if (count < resultDistance.size()) {
                    // With resultDistance [300, 500] and distance 800, the first notice fires at 0
                    // m and reports 500 m left, and the second fires at 300 m and reports 0.
                    if (mAnimatedMetersSoFar >= addResultDistance) {
                        // While speech is playing, the animation is held so notices do not
                        // overlap; the threshold is not advanced, so the same notice is retried on
                        // a later frame.
                        if (Global.mTts.isSpeaking()) {//语音播放时暂停动画
                            valueAnimator.pause();
                        } else {
                            valueAnimator.resume();
                            addResultDistance += resultDistance.get(count);
                            String noticeResult = navigationNoticeList.get(count);
                            //等于-1，表示无方向，保留上一个方向
                            if (directionList.size() != 0 && count < directionList.size()
                                                            && directionList.get(count)!= -1) {
                                direction = directionList.get(count);
                            }
                            GeoPoint geoPoint = geoPointListPerRoad.get(count);
                            count++;
                            if (mCallBack != null) {
                                // The distance passed is what remains after this segment, not the
                                // distance to the segment itself.
                                mCallBack.work(noticeResult, direction, distance - addResultDistance
                                        , geoPoint);
                            }
                        }
                    }
                }
                // Redraws the map every frame so the slice changes show.
                okhttpOsmbonusPackMapView.invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Marks the trace as finished, which the next getNaviagtionLine call passes to the
                // kilometer manager, and resets the counters so a replay starts from the first
                // notice.
                mAnimationEnded = true;
                count = 0;
                addResultDistance = 0;
            }
        });
        return valueAnimator;
    }

    //重置动画进度并重新绘制地图
    public void recoverInit(MapView mapView){
        // Zeroing the notice counters and progress, then applying zero to the slicers, hides the
        // traced line until the animator runs again.
        count = 0;
        addResultDistance = 0;
        mAnimatedMetersSoFar = 0;
        if (slicerForPath != null){
            slicerForPath.setMeterDistanceSlice(0, mAnimatedMetersSoFar);
        }
        if (slicerForPath != null){
         slicerForIcon.setMeterDistanceSlice(mAnimatedMetersSoFar, mAnimatedMetersSoFar);
        }mapView.invalidate();
    }

    /**
     * Null until getNaviagtionLine has run on API 11 or newer.
     */
    public ValueAnimator getValueAnimator() {
        return valueAnimator;
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops notices.
     */
    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
