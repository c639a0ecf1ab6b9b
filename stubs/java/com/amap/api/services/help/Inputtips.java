// Stand-in for the AMap search SDK: input tips looked up offline in the stand-in place list (Places).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers from Places: requestInputtips throws 1901 on a missing query or blank keyword, filters
 * by city only under cityLimit and orders by distance when a location is set. requestInputtipsAsyn
 * searches on the calling thread and posts only the callback to the main looper.
 */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public Inputtips(Context context, InputtipsListener listener) throws AMapException {
        this.listener = listener;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public final InputtipsQuery getQuery() {
        return query;
    }

    public final List<Tip> requestInputtips() throws AMapException {
        if (query == null || query.getKeyword() == null || query.getKeyword().trim().isEmpty()) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        // Without the city limit the city only ranks results in AMap; here it is ignored then.
        String city = query.getCityLimit() ? query.getCity() : null;
        LatLonPoint at = query.getLocation();
        List<Tip> tips = new ArrayList<>();
        for (Places.Place p : Places.search(query.getKeyword(), city,
                at == null ? null : at.getLatitude(), at == null ? null : at.getLongitude())) {
            Tip tip = new Tip();
            tip.setID(p.adCode + "-" + p.name);
            tip.setName(p.name);
            tip.setDistrict(p.province.equals(p.city) ? p.city + p.district : p.province + p.city + p.district);
            tip.setAdcode(p.adCode);
            tip.setAddress(p.getAddress());
            tip.setTypeCode(p.typeCode);
            tip.setPostion(new LatLonPoint(p.latitude, p.longitude));
            tips.add(tip);
        }
        return tips;
    }

    public final void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            tips = requestInputtips();
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final List<Tip> answer = tips;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(answer, rCode);
                }
            }
        });
    }
}
