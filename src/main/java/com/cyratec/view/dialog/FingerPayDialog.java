/*
 * Runs a fingerprint check for a payment at the bottom of the screen and reports the outcome
 * through OnNextListener. The constructor sets the layout, sizes the window, and wires the
 * switch-method and close controls. It then starts authentication at once, so scanning begins
 * before show is called. On error or failure only the status text changes. On success the listener
 * gets the dialog, an empty password and verify type "8".
 */
package com.cyratec.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.util.ToastUtil;

/**
 * 指纹支付验证
 */
public class FingerPayDialog extends BaseDialog {

    /**
     * Stays null until setOnNextListener is called. The success, back and switch-method paths all
     * check it before using it.
     */
    private OnNextListener mListener;

    private View mCVerifyFinger;
    private ImageView mIvFinger;
    private TextView mTvFingerStatus;
    private TextView tv_change;
    /**
     * Created in fingerAuthVerify, which the constructor calls, so it is already set by the time
     * dismiss can run.
     */
    private CancellationSignal mCancellationSignal;

    public FingerPayDialog(Context context, OrderInfo orderInfo) {
        this(context, R.style.DialogStyle, orderInfo);
    }

    private FingerPayDialog(Context context, int themeResId, OrderInfo orderInfo) {
        super(context, themeResId);

        setContentView(R.layout.finager_pay_dialog);

        initWindow();

        mCVerifyFinger = findViewById(R.id.c_verify_finger);
        mIvFinger = findViewById(R.id.iv_finger);
        mTvFingerStatus = findViewById(R.id.tv_finger_status);
        tv_change = findViewById(R.id.tv_change_verify);
        // The dialog closes here only when a listener exists; with no listener, tapping this does
        // nothing.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.changeVerifyStyle();
                    dismiss();
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        fingerAuthVerify();
    }


    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //获取对话框当前的参数值
            lp.gravity = Gravity.BOTTOM;
            //弹出框生成的位置，在屏幕底部
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

    }

    @Override
    protected void onClickOutside() {
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {
        dismiss();
    }

    /**
     * The base back handling runs first; after it, the listener is told that the user cancelled.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mListener != null) {
            mListener.cancelChoose();
            dismiss();
        }
    }

    /**
     * Closing the dialog, by any way, ends the scan, so a later finger reaches no listener.
     */
    @Override
    public void dismiss() {
        mCancellationSignal.cancel();
        super.dismiss();
    }

    public void setOnNextListener(OnNextListener listener) {
        this.mListener = listener;
    }

    public interface OnNextListener {
        void onNext(Dialog dialog, String pwd, String verifyType);

        void cancelChoose();

        void changeVerifyStyle();
    }

    /**
     * app本地指纹验证
     */
    private void fingerAuthVerify() {
        mCancellationSignal = new CancellationSignal();
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(getContext());
        // No crypto object and no flags are passed, so the check only confirms an enrolled
        // fingerprint. Callbacks are posted on the main looper, so they can update views directly.
        fingerprintManager.authenticate(null, 0, mCancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override

            public void onAuthenticationError(int errMsgId, CharSequence errString) {

                // An error ends this scan, and nothing here restarts it, because fingerAuthVerify
                // runs only from the constructor. Only the status text changes.
                super.onAuthenticationError(errMsgId, errString);

                mTvFingerStatus.setText("指纹验证错误！");

            }


            @Override

            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

                super.onAuthenticationHelp(helpMsgId, helpString);
                // System help hints during the scan are shown as a toast, using the message text
                // the system provides.
                ToastUtil.showToast(helpString.toString());

            }


            @Override

            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {

                super.onAuthenticationSucceeded(result);

                // The dialog stays open after success, so closing it is left to the listener's
                // onNext handling.
                mTvFingerStatus.setText("指纹验证成功");
                if (mListener != null) {
                    mListener.onNext(FingerPayDialog.this, "", String.valueOf(8));
                }
            }


            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();

                // A finger that does not match leaves the scan running, so the user can simply try
                // again without reopening the dialog.
                mTvFingerStatus.setText("指纹验证失败！请重试");
            }
        }, new Handler(getContext().getMainLooper()));
    }
}
