// Replacement for the IndicatorSeekBar library (com.warkiz.widget): the pop-up shown above the thumb while it is dragged.
package com.warkiz.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class Indicator {

    private final IndicatorSeekBar seekBar;
    private View topContentView;
    private PopupWindow popup;

    Indicator(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setTopContentView(View topContentView) {
        this.topContentView = topContentView;
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    void show(float thumbX) {
        if (topContentView == null || seekBar.getWindowToken() == null) {
            return;
        }
        if (popup == null) {
            popup = new PopupWindow(topContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        topContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (int) thumbX - topContentView.getMeasuredWidth() / 2;
        // A drop-down offset upward by the bar's and the content's heights puts the pop-up above
        // the bar, centred on the thumb x.
        int y = -seekBar.getHeight() - topContentView.getMeasuredHeight();
        if (popup.isShowing()) {
            popup.update(seekBar, x, y, -1, -1);
        } else {
            popup.showAsDropDown(seekBar, x, y);
        }
    }

    void hide() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
