/*
 * Lets the user pick a purchase quantity and hands the chosen number to a listener, with no
 * network call. A TextWatcher clamps typed values into 1..maxNumber as they are entered, and the
 * confirm button checks the text again before reporting. The window is centered with 15dp of side
 * padding.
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
import com.cyratec.R;
import com.cyratec.util.ToastUtil;

public class ModifyBuyNumberDialog extends BaseDialog {

    private EditText mEtNumber;
    private OnModifySuccessListener mListener;

    public ModifyBuyNumberDialog(@NonNull Context context, int initialNumber, int maxNumber) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.layout_modify_buy_num);
        initWindow();
        mEtNumber = findViewById(R.id.et_number);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        mEtNumber.setText(String.valueOf(initialNumber));
        // Puts the cursor after the initial number, so typing appends to it.
        mEtNumber.setSelection(mEtNumber.getText().toString().length());
        mEtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String number = charSequence.toString();
                // An empty field is allowed while typing so the user can clear it; confirm rejects
                // it later.
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                try {
                    // Writing the text back inside onTextChanged fires this watcher again, but the
                    // new value is in range, so the second pass changes nothing. Example with
                    // maxNumber 5: typing 12 shows the over-maximum toast and sets the field to 5
                    // with the cursor at the end; typing 0 sets it to 1.
                    Integer num = Integer.valueOf(number);
                    if (num < 1) {
                        ToastUtil.showToast("购买数量不能少于1件");
                        mEtNumber.setText("1");
                        mEtNumber.setSelection(mEtNumber.getText().toString().length());
                    } else if (num > maxNumber) {
                        ToastUtil.showToast("购买数量不能超过最大值");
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
                    // Text that does not parse as an int, such as a number beyond int range, gets
                    // the same over-maximum toast.
                    num = Integer.valueOf(number);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("购买数量不能超过最大值");
                    return;
                }
                // There is no lower check here, because the watcher has already turned values
                // below 1 into 1.
                if (num > maxNumber) {
                    ToastUtil.showToast("购买数量不能超过最大值");
                    return;
                }
                // The number is reported and the dialog dismissed only when a listener is set;
                // otherwise confirm leaves the dialog open.
                if (mListener != null) {
                    mListener.onModifySuccess(num);
                    dismiss();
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

    public void setOnModifySuccessListener(OnModifySuccessListener listener) {
        this.mListener = listener;
    }

    @FunctionalInterface
    public interface OnModifySuccessListener {
        void onModifySuccess(int choiceNumber);
    }
}
