// Stand-in for the Baidu search SDK: reverse geocoding answered offline from the nearest place of the shared place list.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.help.Places;
import com.baidu.mapapi.search.core.PlaceLookup;

public class GeoCoder {
    /** A place farther than this gives no address. */
    private static final double ADDRESS_RADIUS = 100000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answered offline from the nearest listed place within 100 km and posted later on the main
     * thread; with none, the address and description are empty and the detail is null.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result;
        Places.Place place = PlaceLookup.nearest(option.location, ADDRESS_RADIUS);
        if (place == null) {
            result = new ReverseGeoCodeResult("", "", null);
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = place.province;
            detail.city = place.city;
            detail.district = place.district;
            detail.countryName = Places.COUNTRY;
            int metres = (int) PlaceLookup.distance(option.location, PlaceLookup.toBd09(place));
            result = new ReverseGeoCodeResult(place.getAddress(),
                    place.name + "附近" + metres + "米", detail);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
