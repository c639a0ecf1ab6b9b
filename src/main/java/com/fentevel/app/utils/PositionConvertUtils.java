/*
 * Converts between decimal degrees and degree-minute-second text. The two formatters split a value
 * by truncating toward zero, then print the whole minutes and the seconds to three decimals. The
 * parser reads only the form with ° and ' markers, and the seconds may end in a ".
 */
package com.fentevel.app.utils;
import com.fentevel.app.util.Logger;

import java.util.Locale;

public class PositionConvertUtils {

    /**
     * 度转化成度分秒，以空格分隔
     */
    public static String changeToDFM(double b) {
        //这里只是构件三个临时的变量
        int b1;//直接取度
        int b2;//转化成60进制的分
        String b3;//分转化成秒

        // 直接取int直接舍去小数取出整数部分
        b1 = (int) b;
        // 处理小数点部分
        double minutes = (b - b1) * 60;
        //再处理一次处理小数的部分
        b2 = (int) minutes;
        // abs keeps the seconds positive for negative input, and Locale.US forces '.' as the
        // decimal mark.
        b3 = String.format(Locale.US, "%.3f", Math.abs((minutes - b2) * 60));

        // The formatted value is only written through Logger.error; it does not change the result.
        Logger.error(b1 + "°" + Math.abs(b2) + "'" + b3 + "\"");
        // The int cast drops the sign when the whole degrees are 0, so -0.5 gives b1=0 and b2=-30
        // and needs the explicit "-": "-0 30 0.000". For -12.5 the result is "-12 30 0.000".
        return (b < 0 && b1 == 0 ? "-" : "") + b1 + " " + Math.abs(b2) + " " + b3;
    }


    /**
     * 度分秒转化成度
     */
    public static double changeToDu(String du) {
        // Null, missing separators and parse errors all return 0, which looks the same as a real
        // 0°.
        if (du == null) {
            return 0;
        }
        try {
            double result = 0;
            int head = 0;
            double min = 0;
            double second = 0;
            // Spaces are removed first, so "12° 30' 15.5\"" parses.
            du = du.replace(" ", "");
            String[] strings = du.split("°");
            if (strings.length < 2) {
                return 0;
            }
            head = Integer.parseInt(strings[0]);
            String[] strings1 = strings[1].split("'");
            if (strings1.length < 2) {
                return 0;
            }
            // Minutes must be a whole number; "30.5" throws and the result is 0.
            min = Integer.parseInt(strings1[0]);
            second = Double.parseDouble(strings1[1].replace("\"", ""));
            // Example: "12°30'15\"" gives 30+15/60=30.25 minutes, then 0.50417 degrees, then
            // 12.50417.
            result = min + second / 60;
            result = result / 60;
            result = result + Math.abs(head);
            // The sign comes from the text, not from head, so "-0°30'0" still gives -0.5.
            if (strings[0].startsWith("-")) {
                result = -result;
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 度转化成度分秒，带度和分的符号
     */
    public static String changeToDFM2(double b) {
        //这里只是构件三个临时的变量
        int b1;//直接取度
        int b2;//转化成60进制的分
        String b3;//分转化成秒

        // 直接取int直接舍去小数取出整数部分
        b1 = (int) b;
        // 处理小数点部分
        double minutes = (b - b1) * 60;
        //再处理一次处理小数的部分
        b2 = (int) minutes;
        // Unlike changeToDFM, no locale is passed, so the decimal mark follows the device's
        // default locale.
        b3 = String.format("%.3f", Math.abs((minutes - b2) * 60));

        Logger.error(b1 + "°" + Math.abs(b2) + "'" + b3 + "\"");
        // Same sign handling as changeToDFM, but with ° and ' markers and no seconds sign.
        return (b < 0 && b1 == 0 ? "-" : "") + b1 + "°" + Math.abs(b2) + "'" + b3;
    }
}
