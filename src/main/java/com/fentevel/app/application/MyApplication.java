package com.fentevel.app.application;

import android.content.ContextWrapper;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.fentevel.app.FentevelApplication;

/**
 * Old-layer name of the running application (FentevelApplication): the app context, plus the
 * Baidu panorama manager that the old street view screen creates on first use.
 */
public class MyApplication extends ContextWrapper {

    private static MyApplication instance;

    public BMapManager mBMapManager;

    private MyApplication() {
        super(FentevelApplication.getAppContext());
    }

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Answer of the panorama key check; nothing is done with it.
     */
    public static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int error) {
        }
    }
}
