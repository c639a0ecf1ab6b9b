/*
 * Converts decimal degrees to degree-minute-second text and parses such text back. Both formatters
 * truncate degrees and minutes toward zero, keep the sign on the degrees, print the seconds to
 * three decimals, and send a symbol-form copy to Logger.error. parseDms reads the symbol form, so
 * the output of toDmsSymbol can be passed back in.
 */
package com.fentevel.app.util;

import java.util.Locale;

/**
 * CoordinateFormat provides methods to format coordinates.
 */
public class CoordinateFormat {

    /**
     * Gives space-separated parts. For example, 116.5 gives "116 30 0.000" and -116.5 gives "-116
     * 30 0.000". For -0.5 the int degrees is 0 and would lose the sign, so a "-" is added and the
     * result is "-0 30 0.000". Locale.US forces a dot in the seconds.
     */
    public static String toDmsSpaced(double decimalDegrees) {
        int degrees = (int) decimalDegrees;
        double minSec = (decimalDegrees - degrees) * 60;
        int minutes = (int) minSec;
        String seconds = String.format(Locale.US, "%.3f", Math.abs((minSec - minutes) * 60));
        Logger.error(degrees + "°" + Math.abs(minutes) + "'" + seconds + "\"");
        return (decimalDegrees < 0 && degrees == 0 ? "-" : "") + degrees + " " + Math.abs(minutes) + " " + seconds;
    }

    /**
     * Works the same way but uses ° and ' with no trailing ". The seconds use the default locale,
     * so the decimal separator may be a comma. For example, 116.5 gives "116°30'0.000".
     */
    public static String toDmsSymbol(double decimalDegrees) {
        int degrees = (int) decimalDegrees;
        double minSec = (decimalDegrees - degrees) * 60;
        int minutes = (int) minSec;

        String seconds = String.format("%.3f", Math.abs((minSec - minutes) * 60));

        Logger.error(degrees + "°" + Math.abs(minutes) + "'" + seconds + "\"");

        return (decimalDegrees < 0 && degrees == 0 ? "-" : "") + degrees + "°" + Math.abs(minutes) + "'" + seconds;
    }

    /**
     * Parses D°M'S" with spaces ignored. Degrees must be an integer; minutes may carry decimals. It returns 0 for
     * null, a missing ° or ', or any parse error, so 0 also stands for failure. Example:
     * "-116°30'0\"" gives -116.5.
     */
    public static double parseDms(String point) {
        if(point == null) {
            return 0;
        }
        try {
            String[] values = point.replace(" ", "").split("°");
            if(values.length < 2) {
                return 0;
            }
            int degrees = Integer.parseInt(values[0]);
            String[] valuesSub = values[1].split("'");
            // Seconds are required: "116°30'" splits into a single element, because the trailing
            // empty piece is dropped, so it returns 0.
            if(valuesSub.length < 2) {
                return 0;
            }
            double minute = Double.parseDouble(valuesSub[0]);
            double seconds = Double.parseDouble(valuesSub[1].replace("\"", ""));
            double result = Math.abs(degrees) + (minute + seconds/60)/60;
            // The prefix check covers "-0°…", where parseInt returns 0 and the sign would
            // otherwise be lost. For example, "-0°30'0" gives -0.5.
            return degrees < 0 || values[0].startsWith("-") ? -result : result;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
