/*
 * Builds an IndicatorSeekBar for picking a historical map version and applies the pick.
 * setupSeekBar sorts the versions oldest first, maps the newest 50 to ticks with sparse date
 * labels, and installs a tip view that shows the date under the thumb. When dragging stops, the
 * chosen version's date and code are written to AppState, and the current map is rebuilt if its
 * type is "7". The tip text and current index are static, so they always refer to the most
 * recently set up seek bar.
 */
package com.fentevel.app.map.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.Historicalbean;
import com.fentevel.app.bean.HistoryMapBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.map.overlay.MapLayerManager;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 历史地图滑块相关
 */
public class HistorySliderHelper {
    private static View tipView;
    private static ArrayList<String> labels;
    private static TextView tipText;
    /**
     * Absolute index into the sorted versions list. It is set while dragging and read when
     * dragging stops.
     */
    private static int currentIndex = 0;

    /**
     * 切换历史地图后刷新
     */
    private static void refreshCurrentMap() {
        if (AppState.mapView != null && AppState.currentMapDetail != null) {
            // Only type "7" maps are rebuilt. The road layer's visibility is read before
            // setMapSource and restored after it.
            if (AppState.currentMapDetail.getType().equals("7")) {
                boolean showRoad = MapLayerManager.getInstance().hasRoadLayer(AppState.mapView);
                MapLayerManager.getInstance().setMapSource(AppState.mapView, AppState.currentMapDetail, true).setRoadVisible(AppState.mapView, showRoad);
                MapViewUtils.invalidateMapView(AppState.mapView);
            }
        }
    }

    /**
     * 设置历史地图滑块
     */
    public static void setupSeekBar(Context context, IndicatorSeekBar seekBar, ArrayList<HistoryMapBean> versions) {
        // An empty list leaves the seek bar untouched.
        if (versions.size() == 0) return;
        // 倒转集合
        Collections.reverse(versions);
        // 按照版本时间排序
        Collections.sort(versions, new Comparator<HistoryMapBean>() {
            @Override
            public int compare(HistoryMapBean o1, HistoryMapBean o2) {
                // Sorts by dataLong ascending, so index 0 is the oldest version. The sort is
                // stable, so equal times keep the order left by the reverse. The caller's list is
                // reordered in place.
                return o1.dataLong.compareTo(o2.dataLong);
            }
        });
        if (labels == null) {
            labels = new ArrayList<>();
        }
        labels.clear();
        // 设置滑块的刻度
        final int offset = Math.max(0, versions.size() - 50);
        if (versions.size() != 0) {
            // At most 50 ticks are built (ticks 0 to 49), covering the newest versions. Only tick 0,
            // the last tick and tick 49 get a date. With 80 versions, the ticks cover indices 30 to
            // 79. With 10 versions, dates appear at 0 and 9.
            for (int i = 0; i < versions.size() - offset; i++) {
                // With 80 versions, size - 1 is 79 and is never reached, so tick 49 carries the
                // newest date. With exactly 50 versions, both tests match at 49.
                if (i == 0 || i == versions.size() - 1 || i == 49) {
                    labels.add(versions.get(offset + i).dateStr);
                } else {
                    labels.add("");
                }
                if (i == 49) {
                    break;
                }
            }
        }
        String[] strings = labels.toArray(new String[labels.size()]);
        // 设置自定义的刻度
        seekBar.customTickTexts(strings);
        // The tick count equals the label count, which is at most 50.
        seekBar.setTickCount(strings.length);
        // The tip view is built for each seek bar. The initial text comes from the last labelled
        // version, which is the newest version.
        // 滑块前的文字提示
        tipView = View.inflate(context, R.layout.historical_top_view, null);
        tipText = tipView.findViewById(R.id.tv_time);
        // 设置初始化的时间
        tipText.setText(versions.get(offset + labels.size() - 1).dateStr);
        seekBar.getIndicator().setTopContentView(tipView);
        // 滑块拖动监听
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // thumbPosition is the tick index, so adding offset maps tick 0 back to the oldest
                // version shown. For example, tick 5 with offset 30 gives index 35.
                currentIndex = offset + seekParams.thumbPosition;
                if (tipText != null && currentIndex < versions.size()) {
                    tipText.setText(versions.get(currentIndex).dateStr);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Nothing is applied if the index falls outside the list.
                if (currentIndex < versions.size()) {
                    HistoryMapBean version = versions.get(currentIndex);
                    AppState.releaseDate = version.dateStr;
                    AppState.cachedVersion = version.code;
                    refreshCurrentMap();
                }
            }
        });
    }

    /**
     * 恢复上次的进度位置
     */
    private static void restoreProgress(IndicatorSeekBar seekBar, ArrayList<Historicalbean> versions) {
        // Finds the version nearest AppState.releaseDate, stores its code in cachedVersion, and
        // then sets the progress for every list position whose code matches.
        HistoryManager mgr = HistoryManager.getInstance();
        String code = mgr.findNearestCode(versions, AppState.releaseDate);
        AppState.cachedVersion = code;
        for (int i = 0; i < versions.size(); i++) {
            Historicalbean historicalbean = versions.get(i);
            if (historicalbean.getCode().equals(code)) {
                seekBar.setProgress(100 / i);
            }
        }
    }

}
