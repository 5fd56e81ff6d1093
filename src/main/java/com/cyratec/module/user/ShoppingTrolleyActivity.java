/*
 * Shows a shopping trolley for one server: a list of buyable items with per-row selection and
 * quantity controls, a hidden-when-empty list of items that can't be bought, and a bottom bar with
 * a select-all box, a summary and an action button. Each resume reloads both lists from the
 * network, and every quantity change or delete is sent to the server first and then mirrored in
 * the rows. A title-bar toggle switches the bottom bar between checkout mode (total money and a
 * checkout count) and edit mode (selected count and delete), and the action button picks checkout
 * or delete by reading its own label. Selection lives in each model's isTrolleySelected flag,
 * which the adapter's checkbox writes and the activity's totals read back.
 */
package com.cyratec.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.network.response.TrolleyModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.ModifyNumberDialog;
import com.cyratec.view.recyclerview.SpacesItemDecoration;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The server id held in mSeverId is sent with every request here, and the title-bar label is the
 * only record of which bottom-bar mode is active.
 */
public class ShoppingTrolleyActivity extends BaseActivity {

    @BindView(R.id.tv_server)
    TextView mTvServer;
    @BindView(R.id.recycler_disable)
    RecyclerView mRecyclerDisable;
    @BindView(R.id.c_disable_title)
    View mCDisableTitle;
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.title_bar_text)
    TextView mTitleBarText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_all_select)
    CheckBox mCbAllSelect;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_settle_trolley)
    TextView mTvSettleTrolley;
    @BindView(R.id.c_bottom)
    LinearLayout mCBottom;
    @BindView(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;
    private ShoppingTrolleyAdapter mAdapter;
    /**
     * Stays -1 until an intent carries "key_trolley_server_id"; the first fetch in onResume uses
     * whatever value is here at that moment.
     */
    private int mSeverId = -1;
    private ShoppingDisableAdapter mDisableAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_trolley);
        // Must run before the init calls below, which all touch the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
        initRecyclerDisable();
        initRefreshLayout();
        // Only records the server id; the data is loaded in onResume, which always follows
        // onCreate.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the id read next; Android
        // calls onResume after onNewIntent, so the following fetch already uses the new server id.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("key_trolley_server_id")) {
                // The hasExtra guard means a missing extra keeps the earlier id rather than the
                // fallback 0.
                mSeverId = intent.getIntExtra("key_trolley_server_id", 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the lists after returning from the quantity dialog
        // or the checkout page.
        doGetShopping(mSeverId);
    }

    private void initRecyclerDisable() {
        mRecyclerDisable.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerDisable.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10f)));
        // No empty view is set for this adapter; when there is nothing to show, doGetShopping
        // hides the whole section instead.
        mDisableAdapter = new ShoppingDisableAdapter(null);
        mDisableAdapter.setEnableLoadMore(false);
        mDisableAdapter.setUpFetchEnable(false);
        mRecyclerDisable.setAdapter(mDisableAdapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_shopping_trolley);
        // The label starts as the edit string, so the screen opens in checkout mode; onViewClicked
        // and the totals code compare against this label to tell the modes apart.
        mTitleBarText.setText(R.string.uu_edit);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10f)));
        mAdapter = new ShoppingTrolleyAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // The layout-id form of setEmptyView inflates its view against the bound RecyclerView, so
        // binding has to come before it.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        // Child clicks only arrive from rows whose statusInfo is blank, because convert registers
        // these ids only for such rows.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final TrolleyModel trolleyModel = (TrolleyModel) adapter.getItem(position);
            if (trolleyModel != null) {
                switch (view.getId()) {
                    case R.id.cb_select: {
                        // When a CheckBox is tapped, Android toggles it, firing the adapter's
                        // checked-change listener that writes isTrolleySelected, before its click
                        // listener runs, so the counts read here already include the new state.
                        mCbAllSelect.setChecked(mAdapter.isAllSelected());
                        String title = mTitleBarText.getText().toString();
                        if (getString(R.string.uu_success).equals(title)) {
                            mTvTotalMoney.setText(String.format("删除选中(%s)", mAdapter.getSelectedCount()));
                            mTvSettleTrolley.setText("删除");
                        } else {
                            mTvTotalMoney.setText(String.format("共计：%s元", mAdapter.getSelectedMoney()));
                            mTvSettleTrolley.setText(String.format("结算(%s)", mAdapter.getSelectedCount()));
                        }
                        break;
                    }
                    case R.id.tv_buy_count: {
                        // The dialog gets the current chosen count and the stock, so it can offer
                        // values within that range.
                        final ModifyNumberDialog dialog = new ModifyNumberDialog(ShoppingTrolleyActivity.this, mSeverId, trolleyModel.commodityNo, trolleyModel.choicenumber, trolleyModel.number);
                        dialog.setOwnerActivity(ShoppingTrolleyActivity.this);
                        dialog.show();
                        // The dialog reports the new chosen count and stock; copying them onto the
                        // same model object and rebinding its row keeps the line price and totals
                        // consistent without a reload.
                        dialog.setOnModifySuccessListener((choicenumber, number) -> {
                            trolleyModel.choicenumber = choicenumber;
                            trolleyModel.number = number;
                            adapter.notifyItemChanged(position);
                            mCbAllSelect.setChecked(mAdapter.isAllSelected());
                            String title = mTitleBarText.getText().toString();
                            if (getString(R.string.uu_success).equals(title)) {
                                mTvTotalMoney.setText(String.format("删除选中(%s)", mAdapter.getSelectedCount()));
                                mTvSettleTrolley.setText("删除");
                            } else {
                                mTvTotalMoney.setText(String.format("共计：%s元", mAdapter.getSelectedMoney()));
                                mTvSettleTrolley.setText(String.format("结算(%s)", mAdapter.getSelectedCount()));
                            }
                        });
                        break;
                    }
                    case R.id.tv_decrease: {
                        // A chosen count of 1 is the floor; pressing minus there only shows a
                        // toast and sends nothing.
                        if (trolleyModel.choicenumber > 1) {
                            doModify(mSeverId, trolleyModel.commodityNo, false, position, trolleyModel);
                        } else {
                            ToastUtil.showToast("数量不能小于1");
                        }
                        break;
                    }
                    case R.id.tv_increase: {
                        // number acts as the stock ceiling: with choicenumber 5 and number 5 the
                        // plus press is refused locally.
                        if (trolleyModel.choicenumber < trolleyModel.number) {
                            doModify(mSeverId, trolleyModel.commodityNo, true, position, trolleyModel);
                        } else {
                            ToastUtil.showToast("已达到最大库存");
                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Butter Knife routes clicks on these five views here; row-level clicks go through the adapter
     * listener instead.
     */
    @OnClick({R.id.title_bar_back, R.id.title_bar_text, R.id.cb_all_select, R.id.tv_settle_trolley, R.id.tv_clear_disable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all_select: {//全选
                // Items with a non-empty statusInfo are skipped by allChecked, so select-all only
                // flips the buyable rows.
                mAdapter.allChecked(mCbAllSelect.isChecked());
                String title = mTitleBarText.getText().toString();
                if (getString(R.string.uu_success).equals(title)) {
                    mTvTotalMoney.setText(String.format("删除选中(%s)", mAdapter.getSelectedCount()));
                    mTvSettleTrolley.setText(getString(R.string.uu_delete));
                } else {
                    mTvTotalMoney.setText(String.format("共计：%s元", mAdapter.getSelectedMoney()));
                    mTvSettleTrolley.setText(String.format("结算(%s)", mAdapter.getSelectedCount()));
                }
                break;
            }
            case R.id.title_bar_back: {
                onBackPressedSupport();
                break;
            }
            case R.id.title_bar_text: {
                // Toggles between the two labels; the block after it redraws the bottom bar for
                // the mode just entered using the selection as it stands.
                if (getString(R.string.uu_edit).equals(mTitleBarText.getText())) {
                    mTitleBarText.setText(R.string.uu_success);
                } else {
                    mTitleBarText.setText(R.string.uu_edit);
                }
                String title = mTitleBarText.getText().toString();
                if (getString(R.string.uu_success).equals(title)) {
                    mTvTotalMoney.setText(String.format("删除选中(%s)", mAdapter.getSelectedCount()));
                    mTvSettleTrolley.setText(getString(R.string.uu_delete));
                } else {
                    mTvTotalMoney.setText(String.format("共计：%s元", mAdapter.getSelectedMoney()));
                    mTvSettleTrolley.setText(String.format("结算(%s)", mAdapter.getSelectedCount()));
                }
                break;
            }
            case R.id.tv_clear_disable:{
                //清空失效宝贝
                List<String> allCommoditiyNos = mDisableAdapter.getAllCommodity();
                String commoditiyNoS = allCommoditiyNos.toString();
                // Turns the list's printed form into a pipe-separated string, for example [A1, B2,
                // C3] becomes "A1|B2|C3", the format the delete and checkout requests carry.
                commoditiyNoS = commoditiyNoS.replace("[", "").replace("]","").replace(" ","").replace(",","|");
                doDeleteTrolley(mSeverId, commoditiyNoS);
                break;
            }
            case R.id.tv_settle_trolley: {
                //1.删除 2.结算
                String text = mTvSettleTrolley.getText().toString();
                // The mode is read back from the button label: in edit mode it holds the delete
                // text, otherwise it reads "结算(n)".
                if (text.contains(getString(R.string.uu_delete))) {//删除
                    List<String> allSelectCommoditiyNos = mAdapter.getAllSelectCommodityNos();
                    // With nothing selected no delete request is sent.
                    if (allSelectCommoditiyNos.isEmpty())return;
                    String commoditiyNoS = allSelectCommoditiyNos.toString();
                    commoditiyNoS = commoditiyNoS.replace("[", "").replace("]","").replace(" ","").replace(",","|");
                    doDeleteTrolley(mSeverId, commoditiyNoS);
                } else if (text.contains("结算")) {
                    // Passes whole models rather than ids because the checkout step needs each
                    // item's chosen count when only one item is selected.
                    doCheckoutTrolley(mSeverId, mAdapter.getAllSelectCommodity());
                }
                break;
            }
        }
    }

    /**
     * Loads both lists for the given server, replaces the adapters' data and redraws the bottom
     * bar; a loading indicator is shown in onStart and hidden in onFinish.
     */
    private void doGetShopping(int severId) {
        RequestModel requestModel = new RequestModel();
        requestModel.serverid = String.valueOf(severId);
        UURequestExcutor.doGetUserTrolley(null, requestModel, new JsonCallBack<TrolleyModel>() {
            @Override
            public void onStart(Request<TrolleyModel, ? extends Request> request) {
                super.onStart(request);
                showLoading(ShoppingTrolleyActivity.this);
            }

            @Override
            protected void onSuccess(TrolleyModel trolleyModel) {
                if (trolleyModel != null) {
                    if(trolleyModel.serverlist != null && !trolleyModel.serverlist.isEmpty()){
                        // Only the first server entry's title is shown; an empty or null list
                        // leaves the label unchanged.
                        mTvServer.setText(trolleyModel.serverlist.get(0).title);
                    }
                    List<TrolleyModel> notBuyData = trolleyModel.notbuydata;
                    // setNewData replaces the rows entirely, so any local selection or count edits
                    // are replaced by what the server returned.
                    mAdapter.setNewData(trolleyModel.canbuydata);
                    // These totals are computed here instead of through the adapter. Only items
                    // with a blank statusInfo count. For example, prices 12.5 × 2 and 3 × 1 give
                    // 28.0, shown as "共计：28.0元", with "结算(2)"; in edit mode the bar shows
                    // "删除选中(2)" and the delete label.
                    int occountsm = 0;
                    double moneySum = 0;
                    if (trolleyModel.canbuydata != null) {
                        for (TrolleyModel model : trolleyModel.canbuydata) {
                            if(StringUtils.isTrimEmpty(model.statusInfo)){
                                moneySum = moneySum + (model.price * model.choicenumber);
                                occountsm = occountsm + 1;
                            }
                        }
                    }

                    if (getString(R.string.uu_success).equals(mTitleBarText.getText().toString())) {
                        mTvTotalMoney.setText(String.format("删除选中(%s)", occountsm));
                        mTvSettleTrolley.setText(getString(R.string.uu_delete));
                    } else {
                        mTvTotalMoney.setText(String.format("共计：%s元", moneySum));
                        mTvSettleTrolley.setText(String.format("结算(%s)", occountsm));
                    }
                    mCbAllSelect.setChecked(true);

                    // The unavailable section, list and title together, is shown only when the
                    // server returned at least one such item; otherwise its adapter is cleared so
                    // no stale rows stay.
                    if(notBuyData != null && !notBuyData.isEmpty()){
                        mDisableAdapter.setNewData(notBuyData);
                        mRecyclerDisable.setVisibility(View.VISIBLE);
                        mCDisableTitle.setVisibility(View.VISIBLE);
                    }else {
                        mDisableAdapter.setNewData(null);
                        mRecyclerDisable.setVisibility(View.GONE);
                        mCDisableTitle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(ShoppingTrolleyActivity.this);
            }
        });

    }

    private void doModify(int severId, String commodityNo, boolean isAdd, int position, TrolleyModel trolleyModel) {
        // Rows without a commodity number can't be addressed on the server, so the press is
        // ignored.
        if (TextUtils.isEmpty(commodityNo)) return;
        RequestModel requestModel = new RequestModel();
        requestModel.serverid = String.valueOf(severId);
        requestModel.commodityno = commodityNo;
        // The request carries a relative step, "+1" or "-1", and the reply returns the resulting
        // chosen count and stock, which overwrite the model's values.
        if (isAdd) {
            requestModel.commoditynumber = "+1";
        } else {
            requestModel.commoditynumber = String.valueOf(-1);
        }
        UURequestExcutor.doAddModifyTrolley(null, requestModel, new JsonCallBack<ResponseModel>() {

            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel != null) {
                    trolleyModel.choicenumber = responseModel.choicenumber;
                    trolleyModel.number = responseModel.number;
                    mAdapter.notifyItemChanged(position);
                    mCbAllSelect.setChecked(mAdapter.isAllSelected());
                    String title = mTitleBarText.getText().toString();
                    if (getString(R.string.uu_success).equals(title)) {
                        mTvTotalMoney.setText(String.format("删除选中(%s)", mAdapter.getSelectedCount()));
                        mTvSettleTrolley.setText("删除");
                    } else {
                        mTvTotalMoney.setText(String.format("共计：%s元", mAdapter.getSelectedMoney()));
                        mTvSettleTrolley.setText(String.format("结算(%s)", mAdapter.getSelectedCount()));
                    }
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                Throwable exception = response.getException();
                if (exception instanceof UUException) {
                    String code = ((UUException) exception).code;
                    // For this one error code the response body still carries the server's current
                    // counts, so they are applied just like a success to bring the row back in
                    // line; other errors leave the row as it was.
                    if ("-200006".equals(code)) {
                        ResponseModel responseModel = response.body();
                        if (responseModel != null) {
                            trolleyModel.choicenumber = responseModel.choicenumber;
                            trolleyModel.number = responseModel.number;
                            mAdapter.notifyItemChanged(position);
                            mCbAllSelect.setChecked(mAdapter.isAllSelected());
                            String title = mTitleBarText.getText().toString();
                            if (getString(R.string.uu_success).equals(title)) {
                                mTvTotalMoney.setText(String.format("删除选中(%s)", mAdapter.getSelectedCount()));
                                mTvSettleTrolley.setText("删除");
                            } else {
                                mTvTotalMoney.setText(String.format("共计：%s元", mAdapter.getSelectedMoney()));
                                mTvSettleTrolley.setText(String.format("结算(%s)", mAdapter.getSelectedCount()));
                            }
                        }
                    }

                }
            }
        });

    }

    private void doDeleteTrolley(int severId, String commoditiesnos) {
        RequestModel requestModel = new RequestModel();
        requestModel.serverid = String.valueOf(severId);
        requestModel.commoditiesnos = commoditiesnos;
        UURequestExcutor.doDeleteTrolley(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                // Rather than removing rows locally, both lists are reloaded after a delete, which
                // also refreshes the bottom bar.
                doGetShopping(mSeverId);
            }
        });
    }

    private void doCheckoutTrolley(int serverId, List<TrolleyModel> allSelectCommodity) {
        // An empty selection sends no checkout request.
        if(allSelectCommodity.isEmpty())return;
        ArrayList<String> commodities = new ArrayList<>();
        for (TrolleyModel trolleyModel : allSelectCommodity) {
            commodities.add(trolleyModel.commodityNo);
        }
        String commoditiesnos = commodities.toString();
        commoditiesnos = commoditiesnos.replace("[", "").replace("]","").replace(" ","").replace(",","|");
        RequestModel requestModel = new RequestModel();
        requestModel.serverid = String.valueOf(serverId);
        requestModel.commoditiesnos = commoditiesnos;
        // commoditiesnos is reassigned above, so it can't be captured by the anonymous callback;
        // this unchanged copy can.
        String ccommoditiesnos = commoditiesnos;
        UURequestExcutor.doCheckoutTrolley(null, requestModel, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                // Several selected items open the multi-order web page keyed by the server id;
                // exactly one opens the single-order page with its commodity number and chosen
                // count.
                if (allSelectCommodity.size() > 1) {
                    String severId = String.valueOf(mSeverId);
                    IntentUtil.intent2WebCommon(ShoppingTrolleyActivity.this, "https://www.shop.example/app/newCreateMultipleOrders.aspx?ID=" + severId);
                } else if(allSelectCommodity.size() == 1){
                    String commoditiesnos = ccommoditiesnos;
                    int choicenumber = allSelectCommodity.get(0).choicenumber;
                    IntentUtil.intent2WebCommon(ShoppingTrolleyActivity.this, "https://www.shop.example/app/newCreateSingleOrder.aspx?ID=" + commoditiesnos + "&c=" + choicenumber);
                }
            }
        });
    }

    /**
     * Renders items that can't be bought: title, optional ratio and plain unit price, with no
     * selection or quantity controls.
     */
    class ShoppingDisableAdapter extends BaseQuickAdapter<TrolleyModel, BaseViewHolder> {
        public ShoppingDisableAdapter(List<TrolleyModel> data) {
            super(R.layout.item_shopping_trolley_disable, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrolleyModel item) {
            final TextView tvTitle = helper.getView(R.id.tv_title);

            // BaseViewHolder.setGone(id, true) makes the view visible; a shown ratio leaves the
            // title one line, otherwise the title may use two.
            if(!StringUtils.isTrimEmpty(item.proportion)){
                helper.setGone(R.id.tv_ratio, true);
                tvTitle.setMaxLines(1);
                tvTitle.setText(item.title);
            }else
            {
                helper.setGone(R.id.tv_ratio, false);
                tvTitle.setMaxLines(2);
                tvTitle.setText(item.title);
            }

            helper.setText(R.id.tv_ratio, item.proportion);

            // %s prints the raw double, so 12.5 shows as "￥12.5" and 3 as "￥3.0".
            helper.setText(R.id.tv_price, String.format("￥%s", item.price));

        }

        /**
         * Returns every commodity number in the list, used by the clear-unavailable button; an
         * empty list gives an empty result.
         */
        public List<String> getAllCommodity() {
            final List<TrolleyModel> data = this.getData();
            final ArrayList<String> select = new ArrayList<>();
            if(data.isEmpty())return select;
            for (TrolleyModel model : data) {
                select.add(model.commodityNo);
            }
            return select;
        }
    }


    /**
     * Renders buyable items and keeps their selection in each model's isTrolleySelected flag,
     * which the counting methods below read.
     */
    class ShoppingTrolleyAdapter extends BaseQuickAdapter<TrolleyModel, BaseViewHolder> {


        public ShoppingTrolleyAdapter(List<TrolleyModel> data) {
            super(R.layout.item_shopping_trolley, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrolleyModel item) {
            final TextView tvTitle = helper.getView(R.id.tv_title);

            if (!StringUtils.isTrimEmpty(item.proportion)) {
                helper.setGone(R.id.tv_ratio, true);
                helper.setText(R.id.tv_ratio, item.proportion);
                tvTitle.setMaxLines(1);
                tvTitle.setText(item.title);
            } else {
                helper.setGone(R.id.tv_ratio, false);
                tvTitle.setMaxLines(2);
                tvTitle.setText(item.title);
            }

            // The row shows the line total, not the unit price: price 12.5 with choicenumber 2
            // shows "￥25.00".
            double total = item.price * item.choicenumber;
            helper.setText(R.id.tv_price, String.format("￥%.2f", total));

            // A non-blank statusInfo marks the row as not actionable: it is deselected, its
            // quantity controls and checkbox are hidden, and no child clicks are registered for
            // it.
            if(!StringUtils.isTrimEmpty(item.statusInfo)){
                item.isTrolleySelected = false;
                helper.setGone(R.id.c_operate, false);
                helper.setGone(R.id.cb_select, false);
            }else {
                helper.setGone(R.id.c_operate, true);
                helper.setGone(R.id.cb_select, true);
                helper.setText(R.id.tv_buy_count, String.valueOf(item.choicenumber));

                helper.addOnClickListener(R.id.tv_buy_count);
                helper.addOnClickListener(R.id.tv_decrease);
                helper.addOnClickListener(R.id.tv_increase);
                helper.addOnClickListener(R.id.cb_select);
            }


            final CheckBox checkBox = helper.getView(R.id.cb_select);
            // Detach the recycled view's previous listener so it doesn't update another item
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isTrolleySelected);
            // The listener writes straight into this row's model, so the selection persists across
            // recycling and is what the activity's counts read.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.isTrolleySelected = isChecked);
        }


        /**
         * Every row must be selected; an empty list returns false, so the select-all box is
         * unchecked when there is nothing to buy.
         */
        public boolean isAllSelected() {
            List<TrolleyModel> data = this.getData();
            if (data.isEmpty()) return false;
            for (TrolleyModel model : data) {
                if (!model.isTrolleySelected) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Collects the commodity numbers of selected rows in list order, for the delete request.
         */
        public List<String> getAllSelectCommodityNos() {
            List<TrolleyModel> data = this.getData();
            final ArrayList<String> select = new ArrayList<>();
            if (data == null || data.isEmpty()) return select;
            for (TrolleyModel model : data) {
                if (model.isTrolleySelected) {
                    select.add(model.commodityNo);
                }
            }
            return select;
        }

        public List<TrolleyModel> getAllSelectCommodity() {
            List<TrolleyModel> data = this.getData();
            final ArrayList<TrolleyModel> select = new ArrayList<>();
            if (data.isEmpty()) return select;
            for (TrolleyModel model : data) {
                if (model.isTrolleySelected) {
                    select.add(model);
                }
            }
            return select;
        }

        public int getSelectedCount() {
            List<TrolleyModel> data = this.getData();
            if (data.isEmpty()) return 0;
            int count = 0;
            for (TrolleyModel model : data) {
                if (model.isTrolleySelected) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Sums price × chosen count over selected rows, for example 4.5 × 2 and 10 × 1 give 19.0,
         * shown as "共计：19.0元"; an empty list returns 0.
         */
        public double getSelectedMoney() {
            List<TrolleyModel> data = this.getData();
            if (data.isEmpty()) return 0;
            double money = 0;
            for (TrolleyModel model : data) {
                if (model.isTrolleySelected) {
                    money = money + (model.price * model.choicenumber);
                }
            }
            return money;
        }

        /**
         * Only the flags of buyable rows change; notifyDataSetChanged rebinds every row so the
         * visible checkboxes match.
         */
        public void allChecked(boolean isChecked) {
            List<TrolleyModel> data = this.getData();
            if (data.isEmpty()) return;
            for (TrolleyModel model : data) {
                // Rows with a statusInfo keep their flag, which convert already forces to false.
                if(!TextUtils.isEmpty(model.statusInfo))continue;
                model.isTrolleySelected = isChecked;
            }
            notifyDataSetChanged();
        }
    }
}
