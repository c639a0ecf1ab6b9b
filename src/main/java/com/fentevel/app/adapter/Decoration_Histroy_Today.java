/*
 * RecyclerView item decoration that reserves a left margin on every item and, before the items are
 * drawn, paints in that margin a grey vertical line over each visible child plus one blue dot near
 * its top.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Timeline for the "history today" list: each item is moved right by the given offset (in px)
 * and a vertical line with a dot per item is drawn in that margin.
 */
public class Decoration_Histroy_Today extends RecyclerView.ItemDecoration {

    private final int leftOffset;
    private final float dotRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Decoration_Histroy_Today(Context context, int leftOffset) {
        this.leftOffset = leftOffset;
        float density = context.getResources().getDisplayMetrics().density;
        this.dotRadius = 5 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setColor(Color.rgb(52, 120, 246));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left side is set; the other sides stay at the zero RecyclerView starts them
        // from.
        outRect.left = leftOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line sits in the middle of the reserved margin: with padding 0 and an offset of 100
        // px, x is 50.
        float x = parent.getPaddingLeft() + leftOffset / 2f;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            c.drawLine(x, child.getTop(), x, child.getBottom(), linePaint);
            // The dot's centre is three radii below the child's top: at density 2 the radius is 10
            // px, so the centre is 30 px down.
            c.drawCircle(x, child.getTop() + dotRadius * 3, dotRadius, dotPaint);
        }
    }
}
