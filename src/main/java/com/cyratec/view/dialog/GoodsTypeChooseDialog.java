/*
 * Lets the user pick a goods type, loaded from the server for a given game and publish flag, in a
 * bottom sheet half the screen tall. The three-argument constructor chains to the two-argument one
 * for the layout and list setup. It then stores gameId and ispublish, which doGetType reads when
 * show runs. Tapping a row marks it; after 100 ms the dialog closes and the listener gets the
 * type's id and name.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.List;

/**
 * 商品类型
 */
public class GoodsTypeChooseDialog extends BaseDialog {

    private RecyclerView mRecyclerView;
    private BankAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private Context mContext;
    /**
     * Both default to empty strings and stay that way under the two-argument constructor. They are
     * sent as they are in the type request.
     */
    private String ispublish = "";
    private String gameId = "";


    /**
     * Builds only the views and the list. The request is made on each show rather than here, so
     * the fields can still be set after this constructor returns.
     */
    public GoodsTypeChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        setContentView(R.layout.goods_type_choose_dialog);
        initWindow();

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.hasFixedSize();
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, 0xFFE5E5E5));
        mAdapter = new BankAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            ResponseModel item = (ResponseModel) adapter.getItem(position);
            if (item != null) {
                mAdapter.selectItem(position);
                // The item is captured before the delay. After 100 ms the dialog closes and then
                // the listener receives the id and name; no row position is passed.
                mRecyclerView.postDelayed(() -> {
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemSelected(item.id, item.name);
                    }
                }, 100);
            }

        });
    }

    /**
     * The fields are assigned after the chained constructor runs, which works because nothing
     * reads them until show is called.
     */
    public GoodsTypeChooseDialog(Context context, String ispublish, String gameId) {
        this(context, R.style.DialogStyle);
        this.ispublish = ispublish;
        this.gameId = gameId;
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ScreenUtils.getScreenHeight() / 2;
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

    private void doGetType() {
        RequestModel requestModel = new RequestModel();
        requestModel.gameId = gameId;
        requestModel.ispublish = ispublish;
        UURequestExcutor.doGetTypes(null, requestModel, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> responseModels) {
                // The result is used as returned, so a null or empty list leaves the empty view
                // showing with no row marked.
                mAdapter.setNewData(responseModels);
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
                // A failed request clears the list, so types loaded by an earlier show no longer
                // appear.
                mAdapter.setNewData(null);
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // Runs after the base show, so each display reloads the types using the current gameId and
        // ispublish.
        doGetType();

    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    @FunctionalInterface
    public interface OnItemSelectedListener {
        void onItemSelected(int id, String value);
    }

    class BankAdapter extends BaseQuickAdapter<ResponseModel, BaseViewHolder> {

        public BankAdapter(List<ResponseModel> bankList) {
            super(R.layout.item_text_selectable, bankList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResponseModel item) {
            helper.setGone(R.id.iv_select, item.isSelected);
            helper.setText(R.id.tv_name, item.name);
        }

        /**
         * Keeps a single selected row. Positions out of range are ignored, and a row that is
         * already marked causes no redraw. Otherwise all flags are cleared before the target is
         * set. For example, tapping row 1 and then row 4 leaves only row 4 marked.
         */
        public void selectItem(int position) {
            if (position < 0 || position >= getData().size()) {
                return;
            }

            ResponseModel target = getData().get(position);
            if (!target.isSelected) {
                for (ResponseModel model : getData()) {
                    model.isSelected = false;
                }
                target.isSelected = true;
                notifyDataSetChanged();
            }
        }
    }
}
