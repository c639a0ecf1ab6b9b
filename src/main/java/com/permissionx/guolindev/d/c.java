/*
 * Single-method callback given a ForwardScope and the list of denied permission names.
 */
package com.permissionx.guolindev.d;

import java.util.List;

public interface c {

    void a(com.permissionx.guolindev.request.ForwardScope forwardScope, List<String> deniedList);
}
