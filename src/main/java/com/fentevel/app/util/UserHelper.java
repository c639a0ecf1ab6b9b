package com.fentevel.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.fentevel.app.bean.User;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;

/**
 * Login and VIP state of the user stored under AppState.userCacheKey (written at login and on
 * every user refresh). Without a stored user nobody is logged in and nobody is VIP.
 */
public class UserHelper {

    private UserHelper() {}

    private static User getUser(Context context) {
        if (context == null) {
            return null;
        }
        Object o = SettingsStore.getInstance(context).getObject(context, AppState.userCacheKey);
        return o instanceof User ? (User) o : null;
    }

    public static boolean hasToken(Context context) {
        User user = getUser(context);
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public static String getToken(Context context) {
        User user = getUser(context);
        return user != null && user.getToken() != null ? user.getToken() : "";
    }

    /**
     * 0 when no user is stored.
     */
    public static int getUserId(Context context) {
        User user = getUser(context);
        return user != null ? user.getId() : 0;
    }

    /**
     * The member type of the stored user (isvip): 0 none, 2 quarterly, 3 yearly, 4 permanent.
     */
    public static int getDefaultStatus(Context context) {
        User user = getUser(context);
        return user != null ? user.getIsvip() : 0;
    }

    /**
     * A logged-in user whose member type is not 0.
     */
    public static boolean isVip(Context context) {
        return hasToken(context) && getDefaultStatus(context) != 0;
    }

    /**
     * VIP features are open to VIP users, and to everyone while the server's "vipOpen" switch
     * (AppState.updateAvailable) is off. False means the caller sends the user to recharge.
     */
    public static boolean checkVipAccess(Context context) {
        return !AppState.updateAvailable || isVip(context);
    }
}
