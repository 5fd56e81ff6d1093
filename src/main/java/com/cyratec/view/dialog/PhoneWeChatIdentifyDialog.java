/*
 * Shows a bottom dialog where the user confirms identity with a code sent to a bound phone number
 * or WeChat account. The constructor inflates the layout, wires the clicks and tabs, then asks for
 * the user's binding status. The async reply fills the binding fields and calls changeTabSate,
 * which picks the mode through switchPhoneWeChat. mCheckType decides which code request the
 * get-code button sends and which type string goes to the listener. Checking the code is left to
 * the OnConfirmListener that the caller sets.
 */
package com.cyratec.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.PhoneWeChatResponse;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;

public class PhoneWeChatIdentifyDialog extends BaseDialog {

    private TabLayout mTabLayout;
    private TextView mTvGetCode;
    private EditText mEtCode;
    private View mBtnNext;
    private TextView mTvAccount;
    // 0未验证 1手机号验证 2 微信验证
    private int mCheckType = 0;

    /**
     * These four fields are set only by the status reply; until it arrives both flags are false
     * and both strings are empty.
     */
    private boolean bindPhone = false;
    private boolean bindWeChat = false;

    private String phoneNum = "";
    private String weChatNick = "";

    private OnConfirmListener mListener;

    public PhoneWeChatIdentifyDialog(Context context) {
        this(context, R.style.DialogStyle);
    }

    public PhoneWeChatIdentifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_identify);
        initWindow();
        mTabLayout = findViewById(R.id.tab_layout);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mEtCode = findViewById(R.id.et_code);
        mBtnNext = findViewById(R.id.btn_next);
        mTvAccount = findViewById(R.id.tv_account);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        mTvGetCode.setOnClickListener((v) -> {
            mEtCode.requestFocus();
            // While mCheckType is still 0, before the status reply or when nothing is bound,
            // tapping this sends no request at all.
            if (mCheckType == 1) {
                UURequestExcutor.doGetPhoneCode("identify_phone_code", true, SharePHelper.getInstance().getUserId(), "",6,mTvGetCode);
            } else if (mCheckType == 2) {
                UURequestExcutor.doGetWeChatCode("identify_we_chat_code", true, SharePHelper.getInstance().getUserId(), 6,mTvGetCode);
            }
        });
        mBtnNext.setOnClickListener((v) -> {
            String code = mEtCode.getText().toString();
            // A blank or whitespace-only code shows a toast and stops here, so the listener never
            // sees an empty code.
            if (StringUtils.isTrimEmpty(code)) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            // The account is read back from the label, so it is whatever switchPhoneWeChat last
            // showed. The type is "1" or "2", or "0" if no mode was ever chosen.
            String account = mTvAccount.getText().toString();
            if (mListener != null) {
                mListener.onConfirm(PhoneWeChatIdentifyDialog.this, account, code, String.valueOf(mCheckType));
            }
        });
        // The tabs are built before the status request because changeTabSate may show them as soon
        // as the reply arrives.
        initTabLayout();
        doGetUserPhoneWeChatStatus();
    }

    private void initTabLayout() {
        String[] tabTitles = new String[]{getContext().getResources().getString(R.string.uu_phone_verify),
                getContext().getResources().getString(R.string.uu_we_chat_verify)};

        // The order of the titles matters: the listener below treats position 0 as phone and any
        // other position as WeChat.
        for (String tabTitle : tabTitles) {
            TabLayout.Tab newTab = mTabLayout.newTab();
            newTab.setText(tabTitle);
            mTabLayout.addTab(newTab);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
     * With both accounts bound, the tabs are shown and phone mode is the default. With only one
     * bound, the tabs are hidden and that mode is used. With neither bound, a hint dialog offers
     * to go bind, this dialog is dismissed, and the else branch also shows a toast.
     */
    private void changeTabSate() {
        if (!bindPhone && !bindWeChat) {
            BaseHintDialog.Builder builder = new BaseHintDialog.Builder(getContext());
            builder.setTitle(getContext().getString(R.string.uu_no_bind))
                    .setPositiveText(getContext().getString(R.string.uu_go_bind))
                    .setPositive((dialog1, btn1) -> {
                        dialog1.dismiss();
                        IntentUtil.intent2ExtraBind(getContext());
                    })
                    .setNegative((dialog1, btn1) -> {
                        dialog1.dismiss();
                    })
                    .build().show();
            dismiss();
        }
        if (bindPhone && bindWeChat) {
            mTabLayout.setVisibility(View.VISIBLE);
            // This sets phone mode directly, to match tab 0, instead of waiting for a tab
            // selection event.
            switchPhoneWeChat(true);
        } else {
            mTabLayout.setVisibility(View.GONE);
            if (bindPhone) {
                switchPhoneWeChat(true);
            }
            if (bindWeChat) {
                switchPhoneWeChat(false);
            }
            if (!bindWeChat && !bindPhone) {
                ToastUtil.showToast("您未绑定任何信息！");
            }
        }
    }

    /**
     * The mode, the account label and the input hint are set together so that a confirm always
     * pairs the shown account with its type.
     */
    private void switchPhoneWeChat(boolean isPhone) {
        if (isPhone) {
            mCheckType = 1;
            mTvAccount.setText(phoneNum);
            mEtCode.setHint(R.string.uu_phone_code);
        } else {
            mCheckType = 2;
            mTvAccount.setText(weChatNick);
            mEtCode.setHint(R.string.uu_we_chat_code);
        }
    }

    /**
     * Places the dialog at the bottom of the screen, full width and only as tall as its content.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * 查询用户手机号微信绑定信息
     */
    private void doGetUserPhoneWeChatStatus() {
        UURequestExcutor.doGetUserPhoneWeChat("phone-we-chat", new JsonCallBack<PhoneWeChatResponse>() {
            @Override
            protected void onSuccess(PhoneWeChatResponse data) {
                // A null reply leaves every field as it was, so the dialog stays in mode 0 with an
                // empty account.
                if (data != null) {
                    bindPhone = data.isBindMobile;
                    bindWeChat = data.isBindWeChat;
                    phoneNum = data.mobile;
                    weChatNick = data.weChatNick;
                    changeTabSate();
                }

            }


            @Override
            public void onError(Response<PhoneWeChatResponse> response) {
                // On error only the base callback runs, so the dialog stays open in mode 0 and
                // neither sends codes nor picks a mode.
                super.onError(response);
            }
        });
    }

    @Override
    protected void onTouchOutSide() {

    }

    @Override
    protected void onClickOutside() {
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }


    /**
     * The listener gets the dialog itself so it can dismiss it once its own check of the code
     * succeeds.
     */
    @FunctionalInterface
    public interface OnConfirmListener {
        void onConfirm(Dialog dialog, String account, String code, String type);
    }

}
