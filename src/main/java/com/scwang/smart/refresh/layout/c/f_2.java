package com.scwang.smart.refresh.layout.c;

/**
 * Also inherits OnRefreshLoadMoreListener and i_2, so implementers receive state changes too. Header and footer calls
 * carry boundary and view height in pixels; k and o add percent and offset.
 */
public interface f_2 extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener, i_2 {


    void k(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean toRefresh, float percent, int offsetPixels, int boundaryPixelsHeader, int viewHeightHeader);

    void d(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int boundaryPixelsFooter, int viewHeightFooter);

    void b(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success);

    void a(com.scwang.smart.refresh.layout.api.RefreshHeader header, int boundaryPixelsHeader, int viewHeightHeader);

    void c(com.scwang.smart.refresh.layout.api.RefreshHeader header, int boundaryPixelsHeader, int viewHeightHeader);

    void n(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success);

    void q(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int boundaryPixelsFooter, int viewHeightFooter);

    void o(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean toClose, float percent, int offsetPixels, int boundaryPixelsFooter, int viewHeightFooter);
}
