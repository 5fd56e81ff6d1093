/*
 * Shows a list of ResponseModel items in a dialog anchored to the bottom of the screen. The
 * constructor sets the layout and sizes the window. It then wires a vertical RecyclerView to a
 * HistoryAdapter and adds the passed items last. The adapter is bound before setEmptyView(int)
 * because that call inflates the empty layout against the bound RecyclerView. The close icon
 * dismisses the dialog, and both outside hooks are left empty.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyratec.R;
import com.cyratec.module.select.adapter.HistoryAdapter;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.List;

public class HistoryDialog extends BaseDialog {

    private HistoryAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public HistoryDialog(@NonNull Context context, List<ResponseModel> mItems) {
        this(context, R.style.DialogStyle, mItems);
    }

    public HistoryDialog(@NonNull Context context, int themeResId, List<ResponseModel> mItems) {
        super(context, themeResId);
        setContentView(R.layout.dialog_history);
        initWindow();
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        mRecyclerView.hasFixedSize();
        // Created with no data, so the list starts empty; the real items are added at the end of
        // the constructor, after the empty view and the paging switches are set.
        mAdapter = new HistoryAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // BaseQuickAdapter shows this layout whenever its data list has no items, for example when
        // mItems is empty.
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        mAdapter.addData(mItems);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            new TypedValue();
            TypedArray typedArray = getContext().obtainStyledAttributes(
                    new int[]{android.R.attr.actionBarSize});
            // Reads the theme's actionBarSize in pixels. It is 0 when the theme defines none, and
            // that triggers the 44dp fallback below.
            int actionBarHeight = (int) typedArray.getDimension(0, 0);
            typedArray.recycle();
            // keep the dialog above the bottom bar; fall back to 44dp when no action bar size is themed
            window.getDecorView().setPadding(0, 0, 0, actionBarHeight == 0 ? SizeUtils.dp2px(44) : actionBarHeight);
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Two thirds of the screen height, using integer division: a 1920 px screen gives 1280
            // px.
            attributes.height = ScreenUtils.getScreenHeight() * 2 / 3;
            window.setAttributes(attributes);
        }
    }

    /**
     * Returns the bound adapter, typed as its BaseQuickAdapter base.
     */
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onClickOutside() {

    }

    @Override
    protected void onTouchOutSide() {

    }
}
