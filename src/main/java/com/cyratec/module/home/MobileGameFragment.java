/*
 * Shows a four-column grid of hot games for one isSy value, filling it first from a list cached in
 * SharePHelper and then refreshing from the network. onViewCreated builds the adapter before
 * calling doGetHot, which writes into mAdapter. Tapping a tile posts two events through
 * EventBusUtil: tag -2, then a map holding the game name, game id and isSy.
 */
package com.cyratec.module.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileGameFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView, through MobileGameFragment_ViewBinding.
     */
    RecyclerView mRecyclerView;

    private HotGameAdapter mAdapter;
    private List<ResponseModel> mobileGameList;
    /**
     * Defaults to "0" when the fragment has no arguments; with arguments it takes the bundle
     * value, which is null if the key is missing.
     */
    private String isSy = "0";

    /**
     * isSy goes into the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static MobileGameFragment newInstance(String isSy) {
        Bundle args = new Bundle();
        args.putString("key_isSy", isSy);
        MobileGameFragment fragment = new MobileGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSy = bundle.getString("key_isSy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_game_list, container, false);
        // Binding happens before the view is returned, so mRecyclerView is set by the time
        // onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come before doGetHot, because doGetHot calls mAdapter.setNewData.
        initRecyclerView();
        doGetHot();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        // The adapter starts with no data, so layout_no_data shows until a cached or fetched list
        // arrives.
        mAdapter = new HotGameAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
        // come first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(15)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem yields null for a position outside the data, which the null check guards
            // against.
            ResponseModel model = (ResponseModel) adapter.getItem(position);
            if (model != null) {
                /**
                 * 请求参数有三个：
                 * key_game_name,key_game_id,key_game_type
                 *
                 */
                Map<String, String> map = new HashMap<>();
                map.put("key_game_name", model.name);
                map.put("key_game_id", String.valueOf(model.id));
                map.put("key_game_type", isSy);
                // Every tap sends the tag event first and the map event second.
                EventBusUtil.postTag(-2);
                EventBusUtil.postMap(0, map);
            }
        });
    }

    private void doGetHot() {
        // This stays true only when the cache is missing or empty. It decides both whether the
        // network result is displayed and whether the loading indicator appears.
        boolean isFirstRequest = true;
        mobileGameList = SharePHelper.getInstance().getList("b_home_mobile_game", ResponseModel.class);
        if ((mobileGameList != null) && (mobileGameList.size() > 0)) {
            isFirstRequest = false;
            mAdapter.setNewData(mobileGameList);
        }
        RequestModel requestModel = new RequestModel();
        requestModel.isSy = isSy;
        // An effectively final copy is needed so the anonymous callback can capture it.
        boolean finalIsFirstRequest = isFirstRequest;
        // isSy travels both in the query string and in requestModel.
        UURequestExcutor.doGetHot(null, "?isSy=" + isSy, requestModel
                , new JsonCallBack<List<ResponseModel>>() {
                    @Override
                    protected void onSuccess(List<ResponseModel> responseModels) {
                        if (responseModels != null) {
                            // When cached data was shown, the fresh list only refreshes the cache.
                            // For example, with 8 cached and 10 returned, the grid keeps 8 until
                            // doGetHot runs again.
                            if (finalIsFirstRequest) {
                                mAdapter.setNewData(responseModels);
                            }
                            // The same cache key is used for every isSy value.
                            SharePHelper.getInstance().putList(responseModels, "b_home_mobile_game");
                        }
                    }

                    @Override
                    public void onError(Response<List<ResponseModel>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onStart(Request<List<ResponseModel>, ? extends Request> request) {
                        super.onStart(request);
                        // The loading indicator appears only when nothing was cached, and onFinish
                        // hides it under the same condition.
                        if (finalIsFirstRequest) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (finalIsFirstRequest) {
                            hideLoading();
                        }
                    }
                });
    }

}
