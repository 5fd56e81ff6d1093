/*
 * Sells game point cards for one game, which arrives as a serialized GameModel in the launching
 * intent. The face values for that game load into a three-column grid, and tapping one stores its
 * point and price, resets the quantity to 1 and updates the total. Quantity stays between 1 and
 * 10, an area and server are required only when the list says so, and the account is typed in an
 * overlay that offers up to three past accounts. On the recharge button the inputs are checked, a
 * card order is created, and its order number fetches pre-pay info that opens one of two payment
 * screens. Selection state lives both in fields and in the bound text views, and createCardOrder
 * reads from both.
 */
package com.cyratec.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.cyratec.network.response.GameModel;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.NoTouchLinearLayout;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.ChooseAreaPop;
import com.cyratec.view.dialog.ModifyBuyNumberDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 模块名称: 游戏点卡充值
 */

public class GameCardRechargeActivity extends BaseActivity {

    @BindView(R.id.title_bar_back)
    ImageView mTitleBarBack;
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.title_bar_right)
    ImageView mTitleBarRight;

    @BindView(R.id.game_card_recharge_ll_gameChoose)
    LinearLayout mLLGameChoose;
    @BindView(R.id.game_card_recharge_tv_game)
    TextView mTvGame;

    @BindView(R.id.game_card_recharge_rv_face_value)
    RecyclerView mRvFaceValue;

    @BindView(R.id.game_card_recharge_ll_area_and_service)
    LinearLayout mLlAreaAndService;
    @BindView(R.id.game_card_recharge_ll_face_big_zero)
    LinearLayout mLlFaceBigZero;
    @BindView(R.id.game_card_recharge_ll_service)
    LinearLayout mLlService;
    @BindView(R.id.game_card_recharge_tv_big_zero)
    TextView mTvBigZero;
    @BindView(R.id.game_card_recharge_tv_service)
    TextView mTvService;

    /**
     * Not editable itself; it only receives the account text when the input overlay closes.
     */
    @BindView(R.id.game_card_recharge_et_recharge_accout)
    TextView mEtRechargeAccout;

    @BindView(R.id.game_card_recharge_ll_face_value)
    LinearLayout mLlFaceValue;

    @BindView(R.id.game_card_recharge_tv_buy_num)
    TextView mTvBuyNum;

    @BindView(R.id.game_card_recharge_tv_decrease)
    TextView mTvDecrease;

    @BindView(R.id.game_card_recharge_tv_need_pay)
    TextView mTvNeedPay;

    @BindView(R.id.game_card_recharge_tv_increase)
    TextView mTvIncrease;

    @BindView(R.id.game_card_recharge_bt_recharge)
    Button mBtRecharge;

    /**
     * Overlay holding the history list and mEtDialog, shown when the account row is tapped and
     * closed by touch, resize or back.
     */
    @BindView(R.id.phone_or_account_dialog_ll)
    NoTouchLinearLayout mDialogLl;

    @BindView(R.id.bottom_dialog_list)
    ListView mDialogList;

    @BindView(R.id.bottom_dialog_et)
    EditText mEtDialog;

    /**
     * Built on the first area tap with the current game id and reused afterwards; its listener is
     * set again on every tap.
     */
    private ChooseAreaPop mAreaPop;
    private PointCardListAdapter mAdapter;
    /**
     * Mirrors mEtDialog through the TextWatcher and is copied into mEtRechargeAccout whenever the
     * overlay closes.
     */
    private  String account = "";
    /**
     * Parsed with Integer.valueOf in getNeedPayMoney, so it must always hold a plain integer; it
     * is kept equal to the mTvBuyNum text.
     */
    private String buyCount = "1";
    /**
     * Sent as "-1" unless replaced; areaId and serverId change only through the ChooseAreaPop
     * callbacks.
     */
    private String gameId = "-1";
    private String areaId = "-1";
    private String serverId = "-1";
    /**
     * Point value of the chosen card, sent as model.point when the order is created.
     */
    private String point = "";
    private GameModel mGameModel;
    /**
     * Copied into the order request as they stand when the order is built.
     */
    private String accountType = "";
    private String accountTypeName = "";

    /**
     * Stays -1 until a face value is tapped, and createCardOrder refuses to continue while it is
     * -1.
     */
    private int index = -1;//选择的哪个面值

    /**
     * Zero means no face value is chosen yet; the quantity controls check this before doing
     * anything.
     */
    private double price = 0;//选择面值的价格

    /**
     * Copied from the first card of the last list response; 1 shows the area and server row and
     * makes both choices mandatory.
     */
    private int isAreaAndServer = 0;// 是否需要选择服务

    //充值历史记录
    private List<RechargeBean> historyList;
    /**
     * Adapter over historyList, which holds at most three entries after each fetch.
     */
    private RechargeHistory historyAdapter;

    /**
     * Holds the same item objects as the grid adapter, so isChoose flags set here show up in the
     * grid; it stays null until the first successful list response.
     */
    private List<RechargeBean1> rechargeList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_card_recharge);
        // Views must be bound before the init methods, which all use them.
        ButterKnife.bind(this);

        initTitleBar();
        initRecyclerView();
        initEditAccount();
        // Runs last because the list response calls mAdapter.setNewData, so the adapter must
        // already exist.
        handleIntent(getIntent());

    }

    private void initEditAccount() {
        historyList = new ArrayList<>();
        historyAdapter = new RechargeHistory();
        mDialogList.setAdapter(historyAdapter);
        // On resize the overlay closes, the keyboard hides and the typed account moves to the
        // form; exceptions are printed and swallowed.
        mDialogLl.setOnResizeListener(new NoTouchLinearLayout.OnResizeListener() {
            @Override
            public void OnResize() {
                try {
                    mDialogLl.setVisibility(View.GONE);
                    hideInputSoft(GameCardRechargeActivity.this);
                    mEtRechargeAccout.setText(account);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning false leaves the touch unconsumed after the overlay has been hidden.
        mDialogLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDialogLl.setVisibility(View.GONE);
                mEtRechargeAccout.setText(account);
                hideInputSoft(GameCardRechargeActivity.this);
                return false;
            }
        });

        // Each time the dialog field gains focus, the history is fetched again.
        mEtDialog.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    getRechargeHistory();
                }
            }
        });

        mEtDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text shows and refreshes the history list, and any typed text hides it;
                // account is updated on every change either way.
                if (StringUtils.isEmpty(editable.toString())) {
                    getRechargeHistory();
                } else {
                    mDialogList.setVisibility(View.GONE);
                }
                account = editable.toString();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("充值中心");
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvFaceValue.setLayoutManager(new GridLayoutManager(this, 3));
        // The list argument is not used here, and data arrives later through setNewData.
        mAdapter = new PointCardListAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mRvFaceValue.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RechargeBean1 item = (RechargeBean1) adapter.getItem(position);
                // The quantity goes back to 1 before the total is computed, so the total equals
                // one card's price, for example price 49.5 gives "¥49.5".
                buyCount = "1";
                if (item != null) {
                    point = "" + item.point;
                    price = item.price;
                    getNeedPayMoney();
                    refreshChoose(position);
                }
                mTvBuyNum.setText("1");

                // Set even when the item is null, which satisfies the face-value check in
                // createCardOrder.
                index = position;
            }
        });

    }


    /**
     * Only the tapped position is flagged as chosen, and the full refresh redraws every cell's
     * highlight. rechargeList must already be filled, which happens before any cell can be tapped.
     */
    public void refreshChoose(int position) {
        for (int i = 0; i < rechargeList.size(); i++) {
            if (position == i) {
                rechargeList.get(i).isChoose = true;
            } else {
                rechargeList.get(i).isChoose = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without this extra, or with a null model, no card list loads and mGameModel stays null.
        if (intent != null && intent.hasExtra("key_card_recharge")) {
            mGameModel = (GameModel) intent.getSerializableExtra("key_card_recharge");
            if (mGameModel != null) {
                mTvGame.setText(mGameModel.name);
                //根据游戏id 获取
                gameId = "" + mGameModel.id;
                getPointCardList(gameId);
            }
        }
    }

    private void getRechargeHistory() {
        // The list becomes visible at once, before the response, showing whatever historyList
        // already holds.
        mDialogList.setVisibility(View.VISIBLE);
        //获取最近充值3条
        UURequestExcutor.doGetAccountRechargeRecord(null, new JsonCallBack<List<RechargeBean>>() {
            @Override
            protected void onSuccess(List<RechargeBean> rechargeBeans) {
                // A null or empty response leaves the previous entries in place.
                if (rechargeBeans == null || rechargeBeans.isEmpty()) {
                    return;
                }
                if (historyList.size() > 0) {
                    historyList.clear();
                }
                // Only the first three records are kept, for example five records give three rows.
                if (rechargeBeans.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        historyList.add(rechargeBeans.get(i));
                    }
                } else {
                    historyList.addAll(rechargeBeans);
                }
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<List<RechargeBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Multiplies the quantity by the price and rounds half up to two decimals with BigDecimal. For
     * example 3 × 9.95 is 29.849999… as a double, which rounds to 29.85 and shows "¥29.85".
     * Because doubleValue drops trailing zeros, 2 × 5.0 shows "¥10.0".
     */
    private void getNeedPayMoney() {
        Double needPay = Integer.valueOf(buyCount) * price;
        BigDecimal b = new BigDecimal(needPay);
        Double aDouble = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTvNeedPay.setText("¥" + aDouble);
    }

    private void getPointCardList(String gameId) {
        // The game id is sent as a query string appended directly to the request path.
        UURequestExcutor.doGetPointCardList(null, "?gameId=" + gameId, new JsonCallBack<List<RechargeBean1>>() {
            @Override
            protected void onSuccess(List<RechargeBean1> rechargeBean1s) {
                // A fresh list for every response, so earlier isChoose flags do not carry over.
                rechargeList = new ArrayList<>();
                if (rechargeBean1s != null && !rechargeBean1s.isEmpty()) {

                    // The first card decides whether the whole game needs an area and server.
                    isAreaAndServer = rechargeBean1s.get(0).isAreaAndServer;
                    if (isAreaAndServer == 1) {
                        mLlAreaAndService.setVisibility(View.VISIBLE);
                    } else {
                        mLlAreaAndService.setVisibility(View.GONE);
                    }
                    rechargeList.addAll(rechargeBean1s);
                    mAdapter.setNewData(rechargeBean1s);
                } else {
                    // A null or empty response clears the grid, and the area row keeps its
                    // previous visibility.
                    mAdapter.setNewData(rechargeBean1s);
                }
            }

            @Override
            public void onError(Response<List<RechargeBean1>> response) {
                super.onError(response);
                // On error the grid is cleared, while rechargeList keeps its previous contents.
                mAdapter.setNewData(null);
            }

            @Override
            public void onStart(Request<List<RechargeBean1>, ? extends Request> request) {
                super.onStart(request);
                showLoading(GameCardRechargeActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(GameCardRechargeActivity.this);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void createCardOrder() {
        // Checks run in order (game, face value, area, server, account), and the first failure
        // stops with a toast.
        if (TextUtils.isEmpty(mTvGame.getText().toString())) {
            ToastUtil.showToast("请选择充值的游戏");
            return;
        }

        if (index == -1) {
            ToastUtil.showToast("请选择充值的面值");
            return;
        }

        if (isAreaAndServer == 1) {
            // "请选择" is the placeholder text; the ChooseAreaPop callbacks replace it with the
            // chosen name.
            if ("请选择".equals(mTvBigZero.getText().toString())) {
                ToastUtil.showToast("请选择大区");
                return;
            } else if ("请选择".equals(mTvService.getText().toString())) {
                ToastUtil.showToast("请选择服务器");
                return;
            }
        }


        if (TextUtils.isEmpty(mEtRechargeAccout.getText().toString())) {
            ToastUtil.showToast("输入要充值的账号");
            return;
        }
        RequestModel model = new RequestModel();
        model.account = mEtRechargeAccout.getText().toString();
        model.gameId = gameId;
        model.point = point;
        // Read from the text view rather than buyCount; the two are updated together everywhere
        // the quantity changes.
        model.buyCount = mTvBuyNum.getText().toString();
        model.areaId = areaId;
        model.serverId = serverId;
        model.accountType = accountType;
        model.accountTypeName = accountTypeName;
        UURequestExcutor.doGetCardOrder(null, model, new JsonCallBack<RechargeBean1>() {
            @Override
            protected void onSuccess(RechargeBean1 rechargeBean1) {
                if (rechargeBean1 != null) {
                    // A non-null response passes its order number on with isMall 0; a null
                    // response does nothing further.
                    doGetPrePayInfo(rechargeBean1.orderNo, 0);
                }
            }

            @Override
            public void onError(Response<RechargeBean1> response) {
                hideLoading(GameCardRechargeActivity.this);
                // Only UUException status -800002 gets a dialog here. Other errors go to
                // super.onError.
                if (response.getException() instanceof UUException) {
                    UUException e = (UUException) response.getException();
                    if (e.status == -800002) {
                        new BaseHintDialog.Builder(GameCardRechargeActivity.this)
                                .setTitle("根据《网络游戏管理暂行办法》，未成年人不得参与网游虚拟交易")
                                .setTitleTwoShow(true)
                                .setTitleTwo("由于您的账号还未完成实名，需要完成实名认证以后，才能购买商品")
                                .setNegative((dialog, which) -> {
                                    dialog.dismiss();
                                }).setPositiveText(getString(R.string.uu_go_RealName))
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    doGetWithdraw();
                                }).build().show();
                    } else {
                        super.onError(response);
                    }
                } else {
                    super.onError(response);
                }
            }


            @Override
            public void onStart(Request<RechargeBean1, ? extends Request> request) {
                super.onStart(request);
                showLoading(GameCardRechargeActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(GameCardRechargeActivity.this);
            }
        });
    }


    /**
     * On success with a model, opens the certification screen. On error, hides loading and opens
     * the apply screen with false.
     */
    private void doGetWithdraw() {

        UURequestExcutor.doGetWithdrawInfo(null, new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel withdrawModel) {
                if (withdrawModel != null) {
                    IntentUtil.intentCertification(GameCardRechargeActivity.this, withdrawModel);
                }
            }

            @Override
            public void onError(Response<WithdrawModel> response) {
                hideLoading(GameCardRechargeActivity.this);
                IntentUtil.intentMyApply(GameCardRechargeActivity.this, false);
            }

            @Override
            public void onStart(Request<WithdrawModel, ? extends Request> request) {
                super.onStart(request);
                showLoading(GameCardRechargeActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(GameCardRechargeActivity.this);
            }
        });

    }


    @OnClick({R.id.title_bar_back, R.id.game_card_recharge_et_recharge_accout, R.id.game_card_recharge_ll_service, R.id.game_card_recharge_ll_face_big_zero, R.id.game_card_recharge_tv_increase, R.id.game_card_recharge_tv_decrease, R.id.game_card_recharge_bt_recharge, R.id.game_card_recharge_ll_gameChoose, R.id.game_card_recharge_tv_buy_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                // With the overlay open, back first restores the account text and hides the
                // keyboard, then still goes back.
                if (mDialogLl.getVisibility() == View.VISIBLE) {
                    mDialogLl.setVisibility(View.GONE);
                    mEtRechargeAccout.setText(account);
                    hideInputSoft(this);
                }
                onBackPressedSupport();
                break;
            case R.id.game_card_recharge_ll_gameChoose:
                // Tapping the game row closes this screen instead of opening a picker here.
                finish();
                break;
            case R.id.game_card_recharge_ll_face_big_zero:
                //大区
                if (mAreaPop == null) {
                    mAreaPop = new ChooseAreaPop(GameCardRechargeActivity.this, mGameModel.id);
                }
                mAreaPop.show();
                mAreaPop.setOnChooseAreaOrService(new ChooseAreaPop.onChooseAreaOrService() {
                    @Override
                    public void ChooseArea(HashMap<String, String> map) {
                        mTvBigZero.setText(map.get("key_name"));
                        mTvBigZero.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                        areaId = map.get("key_id");
                    }

                    @Override
                    public void ChooseService(HashMap<String, String> map) {
                        mTvService.setText(map.get("key_name"));
                        mTvService.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                        serverId = map.get("key_id");
                    }
                });
                break;
            case R.id.game_card_recharge_ll_service:
                // The server row only shows this toast, and the server is chosen through the area
                // popup's ChooseService callback.
                ToastUtil.showToast("请先选择大区");
                break;
            case R.id.game_card_recharge_tv_decrease:
                // Each of the three quantity controls is blocked until price is non-zero, meaning
                // a face value has been chosen.
                if (price == 0) {
                    ToastUtil.showToast("请先选择要充值的面值");
                } else {
                    setBuyNum(true);
                }
                break;
            case R.id.game_card_recharge_tv_increase:
                if (price == 0) {
                    ToastUtil.showToast("请先选择要充值的面值");
                } else {
                    setBuyNum(false);
                }
                break;
            case R.id.game_card_recharge_tv_buy_num:
                if (price == 0) {
                    ToastUtil.showToast("请先选择要充值的面值");
                } else {
                    inputCount();
                }
                break;
            case R.id.game_card_recharge_et_recharge_accout:
                //弹出页面编辑
                mDialogLl.setVisibility(View.VISIBLE);
                // The keyboard opens on mEtDialog, whose focus listener then fetches the history.
                showInputSoft(mEtDialog);
                break;
            case R.id.game_card_recharge_bt_recharge:
                //跳转下单支付界面
                UMengAnalysisHelper.onEvent(this, "gameCardGoRechargeEvent");
                createCardOrder();
                break;
        }
    }

    /**
     * 输入框数量
     */
    private void inputCount() {
        // Opens with the current count and a limit of 10; a confirmed value updates the text,
        // buyCount and total together.
        ModifyBuyNumberDialog amountBottomDialog = new ModifyBuyNumberDialog(this, getBuyNum(), 10);
        amountBottomDialog.setOnModifySuccessListener(new ModifyBuyNumberDialog.OnModifySuccessListener() {
            @Override
            public void onModifySuccess(int num) {
                mTvBuyNum.setText("" + num);
                buyCount = "" + num;
                getNeedPayMoney();
            }
        });
        amountBottomDialog.show();
    }

    /**
     * 设置buyNum
     *
     * @param decrege true 减少
     */
    private void setBuyNum(boolean decrege) {
        // Clamps the result to 1..10, for example decreasing 1 stays 1, and increasing 10 gives
        // 11, which shows the limit toast and is set back to 10.
        int num = Integer.valueOf(mTvBuyNum.getText().toString());
        if (decrege) {
            if (num >= 2) {
                num--;
            } else {
                num = 1;
            }
        } else {
            num++;
        }
        if (num > 10) {
            ToastUtil.showToast("单次最多只能购买10件!");
            num = 10;
        }
        buyCount = "" + num;
        mTvBuyNum.setText("" + num);
        getNeedPayMoney();
    }

    /**
     * 获取购买数量
     */
    private Integer getBuyNum() {
        // Parses the displayed quantity, which the other quantity methods always set to a plain
        // integer.
        return Integer.valueOf(mTvBuyNum.getText().toString());
    }

    /**
     * 支付信息查询
     */
    private void doGetPrePayInfo(String orderNo, int isMall) {

        // An empty order number stops quietly, with no request and no toast.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        requestModel.type = "3";
        // isMall is sent as a string, so 0 becomes "0".
        requestModel.isMall = String.valueOf(isMall);
        UURequestExcutor.doGetPayPreInfo(null, requestModel, new JsonCallBack<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo orderInfo) {
                if (orderInfo != null) {
                    orderInfo.payType = "3";
                    // When isOnlyZuan is set, the order goes to intent2UCoinPay, otherwise to
                    // intent2CheckStand; payType is set to "3" before either.
                    if (orderInfo.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(GameCardRechargeActivity.this, orderInfo);
                    } else {
                        IntentUtil.intent2CheckStand(GameCardRechargeActivity.this, orderInfo);
                    }

                }
            }


            @Override
            public void onStart(Request<OrderInfo, ? extends Request> request) {
                super.onStart(request);
                showLoading(GameCardRechargeActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(GameCardRechargeActivity.this);
            }
        });
    }

    /**
     * Grid adapter for face values, with items supplied through setNewData.
     */
    class PointCardListAdapter extends BaseQuickAdapter<RechargeBean1, BaseViewHolder> {

        public PointCardListAdapter(List<RechargeBean1> list) {
            super(R.layout.recharge_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, RechargeBean1 item) {
            boolean isChoose = item.isChoose;
            RelativeLayout bg = (RelativeLayout) holder.getView(R.id.recharge_list_item_rl_bg);
            TextView tvPrice = (TextView) holder.getView(R.id.recharge_list_item_tv_price);
            TextView tvSellPrice = (TextView) holder.getView(R.id.recharge_list_item_tv_sell_price);
            ImageView iv = (ImageView) holder.getView(R.id.recharge_list_item_iv_choose);
            // Both branches set the background, both colors and the check icon, so a recycled cell
            // never keeps another item's highlight.
            if (isChoose) {
                bg.setBackground(getResources().getDrawable(R.drawable.shape_corner_blue_5));
                tvPrice.setTextColor(getResources().getColor(R.color.uu_blue));
                tvSellPrice.setTextColor(getResources().getColor(R.color.uu_blue));
                iv.setVisibility(View.VISIBLE);
            } else {
                bg.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_5));
                tvPrice.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                tvSellPrice.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                iv.setVisibility(View.GONE);
            }
            // Shows the point value as the face value and the price as the selling price, for
            // example point 50 and price 49.5 give "50元" and "售价49.5元".
            tvPrice.setText(item.point + "元");
            tvSellPrice.setText("售价" + item.price + "元");
        }
    }

    /**
     * List adapter over historyList for the account overlay.
     */
    private class RechargeHistory extends BaseAdapter {

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call.
            View inflate = LayoutInflater.from(GameCardRechargeActivity.this).inflate(R.layout.phone_or_accout_dialog_list_item, null);
            TextView tvNumber = (TextView) inflate.findViewById(R.id.phone_or_account_item_tv_number);
            ImageView delete = (ImageView) inflate.findViewById(R.id.phone_or_account_item_iv_delete);

            tvNumber.setText(historyList.get(position).gameAccount);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry only from the local list. The full refresh rebuilds every
                    // row, so the positions captured by the click listeners stay current.
                    historyList.remove(position);
                    historyAdapter.notifyDataSetChanged();
                }
            });

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filling mEtDialog triggers the TextWatcher, which hides the list and updates
                    // account.
                    mEtDialog.setText(historyList.get(position).gameAccount);
                }
            });
            return inflate;
        }
    }

}
