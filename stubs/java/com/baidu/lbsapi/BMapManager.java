// Stand-in for the Baidu panorama SDK: the engine manager; it checks no key (no Baidu server here) and reports nothing.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
