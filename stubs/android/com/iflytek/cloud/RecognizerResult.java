// Stand-in for iFlytek MSC (not served by Maven Central; speech recognition can't be had here):
// a recognition result as JSON text. The stand-in recogniser never produces one.
package com.iflytek.cloud;

public class RecognizerResult {

    private String resultString;

    public String getResultString() {
        return resultString;
    }
}
