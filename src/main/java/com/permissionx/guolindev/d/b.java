/*
 * Single-method callback given an ExplainScope, the denied permissions and a do-not-ask-again
 * flag.
 */
package com.permissionx.guolindev.d;

import java.util.List;

public interface b {

    /**
     * @param deniedList 权限名列表
     */
    void a(com.permissionx.guolindev.request.ExplainScope scope, List<String> deniedList, boolean doNotAskAgain);
}
