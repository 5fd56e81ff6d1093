/*
 * Lets the user pick one game from a search history list, shown in a bottom sheet half the screen
 * tall. The value of gameType decides which history is loaded, and the request fires each time
 * show is called. After loading, the entry at index is marked as selected if the list is long
 * enough. Tapping a row marks it; 100 ms later the dialog closes and the listener gets that game's
 * id, name and row position. The adapter keeps at most one row flagged as selected.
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
import com.cyratec.network.response.GameModel;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.List;

/**
 * 游戏搜索历史
 */
public class GameChooseDialog extends BaseDialog {

    private RecyclerView mRecyclerView;
    private GameHistoryAdapter mAdapter;
    /**
     * Compared as a string in show: "0" loads the sell history and "1" loads the buy history. Any
     * other value loads nothing, so the list stays empty.
     */
    private String gameType = "0";

    private OnItemSelectedListener mListener;
    /**
     * Row to preselect after loading. It is ignored when it lies past the end of the returned
     * list.
     */
    private int index = 0;

    /**
     * @param gameType 0 寄售搜索历史，1求购搜索历史
     */
    public GameChooseDialog(Context context,String gameType, int index) {
        super(context, R.style.DialogStyle);
        this.gameType = gameType;
        this.index = index;

        setContentView(R.layout.game_choose_dialog);
        initWindow();

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.hasFixedSize();
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, 0xFFE5E5E5));
        // The adapter starts with no data, so the empty view shows until a request fills it.
        // Load-more and up-fetch are switched off because the whole history arrives in one
        // response.
        mAdapter = new GameHistoryAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // Binding first gives the adapter the recycler view it needs to inflate the empty view set
        // on the next line.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameModel item = (GameModel) adapter.getItem(position);
            if (item != null) {
                mAdapter.selectItem(position);
                // The item and position are captured now, so the callback still gets them after
                // the delay. The 100 ms delay keeps the redrawn selection mark on screen briefly
                // before the dialog is dismissed.
                mRecyclerView.postDelayed(() -> {
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemSelected(item.id, item.name, position);
                    }
                }, 100);
            }
        });
    }


    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //获取对话框当前的参数值
            lp.gravity = Gravity.BOTTOM;
            //弹出框生成的位置，在屏幕底部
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

    private void doGetSellHistory() {
        UURequestExcutor.doGetSellHistoryForSearch(null, new JsonCallBack<List<GameModel>>() {
            @Override
            protected void onSuccess(List<GameModel> gameModels) {
                // A null or empty result keeps whatever the adapter already holds. For example,
                // with index 3 and only 2 entries, the list is shown but no row is marked.
                if(gameModels != null && !gameModels.isEmpty()){
                    mAdapter.setNewData(gameModels);
                    if(gameModels.size() > index){
                        mAdapter.selectItem(index);
                    }
                }

            }

            @Override
            public void onError(Response<List<GameModel>> response) {
                super.onError(response);
                // A failed request clears the data, so the empty view is shown instead of entries
                // left from before.
                mAdapter.setNewData(null);
            }
        });
    }

    private void doGetBuyHistory() {
        UURequestExcutor.doGetBuyHistoryForSearch(null, new JsonCallBack<List<GameModel>>() {
            @Override
            protected void onSuccess(List<GameModel> gameModels) {
                if(gameModels != null && !gameModels.isEmpty()){
                    mAdapter.setNewData(gameModels);
                    if(gameModels.size() > index){
                        mAdapter.selectItem(index);
                    }
                }
            }

            @Override
            public void onError(Response<List<GameModel>> response) {
                super.onError(response);
                mAdapter.setNewData(null);
            }
        });
    }

    @Override
    public void show() {
        // The base show runs first, so the dialog is visible while the request loads. Every show
        // triggers a fresh request.
        super.show();
        // 寄售搜索历史
        if ("0".equals(gameType)) {
            doGetSellHistory();
        } else if ("1".equals(gameType)) {
            doGetBuyHistory();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    @FunctionalInterface
    public interface OnItemSelectedListener {
        void onItemSelected(int id, String name,int position);
    }

    class GameHistoryAdapter extends BaseQuickAdapter<GameModel, BaseViewHolder> {

        public GameHistoryAdapter(List<GameModel> bankList) {
            super(R.layout.item_text_selectable, bankList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameModel item) {
            // Shows the selection icon only on the flagged row and hides it on all others.
            helper.setGone(R.id.iv_select, item.isSelected);
            helper.setText(R.id.tv_name, item.name);
        }

        /**
         * Positions out of range are ignored, and reselecting the marked row does nothing.
         * Otherwise every flag is cleared, the target is set, and the whole list is redrawn. For
         * example, moving from row 0 to row 2 leaves only row 2 flagged.
         */
        public void selectItem(int position) {
            if(position < 0 || position >= getData().size()){
                return;
            }

            GameModel target = getData().get(position);
            if(!target.isSelected){
                for (GameModel model : getData()) {
                    model.isSelected = false;
                }

                target.isSelected = true;
                notifyDataSetChanged();
            }


        }
    }

}
