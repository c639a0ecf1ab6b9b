/*
 * Checks phone-number and digit strings against anchored regular expressions; a null argument
 * throws in matcher.
 */
package com.fentevel.app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class provides methods to check if the user input is valid.
 */
public class InputValidator {

    /**
     * Compiled once and reused; the phone patterns are compiled on each call.
     */
    private static final Pattern digitPattern = Pattern.compile("[0-9]+");

    /**
     * Eleven digits, starting with 1 and then 3 to 9. "13812345678" passes and "12812345678"
     * fails.
     */
    public static boolean isPhoneNumber(String number) throws PatternSyntaxException {
        String regExp = "^1[3-9]\\d{9}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * Eight digits whose first digit is 5, 6, 8 or 9. For example, "91234567" passes and
     * "71234567" fails.
     */
    public static boolean isHkMacauNumber(String number) throws PatternSyntaxException {
        String regExp = "^(5|6|8|9)\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * One or more ASCII digits, so "" fails.
     */
    public static boolean isDigits(String string) {
        return digitPattern.matcher(string).matches();
    }

    public static boolean isAnyPhoneNumber(String number) throws PatternSyntaxException {
        return isPhoneNumber(number) || isHkMacauNumber(number);
    }
}
