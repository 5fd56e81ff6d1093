/*
 * Fetches the full game list from the server once when the screen is created, then filters it
 * locally as the user types. A key matches when, lowercased, it is a prefix of a game's pinyin,
 * name or firstCharactor. The starting intent supplies a title and an isSy flag. isSy is sent with
 * the request and passed on with the chosen game. Tapping a non-header game either posts name, id
 * and type on the event bus (code 0 for the buy-tab title, 5 for the sell-tab title) or opens
 * point-card recharge, then closes the screen. mAllGames holds the server list, and mSearchResults
 * is the one list that is refilled for each filter.
 */
package com.cyratec.module.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.module.select.adapter.SearchAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.GameModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  <li>Title:搜索游戏页面
 **/

public class SearchGameActivity extends BaseActivity {

    EditText mEtSearch;
    TextView mTvSearch;
    ImageView mIvClear;
    RecyclerView mRecyclerView;

    private SearchAdapter mAdapter;

    private List<GameModel> mAllGames;
    private List<GameModel> mSearchResults;

    /**
     * Compared against the buy and sell tab strings and "游戏点卡" to choose what a tap on a game
     * does.
     */
    private String mTitle;
    /**
     * Keeps "0" unless the intent carries key_title_from.
     */
    private String isSy = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_game);
        ButterKnife.bind(this);
        // Must run before doGetGames, because the request reads isSy.
        handleIntent(getIntent());
        initTitleBar();
        initRecyclerView();
        doGetGames();
        mSearchResults = new ArrayList<>();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one.
        setIntent(intent);
        // Only mTitle and isSy change here; the game list stays as fetched in onCreate.
        handleIntent(intent);
    }

    /**
     * 接受from页面数据
     *
     * @param intent
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // Both extras are read only when the title extra is present, so isSy is replaced only
            // together with mTitle.
            if (intent.hasExtra("key_title_from")) {
                mTitle = intent.getStringExtra("key_title_from");
                isSy=intent.getStringExtra("key_title_type");
            }
        }
    }

    /**
     *<li>Title:
     *　<li>昵称：初始化搜索框
     * */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mEtSearch.setHint("搜索游戏");
        mEtSearch.clearFocus();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchKey = s.toString();
                // Any non-empty text filters the list, and clearing the text restores the full
                // list, which is still null until the fetch succeeds.
                if (searchKey.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                    localSearch(searchKey);
                } else {
                    mIvClear.setVisibility(View.GONE);
                    mAdapter.setNewData(mAllGames);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting empty text fires onTextChanged with an empty key, which hides this button and
        // shows the full list again.
        mIvClear.setOnClickListener(v -> {
            mEtSearch.setText("");
            mEtSearch.clearFocus();
            hideInputSoft(SearchGameActivity.this);
        });
        // Gives initial focus to the list rather than the search box.
        mRecyclerView.requestFocus();
        // The label toggles between cancel while the box is being edited and search otherwise;
        // onViewClicked reads this label to choose its action.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvSearch.setText(getString(R.string.uu_cancel));
            } else {
                mTvSearch.setText(getString(R.string.uu_search));
            }
        });
    }

    /**
     *<li>Title:
     *　<li>昵称：初始化RecyclerView
     * */
    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; doGetGames fills it.
        mAdapter = new SearchAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameModel bean = (GameModel) adapter.getItem(position);
            // Header rows are ignored, so only a real game closes the screen.
            if (bean != null && !bean.isHeader) {
                Map<String, String> params = new HashMap<>();
                params.put("key_game_name", bean.name);
                params.put("key_game_id", String.valueOf(bean.id));
                params.put("key_game_type",isSy);
                // If mTitle matches none of the three cases, nothing is posted, but the screen
                // still finishes.
                if (getString(R.string.uu_tab_buy).equals(mTitle)) {
                    EventBusUtil.postMap(0, params);
                } else if (getString(R.string.uu_tab_sell).equals(mTitle)) {
                    EventBusUtil.postMap(5, params);
                }else if("游戏点卡".equals(mTitle)){
                    IntentUtil.intentPointCardRecharge(this,bean);
                }
                finish();
            }
        });
    }

    /**
     *<li>Title:
     *　<li>昵称：点击事件
     * */
    public void onViewClicked(View view) {
        // Called by the view binding for clicks on the back button, search box, clear icon and
        // search label.
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.et_search:
                mEtSearch.requestFocus();
                break;
            case R.id.iv_clear:
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                mAdapter.setNewData(mAllGames);
                break;
            case R.id.tv_search:
                // The action depends on the label's current text: with the search label it filters
                // by the box text, and with the cancel label it leaves the screen.
                String curTitle = mTvSearch.getText().toString();
                if (getString(R.string.uu_search).equals(curTitle)) {
                    String searchKey = mEtSearch.getText().toString();
                    // An empty box does nothing, so the list shown stays as it is.
                    if (searchKey.length() > 0) {
                        localSearch(searchKey);
                    }
                } else {
                    onBackPressedSupport();
                }
                break;
            default:
                break;
        }
    }

    /**
     *<li>Title:
     *　<li>昵称：拉取游戏列表
     * */
    private void doGetGames() {
        // isSy is sent twice, in the model and in the query string, e.g. "?isSy=0" for the
        // default.
        RequestModel model=new RequestModel();
        model.isSy=isSy;
        UURequestExcutor.doGetAllGame(null, "?isSy="+isSy,
               model,
                new JsonCallBack<List<GameModel>>() {
                    @Override
                    protected void onSuccess(List<GameModel> result) {
                        // This is the only place mAllGames is set, and localSearch does nothing
                        // until it is.
                        mAllGames = result;
                        mAdapter.setNewData(mAllGames);
                    }


                    @Override
                    public void onError(Response<List<GameModel>> response) {
                        super.onError(response);
                        // Only the adapter is cleared; mAllGames keeps its previous value, which
                        // is null if no fetch has succeeded yet.
                        mAdapter.setNewData(null);
                    }

                    @Override
                    public void onStart(Request<List<GameModel>, ? extends Request> request) {
                        super.onStart(request);
                        // Loading is shown on start and hidden in onFinish, so the two calls stay
                        // paired.
                        showLoading(SearchGameActivity.this);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading(SearchGameActivity.this);
                    }
                });
    }

    /**
     *<li>Title:
     *　<li>昵称： 本地按拼音、名称、首字母搜索游戏
     * */
    private void localSearch(String key) {
        // Returns quietly if typing starts before the game list has arrived.
        if (key == null || mAllGames == null) return;
        // Only the key is lowercased, and the game fields are compared as stored; typing "Ab"
        // looks for the prefix "ab".
        String searchKey = key.toLowerCase();
        List<GameModel> results = new ArrayList<>();
        for (GameModel bean : mAllGames) {
            // Prefix match on any one of the three fields is enough; e.g. key "wz" matches a game
            // whose firstCharactor starts with "wz" even if its name does not.
            if (bean.pinyin.startsWith(searchKey) ||
                    bean.name.startsWith(searchKey) ||
                    bean.firstCharactor.startsWith(searchKey)) {
                results.add(bean);
            }
        }
        // When nothing matches, the list shown is emptied.
        if (!results.isEmpty()) {
            // The same list object is cleared and refilled on every search and then handed to the
            // adapter.
            mSearchResults.clear();
            mSearchResults.addAll(results);
            mAdapter.setNewData(mSearchResults);
        } else {
            mSearchResults.clear();
            mAdapter.setNewData(mSearchResults);
        }
    }
}
