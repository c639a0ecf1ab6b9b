/*
 * Keeps the GIS photo list as a Gson JSON string under GisPhoteSpNameJson. One method seeds an
 * empty list when nothing is stored; the other parses the stored string back into a
 * NativeGisPhotoListBean.
 */
package com.fentevel.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.NativeGisPhotoListBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;

import java.util.ArrayList;

public class GisPhotoSpHelper {

    private static GisPhotoSpHelper gisPhotoSpHelper = new GisPhotoSpHelper();

    private GisPhotoSpHelper() {}

    public static GisPhotoSpHelper getInstance() {
        return gisPhotoSpHelper;
    }

    /**
     * Writes only when the stored string is empty or absent (the default is ""), so an existing
     * list is never overwritten; calling it first lets getGisPhotoListJson return an object.
     */
    public void createGisPhotoListJson(Context context) {
       String gisPhotoListJson = (String) SPManager.getInstance(context).getValue(Constant.GisPhoteSpNameJson,"");
        if(TextUtils.isEmpty(gisPhotoListJson)) {
            NativeGisPhotoListBean nativeGisPhotoListBean = new NativeGisPhotoListBean();
            nativeGisPhotoListBean.setList(new ArrayList<>());

            Gson gson = new Gson();
            String json = gson.toJson(nativeGisPhotoListBean);
            SPManager.getInstance(context).setValue(Constant.GisPhoteSpNameJson,json);
        }
    }
    
    /**
     * Returns null when no string is stored. Otherwise Gson builds a new object on every call, so
     * edits to it persist only if it is serialized and saved again.
     */
    public NativeGisPhotoListBean getGisPhotoListJson(Context context) {
        String gisPhotoListJson = (String) SPManager.getInstance(context).getValue(Constant.GisPhoteSpNameJson,"");
        if (!TextUtils.isEmpty(gisPhotoListJson)) {
            Gson gson = new Gson();
            return gson.fromJson(gisPhotoListJson,NativeGisPhotoListBean.class);
        }
        
        return null;
    }

}
