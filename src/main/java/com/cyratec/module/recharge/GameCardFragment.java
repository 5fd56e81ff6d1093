/*
 * Lists point-card games for recharge. When the fragment resumes with an empty list, it fetches
 * the games, builds a grid of hot games as a list header, groups the rest under letter section
 * rows and hands the result to the main adapter. The side bar scrolls the adapter to a touched
 * letter. A tap on a game in either the grid or the list logs an analytics event and opens the
 * recharge screen for that game. The search box opens game search with the fragment's title and a
 * fixed flag.
 */
package com.cyratec.module.recharge;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseSelectFragment;
import com.cyratec.module.select.adapter.AllGameAdapter;
import com.cyratec.module.select.adapter.HotGameHeaderAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.GameModel;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.view.SideBar;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GameCardFragment extends BaseSelectFragment {

    /**
     * Bound by ButterKnife in onCreateView, so these are usable from onViewCreated on.
     */
    RecyclerView mRecyclerView;
    SideBar mSideBar;
    TextView mTvLetterDialog;
    TextView mTvSearch;
    private String mTitle;
    private AllGameAdapter mAdapter;
    private List<GameModel> hotGameList;
    /**
     * Never changed here; it is passed as-is to game search.
     */
    private String isSy="0";

    /**
     * The title goes into the arguments so onCreate can read it back, including when the fragment
     * is recreated.
     */
    public static GameCardFragment newInstance(String cardGame) {

        Bundle args = new Bundle();
        args.putString("key_title", cardGame);
        GameCardFragment fragment = new GameCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("key_title");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_card_game, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeKeyboard();
        mTvSearch.setText("查找游戏");
        initRecyclerView();
        // initRecyclerView runs first, so mAdapter already exists by the time a letter is touched.
        mSideBar.setOnTouchingLetterChangedListener((s, position) -> mAdapter.smoothToLetter(s));
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is created in onViewCreated, which runs before this. Fetching only while the
        // list is empty means a loaded list is not refetched on return, while an empty result is
        // tried again on the next resume.
        if (mAdapter.getData().isEmpty()){
            doGetPointCardGamesList();
        }
    }

    @Override
    public void onSelectIDChange(int id) {

    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new AllGameAdapter();
        // Load-more and up-fetch are switched off because the whole list arrives in one response.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Header rows come back from getItem as well; null and header items are ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameModel cardBean1 = (GameModel) adapter.getItem(position);
            if (cardBean1 != null && !cardBean1.isHeader) {
                UMengAnalysisHelper.onEvent(_mActivity,"gameCardRechargeEvent");
                IntentUtil.intentPointCardRecharge(_mActivity,cardBean1);
            }
        });
    }

    public void onClick() {
        IntentUtil.intent2SearchGame(_mActivity,mTitle,isSy);
    }

    private void doGetPointCardGamesList() {
        UURequestExcutor.doGetPointCardHotGame(null, new JsonCallBack<List<GameModel>>() {
            @Override
            protected void onSuccess(List<GameModel> data) {
                if (data != null && !data.isEmpty()) {
                    // Existing headers are removed first so a repeated load does not stack a
                    // second hot-game grid above the list.
                    mAdapter.removeAllHeaderView();
                    initHeaderView(data);
                    // Insert a section header before each new first letter
                    List<GameModel> list = new ArrayList<>();
                    // char1 holds the last letter that got a section row; for letters A, A, B the
                    // result is [A row, game, game, B row, game]. Only the previous letter is
                    // compared, so a letter that reappears after another gets a second row. Items
                    // with no letter join without a row and leave char1 unchanged.
                    String char1 = "";
                    for (int i = 0; i < data.size(); i++) {
                        GameModel gameModel = data.get(i);
                        if (TextUtils.isEmpty(gameModel.firstCharactor)) {
                            list.add(gameModel);
                        } else {
                            if (gameModel.firstCharactor.equals(char1)) {
                                list.add(gameModel);
                            } else {
                                char1 = gameModel.firstCharactor;
                                GameModel gameModeTitle = new GameModel(true, char1);
                                gameModeTitle.header = char1;
                                list.add(gameModeTitle);
                                list.add(gameModel);
                            }
                        }
                    }
                    mAdapter.setNewData(list);
                } else {
                    // A null or empty response is passed straight to the adapter without grouping
                    // or a header grid.
                    mAdapter.setNewData(data);
                }


            }


            @Override
            public void onError(Response<List<GameModel>> response) {
                super.onError(response);
                // A failed request replaces the list data with null.
                mAdapter.setNewData(null);
            }

            @Override
            public void onStart(Request<List<GameModel>, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * Only games whose hot value is exactly 1 go into the grid; they also stay in the main list.
     */
    private void initHeaderView(List<GameModel> data) {
        hotGameList = new ArrayList<>();
        for (GameModel gameModel : data) {
            if (gameModel.hot == 1) {
                hotGameList.add(gameModel);
            }
        }
        initHotGameRecyclerView();
    }

    private void initHotGameRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(_mActivity);
        recyclerView.setPadding(SizeUtils.dp2px(7.5f), 0, SizeUtils.dp2px(7.5f), 0);
        recyclerView.setBackgroundResource(R.color.uu_white);
        // Four columns, with 7.5dp padding on the left and right and a white background.
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        HotGameHeaderAdapter adapter = new HotGameHeaderAdapter(hotGameList);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(15.0f)));
        // The grid holds only games taken from the response, so unlike the main list no header
        // check is made before opening recharge.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GameModel game = (GameModel) adapter1.getItem(position);
            if (game != null) {
                UMengAnalysisHelper.onEvent(_mActivity,"gameCardRechargeEvent");
                IntentUtil.intentPointCardRecharge(_mActivity,game);
            }
        });
        // Added at header position 0, above the letter-grouped list.
        mAdapter.addHeaderView(recyclerView, 0);
    }


    @Override
    public void onTabSelected() {

    }

    @Override
    public void onTabReselected() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
