/*
 * Bottom sheet that collects a second payment check for an order and hands the result to an
 * OnNextListener. The constructor reads the order's bound accounts and builds two tabs whose
 * selection drives switchPhoneWeChat. It then shows either a fingerprint panel or the code panel.
 * In the code panel the get-code button requests an SMS or WeChat code according to mCheckType,
 * and the next button sends a six-digit code with check type "2" or "3". A fingerprint match sends
 * an empty code with type "8". Neither result closes the dialog; that is left to the listener.
 */
package com.cyratec.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;

public class PayVerifyDialog extends BaseDialog {

    private TabLayout mTabLayout;
    private TextView mTvGetCode;
    private EditText mEtCode;
    private TextView mTvAccount;
    private View mBtnNext;

    /**
     * Holds the active check type: 2 for phone and 3 for WeChat. It is sent as a string with the
     * code and also picks which code request and which toast apply. It starts at 0, but the
     * constructor sets it to 2 before any view can be tapped.
     */
    private int mCheckType = 0;
    private boolean bindPhone = false;
    private boolean bindWeChat = false;

    private View mCVerifyPhone;
    private View mCVerifyFinger;
    private ImageView mIvFinger;
    private TextView mTvFingerStatus;
    private TextView mTvChangeVerify;
    private CancellationSignal mCancellationSignal;
    private OnNextListener mListener;
    /**
     * Filled from the order in the constructor, and shown in mTvAccount only while the matching
     * account is bound.
     */
    private String phoneNum = "";
    private String weChatNick = "";

    public PayVerifyDialog(Context context, OrderInfo info) {
        this(context, R.style.DialogStyle, info);
    }

    private PayVerifyDialog(Context context, int themeResId, OrderInfo info) {
        super(context, themeResId);

        setContentView(R.layout.dialog_pay_verify);
        initWindow();

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mBtnNext = findViewById(R.id.btn_next);
        mTvAccount = (TextView) findViewById(R.id.tv_account);

        mCVerifyPhone = findViewById(R.id.c_verify_phone);
        mCVerifyFinger = findViewById(R.id.c_verify_finger);
        mIvFinger = (ImageView) findViewById(R.id.iv_finger);
        mTvFingerStatus = (TextView) findViewById(R.id.tv_finger_status);
        mTvChangeVerify = (TextView) findViewById(R.id.tv_change_verify);

        // Both onCancel and the dismissal happen only when a listener is set; with none, the close
        // icon does nothing.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel(PayVerifyDialog.this);
                dismiss();
            }
        });

        mTvGetCode.setOnClickListener(v -> {
            mEtCode.requestFocus();
            // switchPhoneWeChat disables this button when the selected account is not bound, so a
            // request goes out only for a bound phone or WeChat account.
            if (mCheckType == 2) {
                UURequestExcutor.doGetPhoneCode("identify_phone_code",
                        true, SharePHelper.getInstance().getUserId(),
                        "", info.orderNo, 54,
                        mTvGetCode);
            } else if (mCheckType == 3) {
                UURequestExcutor.doGetWeChatCode("identify_we_chat_code",
                        true, SharePHelper.getInstance().getUserId(),
                        info.orderNo, 54,
                        mTvGetCode);
            }
        });

        mBtnNext.setOnClickListener(v -> {
            String code = mEtCode.getText().toString();
            // A code failing StringUtils.isSixNumber is refused with a toast naming the SMS code
            // on the phone tab and the WeChat code otherwise, and the listener is not called.
            if (!StringUtils.isSixNumber(code)) {
                if (mCheckType == 2) {
                    ToastUtil.showToast("请输入6位短信验证码");
                } else {
                    ToastUtil.showToast("请输入6位微信验证码");
                }
                return;
            }
            if (mListener != null) {
                // The dialog stays open after this call; closing it on success or failure is up to
                // the listener.
                mListener.onNext(this, code, String.valueOf(mCheckType));
            }
        });

        bindPhone = info.isBindMobile;
        bindWeChat = info.isBindWechat;
        phoneNum = info.phoneNum;
        weChatNick = info.wechatNick;
        initTabLayout();
        // Adding the tabs selected the phone tab before the listener was attached, and selecting
        // it again below only reselects it, so its state is set here.
        switchPhoneWeChat(true);

        // Fingerprint is offered only when the order allows it and the device both has a sensor
        // and has at least one enrolled finger. Both checks return false below API 23, so older
        // devices always get the code panel.
        if (info.isFinger && hasFingerPrintHardware() && hasFingers()) {
            mCVerifyPhone.setVisibility(View.GONE);
            mCVerifyFinger.setVisibility(View.VISIBLE);
            fingerAuthVerify();
        } else {
            mCVerifyPhone.setVisibility(View.VISIBLE);
            mCVerifyFinger.setVisibility(View.GONE);
            // A defaultValidateWay of "3" opens the WeChat tab, and any other value, null
            // included, keeps the phone tab. Selecting tab 1 fires onTabSelected and so calls
            // switchPhoneWeChat(false).
            if ("3".equals(info.defaultValidateWay)) {
                mTabLayout.getTabAt(1).select();
            } else {
                mTabLayout.getTabAt(0).select();
            }
        }

        // Moves from the fingerprint panel to the code panel and picks the tab from
        // defaultValidateWay as the constructor does: "3" gives WeChat, and anything else gives
        // phone.
        mTvChangeVerify.setOnClickListener(v -> {
            mCVerifyPhone.setVisibility(View.VISIBLE);
            mCVerifyFinger.setVisibility(View.GONE);
            if ("2".equals(info.defaultValidateWay)) {
                mTabLayout.getTabAt(0).select();
            } else if ("3".equals(info.defaultValidateWay)) {
                mTabLayout.getTabAt(1).select();
            } else {
                mTabLayout.getTabAt(0).select();
            }
        });
    }

    private void initTabLayout() {
        String[] tabStrings = {
                getContext().getResources().getString(R.string.uu_phone_verify),
                getContext().getResources().getString(R.string.uu_we_chat_verify)
        };
        // The tab order fixes the position test in onTabSelected, where 0 means phone and 1 means
        // WeChat; reordering these strings would swap the meaning of the tabs.
        for (String tabString : tabStrings) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(tabString);
            mTabLayout.addTab(tab);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of tab reaches here; reselecting the current tab goes to the empty
                // onTabReselected.
                if (tab.getPosition() == 0) {
                    switchPhoneWeChat(true);
                } else {
                    switchPhoneWeChat(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets mCheckType and fills the account line, hint and get-code button for the chosen channel.
     * An unbound channel shows an empty account and hint and disables the get-code button, while
     * the code field and next button stay usable.
     */
    private void switchPhoneWeChat(boolean isPhone) {
        if (isPhone) {
            mCheckType = 2;
            if (bindPhone) {
                mTvAccount.setText(phoneNum);
                mEtCode.setHint(R.string.uu_phone_code);
                mTvGetCode.setEnabled(true);
            } else {
                mTvAccount.setText("");
                mEtCode.setHint("");
                mTvGetCode.setEnabled(false);
            }
        } else {
            mCheckType = 3;
            if (bindWeChat) {
                mTvAccount.setText(weChatNick);
                mEtCode.setHint(R.string.uu_we_chat_code);
                mTvGetCode.setEnabled(true);
            } else {
                mTvAccount.setText("");
                mEtCode.setHint("");
                mTvGetCode.setEnabled(false);
            }
        }
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onTouchOutSide() {

    }

    /**
     * Both outside handlers are empty, so tapping past the sheet leaves it open.
     */
    @Override
    protected void onClickOutside() {

    }

    /**
     * The listener hears of the cancel only if one is set. The default back handling then runs
     * either way.
     */
    @Override
    public void onBackPressed() {
        if (mListener != null) {
            mListener.onCancel(this);
        }
        super.onBackPressed();
    }

    /**
     * Closing the dialog, by any way, ends a running scan, so a later finger reaches no listener.
     */
    @Override
    public void dismiss() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        super.dismiss();
    }

    public void setOnNextListener(OnNextListener listener) {
        this.mListener = listener;
    }

    public interface OnNextListener {

        void onCancel(Dialog dialog);

        /**
         * text is the typed code, or empty for a fingerprint match; checkType is "2", "3" or "8".
         */
        void onNext(Dialog dialog, String text, String checkType);

    }

    private boolean hasFingerPrintHardware() {
        // The framework fingerprint API begins at Android 6.0 (API 23), so older devices report no
        // sensor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return FingerprintManagerCompat.from(getContext()).isHardwareDetected();
    }

    private boolean hasFingers() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return FingerprintManagerCompat.from(getContext()).hasEnrolledFingerprints();
    }

    /**
     * The crypto object is null, so a match only proves an enrolled finger. Callbacks run on the
     * main looper so they can update views. A failed match is not final and scanning continues;
     * only an error, a success or closing the dialog ends it.
     */
    private void fingerAuthVerify() {
        mCancellationSignal = new CancellationSignal();
        FingerprintManagerCompat.from(getContext()).authenticate(null, 0, mCancellationSignal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        super.onAuthenticationError(errMsgId, errString);
                        // An error ends the scan and only changes the status text; the listener is
                        // not told, leaving the change-verify link or the close icon as the ways
                        // on.
                        mTvFingerStatus.setText("指纹验证错误！");
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        super.onAuthenticationHelp(helpMsgId, helpString);
                        // Help messages, such as a partial read, are shown as a toast while
                        // scanning goes on.
                        ToastUtil.showToast(helpString.toString());
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        mTvFingerStatus.setText("指纹验证成功");
                        if (mListener != null) {
                            // A match sends an empty code with check type "8" and does not close
                            // the dialog.
                            mListener.onNext(PayVerifyDialog.this, "",
                                    String.valueOf(8));
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        mTvFingerStatus.setText("指纹验证失败！请重试");
                    }
                }, new Handler(getContext().getMainLooper()));
    }
}
