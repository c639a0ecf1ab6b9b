package com.fentevel.app.util;

import com.fentevel.app.config.AppState;
import com.fentevel.app.utils.MD5Utils;

/**
 * The signature of a signed tile request (the "geovisearth" provider of MultiProviderTileSource):
 * MD5 of secret id, secret key, client id (AppState.clientId) and the expiry one day from
 * now in Unix seconds, the same expiry the caller puts in the URL.
 */
public class SignUtils {
    private static final String SECRET_ID = "YOUR_SECRET_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    private SignUtils() {}

    public static String generateSign() {
        long expireTime = System.currentTimeMillis() / 1000 + 86400;
        return MD5Utils.md5(SECRET_ID + SECRET_KEY + AppState.clientId + expireTime);
    }
}
