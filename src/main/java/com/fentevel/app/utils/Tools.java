/*
 * Static helpers used across the app: list copying, input checks, screen capture to a PNG file or
 * a Base64 string, timestamp formatting, map-center lookup through MapEngine, spherical distance,
 * and conversion between decimal degrees and degree-minute-second text. Most methods stand alone,
 * but catchScreenAndEncodeImage passes its capture through cropBitmapBottom, and every call to
 * getCurrentGeoPoint returns the same static GeoPoint. Both capture methods read the activity
 * decor view's drawing cache, so the window must already be laid out.
 */
package com.fentevel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.glidebitmappool.GlideBitmapPool;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class Tools {

    /**
     * Earth radius in meters; getDistance multiplies a central angle in radians by it, so its
     * result is in meters.
     */
    private static final double EARTH_RADIUS = 6371393;
    /**
     * Single shared instance handed out by getCurrentGeoPoint; any caller holding an earlier
     * result sees it change on the next call.
     */
    private static GeoPoint geoPoint;

    /**
     * 刷新list数据
     *
     * @param destlist
     * @param srclist
     * @return
     */
    public static List listFresh(List destlist, List srclist) {
        // destlist and srclist must be different lists, because this clear would also empty the
        // source and the copy would then add nothing.
        destlist.clear();
        if (srclist != null && srclist.size() != 0) {
            for (int x = 0; x < srclist.size(); x++) {
                destlist.add(srclist.get(x));
            }
        }
        return destlist;
    }

    /**
     * 检查密码合法性
     *
     * @return
     */
    public static boolean isPasswordStr(String pwdStr) {
        if (TextUtils.isEmpty(pwdStr)) {
            return false;
        }
        // Length is the only rule beyond non-empty: any six characters, of whatever kind, pass.
        if (pwdStr.length() < 6) {
            return false;
        }
        return true;
    }

    public static boolean isNumeric(String str) {
        // Needs at least one digit and allows one optional leading dot part, so "5" and ".5" match
        // while "5.", "-1" and "" do not.
        Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]+");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // A match anywhere in the typed or pasted chunk rejects the whole chunk by
                // returning ""; returning null keeps the source unchanged.
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces the whole filter array, so any filter set earlier on this EditText,
        // such as a length limit, is dropped.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * @desc 屏幕截屏并编码为base64
     **/
    public static String catchScreenAndEncodeImage(Activity act) {
        View decorView = act.getWindow().getDecorView();

        if (null != decorView) {
            // Dropping the old cache makes buildDrawingCache capture the current screen instead of
            // an earlier frame.
            decorView.destroyDrawingCache();
        }

        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();

        // Keeps only a centered square half the screen width on a side, which shrinks the encoded
        // string.
        bitmap = cropBitmapBottom(bitmap, 100, 100, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] bytes = baos.toByteArray();

        // Base64.DEFAULT inserts line breaks every 76 characters; the Constant.base64Header prefix
        // is put before the encoded data.
        String base64Stream = Constant.base64Header + Base64.encodeToString(bytes, Base64.DEFAULT);
        return base64Stream;
    }

    public static int getScreenWidth(Activity act) {
        return act.getWindowManager().getDefaultDisplay().getWidth();
    }

    public static int getScreenHeigth(Activity act) {
        return act.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * @desc 获取当前定位
     **/
    public static GeoPoint getCurrentGeoPoint() {
        // Created on first use, then updated in place from Global.latitude and Global.longitude on
        // every later call.
        if(geoPoint == null) {
            geoPoint = new GeoPoint(Global.latitude, Global.longitude);
        }else{
            geoPoint.setLatitude(Global.latitude);
            geoPoint.setLongitude(Global.longitude);
        }
        return geoPoint;
    }

    /**
     * 保存bitmap
     *
     * @param mContext
     * @return
     */
    public static boolean saveBitmap(Activity mContext) {
        // Images go into a folder under the external storage root, created on first use; each file
        // is named by the current millisecond time.
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "地图";
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";

        File saveFile = new File(rootFile, fileName);

        View decorView = mContext.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();

            Uri uri = Uri.fromFile(saveFile);
            // The media scanner broadcast makes the new PNG visible to gallery apps; it is sent
            // even when compress reported failure.
            mContext.getApplicationContext()
                    .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The result is whether compress wrote the PNG; any exception while opening or writing
            // the file returns false instead.
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static int getSecondTimestamp(Date date) {
        if (null == date) {
            return 0;
        }
        // Turns milliseconds into seconds by dropping the last three decimal digits, e.g.
        // 1500000000123 becomes 1500000000; times with three digits or fewer give 0.
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /*
     * 将时间戳转换为时间
     */
    public static String getTimestamp2Time(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = Long.valueOf(s);
        String re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }


    // 获取当前时间戳
    public static long getCurrentTimestamp() {
        long time = System.currentTimeMillis();
        return time;
    }

    //时间戳转时间
    public static String timeStamp2Time(String timestampString) {
        String formats = "yyy-MM-dd HH:mm:ss";
        Long timestamp = new Long(timestampString);
        String date = new SimpleDateFormat(formats).format(new Date(timestamp));
        return date;
    }


    /**
     * time is in seconds; hours wrap every 24, so 90061 (one day, one hour, one minute, one
     * second) gives "01:01:01".
     */
    public static String formatLongTime(long time) {
        //秒
        long second = time % 60;
        //分钟
        long minute = time % 3600 / 60;
        //小时
        long hour = time % 86400 / 3600;

        return String.format("%02d:", hour) + String.format("%02d:", minute) + String.format("%02d", second);
    }

    //截取中心区域的正方形，边长为宽度的一半
    public static Bitmap cropBitmapBottom(Bitmap bitmap, int topLeft, int topTop, boolean isRecycled) {
        Log.d("danxx", "cropBitmapBottom before h : " + bitmap.getHeight());
        bitmap.getHeight();
        int captureBitmapHeight = bitmap.getHeight();
        int w = bitmap.getWidth();


        // The side is half the width and the top-left corner sits w/4 from the left and half a
        // side above the vertical middle; for 1080x1920 that is a 540x540 square at x 270, y 690.
        int cropWidth = w / 2;
        int cropHeight = cropWidth;

        int startY = captureBitmapHeight / 2 - w / 4;
        int startX = cropWidth - w / 4;

        Bitmap rtnBitmap = Bitmap.createBitmap(bitmap, startX, startY, cropWidth, cropHeight);
        Log.d("danxx", "cropBitmapBottom after h : " + rtnBitmap.getHeight());
        // With isRecycled the source bitmap goes back to Glide's bitmap pool, unless createBitmap
        // returned that same bitmap.
        if (isRecycled) {
            if (null != bitmap && !bitmap.equals(rtnBitmap) && !bitmap.isRecycled()) {
                GlideBitmapPool.putBitmap(bitmap);
            }
        }
        return rtnBitmap;
    }

    public static GeoPoint getScreenCenterLocation(MapView mapView) {
        IGeoPoint latLng = MapEngine.getInstance().getScreenCenterGeoPoint(mapView);
        GeoPoint geoPoint = new GeoPoint(latLng.getLatitude(), latLng.getLongitude());
        return geoPoint;
    }

    /**
     * <h3>拖拽地图后，根据经纬等级得到发送到客户的查看地址是 </h3>
     *
     * @return
     */
    public static String getScreenCenterLocationUrl(MapView mapView, Activity activity) {
        IGeoPoint latLng = MapEngine.getInstance().getScreenCenterGeoPoint(mapView);

        // Longitude, latitude and zoom joined by '#'; NO_WRAP keeps the Base64 text on one line so
        // it fits in a query parameter.
        String locationStr = latLng.getLongitude() + "#" + latLng.getLatitude() + "#" + mapView.getZoomLevelDouble();

        return "http://www.mapshare.example/?mt=" + Global.currentMapId + "&ms=" + Base64.encodeToString(locationStr.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 经纬度计算距离
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return 距离   单位为米
     */
    public static double getDistance(Double x1, Double y1, Double x2, Double y2) {
        // Spherical law of cosines, with x taken as latitude and y as longitude in degrees; dx is
        // the cosine of the central angle.
        double dx = Math.cos(Math.toRadians(x1)) * Math.cos(Math.toRadians(x2)) * Math.cos(Math.toRadians(y1) - Math.toRadians(y2)) + Math.sin(Math.toRadians(x1)) * Math.sin(Math.toRadians(x2));
        // Rounding can push dx slightly past plus or minus one, which would make acos return NaN,
        // so it is clamped first.
        return Math.acos(Math.min(1.0, Math.max(-1.0, dx))) * EARTH_RADIUS;
    }

    /**
     * 将角度转换为度分秒
     *
     * @param d
     * @return
     */
    public static String changeToDFM(double d) {
        // The sign is taken once and the rest works on the absolute value, so -12.5 gives
        // "-12°30'0.00\"" rather than negative minutes.
        String sign = d < 0 ? "-" : "";
        d = Math.abs(d);
        int deg = (int) d;
        double m = (d - deg) * 60;
        int min = (int) m;
        double second = (m - min) * 60;

        // Seconds keep two decimals while degrees and minutes are truncated whole numbers.
        String format = String.format("%.2f", Math.abs(second));
        return sign + deg + "°" + Math.abs(min) + "'" + format + "\"";
    }

    /**
     * 将度分秒转换为角度
     *
     * @param dms 度分秒字符串形式
     * @return
     */
    public static double changeToDu(String dms) {
        if (dms == null) {
            return 0;
        }

        double dfm = 0;
        try {
            // Expects text like 12°30'15.5" with the seconds followed by one closing character;
            // spaces are removed first.
            dms = dms.replace(" ", "");
            String[] split = dms.split("°");
            if (split.length < 2) return 0;
            // A missing degree or minute mark, or any parse error caught below, makes the method
            // return 0.
            int du = Integer.parseInt(split[0]);
            String fm = split[1];
            String[] fsplit = fm.split("'");
            if (fsplit.length < 2) return 0;
            int f = Integer.parseInt(fsplit[0]);
            String miao = fsplit[1];
            // Drops the last character, taken to be the seconds mark, before parsing the seconds.
            miao = miao.substring(0, miao.length() - 1);
            double m = Double.parseDouble(miao);
            // Minutes and seconds become a fraction of a degree: for 12°30'15.5" temp is (30 +
            // 15.5/60)/60 ≈ 0.50431, giving about 12.50431.
            double temp = (f + m / 60.0) / 60.0;

            dfm = Math.abs(du) + temp;
            // The sign comes only from the degree part and is put back after adding the fraction
            // to its absolute value.
            if (du < 0) return -dfm;
            return dfm;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    public static boolean checkWifiIsEnable(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        } else {
            return false;
        }
    }

    /**
     * 保留 count 位小数
     *
     * @param count
     * @param d
     * @return
     */
    public static String digits(int count, double d) {
        try {
            // The default locale decides the decimal separator, and grouping size 0 turns off
            // thousands separators.
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(count);//小数点后保留count位
            df.setGroupingSize(0);//不使用分组分隔符
            // FLOOR rounds toward negative infinity, so digits(2, 3.14159) gives "3.14" but
            // digits(2, -1.234) gives "-1.24".
            df.setRoundingMode(RoundingMode.FLOOR);//设置舍入模式
            return df.format(d);
        } catch (Exception e) {
            return "";
        }
    }

}
