/*
 * Two-step bottom picker for a game: the user picks an area first, then a server in that area, and
 * each step is reported to the caller. show() fetches the areas for the game ID. Tapping an area
 * relabels the first tab, switches to the server tab, reports the area and requests its servers.
 * Tapping a server relabels the second tab, reports the server and closes the dialog. The selected
 * tab decides which list is visible, and mSelectedAreaID decides which server response may fill
 * the server list.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.module.commodity.adapter.TypeAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;

/**
 * 选择大区和服务器
 */
public class ChooseAreaPop extends BaseDialog {
    private RecyclerView mRecyclerView,mRecyclerViewServer;
    private TypeAdapter mAdapter,mAdapterServer;
    private TabLayout mTabLayout;
    private onChooseAreaOrService mOnChooseAreaOrService;

    private int mGameID;//游戏ID
    /**
     * mSelectedAreaID is read by the server callbacks to drop responses for an area the user has
     * since left.
     */
    private int mSelectedAreaID,mSelectedServerID;//选中大区ID，选中服务器ID
    private String mSelectedAreaName,mSelectedServerName;//选中大区名字，选中服务器名字

    private ImageView iv_cloase;

    public ChooseAreaPop(@NonNull Context context, int gameID) {
        super(context, R.style.DialogStyle);
        this.mGameID = gameID;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_choose_area,null);
        setContentView(view);
        initWindow();

        iv_cloase = view.findViewById(R.id.choose_area_iv_close);
        iv_cloase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerViewServer = view.findViewById(R.id.recycler_view_server);

        mTabLayout = view.findViewById(R.id.tab_layout);
        TabLayout.Tab tabOne = mTabLayout.newTab();
        tabOne.setText("选择大区");
        TabLayout.Tab tabTwo = mTabLayout.newTab();
        tabTwo.setText("选择服务器");
        mTabLayout.addTab(tabOne,0);
        mTabLayout.addTab(tabTwo,1);
        // Runs before the tab listener is attached, so it changes no list visibility, and the
        // lists start as the layout declares them.
        tabOne.select();


        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.hasFixedSize();
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, 0xffe5e5e5));

        mAdapter = new TypeAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);

        mAdapter.setEmptyView(R.layout.layout_no_data);

        mRecyclerView.setAdapter(mAdapter);
        // A null item is ignored. Selecting tab 1 fires the tab listener, which shows the server
        // list and makes the area list INVISIBLE. The next two lines then keep the server list
        // visible and hide the area list with GONE. The server list keeps its old rows until the
        // new request answers.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ResponseModel model = (ResponseModel) adapter.getItem(position);
            if (model != null) {
                tabOne.setText(model.name);
                tabTwo.setText("选择服务器");
                mTabLayout.getTabAt(1).select();
                mSelectedAreaID = model.id;
                mRecyclerViewServer.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.selectItem(position);
                // The callback map holds the area as text: id 12 with name N gives key_id "12" and
                // key_name "N".
                HashMap<String,String> areaParam = new HashMap<>(2);
                areaParam.put("key_id",String.valueOf(model.id));
                areaParam.put("key_name",String.valueOf(model.name));
                if (mOnChooseAreaOrService != null)
                    mOnChooseAreaOrService.ChooseArea(areaParam);
                doGetServers(mSelectedAreaID);
            }
        });


        mRecyclerViewServer.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerViewServer.hasFixedSize();
        mRecyclerViewServer.addItemDecoration(new SpacesItemDecoration(0, 1, 0xffe5e5e5));

        mAdapterServer = new TypeAdapter(null);
        mAdapterServer.setEnableLoadMore(false);
        mAdapterServer.setUpFetchEnable(false);
        mAdapterServer.bindToRecyclerView(mRecyclerViewServer);

        mAdapterServer.setEmptyView(R.layout.layout_no_data);

        mRecyclerViewServer.setAdapter(mAdapterServer);
        // A chosen server is reported with the same key_id and key_name map as an area, and the
        // dialog closes at once. The area tab keeps the area name from the previous step.
        mAdapterServer.setOnItemClickListener((adapter, view1, position) -> {
            ResponseModel model = (ResponseModel) adapter.getItem(position);
            if (model != null) {
                tabTwo.setText(model.name);
                mSelectedServerID = model.id;
                mAdapterServer.selectItem(position);

                HashMap<String,String> serviceParam = new HashMap<>(2);
                serviceParam.put("key_id",String.valueOf(model.id));
                serviceParam.put("key_name",String.valueOf(model.name));
                if (mOnChooseAreaOrService != null)
                    mOnChooseAreaOrService.ChooseService(serviceParam);
                dismiss();
            }
        });

        // Tab 0 shows the area list and tab 1 the server list. The other list turns INVISIBLE, so
        // both keep their rows and can be switched back without a new request.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition()==0){
                    mRecyclerViewServer.setVisibility(View.INVISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    mRecyclerViewServer.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onClickOutside() {
        dismiss();
    }

    /**
     * Any event outside the window closes the dialog, including the first press, so closing does
     * not wait for a full click.
     */
    @Override
    protected void onTouchOutSide() {
        dismiss();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            // The height is fixed at 315 dp whatever the screen size, and the window sits at the
            // bottom.
            params.height = SizeUtils.dp2px(315);
            window.setAttributes(params);
        }
    }

    /**
     * Areas are fetched on every show(), so reopening refreshes the area list, while the tab
     * labels and the server list keep what the previous session left.
     */
    @Override
    public void show() {
        super.show();
        doGetArea(mGameID);
    }
    private void doGetArea(int gameId) {
        RequestModel model = new RequestModel();
        model.gameId = String.valueOf(gameId);
        //0 不是 1是是否全服
        model.isAllServer = "0";
        UURequestExcutor.doGetArea(null, model, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> responseModels) {
                mAdapter.setNewData(responseModels);
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                // A failed request clears the list, so the empty view shows instead of old areas.
                super.onError(response);
                mAdapter.setNewData(null);
            }
        });
    }
    private void doGetServers(int areaId) {
        RequestModel modelService = new RequestModel();
        modelService.areaId = String.valueOf(areaId);
        modelService.isAllServer = "0";
        UURequestExcutor.doGetServers(null, modelService, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> responseModels) {
                // Stale-response guard: if the user taps area 3 and then area 5, a late reply for
                // 3 finds mSelectedAreaID = 5 and is dropped, so only the latest area's servers
                // are shown.
                if (areaId == mSelectedAreaID)
                    mAdapterServer.setNewData(responseModels);
            }
            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
                if (areaId == mSelectedAreaID)
                    mAdapterServer.setNewData(null);
            }
        });
    }

    public void setOnChooseAreaOrService(onChooseAreaOrService listener) {
        mOnChooseAreaOrService = listener;
    }

    public interface onChooseAreaOrService {
        void ChooseArea(HashMap<String,String> areaParam);
        void ChooseService(HashMap<String,String> serviceParam);
    }
}
