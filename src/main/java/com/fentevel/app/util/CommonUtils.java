/*
 * Static helpers for parsing and formatting dates, numbers and durations, averaging values,
 * measuring great-circle distance, reading the screen size, expanding comma lists into templates,
 * checking input, copying lists, saving a PNG of the map view and filtering special characters in
 * edit fields. Most methods are stateless and build their formatters and patterns on each call.
 * The one shared piece of state is a single GeoPoint that getSharedGeoPoint refreshes from
 * AppState and hands out on every call.
 */
package com.fentevel.app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fentevel.app.config.AppState;
import com.fentevel.app.map.overlay.MapLayerManager;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * CommonUtils provides misc helper functions
 */
public class CommonUtils {
    /**
     * Mean Earth radius in meters, used by greatCircleDistance to turn a central angle in radians
     * into a distance.
     */
    private static final double EARTH_RADIUS_METERS = 6371393;

    /**
     * Created lazily and then reused, so a caller keeping the returned reference sees its
     * coordinates change on the next getSharedGeoPoint call.
     */
    private static GeoPoint cachedGeoPoint;

    /**
     * Parses "yyyy-MM-dd" in the default time zone and returns local midnight in epoch
     * milliseconds. A ParseException is logged and gives 0, so 0 means both failure and the epoch
     * itself.
     */
    public static long parseDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }

    /**
     * The rounding is FLOOR, toward negative infinity, not toward zero. With 2 digits, 1.239 gives
     * "1.23" but -1.231 gives "-1.24". Trailing zeros are dropped, so 1.5 gives "1.5". The
     * separators follow the default locale, and any exception gives "".
     */
    public static String formatDecimal(int decimal, double number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat();
            //设置保留小数位数
            decimalFormat.setMaximumFractionDigits(decimal);
            //  设置是否显示千分组（就是如果数字比较大 用（，）表示 比如 100，000）
            decimalFormat.setGroupingSize(0);
            // 设置进位方式
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(number);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Takes seconds and returns "HH:MM:SS". Hours are taken modulo one day, so whole days are
     * lost: 90061 s gives 90061 % 86400 = 3661, which is 1 h, 1 min and 1 s, so the result is
     * "01:01:01".
     */
    public static String formatDuration(long duration) {
        long hour = (duration % (60 * 60 * 24)) / (60 * 60);
        long minute = (duration % (60 * 60)) / 60;
        long second = duration % 60;
        String result = String.format("%02d:", hour) + String.format("%02d:", minute) + String.format(
            "%02d",
            second
        );
        String.format("%2d:", hour);
        return result;
    }

    /**
     * Returns 0 for an empty list, because the division only runs when there are elements. A null
     * list, or a null element during unboxing, throws.
     */
    public static double average(List<Double> list) {
        double sum = 0;
        if (list.size() != 0) {
            for (Double value : list) {
                sum += value;
            }
            sum /= list.size();
        }
        return sum;
    }

    /**
     * Updates the shared instance in place instead of allocating a new one, so every caller gets
     * the same object.
     */
    public static GeoPoint getSharedGeoPoint() {
        if (cachedGeoPoint == null) {
            cachedGeoPoint = new GeoPoint(AppState.latitude, AppState.longitude);
        } else {
            cachedGeoPoint.setLatitude(AppState.latitude);
            cachedGeoPoint.setLongitude(AppState.longitude);
        }

        return cachedGeoPoint;
    }

    /**
     * Returns the current time in milliseconds since January 1, 1970 UTC.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Uses the spherical law of cosines. A null argument throws NullPointerException when it is
     * unboxed. As an example, two points on the equator 1° apart are 0.0174533 rad apart, which
     * gives about 111,201 m.
     */
    public static double greatCircleDistance(
        Double lat1,
        Double lng1,
        Double lat2,
        Double lng2
    ) {
        double longitude1 = Math.toRadians(lng1);
        double latitude1 = Math.toRadians(lat1);
        double longitude2 = Math.toRadians(lng2);
        double latitude2 = Math.toRadians(lat2);
        double value =
            Math.cos(latitude1) * Math.cos(latitude2) * Math.cos(longitude1 - longitude2) +
            Math.sin(latitude1) * Math.sin(latitude2);
        // Rounding can push the cosine a little past ±1 for identical or opposite points, and acos
        // would then return NaN. Clamping keeps the result at 0 or π·R.
        value = Math.max(-1.0, Math.min(1.0, value));
        return Math.acos(value) * EARTH_RADIUS_METERS;
    }

    /**
     * Copies the center into a new GeoPoint, so the result does not share state with
     * getSharedGeoPoint.
     */
    public static GeoPoint getMapCenter(MapView mapView) {
        org.osmdroid.api.IGeoPoint point = MapLayerManager.getInstance().getMapCenter(mapView);
        GeoPoint geoPoint = new GeoPoint(point.getLatitude(), point.getLongitude());
        return geoPoint;
    }

    /**
     * Reads the raw pixel size of the default display from the activity's window manager.
     * getScreenWidth below works the same way for the width.
     */
    public static int getScreenHeight(Activity activity) {
        int heightPixels = activity.getWindowManager().getDefaultDisplay().getHeight();
        return heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        int widthPixels = activity.getWindowManager().getDefaultDisplay().getWidth();
        return widthPixels;
    }

    /**
     * Reads s as epoch milliseconds and formats it as "yyyy-MM-dd" in the default time zone. Text
     * that is not a number throws NumberFormatException.
     */
    public static String formatTimestamp(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long l = new Long(s);
        Date date = new Date(l);
        return sdf.format(date);
    }

    /**
     * Splits s on commas and puts each piece in place of every "{s}" in format. For example, "a,b"
     * with "x{s}y" gives ["xay", "xby"]. An empty s with a format returns the format unchanged as
     * the single element, and an empty format returns [""].
     */
    public static String[] formatEachWithTemplate(String s, String format) {
        String[] formatArray;

        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(format)) {
            if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(format)) {
                formatArray = new String[1];
                formatArray[0] = format;
            } else {
                formatArray = new String[1];
                formatArray[0] = "";
            }
            return formatArray;
        }
        formatArray = s.split(",");
        for (int i = 0; i < formatArray.length; i++) {
            formatArray[i] = format.replace("{s}", formatArray[i] + "");
        }
        return formatArray;
    }

    /**
     * Accepts unsigned digits with at most one dot, and the text must end in a digit. "3", ".5"
     * and "1.25" pass, while "-1", "1." and "" fail. A null argument throws in matcher.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Only the length is checked: null, empty or fewer than 6 characters fail, and any content of
     * 6 or more characters passes.
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        if (password.length() < 6) {
            return false;
        }
        return true;
    }

    /**
     * Clears a first and then appends b in order, returning a itself. If a and b are the same
     * list, the clear also empties the source, so the result is empty.
     */
    public static List copyList(List a, List b) {
        a.clear();
        if (b == null || b.size() == 0) {
            return a;
        }
        for (int i = 0; i < b.size(); i++) {
            a.add(b.get(i));
        }
        return a;
    }

    /**
     * Writes the map view's drawing cache as "<epochMillis>.png" into a folder under the external
     * storage root, then asks the media scanner to index it. It returns false when there is no map
     * view, when any exception occurs, or when compress reports failure.
     */
    public static boolean saveMapScreenshot(Activity activity) {
        if (AppState.mapView == null) return false;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "地图";
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last directory level and its result is not checked. A failure
            // shows up as an exception from FileOutputStream, which leads to false.
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";
        File filePic = new File(file, fileName);
        View view = AppState.mapView;
        view.destroyDrawingCache();
        Bitmap bitmap;
        boolean isSuccess = false;
        // If getDrawingCache returns null, the compress call below throws and the catch returns
        // false.
        bitmap = view.getDrawingCache();
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            // PNG is lossless, so the quality value 80 is ignored by Bitmap.compress.
            isSuccess =  bitmap.compress(Bitmap.CompressFormat.PNG,80,fos);
            fos.flush();
            fos.close();

            Uri photoUri = Uri.fromFile(filePic);
            // The scan broadcast lets gallery apps list the new file without waiting for a full
            // rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
            activity.getApplicationContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (isSuccess) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * setFilters replaces the whole filter array, so any filter already on the field, such as a
     * length limit, is removed.
     */
    public static void addSpecialCharFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regexStr = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(regexStr);
                Matcher matcher = pattern.matcher(source.toString());
                boolean find = matcher.find();
                // Returning "" drops the whole inserted chunk when any character in it matches,
                // and null keeps the input unchanged. For example, pasting "ab#c" inserts nothing.
                return find ? "" : null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Decodes percent escapes using the GBK charset. An unsupported charset is logged and gives
     * "", and malformed escapes throw IllegalArgumentException, which is not caught.
     */
    public static String decodeGbk(String name,String code) {
        String decode = "";
        try {
            decode= URLDecoder.decode(name, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decode;
    }

    /**
     * Reads s as epoch milliseconds and formats the date and 24-hour time in the default time
     * zone. Text that is not a number throws NumberFormatException.
     */
    public static String formatDateTime(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        Long l = new Long(s);
        Date date = new Date(l);
        return sdf.format(date);
    }
}
