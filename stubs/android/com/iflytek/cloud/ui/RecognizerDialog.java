// Stand-in for iFlytek MSC (not served by Maven Central; speech recognition can't be had here):
// the dictation dialog. There is no recogniser: initialisation reports an error code, and the
// shown dialog says that recognition is unavailable and reports onError, never a result. It
// holds the empty "textlink" TextView that callers look up.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;

public class RecognizerDialog extends Dialog {

    private static final String UNAVAILABLE = "语音识别不可用";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(UNAVAILABLE);
        message.setTextSize(16);
        content.addView(message);
        TextView link = new TextView(context);
        link.setTag("textlink");
        content.addView(link);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(SpeechUtility.ERROR_SERVICE_UNAVAILABLE);
                }
            });
        }
    }

    /** Parameters have no effect without a recogniser. */
    public boolean setParameter(String key, String value) {
        return false;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new SpeechError(UNAVAILABLE));
                }
            }
        });
    }
}
