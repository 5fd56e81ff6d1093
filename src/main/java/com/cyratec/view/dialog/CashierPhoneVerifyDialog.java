/*
 * Presents a bottom-anchored verification sheet for a checkout order. It has six single-character
 * boxes filled from an in-dialog keypad, and a send button that requests a code by SMS to the
 * bound phone or through the bound WeChat account. Calling show() first fetches which channels the
 * user has bound; initPhoneInfo then picks a channel, requests a code right away and starts a
 * 60-second countdown on the send button. Each box's focus listener rewires the one shared keypad
 * to write into that box, and each box's text watcher moves focus forward, so entry flows left to
 * right until all six are filled. A full entry goes to getVerifyCode, which checks the code with
 * the server itself when payType is 8 and otherwise hands it to the OnNextListener.
 */
package com.cyratec.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.PhoneWeChatResponse;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.util.CountDownTimerVerify;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.keyboard.KeyboardAdapter;
import com.cyratec.view.keyboard.KeyboardView;
import com.cyratec.view.loading.LoadingUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Describe:收银台手机验证dialog
 */
public class CashierPhoneVerifyDialog extends BaseDialog {
    /**
     * Host activity, used for resource colours, the loading indicator and the error dialog opened
     * after a failed server check.
     */
    private Activity context;
    /**
     * The six code boxes, left to right; a keypad press replaces a box's whole text with one key
     * label rather than appending to it.
     */
    private EditText et1;
    private EditText et2;
    private EditText et3;
    private EditText et4;
    private EditText et5;
    private EditText et6;
    /**
     * Custom keypad shared by all six boxes; it holds one click listener at a time, swapped in by
     * whichever box last gained focus.
     */
    private KeyboardView kbv;
    private TextView      mTvPhoneNum;
    private TextView      mTvResult;
    private TextView      mTvSend;
    private ImageView iv_wx;
    private TextView tv_wx;
    private LinearLayout  mLlWxVerify;
    private OnNextListener mListener;
    /**
     * Key labels from the keypad, indexed by the position reported in onKeyClick.
     */
    private List<String> datas;
    private int payType;//支付类型，8为挂刀自动卖验证

    /**
     * Passed to the listener as a string and kept in step with checkType: 2 goes with "1", 3 goes
     * with "2".
     */
    private int type = 2;//获取验证码类型 2手机 3微信，默认手机
    /**
     * Both flags stay false until the status request succeeds; until then the send button sends
     * nothing and the channel toggle does nothing.
     */
    private boolean bindPhone = false;//是否有绑定手机
    private boolean bindWeChat = false;//是否有绑定微信

    private String phoneNum = "";//绑定手机号码
    private String weChatNick = "";//绑定微信昵称
    private String orderNo = "";//订单号
    /**
     * Filled only on the payType 8 path, right before the server check, and reused by that check's
     * success callback.
     */
    private String code = "";//商品挂刀自动卖验证码
    private String commodityNo = "";//自动卖出对应订单号
    /**
     * Sent as the checkType query value on the payType 8 path; set together with type each time a
     * channel is chosen.
     */
    private String checkType = "";//验证方式 1：手机 2：微信
    private int verifyCount = 0;//验证次数
    /**
     * Countdown currently driving the send button; each new request cancels it before starting
     * another, so only the newest countdown is left running.
     */
    private CountDownTimerVerify mTimer;//当前倒计时

    /**
     * When both channels are bound, true means the send button asks for an SMS code; the channel
     * toggle flips it to false for WeChat and back again.
     */
    private boolean isClickWxChat = true;//点击微信验证(默认微信，手机验证)

    public CashierPhoneVerifyDialog(Activity context, String orderNo,int payType) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.orderNo = orderNo;
        this.payType = payType;

        setContentView(R.layout.cashier_phone_verify_dialog);

        // initView must run after setContentView so findViewById resolves, and before
        // hideSoftKeyboard, which dereferences the six box fields it assigns.
        initView();
        initWindow();
        hideSoftKeyboard();//隐藏系统键盘，只使用自定义键盘
    }

    private void initView() {
        et1 = findViewById(R.id.et1);
        // et2 to et6 are assigned later in this method, but the watchers only read them when text
        // changes, after initView has finished.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box moves focus to the next one, whose focus listener then points
                // the keypad at it; clearing a box leaves focus where it is.
                if (s.toString().length() > 0) {
                    et1.setSelection(s.toString().length());
                    et2.setFocusable(true);
                    et2.setFocusableInTouchMode(true);
                    et2.requestFocus();
                }
                // Checked on every change, so completion can be reached from any box: re-typing
                // et3 while the others are filled submits at once, and any later keypress on a
                // full set submits again.
                if (isInputComplete()) {
                    getVerifyCode();
                }
            }
        });

        et2 = findViewById(R.id.et2);
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    et2.setSelection(s.toString().length());
                    et3.setFocusable(true);
                    et3.setFocusableInTouchMode(true);
                    et3.requestFocus();
                }
                if (isInputComplete()) {
                    getVerifyCode();
                }
            }
        });

        et3 = findViewById(R.id.et3);
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    et3.setSelection(s.toString().length());
                    et4.setFocusable(true);
                    et4.setFocusableInTouchMode(true);
                    et4.requestFocus();
                }
                if (isInputComplete()) {
                    getVerifyCode();
                }
            }
        });

        et4 = findViewById(R.id.et4);
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    et4.setSelection(s.toString().length());
                    et5.setFocusable(true);
                    et5.setFocusableInTouchMode(true);
                    et5.requestFocus();
                }
                if (isInputComplete()) {
                    getVerifyCode();
                }
            }
        });

        et5 = findViewById(R.id.et5);
        et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    et5.setSelection(s.toString().length());
                    et6.setFocusable(true);
                    et6.setFocusableInTouchMode(true);
                    et6.requestFocus();
                }
                if (isInputComplete()) {
                    getVerifyCode();
                }
            }
        });

        et6 = findViewById(R.id.et6);
        et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box has no successor, so focus stays here after a key.
                if (s.toString().length() > 0) {
                    et6.setSelection(s.toString().length());
                }
                if (isInputComplete()) {
                    getVerifyCode();
                }
            }
        });
        // Read after the keypad is found; the positions passed to onKeyClick index into this list.
        kbv = findViewById(R.id.custom_key_board);
        datas = kbv.getDatas();
        // Each box installs its own keypad listener only on gaining focus, so keys land in
        // whichever box has focus.
        et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View b, RecyclerView.ViewHolder holder, int position) {
                            // setText fires et1's watcher, which moves focus on to et2 and so
                            // retargets the keypad.
                            et1.setText(datas.get(position));
                        }

                        @Override
                        public void onDeleteClick() {
                            // et1 is the first box, so delete only clears it and focus stays put.
                            et1.setText("");
                        }

                        @Override
                        public void onHiddleClick() {
                            // The keypad's hide key closes the whole dialog without calling
                            // onCancel on the listener.
                            dismiss();
                        }
                    });
                }
            }
        });
        et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View b, RecyclerView.ViewHolder holder, int position) {
                            et2.setText(datas.get(position));
                        }

                        @Override
                        public void onDeleteClick() {
                            // Delete clears this box and steps focus back one box; the previous
                            // box keeps its character, so the next delete clears that one.
                            et2.setText("");
                            et1.setFocusable(true);
                            et1.setFocusableInTouchMode(true);
                            et1.requestFocus();
                        }

                        @Override
                        public void onHiddleClick() {
                            dismiss();
                        }
                    });
                }
            }
        });
        et3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View b, RecyclerView.ViewHolder holder, int position) {
                            et3.setText(datas.get(position));
                        }

                        @Override
                        public void onDeleteClick() {
                            et3.setText("");
                            et2.setFocusable(true);
                            et2.setFocusableInTouchMode(true);
                            et2.requestFocus();
                        }

                        @Override
                        public void onHiddleClick() {
                            dismiss();
                        }
                    });
                }
            }
        });
        et4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View b, RecyclerView.ViewHolder holder, int position) {
                            et4.setText(datas.get(position));
                        }

                        @Override
                        public void onDeleteClick() {
                            et4.setText("");
                            et3.setFocusable(true);
                            et3.setFocusableInTouchMode(true);
                            et3.requestFocus();
                        }

                        @Override
                        public void onHiddleClick() {
                            dismiss();
                        }
                    });
                }
            }
        });
        et5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View b, RecyclerView.ViewHolder holder, int position) {
                            et5.setText(datas.get(position));
                        }

                        @Override
                        public void onDeleteClick() {
                            et5.setText("");
                            et4.setFocusable(true);
                            et4.setFocusableInTouchMode(true);
                            et4.requestFocus();
                        }

                        @Override
                        public void onHiddleClick() {
                            dismiss();
                        }
                    });
                }
            }
        });
        et6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View b, RecyclerView.ViewHolder holder, int position) {
                            et6.setText(datas.get(position));
                        }

                        @Override
                        public void onDeleteClick() {
                            et6.setText("");
                            et5.setFocusable(true);
                            et5.setFocusableInTouchMode(true);
                            et5.requestFocus();
                        }

                        @Override
                        public void onHiddleClick() {
                            dismiss();
                        }
                    });
                }
            }
        });
        mTvPhoneNum = findViewById(R.id.phone_verify_dialog_tv_phoneNum);
        mTvResult = findViewById(R.id.phone_verify_dialog_tv_result);
        iv_wx = findViewById(R.id.iv_wx);
        tv_wx = findViewById(R.id.tv_wx);
        mTvSend = findViewById(R.id.phone_verify_dialog_tv_send);
        // Re-requests a code on the channel given by the bound flags and, when both are bound, by
        // isClickWxChat.
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is disabled before any branch runs; with neither channel bound no
                // branch matches, and nothing is sent.
                mLlWxVerify.setEnabled(false);
                //判断是绑定了手机还是微信
                if (bindPhone && !bindWeChat) {
                    type = 2;
                    checkType = "1";
                    mLlWxVerify.setEnabled(false);
                    doGetPhoneCode(SharePHelper.getInstance().getUserId(), "", payType, orderNo, mTvSend);
                } else if (!bindPhone && bindWeChat) {
                    type = 3;
                    checkType = "2";
                    mLlWxVerify.setEnabled(false);
                    doGetWeChatCode(SharePHelper.getInstance().getUserId(), payType, orderNo, mTvSend);
                } else if (bindPhone && bindWeChat) {
                    // Here true means phone was left selected, so an SMS code is requested; false
                    // requests a WeChat code.
                    if (isClickWxChat) {
                        type = 2;
                        checkType = "1";
                        mLlWxVerify.setEnabled(false);
                        doGetPhoneCode(SharePHelper.getInstance().getUserId(), "", payType, orderNo, mTvSend);
                    } else {
                        type = 3;
                        checkType = "2";
                        mLlWxVerify.setEnabled(false);
                        doGetWeChatCode(SharePHelper.getInstance().getUserId(), payType, orderNo, mTvSend);
                    }
                }
            }
        });
        // Assigned after the send listener is set; that listener reads it only on click, by which
        // time it is assigned.
        mLlWxVerify = findViewById(R.id.phone_verify_dialog_ll_wxVerify);
        // Switches channel only when both are bound. With one bound it shows a toast naming the
        // missing one, and with none it does nothing. Switching changes the prompt and labels but
        // sends nothing until the send button is pressed.
        mLlWxVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击微信验证
                if (bindPhone && !bindWeChat) {
                    ToastUtil.showToast("你未绑定微信");
                } else if (!bindPhone && bindWeChat) {
                    ToastUtil.showToast("你未绑定手机");
                } else if (bindPhone && bindWeChat) {
                    if (isClickWxChat) {
                        // Moving to WeChat: the prompt names the WeChat nickname, and the toggle
                        // now offers phone verification.
                        isClickWxChat = false;
                        mLlWxVerify.requestFocus();
                        mTvPhoneNum.setText("验证码将发送到您的微信" + weChatNick);
                        iv_wx.setImageResource(R.drawable.kb_mobile);
                        tv_wx.setText("手机验证");
                        tv_wx.setTextColor(context.getResources().getColor(R.color.uu_text_lv1));
                    } else {
                        // Moving back to phone: the prompt shows the phone number, and the toggle
                        // offers WeChat again.
                        isClickWxChat = true;
                        mTvPhoneNum.setText("验证码将发送到您的手机"+ phoneNum);
                        iv_wx.setImageResource(R.drawable.kb_wx_select);
                        tv_wx.setText("微信验证");
                        tv_wx.setTextColor(context.getResources().getColor(R.color.uu_text_lv1));
                    }
                }
            }
        });
    }

    /**
     * 隐藏系统键盘
     */
    private void hideSoftKeyboard() {
        // On API 10 and below the boxes get no input type, which keeps the system keyboard away;
        // text still arrives through setText from the custom keypad.
        if (Build.VERSION.SDK_INT <= 10) {
            et1.setInputType(InputType.TYPE_NULL);
            et2.setInputType(InputType.TYPE_NULL);
            et3.setInputType(InputType.TYPE_NULL);
            et4.setInputType(InputType.TYPE_NULL);
            et5.setInputType(InputType.TYPE_NULL);
            et6.setInputType(InputType.TYPE_NULL);
        } else {
            // Later releases keep the window's soft input hidden and also turn off
            // keyboard-on-focus for each box through reflection.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                // getMethod finds public methods only. If it or any invoke throws, the exception
                // is printed, and boxes after the failing one keep their default behaviour, while
                // the window-level hidden mode set above still applies.
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(et1, false);
                setSoftInputShownOnFocus.invoke(et2, false);
                setSoftInputShownOnFocus.invoke(et3, false);
                setSoftInputShownOnFocus.invoke(et4, false);
                setSoftInputShownOnFocus.invoke(et5, false);
                setSoftInputShownOnFocus.invoke(et6, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否输入完成
     */
    public boolean isInputComplete() {
        // True only when all six boxes hold at least one character, whatever order they were
        // filled in.
        return et1.getText().toString().length() > 0
                && et2.getText().toString().length() > 0
                && et3.getText().toString().length() > 0
                && et4.getText().toString().length() > 0
                && et5.getText().toString().length() > 0
                && et6.getText().toString().length() > 0;
    }

    @Override
    public void show() {
        // The status request starts after the dialog is visible, so the prompt and first code
        // request follow once its response arrives. A second show() repeats the request and sends
        // another code.
        super.show();
        doGetUserPhoneWeChatStatus();
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        // Joins the boxes in order; for example 1,2,3,4,5,6 gives "123456".
        String verifyCode = et1.getText().toString()
                + et2.getText().toString()
                + et3.getText().toString()
                + et4.getText().toString()
                + et5.getText().toString()
                + et6.getText().toString();
        mTvResult.setText("验证中，请稍后");
        mTvResult.setTextColor(context.getResources().getColor(R.color.uu_text_lv1));
        // For payType 8 the code is checked against the server, and the listener hears only of
        // success. Any other payType hands the raw code and channel type to the listener at once,
        // and the dialog stays open.
        if (payType == 8) {
            code = verifyCode;
            doGetGoodsVerifyResult();
        } else {
            if (mListener != null) {
                mListener.onNext(this, verifyCode,String.valueOf(type));
            }
        }
    }

    public void getVerifyResult(String result) {
        // Shows a status line in orange; used for send success, send errors and failed server
        // checks.
        mTvResult.setText(result);
        mTvResult.setTextColor(context.getResources().getColor(R.color.uu_orange));
    }

    public void getToastResult(String message) {
        // Routes the toast through mHandler with what 3, so it shows on the looper of the thread
        // that created the dialog.
        Message toastMessage = new Message();
        toastMessage.what = 3;
        toastMessage.obj = message;
        mHandler.sendMessage(toastMessage);
    }

    @Override
    protected void onClickOutside() {
        // A touch outside counts as cancel: the listener hears onCancel first, then the dialog
        // closes.
        if (mListener != null) {
            mListener.onCancel(this);
        }
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {
        // Same cancel-then-dismiss handling as onClickOutside.
        if (mListener != null) {
            mListener.onCancel(this);
        }
        dismiss();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchors the dialog to the bottom edge at full width and content height.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * No looper is given, so the handler binds to the looper of the thread that constructs the
     * dialog. what 1 shows a result line, 2 resets the send button, and 3 shows a non-empty toast.
     * Returning false lets Handler's own handleMessage run as well.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //验证结果
                case 1:
                    mTvResult.setText(msg.obj + "");
                    mTvResult.setTextColor(context.getResources().getColor(R.color.uu_orange));
                    break;
                //发送按钮设为可点击
                case 2:
                    mTvSend.setEnabled(true);
                    mTvSend.setBackgroundColor(Color.parseColor("#0086e6"));
                    mTvSend.setText("发送\n验证码");
                    break;
                //吐丝
                case 3:
                    if (!StringUtils.isEmpty(msg.obj + "")) {
                        ToastUtil.showToast(msg.obj + "");
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 查询用户手机微信绑定状态
     */
    private void doGetUserPhoneWeChatStatus() {
        UURequestExcutor.doGetUserPhoneWeChat("phone-we-chat", new JsonCallBack<PhoneWeChatResponse>() {
            @Override
            protected void onSuccess(PhoneWeChatResponse result) {
                // The flags and texts are applied only for a non-null body. On error the base
                // callback runs and the flags stay false, so no code is sent automatically.
                if (result != null) {
                    bindPhone = result.isBindMobile;
                    bindWeChat = result.isBindWeChat;
                    phoneNum = result.mobile;
                    weChatNick = result.weChatNick;
                    // phoneNum and weChatNick are appended to the prompt as received.
                    initPhoneInfo();
                }
            }

            @Override
            public void onError(Response<PhoneWeChatResponse> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 初始化手机验证信息
     */
    private void initPhoneInfo() {
        //判断是绑定了手机还是微信
        if (bindPhone && !bindWeChat) {
            // Styles the channel toggle: grey when only one channel is bound, since the toggle
            // then only shows a toast, and the normal colour with the selectable icon when both
            // are bound.
            iv_wx.setImageResource(R.drawable.kb_wx);
            tv_wx.setText("微信验证");
            tv_wx.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
        } else if (!bindPhone && bindWeChat) {
            iv_wx.setImageResource(R.drawable.kb_mobile);
            tv_wx.setText("手机验证");
            tv_wx.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
        } else if (bindPhone && bindWeChat) {
            iv_wx.setImageResource(R.drawable.kb_wx_select);
            tv_wx.setText("微信验证");
            tv_wx.setTextColor(context.getResources().getColor(R.color.uu_text_lv1));
        }

        // Phone is checked first, so when both are bound the first code goes by SMS; WeChat is
        // used only when it is the sole binding, and with neither bound nothing is sent.
        if (bindPhone) {
            type = 2;
            checkType="1";
            mTvPhoneNum.setText("验证码将发送到您的手机" + phoneNum);
            mLlWxVerify.setEnabled(false);
            doGetPhoneCode(SharePHelper.getInstance().getUserId(), "", payType, orderNo, mTvSend);
        } else if (bindWeChat) {
            type = 3;
            checkType="2";
            mLlWxVerify.setEnabled(false);
            mTvPhoneNum.setText("验证码将发送到您的微信" + weChatNick);
            // Only the WeChat path disables the send button here before its request.
            mTvSend.setEnabled(false);
            doGetWeChatCode(SharePHelper.getInstance().getUserId(), payType, orderNo, mTvSend);
        }
    }

    /**
     * 获取手机验证码
     */
    private void doGetPhoneCode(String phone,String imageCode,int codeType,String orderNo,TextView tv) {
        // Cancels any running countdown before starting the new one, so the newest request owns
        // the button.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // 60000 ms total in 1000 ms steps gives 60 one-second ticks on the given button before
        // onFinish restores it.
        CountDownTimerVerify timer = new CountDownTimerVerify(60000, 1000, tv);
        mTimer = timer;
        // The countdown starts before the request is sent; a failed request cancels it in onError.
        timer.start();
        timer.setOnFinishTimeListener(new CountDownTimerVerify.OnFinishTimeListener() {
            @Override
            public void onFinish() {
                // When the countdown ends, the send button resets and the channel toggle becomes
                // usable again, so after a successful send the toggle stays disabled for the full
                // minute.
                mTvSend.setEnabled(true);
                mTvSend.setBackgroundColor(Color.parseColor("#0086e6"));
                mTvSend.setText("发送\n验证码");
                mLlWxVerify.setEnabled(true);
            }
        });
        RequestModel phoneModel = new RequestModel();
        // Callers pass the user id as phone, an empty imageCode, and payType as codeType.
        phoneModel.phone = phone;
        phoneModel.imageCode = imageCode;
        phoneModel.codeType = String.valueOf(codeType);
        phoneModel.orderNo = orderNo;
        UURequestExcutor.doSendPhoneCode("", phoneModel, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("验证码发送成功");
                getVerifyResult("验证码发送成功");
            }

            @Override
            public void onError(Response<Object> response) {
                // Cancels this request's own local timer rather than mTimer.
                timer.cancel();
                Throwable exception = response.getException();
                // Only a UUException carries a message to show; other failures just reset the
                // button and toggle.
                if (exception instanceof UUException) {
                    UUException uuexception = (UUException) exception;
                    String msg = uuexception.message;
                    ToastUtil.showToast(msg);
                    getVerifyResult(msg);
                }
                mTvSend.setEnabled(true);
                mTvSend.setBackgroundColor(Color.parseColor("#0086e6"));
                mTvSend.setText("发送\n验证码");
                mLlWxVerify.setEnabled(true);
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator spans the request: shown in onStart, hidden in onFinish.
                LoadingUtil.showLoading(context);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingUtil.hideLoading(context);
            }
        });
    }

    /**
     * 获取微信验证码
     */
    private void doGetWeChatCode(String userId,int type,String orderNo, TextView tv) {
        // Same countdown and button handling as doGetPhoneCode; only the request model and
        // endpoint differ.
        if (mTimer != null) {
            mTimer.cancel();
        }
        CountDownTimerVerify timer = new CountDownTimerVerify(60000, 1000, tv);
        mTimer = timer;
        timer.start();
        timer.setOnFinishTimeListener(new CountDownTimerVerify.OnFinishTimeListener() {
            @Override
            public void onFinish() {
                mTvSend.setEnabled(true);
                mTvSend.setBackgroundColor(Color.parseColor("#0086e6"));
                mTvSend.setText("发送\n验证码");
                mLlWxVerify.setEnabled(true);
            }
        });
        RequestModel wxModel = new RequestModel();
        wxModel.userId = userId;
        // The type parameter shadows the channel field of the same name and receives payType from
        // every caller here.
        wxModel.type = String.valueOf(type);
        wxModel.orderNo = orderNo;
        UURequestExcutor.doSendWeChatCode("", wxModel, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("验证码发送成功");
                getVerifyResult("验证码发送成功");
            }

            @Override
            public void onError(Response<Object> response) {
                timer.cancel();
                Throwable exception = response.getException();
                if (exception instanceof UUException) {
                    UUException uuexception = (UUException) exception;
                    String msg = uuexception.message;
                    ToastUtil.showToast(msg);
                    getVerifyResult(msg);
                }

                mTvSend.setEnabled(true);
                mTvSend.setBackgroundColor(Color.parseColor("#0086e6"));
                mTvSend.setText("发送\n验证码");
                mLlWxVerify.setEnabled(true);
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
                LoadingUtil.showLoading(context);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingUtil.hideLoading(context);
            }
        });
    }

    /**
     *  挂刀自动卖验证
     */
    private void doGetGoodsVerifyResult() {
        // Builds the query by concatenation; for example code "123456", orderNo "A1" and checkType
        // "1" give "?code=123456&commodityNo=A1&checkType=1". The commodityNo value comes from
        // orderNo.
        String params = "?code=" + code + "&commodityNo=" + orderNo + "&checkType=" + checkType;
        UURequestExcutor.doVerifyGoodsCode("", params, new JsonCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                // On success the listener receives the same code and channel type; the dialog is
                // dismissed only when a listener is set.
                if (mListener != null) {
                    mListener.onNext(CashierPhoneVerifyDialog.this,code,String.valueOf(type));
                    dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure leaves the dialog open, with the error in the result line and the
                // characters still in the boxes, except for the code handled below.
                Throwable exception = response.getException();
                if (exception instanceof UUException) {
                    UUException uuexception = (UUException) exception;
                    String msg = uuexception.message;
                    getVerifyResult(msg);
                    //-200015为联系客服弹窗
                    if ("-200015".equals(uuexception.code)) {
                        // This dialog closes before the error dialog is shown; confirming that one
                        // calls NeTalkHelper.startSimpleChat with the activity and 0.
                        dismiss();
                        ShowVerifyErrorDialog showVerifyErrorDialog = new ShowVerifyErrorDialog(context, "");
                        showVerifyErrorDialog.show();
                        showVerifyErrorDialog.setOnItemSelectedListener(new ShowVerifyErrorDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                NeTalkHelper.startSimpleChat(context, 0);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 判断微信是否绑定
     */
    public void justifyBindWx() {
        // Refreshes only the toggle's look from bindWeChat; it changes neither the selected
        // channel nor isClickWxChat.
        if (bindWeChat) {
            iv_wx.setImageResource(R.drawable.kb_wx_select);
            tv_wx.setText("微信验证");
            tv_wx.setTextColor(context.getResources().getColor(R.color.uu_text_lv1));
        } else {
            iv_wx.setImageResource(R.drawable.kb_wx);
            tv_wx.setText("微信验证");
            tv_wx.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as cancel: the listener hears onCancel before the default back handling
        // runs.
        if (mListener != null) {
            mListener.onCancel(this);
        }
        super.onBackPressed();
    }

    /**
     * onNext receives the dialog, the code and the channel type as "2" for phone or "3" for
     * WeChat. onCancel fires on back and on a touch or click outside, but not when the keypad's
     * hide key dismisses the dialog.
     */
    public interface OnNextListener {
        /**
         * @param verifyCode 验证码
         */
        void onNext(Dialog dialog, String verifyCode,String type);

        /**
         * 取消
         *
         * @param dialog 弹窗
         */
        void onCancel(Dialog dialog);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setOnNextListener(OnNextListener listener) {
        // A single listener is kept; a later call replaces the earlier one, and null turns off
        // both callbacks.
        mListener = listener;
    }

}
