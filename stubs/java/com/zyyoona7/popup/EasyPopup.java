// Replacement for the EasyPopup library (com.zyyoona7.popup): a PopupWindow built from a layout and shown beside an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup extends PopupWindow {

    /** Vertical positions: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom. */
    private static final int ABOVE = 1;
    private static final int BELOW = 2;
    private static final int ALIGN_TOP = 3;
    private static final int ALIGN_BOTTOM = 4;
    /** Horizontal positions: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right. */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int ALIGN_LEFT = 3;
    private static final int ALIGN_RIGHT = 4;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    private EasyPopup() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup apply() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int dx;
        switch (xGravity) {
            case LEFT:
                dx = -w;
                break;
            case RIGHT:
                dx = anchor.getWidth();
                break;
            case ALIGN_LEFT:
                dx = 0;
                break;
            case ALIGN_RIGHT:
                dx = anchor.getWidth() - w;
                break;
            default:
                dx = (anchor.getWidth() - w) / 2;
                break;
        }
        int dy;
        switch (yGravity) {
            case ABOVE:
                dy = -anchor.getHeight() - h;
                break;
            case BELOW:
                dy = 0;
                break;
            case ALIGN_TOP:
                dy = -anchor.getHeight();
                break;
            case ALIGN_BOTTOM:
                dy = -h;
                break;
            default:
                dy = -(anchor.getHeight() + h) / 2;
                break;
        }
        showAsDropDown(anchor, dx + x, dy + y);
    }
}
