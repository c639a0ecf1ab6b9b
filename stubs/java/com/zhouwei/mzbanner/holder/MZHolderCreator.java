// Replacement for the MZBannerView library (com.zhouwei.mzbanner): creates a view holder per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
