/*
 * Bottom sheet that lists banks fetched from the server; tapping a row marks it, closes the sheet
 * and reports the chosen bank. The list is requested afresh on every show(), and then the row at
 * the constructor's index is preselected. The adapter keeps the selection in each model's
 * isSelected flag. The choice reaches the caller through OnItemSelectedListener as the model's
 * key, value and row position.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.BankModel;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.List;

/**
 * 银行列表
 */
public class BankListDialog extends BaseDialog {

    private BankAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Row position to preselect once the list arrives. A value outside the loaded list, such as
     * -1, leaves nothing marked.
     */
    private int index;
    private OnItemSelectedListener mListener;

    public BankListDialog(@NonNull Context context, int index) {
        super(context, R.style.DialogStyle);

        this.index = index;
        setContentView(R.layout.dialog_bank_list);
        initWindow();

        // 关闭页面
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.hasFixedSize();
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, 0xffe5e5e5));

        mAdapter = new BankAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);

        mAdapter.setEmptyView(R.layout.layout_no_data);

        mRecyclerView.setAdapter(mAdapter);
        // Rows whose item is null are ignored. The row is marked at once, and the close and the
        // callback run 100 ms later through the list's message queue, using the model captured at
        // tap time.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BankModel model = (BankModel) adapter.getItem(position);
            if (model != null) {
                mAdapter.selectItem(position);

                mRecyclerView.postDelayed(() -> {
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemSelected(model.key, model.value, position);
                    }
                }, 100);
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils.getScreenHeight() / 2;

            window.setAttributes(params);
        }
    }

    @Override
    protected void onClickOutside() {
        // 点击在窗口外，关闭
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {

    }

    private void doGetBank() {
        UURequestExcutor.doGetBankList(null, new JsonCallBack<List<BankModel>>() {
            @Override
            protected void onSuccess(List<BankModel> models) {
                // setNewData replaces the whole list, so each show() drops the previous rows
                // before the preselect is applied to the new ones.
                mAdapter.setNewData(models);
                mAdapter.selectItem(index);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        doGetBank();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @FunctionalInterface
    public interface OnItemSelectedListener {
        void onItemSelected(int key, String value, int position);
    }

    class BankAdapter extends BaseQuickAdapter<BankModel, BaseViewHolder> {

        public BankAdapter(@Nullable List<BankModel> data) {
            super(R.layout.item_text_selectable, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankModel item) {
            // BaseViewHolder.setGone takes a visibility flag, so the check icon appears only on
            // rows whose model is selected.
            helper.setGone(R.id.iv_select, item.isSelected);
            helper.setText(R.id.tv_name, item.value);
        }

        /**
         * Clears every flag, sets the one at position and redraws all rows. Out-of-range positions
         * return early, and an already selected row causes no change and no redraw.
         */
        public void selectItem(int position) {
            if (position < 0 || position >= getData().size()) {
                return;
            }

            BankModel model = getData().get(position);
            if (!model.isSelected) {
                for (BankModel m : getData()) {
                    m.isSelected = false;
                }

                model.isSelected = true;

                notifyDataSetChanged();
            }
        }
    }
}
