// Stand-in for iFlytek MSC (not served by Maven Central; speech recognition can't be had here):
// told the result code of initialisation (0 is success).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
