// Stand-in for iFlytek MSC (not served by Maven Central; speech recognition can't be had here):
// told the results of a dictation dialog, or its error.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
