/*
 * Shows a titled, centered list of plain strings with a close icon. The public constructor adds
 * the dialog style, and the private one does the setup. It sets the layout and sizes the window,
 * then finds the title and list views. It binds the strings through an adapter and adds a
 * SpacesItemDecoration built with the opaque light grey 0xFFE5E5E5. A click outside closes the
 * dialog, while the touch-outside hook is empty.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.List;

public class CommodityInterflowDialog extends BaseDialog {

    public CommodityInterflowDialog(Context context, String title, List<String> bankList) {
        this(context, R.style.DialogStyle, title, bankList);
    }

    private CommodityInterflowDialog(Context context, int themeResId, String title, List<String> bankList) {
        super(context, themeResId);

        setContentView(R.layout.dialog_commodity_interflow);

        initWindow();

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        TextView tv_title = findViewById(R.id.tv_title);

        tv_title.setText(title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new InterflowAdapter(bankList));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, 0xFFE5E5E5));
    }


    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //获取对话框当前的参数值
            View decorView = dialogWindow.getDecorView();
            //内容与左右两侧的距离
            decorView.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
            // Centered, with 15 dp side padding on the decor view. Height is fixed at 340 dp
            // converted to pixels, so a long string list scrolls instead of growing the dialog.
            lp.gravity = Gravity.CENTER;
            //弹出框生成的位置，在屏幕中央
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = SizeUtils.dp2px(340);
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
     * Reuses the selectable text row layout but never marks any row as chosen, so the list is for
     * reading only.
     */
    class InterflowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public InterflowAdapter(List<String> items) {
            super(R.layout.item_text_selectable, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // setGone with false hides the selection icon on every row, whatever the string is.
            helper.setGone(R.id.iv_select, false);
            helper.setText(R.id.tv_name, item);
        }

    }

}
