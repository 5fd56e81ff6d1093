// Stand-in for iFlytek MSC (not served by Maven Central; speech recognition can't be had here):
// an error of the speech service, with its code.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
