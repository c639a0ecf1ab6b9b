// Stand-in for the Umeng share SDK: third-party login answers that the platform app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Umeng's action code of getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;
    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Login never succeeds here: onStart, then onError, while the real call can end in
                // onComplete with the user's profile map.
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED));
            }
        });
    }
}
