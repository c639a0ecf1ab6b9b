/*
 * Static string helpers: hex formatting of an int, a zero-padded lowercase MD5 hex digest, and
 * Base64 decoding.
 */
package com.fentevel.app.utils;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Utils {

    //十进制转换为十六进制
    public static String toHexString(int i) {
        // Negative values come out as unsigned two's complement, e.g. -1 gives "ffffffff".
        String str = Integer.toHexString(i);
        return str;
    }


    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        String s = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            byte b[] = messageDigest.digest();
            // Signum 1 keeps the digest non-negative; toString drops leading zero nibbles, so a
            // digest starting with byte 0x0a gives 31 digits and the loop pads it to 32.
            BigInteger bigInteger = new BigInteger(1, b);
            s = bigInteger.toString(16);
            while (s.length() < 32) {
                s = "0" + s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * base64解码
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String decode(String baseD) {

        byte[] decode = java.util.Base64.getDecoder().decode(baseD);
        return new String(decode);
    }

}
