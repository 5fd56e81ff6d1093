/*
 * Shows a feedback dialog for one order: the user picks at most one of four reason boxes, types a
 * description and submits it. The constructor inflates the layout, sizes the window, wires the
 * boxes so that checking one clears the other three, and checks the text on commit. A valid
 * submission goes through doRubbish to the request executor. The dialog is dismissed and the
 * registered OnSuccessListener is told only from the success callback.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cyratec.R;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.util.ToastUtil;

/**
 * 吐槽
 */
public class RubbishDialog extends BaseDialog {

    /**
     * Optional; when it is null a successful submit just closes the dialog.
     */
    private OnSuccessListener mListener;

    /**
     * Public entry point; it always applies the DialogStyle theme and keeps the order number for
     * the commit handler.
     */
    public RubbishDialog(Context context, String orderNo) {
        this(context, R.style.DialogStyle, orderNo);
    }

    private RubbishDialog(Context context, int themeResId, String orderNo) {
        super(context, themeResId);

        setContentView(R.layout.dialog_rubbish);
        initWindow();

        CheckBox cb1 = findViewById(R.id.cb_order_reason);
        CheckBox cb2 = findViewById(R.id.cb_contact_attitude);
        CheckBox cb3 = findViewById(R.id.cb_experience);
        CheckBox cb4 = findViewById(R.id.cb_other);
        EditText etMessage = findViewById(R.id.et_message);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // Unchecking the other boxes fires their listeners with isChecked false, and those do
        // nothing, so the four handlers never recurse. Leaving every box unchecked is also
        // allowed.
        cb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb4.setChecked(false);
            }
        });

        cb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb1.setChecked(false);
                cb3.setChecked(false);
                cb4.setChecked(false);
            }
        });

        cb3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb4.setChecked(false);
            }
        });

        cb4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(false);
            }
        });

        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            String message = etMessage.getText().toString();
            // Whitespace-only text counts as empty. The length check below uses the untrimmed
            // string, so nine characters fail and ten pass.
            if (StringUtils.isTrimEmpty(message)) {
                ToastUtil.showToast("请输入您遇到的问题简单描述");
            } else if (message.length() < 10){
                ToastUtil.showToast("问题描述过短");
            } else {
                // The reason id stays -1 when no box is checked. Otherwise the exclusivity above
                // leaves a single box, so, for example, only cb3 checked gives 3.
                int id = -1;
                if (cb1.isChecked()) {
                    id = 1;
                }
                if (cb2.isChecked()) {
                    id = 2;
                }
                if (cb3.isChecked()) {
                    id = 3;
                }
                if (cb4.isChecked()) {
                    id = 4;
                }
                doRubbish(orderNo, id, message, "");
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Pads the decor view by 15dp on each side so the match-parent width leaves side
            // margins. The height is fixed at 340dp whatever the content.
            window.getDecorView().setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = SizeUtils.dp2px(340);
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onClickOutside() {
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {

    }

    /**
     * Called from the commit handler with an empty topic. Dismissal and the listener call happen
     * only in onSuccess below.
     */
    private void doRubbish(String orderNo, int leixinId, String content, String topic) {
        RequestModel model = new RequestModel();
        model.orderNo = orderNo;
        model.leixinId = leixinId;
        model.topic = topic;
        model.content = content;

        UURequestExcutor.doRubbishCommend(null, model, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                dismiss();

                if (mListener != null) {
                    mListener.onSuccess();
                }
            }
        });
    }

    /**
     * Read when a request succeeds, so it can be set any time before the user commits; a later
     * call replaces the earlier listener.
     */
    public void setOnSuccessListener(OnSuccessListener listener) {
        mListener = listener;
    }

    @FunctionalInterface
    public interface OnSuccessListener {
        void onSuccess();
    }
}
