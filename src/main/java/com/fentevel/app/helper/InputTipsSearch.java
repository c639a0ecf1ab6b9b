/*
 * Runs one AMap input-tips request per search. getInstance returns a new object each time, holding
 * the application context and the centre point. search builds a query for the keyword biased to
 * that centre and sends it asynchronously. The listener converts the returned Tip objects into
 * plain InputTip values. A failed request calls only onError; a successful one calls only
 * onResult, possibly with an empty list.
 */
package com.fentevel.app.helper;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions for typed text from AMap's input tips, ranked around a GCJ-02 point. Tips
 * without a position are left out. The callback runs on the main thread.
 */
public class InputTipsSearch {

    private final Context context;
    private final LatLonPoint center;

    private InputTipsSearch(Context context, LatLonPoint center) {
        // Only the application context is kept, so a pending request does not hold on to the
        // calling screen.
        this.context = context.getApplicationContext();
        this.center = center;
    }

    public static InputTipsSearch getInstance(Context context, LatLonPoint center) {
        return new InputTipsSearch(context, center);
    }

    public void search(String keyword, final TipsCallback callback) {
        InputtipsQuery query = new InputtipsQuery(keyword, "");
        query.setLocation(center);
        Inputtips inputtips = new Inputtips(context, query);
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tips, int rCode) {
                // Any code other than success goes to onError, with the code in the message, and
                // no list is delivered.
                if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                    callback.onError(new AMapException("input tips: " + rCode));
                    return;
                }
                List<InputTip> result = new ArrayList<>();
                // A null tip list on success still calls onResult, with an empty list.
                if (tips != null) {
                    for (Tip tip : tips) {
                        if (tip == null || tip.getPoint() == null) {
                            continue;
                        }
                        InputTip item = new InputTip();
                        item.name = tip.getName();
                        item.district = tip.getDistrict();
                        item.category = tip.getTypeCode();
                        item.address = tip.getAddress();
                        item.latitude = tip.getPoint().getLatitude();
                        item.longitude = tip.getPoint().getLongitude();
                        result.add(item);
                    }
                }
                callback.onResult(result);
            }
        });
        // This returns at once; the listener above runs when the answer arrives.
        inputtips.requestInputtipsAsyn();
    }

    public interface TipsCallback {
        void onResult(List<InputTip> result);

        void onError(Throwable e);
    }

    /**
     * One suggestion; latitude and longitude are GCJ-02.
     */
    public static class InputTip {
        public String name;
        public String district;
        public String category;
        public String address;
        public double latitude;
        public double longitude;
    }
}
