// Replacement for the Linkage-RecyclerView library (com.kunminx.linkage): view holder of an item row in the right-hand list.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryViewHolder extends BaseViewHolder {

    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }
}
