/*
 * Checks a six-digit code sent to the bound phone or WeChat, and on success opens
 * SetNewPasswordFragment. Bind flags and contact strings arrive as arguments from newInstance and
 * are parsed in onCreate. initTabLayout then picks the channel, which switchPhoneWeChat stores in
 * mCheckType and shows in the account row. Both the get-code click and doVerify branch on
 * mCheckType and on IntentUtil.Value.FIND_MODIFY_PASSWORD. Code requests still pending are
 * cancelled by tag in onDestroyView.
 */
package com.cyratec.module.login;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.FragmentationHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;

public class FindVerifyStep2Fragment extends BaseFragment {

    TextView mTitleBarTitle;
    TabLayout mTabLayout;
    ImageView mIvAccount;
    TextView mTvAccount;
    ImageView mIvCode;
    EditText mEtCode;
    TextView mTvGetCode;
    /**
     * These are filled from the arguments in onCreate; the defaults stay only when no arguments
     * bundle is set.
     */
    private boolean bindPhone = false;
    private boolean bindWeChat = false;
    private String phoneNum = "";
    private String weChatNick = "";
    private String mUserId = "xxx";
    /**
     * The value is 0 until switchPhoneWeChat runs, then 1 for phone and 2 for WeChat. With neither
     * channel bound it stays 0, so the get-code branch sends nothing.
     */
    private int mCheckType = 0;

    /**
     * The flags are stored as the raw strings step 1 received, which is why onCreate parses them
     * with isTrue.
     */
    public static FindVerifyStep2Fragment newInstance(String userId, String isBindPhone,
                                                      String isBindWeChat, String phone,
                                                      String weChat) {
        Bundle args = new Bundle();
        args.putString("key_user_id", userId);
        args.putString("key_is_phone", isBindPhone);
        args.putString("key_is_we_chat", isBindWeChat);
        args.putString("key_phone", phone);
        args.putString("key_we_chat", weChat);
        FindVerifyStep2Fragment fragment = new FindVerifyStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getString("key_user_id", "xxx");
            // A missing flag falls back to the string "0" before it reaches isTrue.
            bindPhone = StringUtils.isTrue(bundle.getString("key_is_phone", "0"));
            bindWeChat = StringUtils.isTrue(bundle.getString("key_is_we_chat", "0"));
            phoneNum = bundle.getString("key_phone", "");
            weChatNick = bundle.getString("key_we_chat", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_password_step_2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        initTabLayout();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (IntentUtil.Value.FIND_MODIFY_PASSWORD) {
            mTitleBarTitle.setText(R.string.uu_find_password);
        } else {
            mTitleBarTitle.setText(R.string.uu_modify_pass);
        }
    }

    @Override
    protected void initTabLayout() {
        super.initTabLayout();
        // With both channels bound, the tabs are shown and phone is preselected. In the else
        // branch at most one flag is true, so at most one switch call runs and the tabs stay
        // hidden.
        if (bindPhone && bindWeChat) {
            mTabLayout.setVisibility(View.VISIBLE);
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
        // Tab order must match the listener below: position 0 is phone and position 1 is WeChat.
        CharSequence[] tabTitle = {
                getString(R.string.uu_phone_verify),
                getString(R.string.uu_we_chat_verify)
        };

        for (CharSequence title : tabTitle) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(title);
            mTabLayout.addTab(tab);
        }
        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not fire it. For example, with only WeChat bound, mCheckType stays 2 even though tab 0
        // is selected.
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
     * Sets mCheckType and changes the account text, icon and hint together, so the screen matches
     * the channel that next will verify.
     */
    private void switchPhoneWeChat(boolean isPhone) {
        if (isPhone) {
            mCheckType = 1;
            mTvAccount.setText(phoneNum);
            mIvAccount.setImageResource(R.drawable.ic_login_avatar);
            mEtCode.setHint(R.string.uu_phone_code);
        } else {
            mCheckType = 2;
            mTvAccount.setText(weChatNick);
            mIvAccount.setImageResource(R.drawable.ic_we_chat_black);
            mEtCode.setHint(R.string.uu_we_chat_code);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                FragmentationHelper.handleOnBack(this, _mActivity);
                break;
            case R.id.tv_get_code:
                mEtCode.requestFocus();
                // The find flow passes false with 50 and the modify flow passes true with 51.
                // doVerify uses the same 50/51 choice for codeType.
                if (mCheckType == 1) {
                    if (IntentUtil.Value.FIND_MODIFY_PASSWORD) {
                        // The first argument is the tag that onDestroyView cancels. mTvGetCode is
                        // passed on to the request helper.
                        UURequestExcutor.doGetPhoneCode("find_phone_code", false, mUserId,
                                "", 50, mTvGetCode);
                    } else {
                        UURequestExcutor.doGetPhoneCode("find_phone_code", true, mUserId,
                                "", 51, mTvGetCode);
                    }
                } else if (mCheckType == 2) {
                    if (IntentUtil.Value.FIND_MODIFY_PASSWORD) {
                        UURequestExcutor.doGetWeChatCode("find_we_chat_code", false, mUserId,
                                50, mTvGetCode);
                    } else {
                        UURequestExcutor.doGetWeChatCode("find_we_chat_code", true, mUserId,
                                51, mTvGetCode);
                    }
                }
                break;
            case R.id.btn_next:
                String checkCode = mEtCode.getText().toString();
                // A code that fails isSixNumber is rejected here, with a message for the current
                // channel. When mCheckType is 0, the WeChat message is shown.
                if (!StringUtils.isSixNumber(checkCode)) {
                    if (mCheckType == 1) {
                        ToastUtil.showToast(getString(R.string.uu_please_phone_code));
                    } else {
                        ToastUtil.showToast(getString(R.string.uu_please_we_chat_code));
                    }
                    return;
                }
                doVerify(mUserId, checkCode, mCheckType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled by the same tags used in onViewClicked, so pending code requests
        // stop once this view is gone.
        UURequestExcutor.cancel("find_phone_code");
        UURequestExcutor.cancel("find_we_chat_code");
    }

    private void doVerify(String userId, String checkCode, int checkType) {
        RequestModel requestModel = new RequestModel();
        requestModel.userId = userId;
        requestModel.checkCode = checkCode;
        requestModel.checkType = String.valueOf(checkType);
        // This must use the same code type as the request that sent the code: 50 in the find flow,
        // 51 in the modify flow.
        if (IntentUtil.Value.FIND_MODIFY_PASSWORD) {
            requestModel.codeType = String.valueOf(50);
        } else {
            requestModel.codeType = String.valueOf(51);
        }
        UURequestExcutor.doGetVerifyCodeStep2(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                // Any successful response moves on to the new-password screen; the response body
                // is not read.
                start(SetNewPasswordFragment.newInstance(mUserId), 2);
            }
        });
    }
}
