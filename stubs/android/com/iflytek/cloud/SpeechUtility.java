// Stand-in for iFlytek MSC (not served by Maven Central; speech recognition can't be had here):
// the speech service can't be set up, so createUtility returns null.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    /** The code the stand-in reports for every speech call: the service is not available. */
    public static final int ERROR_SERVICE_UNAVAILABLE = 21001;

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return null;
    }
}
