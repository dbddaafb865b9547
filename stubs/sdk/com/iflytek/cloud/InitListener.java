// Stand-in for iFlytek's InitListener: the result code of making a synthesizer, 0 for success.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
