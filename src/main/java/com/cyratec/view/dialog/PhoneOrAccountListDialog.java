/*
 * Full-screen translucent popup that lets the user type or pick an account number and reports it
 * to an OnItemClickListener. Focusing the input field calls init, which refills the shared list
 * and refreshes MyAdapter. Each row shows an entry's phoneNo; tapping a row copies it into the
 * field, and the row's delete icon removes it. The field's text watcher is the only path that
 * reports a value: when the text reaches eleven characters it is passed to the listener and the
 * popup is dismissed. As a result, tapping a row holding an eleven-character number reports it at
 * once.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.module.recharge.RechargeBean;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;

import java.util.ArrayList;
import java.util.List;

public class PhoneOrAccountListDialog extends PopupWindow {

    private String rechargeType;
    private Context mContext;
    private View contentView;
    private ListView mListView;
    private MyAdapter myAdapter;
    /**
     * Backing list for MyAdapter. init, the record request and the delete icon all change it, and
     * each change is followed by notifyDataSetChanged so the rows stay in step.
     */
    private List<RechargeBean> list;
    private EditText et_account;
    private OnItemClickListener mOnItemClickListener;
    private int width;
    private int height;

    public PhoneOrAccountListDialog(Context context, String type) {
        mContext = context;
        rechargeType = type;
        list = new ArrayList<RechargeBean>();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.phone_or_accout_dialog_list, null);
        mListView = (ListView) contentView.findViewById(R.id.phone_dialog_list);
        et_account = (EditText) contentView.findViewById(R.id.phone_dialog_et_recharge_accout);
        // Each gain of focus rebuilds the list, so rows deleted earlier come back the next time
        // the field is focused.
        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    init();
                }
            }
        });
        et_account.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入满11位即视为完整号码
                if (s.toString().length() == 11) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(s.toString());
                        dismiss();
                    }
                }
            }
        });
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        // Focusable lets the input field receive key input inside the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // 半透明背景
        setBackgroundDrawable(new ColorDrawable(0x80000000));

        myAdapter = new MyAdapter();
        mListView.setAdapter(myAdapter);
    }

    private void mandatoryDraw() {
        contentView.measure(0, 0);
        width = contentView.getMeasuredWidth();
        height = contentView.getMeasuredHeight();

    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void init() {
        list.clear();
        // Replaces whatever the list held with five entries that all carry the same fixed number.
        for (int i = 0; i < 5; i++) {
            RechargeBean rechargeBean = new RechargeBean();
            rechargeBean.phoneNo = "13800000000";
            list.add(rechargeBean);
        }
        myAdapter.notifyDataSetChanged();

    }

    private void showRechargeAccountDialog() {
        // Replaces the list with the server's records only when the reply is non-empty. A null or
        // empty reply, or an error, leaves the current rows as they are.
        UURequestExcutor.doGetAccountRechargeRecord(null, new JsonCallBack<List<RechargeBean>>() {
            @Override
            protected void onSuccess(List<RechargeBean> data) {
                if (data != null && !data.isEmpty()) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(data);
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<List<RechargeBean>> response) {
                super.onError(response);
            }
        });
    }

    private class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so each row's
            // listeners capture the position it was built for.
            View view = LayoutInflater.from(mContext).inflate(R.layout.phone_or_accout_dialog_list_item, null);
            TextView number = (TextView) view.findViewById(R.id.phone_or_account_item_tv_number);
            number.setText(list.get(position).phoneNo);
            ImageView iv_delete = (ImageView) view
                    .findViewById(R.id.phone_or_account_item_iv_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured when this row was built, and notifyDataSetChanged
                    // rebuilds the rows straight after, so the captured indexes match the list
                    // again. With five rows, deleting row 1 leaves four rows numbered 0 to 3.
                    list.remove(position);
                    myAdapter.notifyDataSetChanged();

                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText fires the text watcher, so an eleven-character number is reported
                    // and the popup dismissed straight away, while a shorter one only fills the
                    // field.
                    et_account.setText(list.get(position).phoneNo);
                }
            });
            return view;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(String phoneNum);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
