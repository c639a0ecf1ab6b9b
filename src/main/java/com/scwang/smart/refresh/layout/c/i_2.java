/*
 * Declares a state-change callback given the layout and its old and new RefreshState, all
 * non-null; RestrictTo limits callers to the library, its group and subclasses.
 */
package com.scwang.smart.refresh.layout.c;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public interface i_2 {

    /**
     * @param refreshLayout 刷新布局
     * @param newState 当前新状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void g(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
            @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
            @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState);
}
