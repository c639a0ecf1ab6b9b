// Stand-in for the AMap location SDK: reports the positions that Android's LocationManager holds, in AMap's coordinates (GCJ-02 inside China).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.help.Places;

/**
 * Reads LocationManager: startLocation, with fine or coarse permission, delivers the newest
 * last-known fix of any provider and then, unless once mode is set and that fix existed, requests
 * GPS and network updates at the option's interval. Without permission it posts error 12 and stays
 * unstarted, so a later call retries. Each fix is shifted to GCJ-02 inside China and, with
 * needAddress, named after the nearest listed place at any distance. Results go through the main
 * looper, and the listener is read when the post runs, so onDestroy drops pending ones.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** The SDK's privacy statements; the stand-in sends nothing, so it keeps nothing. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        this.listener = listener;
    }

    /**
     * Answers at once with the newest last-known position and then with each position the
     * LocationManager reports; without a location permission it answers error 12.
     */
    public void startLocation() {
        if (started) {
            return;
        }
        if (!hasPermission()) {
            AMapLocation error = new AMapLocation("lbs");
            error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            error.setErrorInfo("缺少定位权限");
            post(error);
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // a provider this device lacks or may not read
            }
        }
        if (newest != null) {
            deliver(newest);
            if (option.isOnceLocation()) {
                return;
            }
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // a provider this device lacks or may not read
            }
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean hasPermission() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Location location) {
        AMapLocation result = new AMapLocation(location);
        double[] gcj = Places.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        result.setLatitude(gcj[0]);
        result.setLongitude(gcj[1]);
        result.setCoordType(Places.inChina(location.getLatitude(), location.getLongitude())
                ? AMapLocation.COORD_TYPE_GCJ02 : AMapLocation.COORD_TYPE_WGS84);
        // Inside China AMap always names a region: here the nearest place of the stand-in list.
        if (option.isNeedAddress() && Places.inChina(location.getLatitude(), location.getLongitude())) {
            Places.Place place = Places.nearest(gcj[0], gcj[1], Double.MAX_VALUE);
            if (place != null) {
                result.setCountry(Places.COUNTRY);
                result.setProvince(place.province);
                result.setCity(place.city);
                result.setCityCode(place.cityCode);
                result.setAdCode(place.adCode);
            }
        }
        post(result);
        if (option.isOnceLocation()) {
            stopLocation();
        }
    }

    private void post(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
