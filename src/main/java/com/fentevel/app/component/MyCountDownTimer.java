/*
 * Drives a countdown shown on a button: each tick blocks clicks and shows whole seconds left, and
 * finishing restores the button's text and clickability.
 */
package com.fentevel.app.component;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 倒计时组件
 */

public class MyCountDownTimer extends CountDownTimer {

    private Button button;

    public MyCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, so 4500 ms remaining shows as 4 before the seconds suffix.
        button.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }
}
