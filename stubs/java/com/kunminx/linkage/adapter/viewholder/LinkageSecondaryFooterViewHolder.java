// Replacement for the Linkage-RecyclerView library (com.kunminx.linkage): view holder of the footer row in the right-hand list.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryFooterViewHolder extends BaseViewHolder {

    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }
}
