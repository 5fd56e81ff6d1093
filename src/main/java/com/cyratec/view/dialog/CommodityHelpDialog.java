/*
 * Shows a centered help list of fixed height, where each entry displays a model's title and
 * remark. The public constructor supplies the dialog style and delegates to the private one. That
 * constructor sets the layout, sizes the window, wires the close icon and binds the list to an
 * adapter. A click outside closes the dialog, while the touch-outside hook does nothing.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.CommodityDetailModel;

import java.util.List;

/**
 * 帮助说明弹窗
 */
public class CommodityHelpDialog extends BaseDialog {

    private RecyclerView mRecyclerView;

    public CommodityHelpDialog(Context context, List<CommodityDetailModel> bankList) {
        this(context, R.style.DialogStyle, bankList);
    }

    private CommodityHelpDialog(Context context, int themeResId, List<CommodityDetailModel> bankList) {
        super(context, themeResId);

        setContentView(R.layout.dialog_commodity_help);
        mRecyclerView = findViewById(R.id.recycler_view);

        initWindow();

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new HelpAdapter(bankList));
    }


    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //获取对话框当前的参数值
            View decorView = dialogWindow.getDecorView();
            //内容与左右两侧的距离
            decorView.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
            // Centered, with 15 dp side padding on the decor view, so the full-width window still
            // leaves a margin on each side. Height is fixed at 475 dp converted to pixels, so a
            // long list scrolls inside the recycler view.
            lp.gravity = Gravity.CENTER;
            //弹出框生成的位置，在屏幕中央
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = SizeUtils.dp2px(475);
            dialogWindow.setAttributes(lp);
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
     * Binds each row by putting the model's title into tv_title and its remark into tv_name. The
     * list handed to the constructor becomes the adapter's data.
     */
    class HelpAdapter extends BaseQuickAdapter<CommodityDetailModel, BaseViewHolder> {

        public HelpAdapter(List<CommodityDetailModel> bankList) {
            super(R.layout.item_commodity_help, bankList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityDetailModel item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_name, item.remark);
        }

    }

}
