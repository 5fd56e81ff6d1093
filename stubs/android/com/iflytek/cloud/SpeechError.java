// Stand-in for iFlytek MSC (not served by Maven Central; speech recognition can't be had here):
// an error of the speech service.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }
}
