/*
 * Builds a new copy PopupWindow on each show() and places it centered just above the anchor
 * TextView. Tapping the bubble runs copy(), which puts the anchor's current text on the clipboard
 * and shows a toast, then dismisses the popup. Nothing is kept between calls, so the copied text
 * is whatever the anchor shows at tap time. The anchor must already be laid out for the offsets to
 * be right.
 */
package com.fentevel.app.custom_view.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevel.app.util.ToastUtil;

/**
 * A small "复制" (copy) bubble over the coordinate text; tapping it puts the shown coordinates on
 * the clipboard. Touching outside closes it.
 */
public class CoordinateCopyPopup {

    private final Context context;
    private final TextView anchor;

    public CoordinateCopyPopup(Context context, TextView anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    public void show() {
        // The dp values are converted to pixels; at density 3.0, 16 becomes 48 and 8 becomes 24,
        // and at 1.5 they become 24 and 12 after the int cast.
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density);
        int padV = (int) (8 * density);
        TextView copyView = new TextView(context);
        copyView.setText("复制");
        copyView.setTextColor(Color.WHITE);
        copyView.setBackgroundColor(0xCC333333);
        copyView.setPadding(padH, padV, padH, padV);

        final PopupWindow popupWindow = new PopupWindow(copyView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The background is set together with outside-touchable so that an outside touch dismisses
        // the popup; transparent keeps it invisible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy();
                popupWindow.dismiss();
            }
        });
        // The view is measured before showing because its measured size is 0 until then, and both
        // offsets need it.
        copyView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // This centers the bubble on the anchor: with an anchor 300 wide and a bubble 120 wide,
        // xOff is 90. A bubble wider than the anchor gives a negative offset.
        int xOff = (anchor.getWidth() - copyView.getMeasuredWidth()) / 2;
        // A drop-down sits below the anchor, so moving it up by both heights puts the bubble's
        // bottom at the anchor's top; with heights 60 and 50, yOff is -110.
        int yOff = -(anchor.getHeight() + copyView.getMeasuredHeight());
        popupWindow.showAsDropDown(anchor, xOff, yOff, Gravity.START);
    }

    private void copy() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, the method returns with neither a copy nor a toast.
        if (clipboard == null) {
            return;
        }
        // The text is read at tap time, so later changes to the anchor are what get copied.
        clipboard.setPrimaryClip(ClipData.newPlainText("coordinate", anchor.getText()));
        ToastUtil.showToastTextShort(context, "已复制到剪贴板");
    }
}
