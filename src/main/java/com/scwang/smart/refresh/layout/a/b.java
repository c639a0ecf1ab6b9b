/*
 * Declares a contract with two non-null view getters, a setup method taking a RefreshKernel with
 * header and footer views, touch and scroll hooks, load-more and boundary settings, and a factory
 * for an animator update listener built from an old Y value.
 */
package com.scwang.smart.refresh.layout.a;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface b {

    @NonNull
    View getView();

    @NonNull
    View d();

    void b(RefreshKernel kernel, View header, View footer);

    void a(MotionEvent e);

    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    boolean e();

    boolean g();

    void f(int scrollX, int scrollY, int oldScrollY);

    ValueAnimator.AnimatorUpdateListener c(int oldY);
}
