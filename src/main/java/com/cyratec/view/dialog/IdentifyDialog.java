/*
 * Checks a six-digit code in either a phone mode or a WeChat mode, then submits it through
 * doGetOpenFingerprintVerify. The constructor wires the views and tabs, then requests the user's
 * binding status. That reply, through changeTabSate, picks the active mode and sets mCheckType to
 * 1 for phone or 2 for WeChat. The get-code and next buttons both branch on mCheckType. The result
 * of the submit goes to an optional OnOpenResultListener.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.PhoneWeChatResponse;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;

public class IdentifyDialog extends BaseDialog {
    /**
     * Stays 0 until the binding status arrives; 1 is phone mode and 2 is WeChat mode, and the
     * value is sent as the request's checkType.
     */
    private int mCheckType = 0;
    private TabLayout mTabLayout;
    private TextView mTvAccount;
    private TextView mTvGetCode;
    private EditText mEtCode;
    private View mBtnNext;
    private boolean bindPhone = false;
    private boolean bindWeChat = false;
    /**
     * phoneNum and weChatNick hold the account text shown in mTvAccount for each mode; both stay
     * empty until the status reply fills them.
     */
    private String phoneNum = "";
    private String weChatNick = "";
    private OnOpenResultListener mOpenListener;

    public IdentifyDialog(@NonNull Context context) {
        this(context, R.style.DialogStyle);
    }

    public IdentifyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_identify);
        initWindow();
        mTabLayout = findViewById(R.id.tab_layout);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mEtCode = findViewById(R.id.et_code);
        mBtnNext = findViewById(R.id.btn_next);
        mTvAccount = findViewById(R.id.tv_account);
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        // Moves focus to the code field, then requests a code for the current mode; in mode 0
        // nothing is requested.
        mTvGetCode.setOnClickListener(view -> {
            mEtCode.requestFocus();
            if(mCheckType==1){
                UURequestExcutor.doGetPhoneCode("identify_phone_code", true, SharePHelper.getInstance().getUserId(),"", 55, mTvGetCode);
            }else if(mCheckType == 2){
                UURequestExcutor.doGetWeChatCode("identify_we_chat_code", true, SharePHelper.getInstance().getUserId(), 55, mTvGetCode);
            }
        });
        mBtnNext.setOnClickListener(view -> {
            String code = mEtCode.getText().toString();
            // Input that isSixNumber rejects stops here. The toast names the phone code only in
            // mode 1, so mode 0 shows the WeChat message.
            if(!StringUtils.isSixNumber(code)){
                if(mCheckType==1){
                    ToastUtil.showToast(context.getString(R.string.uu_please_phone_code));
                }else{
                    ToastUtil.showToast(context.getString(R.string.uu_please_we_chat_code));
                }
                return;
            }
            doVerifyAndOpen(code, mCheckType);
        });
        initTabLayout();
        doGetUserPhoneWeChatStatus();
    }

    private void initTabLayout() {
        // Tab position 0 is phone and position 1 is WeChat, and the listener below relies on that
        // order.
        String tabs[] = {getContext().getResources().getString(R.string.uu_phone_verify),getContext().getResources().getString(R.string.uu_we_chat_verify)};
        for (String tab : tabs) {
            TabLayout.Tab tabItem = mTabLayout.newTab();
            tabItem.setText(tab);
            mTabLayout.addTab(tabItem);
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
     * If both are bound, the tabs are shown and phone mode is chosen first. If only one is bound,
     * the tabs are hidden and that mode is used. If neither is bound, a hint dialog offers to go
     * to binding and this dialog is dismissed at once, so it never stays open in mode 0 after a
     * successful reply.
     */
    private void changeTabSate() {
       if(bindPhone && bindWeChat){
           mTabLayout.setVisibility(View.VISIBLE);
           switchPhoneWeChat(true);
       }else{
           mTabLayout.setVisibility(View.GONE);
           if(bindPhone){
               switchPhoneWeChat(true);
           }
           if(bindWeChat){
               switchPhoneWeChat(false);
           }
           if(!bindWeChat && !bindPhone){
               new BaseHintDialog.Builder(getOwnerActivity())
                       .setTitle(getContext().getResources().getString(R.string.uu_no_bind))
                       .setPositiveText(getContext().getResources().getString(R.string.uu_go_bind))
                       .setPositive((dialog, which) -> {
                           dialog.dismiss();
                           IntentUtil.intent2ExtraBind(getOwnerActivity());
                       })
                       .setNegative((dialog, which) -> {
                           dialog.dismiss();
                       }).build().show();
               dismiss();
           }
       }

    }

    /**
     * Sets the mode, shows the matching account text and swaps the code field's hint; it does not
     * change which tab is selected.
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

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected void onTouchOutSide() {
    }

    @Override
    protected void onClickOutside() {
    }

    /**
     * Sends the code with the mode as a string, for example "1" for phone. On success it toasts,
     * dismisses, then reports true. On error it runs the base handling and reports false, leaving
     * the dialog open for another try.
     */
    private void doVerifyAndOpen(String code, int checkType) {
        RequestModel requestModel = new RequestModel();
        requestModel.code = code;
        requestModel.checkType = String.valueOf(checkType);
        UURequestExcutor.doGetOpenFingerprintVerify(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                ToastUtil.showToast(IdentifyDialog.this.getContext().getString(R.string.uu_open_success));
                dismiss();
                if (null != mOpenListener) {
                    mOpenListener.onResult(true);
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                if (null != mOpenListener) {
                    mOpenListener.onResult(false);
                }
            }
        });
    }

    /**
     * Fetches the binding flags, phone number and WeChat nickname. A null body or an error leaves
     * every field unset, so the dialog stays in mode 0.
     */
    private void doGetUserPhoneWeChatStatus() {
        UURequestExcutor.doGetUserPhoneWeChat("phone-we-chat", new JsonCallBack<PhoneWeChatResponse>() {
            @Override
            protected void onSuccess(PhoneWeChatResponse phoneWeChatResponse) {
                if (phoneWeChatResponse != null) {
                    bindPhone = phoneWeChatResponse.isBindMobile;
                    bindWeChat = phoneWeChatResponse.isBindWeChat;
                    phoneNum = phoneWeChatResponse.mobile;
                    weChatNick = phoneWeChatResponse.weChatNick;
                    changeTabSate();
                }
            }

            @Override
            public void onError(Response<PhoneWeChatResponse> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Optional; while it is null, the submit result is not reported.
     */
    public void setOnOpenResultListener(OnOpenResultListener listener) {
        this.mOpenListener = listener;
    }

    @FunctionalInterface
    public interface OnOpenResultListener {
        void onResult(boolean isSuccess);
    }

}
