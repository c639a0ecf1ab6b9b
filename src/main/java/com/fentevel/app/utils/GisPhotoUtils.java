/*
 * Reads the GPS latitude and longitude EXIF tags from a photo file and converts each
 * degree/minute/second rational string to signed decimal degrees. It then builds a photo record
 * with that position, the file name, the global altitude and the current timestamp. The record is
 * appended to the list loaded through GisPhotoSpHelper, the whole list is serialized with Gson
 * into SPManager, and a success toast is shown. dms2Dbl signals a failed parse with 999, which the
 * range checks in exif2Loc turn into an early return.
 */
package com.fentevel.app.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.GisPhotoBean;
import com.fentevel.app.bean.NativeGisPhotoListBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.GisPhotoSpHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GisPhotoUtils {

    /**
     * 从相机返回的图片中提取出经纬度,缓存并使用。
     */
    public static void exif2Loc(Context context, String path) {
        double latitude;
        double longitude;

        try {
            ExifInterface exif = new ExifInterface(path);

            String Latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String Longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String LatitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String LongitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            latitude = dms2Dbl(Latitude);
            // A missing or malformed tag makes dms2Dbl return 999, so any value above 180 returns
            // without saving or toasting.
            if (latitude > 180) return;
            longitude = dms2Dbl(Longitude);
            if (longitude > 180) return;

            if (!TextUtils.isEmpty(LatitudeRef)) {
                // The hemisphere sign is applied only after the range check, which ran on the
                // unsigned magnitude.
                if (LatitudeRef.contains("S")) {//南纬取负值。
                    latitude = -latitude;
                }
            }

            if (!TextUtils.isEmpty(LongitudeRef)) {
                if (LongitudeRef.contains("W")) {//西经取负值。
                    longitude = -longitude;
                }
            }
        } catch (IOException e) {
            return;
        }

        GisPhotoBean photoBean = new GisPhotoBean();
        photoBean.setLat(latitude);
        photoBean.setLon(longitude);
        photoBean.setPath(path);
        photoBean.setHeight(String.valueOf(Global.altitude));
        photoBean.setCreateTime(String.valueOf(Tools.getCurrentTimestamp()));
        File file = new File(path);
        photoBean.setTitle(file.getName());

        NativeGisPhotoListBean gisPhotoListBean = GisPhotoSpHelper.getInstance().getGisPhotoListJson(context);
        // If the loaded bean or its list is null, the record is not added, yet the bean is still
        // serialized and saved and the toast still shows.
        if (gisPhotoListBean != null) {
            List<GisPhotoBean> list = gisPhotoListBean.getList();
            if (list != null) {
                list.add(photoBean);
            }
        }


        Gson gson = new Gson();
        String json = gson.toJson(gisPhotoListBean);
        SPManager.getInstance(context).setValue(Constant.GisPhoteSpNameJson, json);
        ToastUtils.showShort(context, "操作成功！");

    }

    private static double dms2Dbl(String dms) {
        double result = 999;
        try {
            // Parses three comma-separated rationals, e.g. "30/1,15/1,3000/100" gives 30 + 15/60 +
            // 30/3600 = 30.2583. Only a failure in the degree part keeps 999; a failure in a later
            // part returns the partial sum.
            String[] splits = dms.split(",", 3);
            String[] secnds = (splits[0]).split("/", 2);
            double degrees = new Double(secnds[0]) / new Double(secnds[1]);
            result = degrees;

            secnds = (splits[1]).split("/", 2);
            double minutes = new Double(secnds[0]) / new Double(secnds[1]);
            result += minutes / 60;

            secnds = (splits[2]).split("/", 2);
            double seconds = new Double(secnds[0]) / new Double(secnds[1]);
            result += seconds / 3600;
        } catch (Exception e) {

        }
        return result;
    }

}
