package com.scwang.smart.refresh.layout.c;

/**
 * Also inherits h_2 and i_2, so implementers receive state changes too. Header and footer calls
 * carry boundary and view height in pixels; k and o add percent and offset.
 */
public interface f_2 extends h_2, i_2 {


    void k(com.scwang.smart.refresh.layout.a.d_2 header, boolean toRefresh, float percent, int offsetPixels, int boundaryPixelsHeader, int viewHeightHeader);

    void d(com.scwang.smart.refresh.layout.a.c footer, int boundaryPixelsFooter, int viewHeightFooter);

    void b(com.scwang.smart.refresh.layout.a.c footer, boolean success);

    void a(com.scwang.smart.refresh.layout.a.d_2 header, int boundaryPixelsHeader, int viewHeightHeader);

    void c(com.scwang.smart.refresh.layout.a.d_2 header, int boundaryPixelsHeader, int viewHeightHeader);

    void n(com.scwang.smart.refresh.layout.a.d_2 header, boolean success);

    void q(com.scwang.smart.refresh.layout.a.c footer, int boundaryPixelsFooter, int viewHeightFooter);

    void o(com.scwang.smart.refresh.layout.a.c footer, boolean toClose, float percent, int offsetPixels, int boundaryPixelsFooter, int viewHeightFooter);
}
