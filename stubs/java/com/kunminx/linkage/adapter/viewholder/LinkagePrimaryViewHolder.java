// Replacement for the Linkage-RecyclerView library (com.kunminx.linkage): view holder of a group in the left-hand list.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkagePrimaryViewHolder extends BaseViewHolder {

    public View mGroupTitle;
    public View mLayout;

    public LinkagePrimaryViewHolder(View itemView, int titleViewId, int rootViewId) {
        super(itemView);
        mGroupTitle = itemView.findViewById(titleViewId);
        mLayout = itemView.findViewById(rootViewId);
        if (mLayout == null) {
            mLayout = itemView;
        }
    }
}
