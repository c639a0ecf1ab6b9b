/*
 * Alias of Activity_OMapView's recommended-places adapter that also accepts a listener in the
 * older BottomClickListener shape.
 */
package com.fentevel.app.adapter;

import android.app.Activity;

import com.fentevel.app.bean.RecommendExploreBean;
import com.fentevel.app.page.Activity_OMapView;

import java.util.List;

/**
 * The old layer's name for Activity_OMapView's recommended-places adapter, with the click
 * listener under its old name.
 */
public class Adapter_RecommendExplore extends Activity_OMapView.Adapter_RecommendExplore {

    public Adapter_RecommendExplore(Activity context, List<RecommendExploreBean.Recommend> list) {
        super(context, list);
    }

    /**
     * Wraps the given listener in the parent's OnBottomClickListener, forwarding latitude,
     * longitude, zoom and title unchanged; the listener is called without a null check, so it must
     * be non-null.
     */
    public void setOnBottomClickListener(final BottomClickListener listener) {
        setOnBottomClickListener(new OnBottomClickListener() {
            @Override
            public void onLocationClick(double lat, double lon, int zoom, String title) {
                listener.onClick(lat, lon, zoom, title);
            }
        });
    }

    public interface BottomClickListener {
        void onClick(double latitude, double longitude, int zoom, String title);
    }
}
