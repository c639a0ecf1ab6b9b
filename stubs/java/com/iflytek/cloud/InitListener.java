// Stand-in for the iFlytek MSC speech SDK: the answer to creating a synthesizer (0 = ready).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
