/*
 * Single-method callback given an ExplainScope and the full list of permission names.
 */
package com.permissionx.guolindev.d;

import java.util.List;

public interface a {

    /**
     * @param allPermissions 权限名列表
     */
    void a(com.permissionx.guolindev.request.ExplainScope scope, List<String> allPermissions);
}
