/*
 * Declares one callback that receives a non-null RefreshLayout.
 */
package com.scwang.smart.refresh.layout.c;

import androidx.annotation.NonNull;

public interface g_2 {

    void l(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
