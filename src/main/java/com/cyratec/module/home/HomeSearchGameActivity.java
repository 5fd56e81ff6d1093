/*
 * Runs a game search page that switches among a suggestion list, a single fixed-price card, an
 * online-seller card and the default scroll panel as the user types. Each text change sends a key
 * lookup, and a reply changes the panels only if it still matches the field. Submitting by
 * keyboard or the search button saves the text to a local history store and jumps to a commodity
 * list. That list is built from the first suggestion or, when there is none, from a keyword result
 * request. History tags are loaded off the main thread from RecordsDao and reloaded whenever the
 * DAO reports a change. Recommended tags and a footprint list come from two requests started in
 * onCreate, and commodityInfo carries the last commodity reply to the click handlers.
 */
package com.cyratec.module.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.db.RecordsDao;
import com.cyratec.module.home.adapter.DskOneAdapter;
import com.cyratec.module.home.historysearch.FlowLayout;
import com.cyratec.module.home.historysearch.TagAdapter;
import com.cyratec.module.home.historysearch.TagFlowLayout;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.third.GlideHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.JumpInduce;
import com.cyratec.util.ResourceUtils;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.VerticalImageSpan;
import com.cyratec.view.scrollview.MyScrollView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  模拟web首页搜索游戏
 */
public class HomeSearchGameActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;             // 搜索游戏

    @BindView(R.id.iv_clear)
    ImageView mIvClear;             // 删除内容

    @BindView(R.id.tv_search)
    TextView mTvSearch;             // 搜索

    /**
     * Online-seller card, shown alone by initShowAndHide(true, false) and filled by
     * initLinearLayout; clicking it opens the details of commodityInfo.
     */
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;     //在线

    /**
     * Fixed-price card. initShowAndHide never touches it, so every branch that changes the panels
     * also sets this view's visibility itself.
     */
    @BindView(R.id.linear_layout2)
    RelativeLayout mDblRl;          //某些游戏单独一口价

    @BindView(R.id.history_content)
    LinearLayout mHistoryContent; // 历史搜索

    /**
     * History tags. Its limit flag and overflow state decide whether moreArrow is shown.
     */
    @BindView(R.id.history_search)
    TagFlowLayout mHistorySearch;

    @BindView(R.id.eliminate)
    ImageView mEliminate;  // 删除搜索记录

    /**
     * Shown only while the history layout is limited and overflowing; clicking it removes the
     * limit.
     */
    @BindView(R.id.more_arrow)
    ImageView moreArrow;

    @BindView(R.id.on_line)
    ImageView mIsonLine; // 在线还是离线图片

    @BindView(R.id.qu_fu)
    TextView mQuFu; // 区服

    @BindView(R.id.bright_spot)
    TextView mBrightSpot; // 买点

    @BindView(R.id.tv_describ)
    TextView mTvDescrib; // 描述

    @BindView(R.id.tv_money)
    TextView mTvMoney; // 价格

    @BindView(R.id.tv_service)
    TextView mTvService; // 服务

    @BindView(R.id.goods_img)
    ImageView mGoodsImg;

    @BindView(R.id.dbl_title)
    TextView mDblTitle;

    @BindView(R.id.dbl_price)
    TextView mDbPricel;

    @BindView(R.id.dbl_count)
    TextView mDblCount;

    @BindView(R.id.dbl_commodityUnit)
    TextView mDblCommodityUnit;

    /**
     * Suggestion list for the typed text, shown alone by initShowAndHide(false, true); localSearch
     * gives it a new adapter on every call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Default panel, shown alone by initShowAndHide(true, true), which is the state on start and
     * whenever the field is emptied.
     */
    @BindView(R.id.my_scroll_view)
    MyScrollView mMyScrollView;

    @BindView(R.id.tag_layout)   //  官方推荐包裹
            ImageView mOfficialRecommend;

    @BindView(R.id.official_recommend)  // 官方推荐
            TagFlowLayout mOfficialRecommendRv;

    /**
     * Footprint list; its title, divider and list are shown together only when the request returns
     * a non-empty list.
     */
    @BindView(R.id.browse_too_rv)
    RecyclerView mBrowseTooRv;

    @BindView(R.id.browse_too_tv)
    TextView mBrowseTooTv;

    @BindView(R.id.view_browse_too)
    View mViewBrowseToo;

    /**
     * Adapter over recordList; initData replaces its data after every history load.
     */
    private TagAdapter mRecordsAdapter;
    private RecordsDao mRecordsDao;
    private TagAdapter mRecommendAdapter;
    /**
     * Replaced by a new adapter on every localSearch call, so a reply writes into the adapter
     * created for its own request.
     */
    private DskOneAdapter mDskOneAdapter;/*弹层*/
    private MyGameListAdapter mGameListAdapter;
    /**
     * Marker for an id that is not chosen; the search bundles always send it as key_system_id.
     */
    private final int DEFAULT_ID = -999;
    /**
     * Substituted into bundles when a footprint name field is empty, so the commodity list always
     * receives a string.
     */
    private final String DEFAULT_NAME = "";
    /**
     * These ids start at DEFAULT_ID and are overwritten from the clicked footprint item before its
     * buy or sell navigation reads them.
     */
    private int mSelectGameID                   = DEFAULT_ID;
    private int mSelectSystemID                 = DEFAULT_ID;
    private int mSelectTypeID                   = DEFAULT_ID;
    private int mSelectAreaID                   = DEFAULT_ID;
    private int mSelectServerID                 = DEFAULT_ID;
    /**
     * Number of records requested from RecordsDao on each history load.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    /**
     * Current history texts; tag positions from the history layout index into this list, so it
     * must match what the adapter shows.
     */
    private List<String> recordList = new ArrayList<>();
    /**
     * Last commodity returned by a lookup with isCommodity non-zero; the fixed-price and
     * online-seller click handlers read its commodityNo.
     */
    private DropSearchKeyModel.CommodityInfoBean commodityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_game);
        // Views must be bound before any method below touches a bound field.
        ButterKnife.bind(HomeSearchGameActivity.this);
        handleIntent(getIntent());
        initTitleBar();
        //网络请求
        initOfficialRecommendRv();
        initGetMyGameList();

        // The DAO must exist before initData and before the listeners that add, delete or reload
        // records.
        mRecordsDao = new RecordsDao(this, "uu898");
        // The list arrives through the main-thread scheduler after onCreate finishes, so the
        // adapter created below normally already exists when it is applied.
        initData();

        // 上次搜索记录
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                //s就集合中的每个元素
                TextView tv = (TextView) LayoutInflater.from(HomeSearchGameActivity.this).inflate(R.layout.layout_history_search, mHistorySearch, false);
                // Each tag is a single inflated TextView holding one history string.
                tv.setText(s);
                return tv;
            }
        };

        mHistorySearch.setAdapter(mRecordsAdapter);

        //标签选择监听
        mHistorySearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Clearing first makes the watcher reset the panels, and setting the record then
                // starts a fresh local search for it.
                mEtSearch.setText("");
                mEtSearch.setText(recordList.get(position));
                // Moves the cursor to the end of the inserted text.
                mEtSearch.setSelection(mEtSearch.length());
            }
        });
        mHistorySearch.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                showDialog("确定要删除该条历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is read when the user confirms, and the DAO change listener
                        // then reloads the history through initData.
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }
                });
            }
        });

        mHistorySearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass, so the arrow follows both new data and a change of
                // the limit flag.
                boolean overFlow = mHistorySearch.isOverFlow();
                if (mHistorySearch.isLimit() && overFlow) {
                    moreArrow.setVisibility(View.VISIBLE);
                } else {
                    moreArrow.setVisibility(View.GONE);
                }
            }
        });
        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lifting the limit and redrawing shows every loaded record; on the next layout
                // isLimit is false, so the arrow hides.
                mHistorySearch.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });

        //监听数据库改变
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                // Any insert or delete in the DAO reloads the list, so history views never need
                // updating by hand.
                initData();
            }
        });
    }

    private void initData() {
        Observable
                .create(new ObservableOnSubscribe<List<String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<String>> e) throws Exception {

                        // The database read runs on the io scheduler because of subscribeOn below.
                        List<String> list = mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER);

                        // Emits exactly one list per subscription; each call to initData is a
                        // separate one-shot load.
                        e.onNext(list);
                    }
                })
                .subscribeOn(Schedulers.io()) //在子线程中 操作耗时操作
                .observeOn(AndroidSchedulers.mainThread())//主线程显示结果
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // Empties the previous list object before the field points at the new one,
                        // so the old adapter data is cleared too.
                        recordList.clear();
                        recordList = strings;
                        // A null or empty result hides the whole history block, including the
                        // delete-all icon inside it.
                        if (recordList == null || recordList.size() == 0) {
                            mHistoryContent.setVisibility(View.GONE);
                        } else {
                            mHistoryContent.setVisibility(View.VISIBLE);
                        }
                        // Guards the case where a load finishes before the tag adapter exists.
                        if (mRecordsAdapter != null) {
                            mRecordsAdapter.setData(recordList);
                            mRecordsAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mEtSearch.setHint("请输入游戏名称或关键字");
        //初始化显示 不显示在线卖家  不显示单独一口价,不显示list
        initShowAndHide(true, true);
        mDblRl.setVisibility(View.GONE);

        /*默认不获取焦点*/
        mEtSearch.clearFocus();
        //搜索改变做本地查询
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
                // Fires on every edit, so each keystroke sends its own lookup request.
                String search = cs.toString();
                if (search.length() > 0) {
                    // Text starting with a space or newline is wiped. That fires this watcher
                    // again with empty text, which takes the reset branch below.
                    if (search.startsWith(" ") || search.startsWith("\n")) {
                        mEtSearch.setText("");
                    } else {
                        // isSearch false means the reply only changes panels and never navigates.
                        localSearch(search, false);
                        mIvClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (search.length() <= 0) {
                        // An empty field restores the default panel and hides the fixed-price card
                        // and the clear icon.
                        initShowAndHide(true, true);
                        mDblRl.setVisibility(View.GONE);
                        mIvClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; other actions return false and keep
                // their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The button label decides the mode: when it equals the search string the text
                    // is searched, otherwise the action behaves as back.
                    String status = mTvSearch.getText().toString();
                    if (getString(R.string.uu_search).equals(status)) {
                        String s = mEtSearch.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            // Saves the text to history before the request, even if the lookup
                            // later finds nothing.
                            mRecordsDao.addRecords(s);
                        }
                        //做网络请求
                        if (s.length() > 0) {
                            // isSearch true makes the reply navigate straight to a commodity list.
                            localSearch(s, true);
                        }
                    } else {
                        onBackPressedSupport();
                    }
                    // Returning true consumes the action so the keyboard does not handle it again.
                    return true;
                }
                return false;
            }
        });
        // Emptying the text resets the panels through the watcher; focus is dropped and the soft
        // keyboard closed.
        mIvClear.setOnClickListener(view -> {
            mEtSearch.setText("");
            mEtSearch.clearFocus();
            hideInputSoft(HomeSearchGameActivity.this);
        });
    }

    /**
     * 初始化显示  或 隐藏
     */
    public void initShowAndHide(boolean showOrHiing1, boolean showOrHiding2) {
        // Truth table: (true, true) shows the scroll panel, (false, true) the suggestion list,
        // (true, false) the online-seller card, and (false, false) hides all three. At most one of
        // them is ever visible.
        if (showOrHiing1 && showOrHiding2) {
            mRecyclerView.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
            mMyScrollView.setVisibility(View.VISIBLE);

        } else if (!showOrHiing1 && showOrHiding2) {//显示list
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mMyScrollView.setVisibility(View.GONE);

        } else if (showOrHiing1 && !showOrHiding2) {//在线卖家
            mRecyclerView.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            mMyScrollView.setVisibility(View.GONE);

        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
            mMyScrollView.setVisibility(View.GONE);
        }

    }

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        // Dispatches by view id; ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.eliminate:
                /*删除所有记录*/
                showDialog("确定要删除历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restores the collapsed history state before all records are deleted, so
                        // a later history starts limited again.
                        mHistorySearch.setLimit(true);
                        mRecordsDao.deleteUsernameAllRecords();
                    }
                });
                break;
            case R.id.et_search:
                /*获取焦点*/
                mEtSearch.requestFocus();
                break;
            case R.id.iv_clear:
                /*删除内容*/
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                break;
            case R.id.tv_search://搜索

                // Same logic as the keyboard search action in initTitleBar; both paths must stay
                // in step.
                String status = mTvSearch.getText().toString();
                if (getString(R.string.uu_search).equals(status)) {
                    String s = mEtSearch.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        mRecordsDao.addRecords(s);
                    }
                    //做网络请求
                    if (s.length() > 0) {
                        localSearch(s, true);
                    }
                } else {
                    onBackPressedSupport();
                }
                break;
            case R.id.dbl_rl:
                // Ordering needs a login; otherwise a toast is shown and the login screen opened.
                // The order page takes commodityInfo's commodityNo as its ID parameter.
                if (SharePHelper.getInstance().isLogin()) {
                    String url = "http://www.shop.example/app/newCreateSingleOrder.aspx?ID=" + commodityInfo.commodityNo;
                    IntentUtil.intent2WebCommon(HomeSearchGameActivity.this, url);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(HomeSearchGameActivity.this);
                }
                break;
            case R.id.linear_layout:
                //去商品详情页面
                IntentUtil.intent2CommodityDetail(this, commodityInfo.commodityNo);
                break;
            default:
                break;
        }
    }
    //AlertDialog内容
    private void showDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", listener);
        // A null listener on the negative button just dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //本地查询  isSearch 是否立即搜索
    private void localSearch(final String searchText, final boolean isSearch) {
        // A new adapter and layout manager are attached on each call. The list starts empty until
        // a matching reply calls setNewData.
        mDskOneAdapter = new DskOneAdapter(null);
        mDskOneAdapter.bindToRecyclerView(mRecyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mDskOneAdapter);
        // item点击
        mDskOneAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is cast to the lookup's list type, and a null item is ignored.
            DropSearchKeyModel.ListBean item = (DropSearchKeyModel.ListBean) adapter.getItem(position);
            if (null != item) {
                // Saves searchText, the text captured when this request was sent, rather than the
                // field's current text.
                mRecordsDao.addRecords(searchText);
                Bundle bundle = new Bundle();
                bundle.putString("key_type_name", item.commodityTypeName);
                bundle.putString("key_system_name", "");
                bundle.putString("key_server_name", item.serverName);
                bundle.putString("key_area_name", item.areaName);
                bundle.putInt("key_game_id", item.gameId);
                bundle.putInt("key_type_id", item.commodityTypeId);
                // The lookup reply carries no system, so its name is empty and its id is the unset
                // marker.
                bundle.putInt("key_system_id", DEFAULT_ID);
                bundle.putInt("key_area_id", item.areaId);
                bundle.putInt("key_server_id", item.serverId);
                IntentUtil.intent2CommodityList(this, bundle);
            }
        });
        // The key is percent-encoded so spaces and non-ASCII game names survive in the query
        // string.
        UURequestExcutor.doDropSearchKey(null, "?key=" + Uri.encode(searchText), new JsonCallBack<DropSearchKeyModel>() {
            @Override
            protected void onSuccess(DropSearchKeyModel dropSearchKeyModel) {
                // A reply with no keyName cannot be matched against the field, so it is dropped.
                if (dropSearchKeyModel == null || dropSearchKeyModel.keyName == null) {
                    return;
                }
                // Replies can arrive out of order while the user is still typing. Only a reply
                // whose keyName equals the current field text is applied; a reply for the current
                // text whose keyName differs resets the page to its default panels.
                String nowText = mEtSearch.getText().toString();
                if (dropSearchKeyModel.keyName.equals(nowText)) {
                    if (!isSearch) {//如果不是点击立即搜索 (isSearch为ture的时候)
                        // A zero isCommodity means the reply is a suggestion list. Otherwise it
                        // describes one commodity whose inputType picks the card to show.
                        if (dropSearchKeyModel.isCommodity == 0) {//isCommodity ：是否是商品
                            if (dropSearchKeyModel.list != null) {
                                initShowAndHide(false, true);
                                mDblRl.setVisibility(View.GONE);
                                mDskOneAdapter.setNewData(dropSearchKeyModel.list);
                            }
                        } else {
                            if (dropSearchKeyModel.commodityInfo != null) {
                                commodityInfo = dropSearchKeyModel.commodityInfo;
                                // inputType 0 shows only the fixed-price card (all three panels
                                // hidden); any other value shows the online-seller card.
                                if (dropSearchKeyModel.commodityInfo.inputType == 0) {
                                    initShowAndHide(false, false);
                                    mDblRl.setVisibility(View.VISIBLE);
                                    inirDblRl(dropSearchKeyModel.commodityInfo);
                                } else {
                                    initShowAndHide(true, false);
                                    mDblRl.setVisibility(View.GONE);
                                    initLinearLayout(dropSearchKeyModel.commodityInfo);
                                }
                            } else {
                                // A commodity reply without commodityInfo falls back to the
                                // default panel.
                                initShowAndHide(true, true);
                                mDblRl.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // On submit, the first suggestion becomes the target. For example, typing
                        // "abc" with suggestions [X, Y] opens the commodity list for X's game,
                        // type, area and server.
                        if (dropSearchKeyModel.list != null && !dropSearchKeyModel.list.isEmpty()) {
                            final DropSearchKeyModel.ListBean listBean = dropSearchKeyModel.list.get(0);
                            mRecordsDao.addRecords(searchText);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_type_name", listBean.commodityTypeName);
                            bundle.putString("key_system_name", "");
                            bundle.putString("key_server_name", listBean.serverName);
                            bundle.putString("key_area_name", listBean.areaName);
                            bundle.putInt("key_game_id", listBean.gameId);
                            bundle.putInt("key_type_id", listBean.commodityTypeId);
                            bundle.putInt("key_system_id", DEFAULT_ID);
                            bundle.putInt("key_area_id", listBean.areaId);
                            bundle.putInt("key_server_id", listBean.serverId);
                            IntentUtil.intent2CommodityList(HomeSearchGameActivity.this, bundle);
                        } else {
                            // With no suggestions, a second request resolves the keyword to one
                            // commodity list.
                            initSearchKeyResult(searchText);
                        }
                    }

                } else if (searchText.equals(nowText)) {
                    initShowAndHide(true, true);
                    mDblRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<DropSearchKeyModel> response) {
                super.onError(response);
            }
        });
    }
    //按关键字搜索，结果为空时不做处理
    private void initSearchKeyResult(final String searchText) {
        // The keyword is encoded the same way as in localSearch.
        UURequestExcutor.doSearchKeyResult(null, "?key=" + Uri.encode(searchText), new JsonCallBack<SearchKeyResultModel>() {
            @Override
            protected void onSuccess(SearchKeyResultModel searchKeyResultModel) {
                // A null reply does nothing, so the user stays on the search page with the panels
                // unchanged.
                if (searchKeyResultModel != null) {
                    mRecordsDao.addRecords(searchText);
                    Bundle bundle = new Bundle();

                    // Null names from the reply become empty strings so the target page always
                    // receives strings; integer ids are passed as received.
                    if (searchKeyResultModel.commodityTypeName != null) {
                        bundle.putString("key_type_name", searchKeyResultModel.commodityTypeName);
                    } else {
                        bundle.putString("key_type_name", "");
                    }
                    if (searchKeyResultModel.serverName != null) {
                        bundle.putString("key_server_name", searchKeyResultModel.serverName);
                    } else {
                        bundle.putString("key_server_name", "");
                    }
                    bundle.putString("key_system_name", "");
                    if (searchKeyResultModel.areaName != null) {
                        bundle.putString("key_area_name", searchKeyResultModel.areaName);
                    } else {
                        bundle.putString("key_area_name", "");
                    }
                    bundle.putInt("key_game_id", searchKeyResultModel.gameId);
                    bundle.putInt("key_type_id", searchKeyResultModel.commodityTypeId);
                    bundle.putInt("key_system_id", DEFAULT_ID);
                    bundle.putInt("key_area_id", searchKeyResultModel.areaId);
                    bundle.putInt("key_server_id", searchKeyResultModel.serverId);
                    IntentUtil.intent2CommodityList(HomeSearchGameActivity.this, bundle);
                }

            }
        });
    }

    //赋值单独一口价rl
    private void inirDblRl(DropSearchKeyModel.CommodityInfoBean dropSearchKeyModel) {
        mDblTitle.setText(dropSearchKeyModel.title);
        // Concatenating with an empty string turns the price and count into text; the yen sign is
        // added in front of the price.
        mDbPricel.setText("\u00A5" + dropSearchKeyModel.price + "");
        mDblCount.setText(dropSearchKeyModel.count + "");
        mDblCommodityUnit.setText(dropSearchKeyModel.commodityUnit);
    }

    //商品在线卖家
    private void initLinearLayout(DropSearchKeyModel.CommodityInfoBean dropSearchKeyModel) {
        GlideHelper.with(this)
                .load(dropSearchKeyModel.imgList.contains("http") ? dropSearchKeyModel.imgList : String.format("http:%s", dropSearchKeyModel.imgList))
                .apply(GlideHelper.round(15))
                .into(mGoodsImg);

        //区服
        if ("0".equals(dropSearchKeyModel.isShowCompensate)) {
            mQuFu.setText(dropSearchKeyModel.serverAndArea);
        } else {
            // The two leading spaces leave room for the icon: the span replaces the first
            // character, and the second keeps a gap before the text.
            SpannableString spannableString = new SpannableString("  " + dropSearchKeyModel.serverAndArea);
            Drawable myDrawable = (getResources().getDrawable(R.drawable.compensation));
            // The drawable needs bounds before an ImageSpan can draw it; its own minimum size is
            // used.
            myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(myDrawable);
            spannableString.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mQuFu.setText(spannableString);
        }
        //买点
        StringBuffer stringBuffer = new StringBuffer();
        // Each tag is followed by two spaces, so ["a", "b"] becomes "a  b  ".
        for (int i = 0; i < dropSearchKeyModel.tagStrList.size(); i++) {
            stringBuffer.append(dropSearchKeyModel.tagStrList.get(i) + "  ");
        }
        String boff = stringBuffer.toString();
        mBrightSpot.setText(boff);
        //描述
        mTvDescrib.setText(dropSearchKeyModel.title);
        //价格
        mTvMoney.setText("\u00A5" + dropSearchKeyModel.price + "");
        //服务
        if (dropSearchKeyModel.online) {
            mTvService.setText("卖家当前在线");
            mIsonLine.setImageResource(R.drawable.on_line);
        } else {
            mTvService.setText("卖家当前不在线");
            mIsonLine.setImageResource(R.drawable.off_line);
        }
    }

    //初始化官方推荐
    private void initOfficialRecommendRv() {
        // Requests the recommendation config with showType=5.
        UURequestExcutor.dogetNewIndexConfig(null, "?showType=5", new JsonCallBack<List<NewIndexConfigModel>>() {
            @Override
            protected void onSuccess(List<NewIndexConfigModel> list) {
                // An empty or null list hides the recommendation wrapper, and the tags are only
                // built when there is something to show.
                if (list != null && !list.isEmpty() && list.size() != 0) {
                    mOfficialRecommend.setVisibility(View.VISIBLE);
                    initOfficialRecommend(list);
                } else {
                    mOfficialRecommend.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(Response<List<NewIndexConfigModel>> response) {
                super.onError(response);
            }
        });
    }

    //官方推荐
    public void initOfficialRecommend(final List<NewIndexConfigModel> recommendList) {
        // Five background drawable names, looked up by name through ResourceUtils, so their order
        // only matters to the random index below.
        final List<String> mDrawableList = new ArrayList<>();
        mDrawableList.add("tv_shape_one");
        mDrawableList.add("tv_shape_five");
        mDrawableList.add("tv_shape_four");
        mDrawableList.add("tv_shape_three");
        mDrawableList.add("tv_shape_two");
        mRecommendAdapter = new TagAdapter<NewIndexConfigModel>(recommendList) {
            @Override
            public View getView(FlowLayout parent, int i, NewIndexConfigModel s) {
                //s就集合中的每个元素
                TextView tv = (TextView) LayoutInflater.from(HomeSearchGameActivity.this).inflate(R.layout.layout_home_recommend, mOfficialRecommendRv, false);
                // 随机获取1-5
                int min = 1;
                int max = 5;
                // Picks 1 to 5: Math.random() lies in [0, 1), so 1 + r * 5 lies in [1, 6) and the
                // cast truncates. For example, r = 0.73 gives 4.65, then 4, then index 3. A new
                // pick is made each time the adapter builds a tag view.
                int random = (int) (min + Math.random() * (max - min + 1));
                tv.setText(s.describe);
                tv.setBackgroundResource(ResourceUtils.getDrawableId(HomeSearchGameActivity.this, mDrawableList.get(random - 1)));
                return tv;
            }
        };
        mOfficialRecommendRv.setAdapter(mRecommendAdapter);
        //标签选择监听
        mOfficialRecommendRv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // The adapter's list is the one captured here, so positions from the tag layout
                // index it directly.
                String url = recommendList.get(position).linkUrl;
                int linkType = recommendList.get(position).linkType;
                // The tag text is saved as a history record before navigating, even when the URL
                // is empty.
                mRecordsDao.addRecords(recommendList.get(position).describe);
                // A null or empty URL does nothing beyond saving the record.
                if (url != null && !url.isEmpty() && !StringUtils.isEmpty(url)) {
                    //跳转原生
                    if (linkType == 1) {
                        JumpInduce jumpInduce = new JumpInduce(HomeSearchGameActivity.this, url);
                        jumpInduce.isJumpNative();
                        //跳转内嵌
                    } else if (linkType == 2) {
                        // A URL without a query string gets "?1=1" appended, so what is passed on
                        // always contains a "?".
                        if (url.contains("?")) {
                            IntentUtil.intent2WebCommon(HomeSearchGameActivity.this, url);
                        } else {
                            IntentUtil.intent2WebCommon(HomeSearchGameActivity.this, url +  "?1=1");
                        }
                        //是网址
                    } else if (linkType == 3) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        // With no app able to handle the URI, the exception is caught and printed
                        // so the page stays open.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void initGetMyGameList() {
        // Starts empty; the footprint request fills it through setNewData.
        mGameListAdapter = new MyGameListAdapter(null);
        mGameListAdapter.bindToRecyclerView(mBrowseTooRv);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBrowseTooRv.setLayoutManager(mLinearLayoutManager);
        mBrowseTooRv.setAdapter(mGameListAdapter);
        // item点击
        mGameListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // 作用于控件的点击,不是item点击
        mGameListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyGameListModel item = (MyGameListModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.i_want_buy: {
                        // Copies the clicked item's ids into the selection fields, which the
                        // bundle below reads.
                        mSelectGameID = item.g;
                        mSelectSystemID = item.platforms;
                        mSelectTypeID = item.c;
                        mSelectAreaID = item.a;
                        mSelectServerID = item.s;
                        // 跳转商品界面
                        Bundle bundle = new Bundle();
                        bundle.putString(
                                "key_game_type",
                                StringUtils.isEmpty(item.pf) ? DEFAULT_NAME : item.pf);
                        bundle.putString(
                                "key_game_name",
                                StringUtils.isEmpty(item.gn) ? DEFAULT_NAME : item.gn);
                        bundle.putString(
                                "key_type_name",
                                StringUtils.isEmpty(item.cn) ? DEFAULT_NAME : item.cn);
                        // A platform id of 0 leaves the system name and id out of the bundle
                        // entirely, rather than sending the unset marker.
                        if (mSelectSystemID != 0) {
                            bundle.putString(
                                    "key_system_name",
                                    StringUtils.isEmpty(item.pf) ? DEFAULT_NAME : item.pf);
                            bundle.putInt("key_system_id", mSelectSystemID);
                        }
                        // The server name is "area/server" only when both parts are non-empty;
                        // otherwise it is empty.
                        if (StringUtils.isEmpty(item.an) || StringUtils.isEmpty(item.sn)) {
                            bundle.putString(
                                    "key_server_name", DEFAULT_NAME);
                        } else {
                            bundle.putString(
                                    "key_server_name",
                                    item.an + "/" + item.sn);

                        }
                        bundle.putInt("key_game_id", mSelectGameID);
                        bundle.putInt("key_type_id", mSelectTypeID);
                        bundle.putInt("key_area_id", mSelectAreaID);
                        bundle.putInt("key_server_id", mSelectServerID);
                        IntentUtil.intent2CommodityList(HomeSearchGameActivity.this, bundle);
                        break;
                    }
                    case R.id.i_want_sell: {
                        mSelectGameID = item.g;
                        mSelectSystemID = item.platforms;
                        mSelectTypeID = item.c;
                        mSelectAreaID = item.a;
                        mSelectServerID = item.s;
                        // A type id of -6 opens a different publish page with b=5; other types use
                        // the general page with b=4. Both carry game, type, area and server as
                        // query parameters.
                        if (mSelectTypeID == -6) {
                            String url = "http://www.shop.example/app/" + "newGaPublish.aspx"
                                    + "?gm=" + mSelectGameID
                                    + "&c=" + mSelectTypeID
                                    + "&a=" + mSelectAreaID
                                    + "&srv=" + mSelectServerID
                                    + "&b=" + 5;
                            // Publishing needs a login; otherwise the login screen opens instead,
                            // with no toast.
                            if (SharePHelper.getInstance().isLogin()) {
                                IntentUtil.intent2WebCommon(HomeSearchGameActivity.this, url);
                            } else {
                                IntentUtil.intent2Login(HomeSearchGameActivity.this);
                            }
                        } else {
                            String url = "http://www.shop.example/app/" + "newPublish.aspx"
                                    + "?gm=" + mSelectGameID
                                    + "&c=" + mSelectTypeID
                                    + "&a=" + mSelectAreaID
                                    + "&srv=" + mSelectServerID
                                    + "&b=" + 4;
                            if (SharePHelper.getInstance().isLogin()) {
                                IntentUtil.intent2WebCommon(HomeSearchGameActivity.this, url);
                            } else {
                                IntentUtil.intent2Login(HomeSearchGameActivity.this);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // 我的足迹
        UURequestExcutor.doGetMyGameList(null, new JsonCallBack<List<MyGameListModel>>() {
            @Override
            protected void onSuccess(List<MyGameListModel> myGameListModel) {
                if (myGameListModel != null && !myGameListModel.isEmpty()){
                    mGameListAdapter.setNewData(myGameListModel);
                    mBrowseTooTv.setVisibility(View.VISIBLE);  //我的足迹textview
                    mViewBrowseToo.setVisibility(View.VISIBLE);
                    mBrowseTooRv.setVisibility(View.VISIBLE);  //我的足迹recyclerView
                }else{
                    mBrowseTooTv.setVisibility(View.GONE);  //我的足迹textview
                    mViewBrowseToo.setVisibility(View.GONE);
                    mBrowseTooRv.setVisibility(View.GONE);  //我的足迹recyclerView
                }
            }

            @Override
            public void onError(Response<List<MyGameListModel>> response) {
                // On error the footprint section is hidden, the same as for an empty reply.
                super.onError(response);
                mBrowseTooTv.setVisibility(View.GONE);  //我的足迹textview
                mViewBrowseToo.setVisibility(View.GONE);
                mBrowseTooRv.setVisibility(View.GONE);  //我的足迹recyclerView
            }
        });
    }
    //我的足迹
    class MyGameListAdapter extends BaseQuickAdapter<MyGameListModel, BaseViewHolder> {

        /**
         * Only the layout goes to the superclass, so the adapter starts with an empty list until
         * setNewData.
         */
        public MyGameListAdapter(List<MyGameListModel> data) {
            super(R.layout.game_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyGameListModel item) {
            // Each row shows game, area, server and type names joined by slashes.
            helper.setText(R.id.layout_game_name, item.gn + "/" + item.an + "/" + item.sn + "/" + item.cn);
            // Registering both child ids routes their clicks to the item child click listener in
            // initGetMyGameList.
            helper.addOnClickListener(R.id.i_want_buy);
            helper.addOnClickListener(R.id.i_want_sell);

        }
    }

    @Override
    protected void onDestroy() {
        // The database is closed and the change listener removed before the activity is torn down.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    /**
     * Keeps the first occurrence of each string in its original order: HashSet.add returns false
     * for repeats, so ["a", "b", "a"] gives ["a", "b"]. A null list throws NullPointerException in
     * the loop.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set<String> h = new HashSet<>();
        List<String> mList = new ArrayList<>();
        for (String s : list) {
            if (h.add(s)) {
                mList.add(s);
            }
        }
        return mList;
    }
}
