package com.fentevel.app.util;

import android.content.Context;
import android.media.ExifInterface;

import com.fentevel.app.bean.GisPhotoBean;
import com.fentevel.app.bean.NativeGisPhotoListBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.helper.GisPhotoSpHelper;
import com.fentevel.app.utils.SPManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Turns a captured photo into a geo-photo record: reads the GPS position (and altitude) from its
 * EXIF data and appends the record to the stored geo-photo list (GisPhotoSpHelper's store).
 */
public class ExifPhotoSaver {

    private ExifPhotoSaver() {}

    /**
     * False when the file cannot be read or carries no GPS position; nothing is stored then.
     */
    public static boolean savePhotoRecord(Context context, String imagePath) {
        float[] latLong = new float[2];
        double altitude;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            if (!exif.getLatLong(latLong)) {
                return false;
            }
            altitude = exif.getAltitude(0);
        } catch (IOException e) {
            return false;
        }

        GisPhotoBean photoBean = new GisPhotoBean();
        photoBean.setLat(latLong[0]);
        photoBean.setLon(latLong[1]);
        photoBean.setPath(imagePath);
        photoBean.setHeight(String.valueOf(altitude));
        photoBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
        photoBean.setTitle(new File(imagePath).getName());

        GisPhotoSpHelper.getInstance().createGisPhotoListJson(context);
        NativeGisPhotoListBean listBean = GisPhotoSpHelper.getInstance().getGisPhotoListJson(context);
        if (listBean == null) {
            listBean = new NativeGisPhotoListBean();
        }
        if (listBean.getList() == null) {
            listBean.setList(new ArrayList<GisPhotoBean>());
        }
        // The list and detail screens find a photo by its id, so each record gets a new one.
        int id = 0;
        for (GisPhotoBean stored : listBean.getList()) {
            id = Math.max(id, stored.getId());
        }
        photoBean.setId(id + 1);
        listBean.getList().add(photoBean);
        SPManager.getInstance(context).setValue(Constant.GisPhoteSpNameJson, new Gson().toJson(listBean));
        return true;
    }
}
