package com.fentevel.app.util;

import android.text.TextUtils;

import com.fentevel.app.utils.DESUtils2;

/**
 * The app's string cipher for server data and stored map sources (3DES, see DESUtils2) without
 * checked exceptions. Null or empty text is returned as it is; text that cannot be processed
 * throws IllegalArgumentException.
 */
public class CipherUtils {

    private CipherUtils() {}

    public static String decrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            return DESUtils2.decode(text);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }

    public static String decode(String text) {
        return decrypt(text);
    }

    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            return DESUtils2.encode(text);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot encrypt", e);
        }
    }
}
