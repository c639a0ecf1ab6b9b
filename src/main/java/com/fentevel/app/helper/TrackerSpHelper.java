/*
 * Stores the tracker list in shared preferences in two forms: as an object through SPManager, and
 * as a JSON string written and read with Gson. Each create method writes an empty list only when
 * nothing is stored yet, so existing data is never overwritten. The getters return null until the
 * matching create method has run.
 */
package com.fentevel.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.TrackerNativeBean;
import com.fentevel.app.bean.TrackerNativeBeanNew;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;

import java.util.ArrayList;

public class TrackerSpHelper {

    private static TrackerSpHelper trackerSpHelper = new TrackerSpHelper();

    public static TrackerSpHelper getInstance() {
        return trackerSpHelper;
    }

    private TrackerSpHelper() {

    }

    public void createNativeTracker(Context context) {
        // A null result means nothing has been stored yet, and only then is an empty list saved.
        TrackerNativeBean bean = (TrackerNativeBean) SPManager.getInstance(context).getObject(context, Constant.TrackerSpName);
        if (bean == null) {
            TrackerNativeBean newBean = new TrackerNativeBean();
            newBean.setTrackers(new ArrayList<>());
            SPManager.getInstance(context).setObject(context, Constant.TrackerSpName, newBean);
        }
    }

    public TrackerNativeBean getNativeTracker(Context context) {
        return (TrackerNativeBean) SPManager.getInstance(context).getObject(context, Constant.TrackerSpName);
    }

    public void createNativeTrackerJson(Context context) {
        // The stored value defaults to an empty string, which counts as nothing saved.
        String trackers = (String) SPManager.getInstance(context).getValue(Constant.TrackerSpNameJson, "");

        if (TextUtils.isEmpty(trackers)) {
            TrackerNativeBeanNew newBean = new TrackerNativeBeanNew();
            newBean.setTrackers(new ArrayList<>());
            Gson gson = new Gson();
            String trackerJson = gson.toJson(newBean);
            SPManager.getInstance(context).setValue(Constant.TrackerSpNameJson, trackerJson);
        }
    }

    public TrackerNativeBeanNew getNativeTrackerJson(Context context) {
        String trackerJson = (String) SPManager.getInstance(context).getValue(Constant.TrackerSpNameJson, "");
        // Returns null when nothing is stored; otherwise Gson parses the saved JSON into a
        // TrackerNativeBeanNew.
        if (!TextUtils.isEmpty(trackerJson)) {
            Gson gson = new Gson();
            TrackerNativeBeanNew trackerBeanNew = gson.fromJson(trackerJson, TrackerNativeBeanNew.class);
            return trackerBeanNew;
        } else {
            return null;
        }
    }
}
