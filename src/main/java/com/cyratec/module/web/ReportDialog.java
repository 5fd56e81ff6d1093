/*
 * Shows a dialog for reporting an order. The user picks one of four reasons, or writes their own
 * description for the fourth, and the commit button sends the order number and report text through
 * UURequestExcutor.doReport. The constructor builds the UI and wires every listener. The four
 * checkboxes act like a radio group by clearing each other when one is checked. On a successful
 * response the dialog closes and the optional OnSuccessListener is notified.
 */
package com.cyratec.module.web;

import android.content.Context;
import android.net.Uri;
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
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.BaseDialog;

public class ReportDialog extends BaseDialog {

    /**
     * Optional callback that stays null until setOnSuccessListener is called; while it is null, a
     * successful report only shows the toast and dismisses the dialog.
     */
    private OnSuccessListener mListener;

    /**
     * Applies the DialogStyle theme; the order number is captured by the commit handler and sent
     * with every report.
     */
    public ReportDialog(Context context, String orderNo) {
        this(context, R.style.DialogStyle, orderNo);
    }

    private ReportDialog(Context context, int themeResId, String orderNo) {
        super(context, themeResId);
        setContentView(R.layout.dialog_report);

        initWindow();

        CheckBox cbOrderReason = (CheckBox) findViewById(R.id.cb_order_reason);
        CheckBox cbContactAttitude = (CheckBox) findViewById(R.id.cb_contact_attitude);
        CheckBox cbExperience = (CheckBox) findViewById(R.id.cb_experience);
        CheckBox cbOther = (CheckBox) findViewById(R.id.cb_other);
        EditText editText = (EditText) findViewById(R.id.et_message);

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        // A checked box clears the other three. Clearing fires their listeners with b false, which
        // do nothing, so the calls don't cascade. Tapping a checked box again leaves no box
        // selected.
        cbOrderReason.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                cbContactAttitude.setChecked(false);
                cbExperience.setChecked(false);
                cbOther.setChecked(false);
            }
        });

        cbContactAttitude.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                cbOrderReason.setChecked(false);
                cbExperience.setChecked(false);
                cbOther.setChecked(false);
            }
        });

        cbExperience.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                cbOrderReason.setChecked(false);
                cbContactAttitude.setChecked(false);
                cbOther.setChecked(false);
            }
        });

        cbOther.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                cbOrderReason.setChecked(false);
                cbContactAttitude.setChecked(false);
                cbExperience.setChecked(false);
            }
        });

        findViewById(R.id.btn_commit).setOnClickListener(view -> {
            // -1 means no reason is selected. Because the listeners keep at most one box checked,
            // the later checks never overwrite a real choice; for example, only cbExperience
            // checked gives 3.
            int reportReason = -1;
            if(cbOrderReason.isChecked()){
                reportReason = 1;
            }
            if(cbContactAttitude.isChecked()){
                reportReason = 2;
            }
            if(cbExperience.isChecked()){
                reportReason = 3;
            }
            if(cbOther.isChecked()){
                reportReason = 4;
            }

            // 选择其他原因
            if(reportReason == 4){
                String input = editText.getText().toString();
                if(StringUtils.isTrimEmpty(input)){
                    ToastUtil.showToast("请输入您遇到的问题简单描述");
                    return;
                }

                // The length counts the raw text, including surrounding spaces, so a 9-character
                // input is rejected, while any 10 characters that aren't all whitespace pass.
                if(input.length() < 10){
                    ToastUtil.showToast("问题描述过短");
                    return;
                }

                doRubbish(orderNo, input);

            }
            else if(reportReason == 3){
                // Reasons 1 to 3 send a fixed text, and the edit box is ignored for them.
                doRubbish(orderNo, "他是骗子");
            }
            else if(reportReason == 2){
                doRubbish(orderNo, "使用不文明语言");
            }
            else if(reportReason == 1){
                doRubbish(orderNo, "卖家联系私下交易");
            }
            else{
                // Reached only when reportReason is still -1.
                ToastUtil.showToast("请选择举报原因!");
            }
        });

    }

    /**
     * Centers the dialog at full screen width minus 15dp of padding on each side, with a fixed
     * height of 340dp. If there is no window, sizing is skipped.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.getDecorView().setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = SizeUtils.dp2px(340);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onTouchOutSide() {
    }

    /**
     * A tap outside closes the dialog, while onTouchOutSide is left empty.
     */
    @Override
    protected void onClickOutside() {
        dismiss();
    }

    /**
     * 提交举报
     * @param orderNo 订单编号
     * @param reportContent 举报内容
     */
    private void doRubbish(String orderNo, String reportContent){
        // The report content is passed through Uri.encode so that spaces, '&' and non-ASCII text
        // fit in the query string.
        UURequestExcutor.doReport(null, "?orderNo=" + orderNo + "&reportContent=" + Uri.encode(reportContent), new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object path) {
                // The dialog is dismissed before the listener is notified, so the listener runs
                // after the dialog is gone.
                ToastUtil.showToast("举报成功！");
                ReportDialog.this.dismiss();
                if(mListener != null)
                    mListener.onSuccess();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns the notification off.
     */
    public void setOnSuccessListener(OnSuccessListener mListener) {
        this.mListener = mListener;
    }

    @FunctionalInterface
    public interface OnSuccessListener{
        void onSuccess();
    }

}
