package com.fentevel.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around the cards of a staggered grid: every item gets half the space on each
 * side, so neighbours are one space apart. The space is given in dp.
 */
public class DecorationStaggeredDividerItem extends RecyclerView.ItemDecoration {

    private final int halfSpace;

    public DecorationStaggeredDividerItem(Context context, int spaceDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.halfSpace = Math.round(spaceDp * density / 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
