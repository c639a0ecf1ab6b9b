// Replacement for the CityPickerView library (com.lljjcoder): its short-toast helper.
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;

public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
