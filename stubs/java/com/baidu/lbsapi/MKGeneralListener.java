// Stand-in for the Baidu panorama SDK: the answer to the key check of BMapManager.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int error);
}
