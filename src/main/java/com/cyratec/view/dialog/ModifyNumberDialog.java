/*
 * Edits an item quantity on the server. The user types a new number, which is clamped into
 * 1..maxNumber while typing. Confirm sends the difference from initialNumber through
 * doAddModifyTrolley. The reply's choicenumber and number go to an optional listener, both on
 * success and on one specific error code whose body carries them. An unchanged number closes the
 * dialog without a request.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.ToastUtil;

public class ModifyNumberDialog extends BaseDialog {

    private EditText mEtNumber;
    private OnModifySuccessListener mListener;

    public ModifyNumberDialog(@NonNull Context context, int serverId, String commodityNo, int initialNumber, int maxNumber) {
        this(context, R.style.DialogStyle, serverId, commodityNo, initialNumber, maxNumber);
    }

    /**
     * serverId, commodityNo, initialNumber and maxNumber are captured by the listeners below and
     * reused unchanged on every confirm.
     */
    private ModifyNumberDialog(@NonNull Context context, int themeResId, int serverId, String commodityNo, int initialNumber, int maxNumber) {
        super(context, themeResId);
        setContentView(R.layout.dialog_modify_number);
        initWindow();
        mEtNumber = findViewById(R.id.et_number);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        mEtNumber.setText(String.valueOf(initialNumber));
        mEtNumber.setSelection(mEtNumber.getText().toString().length());
        mEtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String number = charSequence.toString();
                // Clamping here is silent, unlike in the purchase-number dialog: a value below 1
                // becomes 1 and one above maxNumber becomes maxNumber, with no toast. The
                // write-back fires this watcher once more, with an in-range value.
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                try {
                    Integer num = Integer.valueOf(number);
                    if (num < 1) {
                        mEtNumber.setText("1");
                        mEtNumber.setSelection(mEtNumber.getText().toString().length());
                    } else if (num > maxNumber) {
                        mEtNumber.setText(String.valueOf(maxNumber));
                        mEtNumber.setSelection(mEtNumber.getText().toString().length());
                    }
                } catch (NumberFormatException e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            String number = mEtNumber.getText().toString();
            if (StringUtils.isTrimEmpty(number)) {
                ToastUtil.showToast("请输入数量");
                return;
            } else {
                Integer num;
                try {
                    // Text that fails to parse, such as a number beyond int range, is treated like
                    // an empty field.
                    num = Integer.valueOf(number);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请输入数量");
                    return;
                }
                // With initialNumber 3, confirming 3 just dismisses, while confirming 5 sends a
                // request.
                if (num == initialNumber) {
                    dismiss();
                } else {
                    doAddTrolley(serverId, commodityNo, num, initialNumber);
                }
            }

        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
            window.setAttributes(attributes);
        }
    }

    @Override
    protected void onTouchOutSide() {

    }

    @Override
    protected void onClickOutside() {
        dismiss();
    }

    private void doAddTrolley(int serverId, String commodityNo, int number, int initialNumber) {
        // A null or empty commodityNo returns with no request and no toast, so the dialog stays
        // open.
        if (TextUtils.isEmpty(commodityNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        // The ids are sent as strings. With initialNumber 3, a number of 5 sends a delta of "2",
        // and a number of 1 sends "-2".
        requestModel.serverid = String.valueOf(serverId);
        requestModel.commodityno = commodityNo;
        // the server expects the change relative to the current amount
        requestModel.commoditynumber = String.valueOf(number - initialNumber);
        UURequestExcutor.doAddModifyTrolley(null, requestModel, new JsonCallBack<ResponseModel>() {
            // Dismisses before notifying. The listener gets the server's choicenumber and number,
            // and is skipped when the body is null.
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                ToastUtil.showToast("修改成功");
                dismiss();
                if (null != responseModel && mListener != null) {
                    mListener.onModifySuccess(responseModel.choicenumber, responseModel.number);
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                Throwable exception = response.getException();
                // An error that is a UUException with code -200006 and a non-null body is handled
                // like success but without the toast: the dialog closes and the listener gets the
                // body's numbers. Any other error only runs the base handling and leaves the
                // dialog open.
                if (exception instanceof UUException && "-200006".equals(((UUException) exception).code)) {
                    ResponseModel responseModel = response.body();
                    if (null != responseModel) {
                        dismiss();
                        if (mListener != null) {
                            mListener.onModifySuccess(responseModel.choicenumber, responseModel.number);
                        }
                    }
                }
            }
        });
    }

    public void setOnModifySuccessListener(OnModifySuccessListener listener) {
        this.mListener = listener;
    }

    @FunctionalInterface
    public interface OnModifySuccessListener {
        void onModifySuccess(int choiceNumber, int number);
    }
}
