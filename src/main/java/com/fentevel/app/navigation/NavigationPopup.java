/*
 * Shows a bottom popup, through one shared instance, that offers two external navigation apps for
 * the given coordinates or a cancel choice. While the popup is open, the activity window is dimmed
 * to half alpha. The dismiss listener brings the alpha back to full. Every button ends by calling
 * dismiss, so each way out undoes the dimming.
 */
package com.fentevel.app.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.utils.OpenNavigationAppUtils;

public class NavigationPopup {

    private static NavigationPopup instance = new NavigationPopup();

    private NavigationPopup() {

    }

    public static NavigationPopup getInstance() {
        return instance;
    }


    public void showNavigationMenu(Activity activity, Double latitude, Double longitude) {
        View view = View.inflate(activity, R.layout.popu_navigation, null);
        TextView tv_baidu = view.findViewById(R.id.tv_baidu);
        TextView tv_gaode = view.findViewById(R.id.tv_gaode);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // Full width and as tall as its content, placed at the bottom of the decor view below.
        final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The transparent background lets only the layout's own views show.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        // Focusable, so the popup takes key and touch input while it is shown.
        popupWindow.setFocusable(true);
        // The window attributes are changed in place and written back; the dismiss listener writes
        // alpha 1 back the same way.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // 设置蒙版的透明度
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // dialog销毁后将黑幕去掉
                        WindowManager.LayoutParams params = activity
                                .getWindow().getAttributes();
                        params.alpha = 1f;
                        activity.getWindow().setAttributes(params);
                    }
                });
        // 动画效果
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        // The click listeners are attached after showAtLocation, but the popup waits for user
        // taps, so the buttons work once it appears.
        popupWindow
                .showAtLocation(activity.getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);

        // Each choice passes the coordinates to OpenNavigationAppUtils, then closes the popup.
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenNavigationAppUtils.openNavigationBaidu(activity, latitude, longitude);
                popupWindow.dismiss();
            }
        });
        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               OpenNavigationAppUtils.openNavigationGaode(activity, latitude, longitude);
                popupWindow.dismiss();
            }
        });
        // Cancel only dismisses, which still runs the dismiss listener and restores the window
        // alpha.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

}
