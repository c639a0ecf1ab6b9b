/*
 * Declares how a fragment hosts a map: it receives the host's lifecycle calls, builds the map
 * view, applies AMapOptions, saves state into a Bundle and hands out the MapDelegate.
 */
package com.autonavi.amap.mapcore.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMapOptions;

public interface MapFragmentDelegate {
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
            throws RemoteException;

    public abstract void applyOptions(
            AMapOptions amapOptions);

    /**
     * Takes the Activity and a Bundle besides the options, while applyOptions takes the options
     * alone.
     */
    public abstract void initMap(Activity activity,
                                 AMapOptions options, Bundle bundle) throws RemoteException;

    public abstract void saveMapState(Bundle outState) throws RemoteException;

    public abstract void onStartMap() throws RemoteException;

    /**
     * Can throw RemoteException, like most methods here; the five that cannot take no Bundle or
     * Activity.
     */
    public abstract MapDelegate getMapDelegate()
            throws RemoteException;

    public abstract void onCreate(Bundle bundle) throws RemoteException;

    public abstract void onDestroy() throws RemoteException;

    public abstract void onPause() throws RemoteException;

    public abstract void onResume() throws RemoteException;

    public abstract void onLowMemory() throws RemoteException;

    public abstract boolean isMapReady() throws RemoteException;

    public abstract void attachContext(Context context);

    /**
     * Same name and boolean parameter as MapDelegate.loadWorldVectorMap.
     */
    public abstract void loadWorldVectorMap(boolean enable);

    public abstract void setVisibility(int visibility);

    public abstract void setShowMap(boolean showMap);
}
