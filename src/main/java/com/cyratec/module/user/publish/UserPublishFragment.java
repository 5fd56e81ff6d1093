/*
 * Shows one tab of the user's published commodities as a paged, pull-to-refresh list and lets the
 * user delete, put up or take down items one at a time or in a batch. The tab title given to
 * newInstance picks both the status code sent with each list request and which batch buttons the
 * bottom bar shows. doGetCommodity owns the paging state (mPageIndex, mTotalPage) and reads the
 * search filter fields, which onEvent overwrites or resets before it reloads. Each operate request
 * reloads the first page on success, and row clicks open detail, web edit or login screens
 * depending on login state and business type.
 */
package com.cyratec.module.user.publish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseViewPagerFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.web.WebCommonActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.OperateRequest;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.CommodityDetailModel;
import com.cyratec.network.response.UserPublishCommodity;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.dialog.ShowInfoDialog;
import com.cyratec.view.recyclerview.SpacesItemDecoration;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPublishFragment extends BaseViewPagerFragment {

    RecyclerView mRecyclerView;
    BaseRefreshLayout mRefreshLayout;

    /**
     * Batch-edit bottom bar and its buttons; onEvent toggles mCBottom, and initBottom decides
     * which buttons it shows.
     */
    View mCBottom;
    View mCDelete;
    View mCUpShelf;
    View mCDownShelf;
    CheckBox mCbAllSelect;

    private UserPublishAdapter mAdapter;

    /**
     * Tab title read from the arguments and compared with the entries of
     * R.array.uu_user_publish_tabs; a title that matches none leaves the status at -1 and the
     * bottom buttons at their layout defaults.
     */
    private String mTitle = "";
    /**
     * Next page to request, counted from 1; mTotalPage stays -1 until the first successful
     * response after a reset supplies the server's total.
     */
    private int mPageIndex = 1;
    private int mTotalPage = -1;
    /**
     * Search filter sent with every list request; initParame restores these defaults and event 33
     * replaces them.
     */
    private String startTime = "";
    private String endTime = "";
    private String isHistory = "0";
    private String gameId = "-1";
    private String serverId = "-1";
    private String areaId = "-1";
    private String commodityType = "-1";
    private String businessType = "-1";
    private String isIndemnity = "0";
    private String commodityNo = "";

    /**
     * Read from SharePHelper, so a search flag stored elsewhere also applies when this tab's view
     * is created.
     */
    private boolean isSearch = false;
    @Override
    public void manualRefresh() {

    }

    /**
     * Stores the title under key_title; onCreate reads it back with an empty-string default.
     */
    public static UserPublishFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("key_title", title);
        UserPublishFragment fragment = new UserPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString("key_title", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_publish, container, false);
        ButterKnife.bind(this, view);
        // Paired with unRegister in onDestroyView, so the subscription lasts exactly as long as
        // the view.
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapter are set up before the first fetch, because its callbacks fill mAdapter
        // and finish mRefreshLayout.
        initRecyclerView();
        initRefreshLayout();
        initBottom();
        showLoading();
        isSearch = SharePHelper.getInstance().getIsSearchGoods();
        // With a search flag stored, the filter fields are copied from a fresh RequestModel, so
        // they take whatever defaults RequestModel gives them.
        if (isSearch) {
            RequestModel model = new RequestModel();
            isHistory = model.isHistory;
            startTime = model.startTime;
            endTime = model.endTime;
            gameId = model.gameId;
            serverId = model.serverId;
            areaId = model.areaId;
            commodityType = model.commodityType;
            businessType = model.businessType;
            isIndemnity = model.isIndemnity;
            commodityNo = model.commodityNo;
        }
        doGetCommodity(mTitle, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, replacing any pages loaded
        // before.
        doGetCommodity(mTitle, false);
    }

    /**
     * Receives the bottom-bar clicks wired by the view binding; batch actions send the adapter's
     * checked commodity numbers with type 3 for delete, 1 for up shelf and 2 for down shelf.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.c_delete:
                doOperateCommodity(mAdapter.getAllSelectCommodity(), 3);
                break;
            case R.id.c_up_shelf:
                doOperateCommodity(mAdapter.getAllSelectCommodity(), 1);
                break;
            case R.id.c_down_shelf:
                doOperateCommodity(mAdapter.getAllSelectCommodity(), 2);
                break;
            case R.id.cb_all_select:
                mAdapter.allChecked(mCbAllSelect.isChecked());
                break;
        }
    }

    private void initBottom() {
        // Tab 0 shows all three buttons, tab 1 hides up shelf, tab 2 hides down shelf, and tabs 3
        // and 4 show delete only.
        if (mTitle.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[0])) {
            mCDelete.setVisibility(View.VISIBLE);
            mCUpShelf.setVisibility(View.VISIBLE);
            mCDownShelf.setVisibility(View.VISIBLE);
        } else if (mTitle.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[1])) {
            mCDelete.setVisibility(View.VISIBLE);
            mCUpShelf.setVisibility(View.GONE);
            mCDownShelf.setVisibility(View.VISIBLE);
        } else if (mTitle.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[2])) {
            mCDelete.setVisibility(View.VISIBLE);
            mCUpShelf.setVisibility(View.VISIBLE);
            mCDownShelf.setVisibility(View.GONE);
        } else if (mTitle.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[3])) {
            mCDelete.setVisibility(View.VISIBLE);
            mCUpShelf.setVisibility(View.GONE);
            mCDownShelf.setVisibility(View.GONE);
        } else if (mTitle.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[4])) {
            mCDelete.setVisibility(View.VISIBLE);
            mCUpShelf.setVisibility(View.GONE);
            mCDownShelf.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
        // Cancels any operate request still running under its tag, so its callback does not touch
        // views after they are released.
        UURequestExcutor.cancel("operate-commodity");
    }

    @Override
    protected void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        mRecyclerView.hasFixedSize();
        // The adapter starts with no data, and its own load-more and up-fetch stay off because
        // paging is driven by mRefreshLayout.
        mAdapter = new UserPublishAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The empty view appears whenever the adapter holds no items, such as after
        // setNewData(null) on an empty refresh.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_none_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_none)).setText("没有更多商品了");
        ((ImageView) emptyView.findViewById(R.id.iv_none)).setImageResource(R.drawable.none_goods);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {//进入详情
            // Taps open a detail screen only outside edit mode; business type "5" goes to account
            // detail and any other value to commodity detail.
            if (!mAdapter.isEditMode()) {
                UserPublishCommodity commodity = (UserPublishCommodity) adapter.getItem(position);
                if (commodity != null) {
                    if ("5".equals(commodity.businessType)) {
                        IntentUtil.intentAccountDetail(_mActivity, commodity.commodityNo);
                    } else {
                        IntentUtil.intent2CommodityDetail(_mActivity, commodity.commodityNo);
                    }

                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            UserPublishCommodity commodity = (UserPublishCommodity) adapter.getItem(position);
            // Row child views are told apart by ID; the null check skips positions that return no
            // item.
            if (commodity != null) {
                switch (v.getId()) {
                    case R.id.cb_select://选中
                        // Keeps the item's isChecked in step with its box, then mirrors whether
                        // every item is checked onto the select-all box.
                        commodity.isChecked = ((CheckBox) v).isChecked();
                        boolean allSelected = mAdapter.isAllSelected();
                        mCbAllSelect.setChecked(allSelected);
                        break;
                    case R.id.tv_delete://删除
                        doOperateCommodity(commodity.commodityNo, 3);
                        break;
                    case R.id.tv_modify:
                        // The static commodity number is set on WebCommonActivity before the edit
                        // page opens; a user who is not logged in goes to login instead, and the
                        // URL is dropped.
                        WebCommonActivity.commodityNo = commodity.commodityNo;
                        String url = "http://user.shop.example/app/" + "modifyCommodity.aspx" + "?ID=" + commodity.commodityNo;
                        if (SharePHelper.getInstance().isLogin()) {
                            IntentUtil.intent2WebCommon(_mActivity, url);
                        } else {
                            IntentUtil.intent2Login(_mActivity);
                        }
                        break;
                    case R.id.tv_rEmodify://重新编辑
                        // The re-edit page depends on whether the business type is "5", followed
                        // by the ID, gm, srv and c query parameters taken from the commodity.
                        StringBuilder sb = new StringBuilder();
                        if (commodity.businessType.equals("5")) {
                            sb.append("http://www.shop.example/app/");
                            sb.append("newGaPublish.aspx");
                            sb.append("?ID=");
                            sb.append(commodity.commodityNo);
                            sb.append("&gm=");
                            sb.append(commodity.game);
                            sb.append("&srv=");
                            sb.append(commodity.server);
                            sb.append("&c=");
                            sb.append(commodity.commodityType);
                        } else {
                            sb.append("http://www.shop.example/app/");
                            sb.append("newPublish.aspx");
                            sb.append("?ID=");
                            sb.append(commodity.commodityNo);
                            sb.append("&gm=");
                            sb.append(commodity.game);
                            sb.append("&srv=");
                            sb.append(commodity.server);
                            sb.append("&c=");
                            sb.append(commodity.commodityType);
                        }
                        if (SharePHelper.getInstance().isLogin()) {
                            IntentUtil.intent2WebCommon(_mActivity, sb.toString());
                        } else {
                            IntentUtil.intent2Login(_mActivity);
                        }
                        break;
                    case R.id.tv_up_shelf://上架
                        doOperateCommodity(commodity.commodityNo, 1);
                        break;
                    case R.id.tv_down_shelf://下架
                        doOperateCommodity(commodity.commodityNo, 2);
                        break;
                    case R.id.tv_check_in_trading://交易中
                        IntentUtil.intent2UserSell(_mActivity, 0);
                        break;
                    case R.id.tv_fail://失败原因
                        // Fetches the commodity detail to read its failure reason, then shows it
                        // in a dialog.
                        doGetDetail(commodity);
                        break;
                }
            }
        });
    }

    /**
     * Shows failReason with a confirm action that builds the same re-edit URL as the row's re-edit
     * button and opens it, or opens login when the user is not logged in.
     */
    public void showFailDialog(UserPublishCommodity commodity, String failReason) {
        ShowInfoDialog dialog = new ShowInfoDialog(_mActivity, failReason, "重新编辑商品");
        dialog.show();
        dialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                StringBuilder sb = new StringBuilder();
                sb.append("http://www.shop.example/app/");
                sb.append("5".equals(commodity.businessType) ? "newGaPublish.aspx" : "newPublish.aspx");
                sb.append("?ID=");
                sb.append(commodity.commodityNo);
                sb.append("&gm=");
                sb.append(commodity.game);
                sb.append("&srv=");
                sb.append(commodity.server);
                sb.append("&c=");
                sb.append(commodity.commodityType);
                if (SharePHelper.getInstance().isLogin()) {
                    IntentUtil.intent2WebCommon(_mActivity, sb.toString());
                } else {
                    IntentUtil.intent2Login(_mActivity);
                }
            }
        });
    }

    private void doGetDetail(UserPublishCommodity commodity) {
        // A blank commodity number sends no request; otherwise the dialog always appears, showing
        // checkInfo on success or the fixed fallback text when checkInfo is empty or the request
        // fails.
        if (TextUtils.isEmpty(commodity.commodityNo)) {
            return;
        }
        RequestModel model = new RequestModel();
        model.commodityNo = commodity.commodityNo;
        UURequestExcutor.doGetCommodityDetail(null, model, new JsonCallBack<CommodityDetailModel>() {
            @Override
            protected void onSuccess(CommodityDetailModel data) {
                String checkInfo = data.checkInfo;
                if (StringUtils.isEmpty(checkInfo)) {
                    checkInfo = "审核失败";
                }
                showFailDialog(commodity, checkInfo);
            }

            @Override
            public void onError(Response<CommodityDetailModel> response) {
                super.onError(response);
                showFailDialog(commodity, "审核失败");
            }

            @Override
            public void onStart(Request<CommodityDetailModel, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void initRefreshLayout() {
        // Pulling down reloads page one; pulling up requests mPageIndex as the next page.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                doGetCommodity(mTitle, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doGetCommodity(mTitle, false);
            }
        });
    }

    private void doGetCommodity(String title, boolean isLoadMore) {
        // The status comes from the title's position in the tabs array: a blank title or index 0
        // sends -1, and indexes 1 to 4 send 8, 2, 7 and 3.
        int[] types = {-1, 8, 2, 7, 3};
        int status = -1;
        if (TextUtils.isEmpty(title)) {
            status = types[0];
        } else if (title.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[0])) {
            status = types[0];
        } else if (title.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[1])) {
            status = types[1];
        } else if (title.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[2])) {
            status = types[2];
        } else if (title.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[3])) {
            status = types[3];
        } else if (title.equals(getResources().getStringArray(R.array.uu_user_publish_tabs)[4])) {
            status = types[4];
        }

        // A refresh restarts paging, so the next response sets mTotalPage again.
        if (!isLoadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }

        // Example: the first refresh gets totalPage 3 and moves mPageIndex to 2, and two
        // load-mores move it to 4; on the next load-more 4 > 3, so the list is marked as having no
        // more data and no request is sent.
        if (mTotalPage != -1 && mPageIndex > mTotalPage && isLoadMore) {
            mRefreshLayout.finishLoadMore(0);
            mRefreshLayout.setNoMoreData(true);
            return;
        }

        RequestModel model = new RequestModel();
        model.status = String.valueOf(status);
        // requestPage captures the page asked for, so the success handler advances from it rather
        // than from whatever mPageIndex holds by then.
        final int requestPage = mPageIndex;
        model.pageIndex = mPageIndex;
        model.isHistory = isHistory;
        model.startTime = startTime;
        model.endTime = endTime;
        model.gameId = gameId;
        model.serverId = serverId;
        model.areaId = areaId;
        model.commodityType = commodityType;
        model.businessType = businessType;
        model.isIndemnity = isIndemnity;
        model.commodityNo = commodityNo;
        UURequestExcutor.doGetUserPublishCommodity(null, model, new JsonCallBack<UserPublishCommodity>() {
            @Override
            protected void onSuccess(UserPublishCommodity data) {
                // Total pages are taken only from the first response after a reset; later pages
                // keep that value.
                if (data != null && mTotalPage == -1) {
                    mTotalPage = data.totalPage;
                }
                // An empty page ends load-more, while an empty refresh clears the list so the
                // empty view shows.
                if (data == null || data.list == null || data.list.isEmpty()) {
                    if (isLoadMore) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        mAdapter.setNewData(null);
                    }
                } else {
                    // The page advances only when items arrive; a refresh replaces the data and
                    // re-enables load-more after an earlier end of list.
                    mPageIndex = requestPage + 1;
                    if (isLoadMore) {
                        mAdapter.addData(data.list);
                    } else {
                        mAdapter.setNewData(data.list);
                        mRefreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onStart(Request<UserPublishCommodity, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, closing whichever indicator this request
                // opened and the loading overlay shown in onStart.
                super.onFinish();
                if (isLoadMore) {
                    mRefreshLayout.finishLoadMore(0);
                } else {
                    mRefreshLayout.finishRefresh(0);
                }
                hideLoading();
            }
        });
    }

    private void doOperateCommodity(List<String> commodityNoList, final int type) {
        // Joins the selected numbers into one string with StringUtils.list2String.
        doOperateCommodity(StringUtils.list2String(commodityNoList), type);
    }

    private void doOperateCommodity(String commodityNoList, final int type) {
        // An empty string means nothing is selected, so no request is made.
        if (TextUtils.isEmpty(commodityNoList)) {
            return;
        }
        OperateRequest model = new OperateRequest();
        model.commodityNoList = commodityNoList;
        model.type = String.valueOf(type);
        // Uses the tag operate-commodity, which onDestroyView cancels.
        UURequestExcutor.doOperateCommodity("operate-commodity", model, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                // Reloads page one so the list shows the result of the operation.
                doGetCommodity(mTitle, false);
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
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
     * Events 9, 16 and 17 carry a tab title in message and act only on the fragment whose mTitle
     * matches; events 33 and 54 act on every registered tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        String message = event.message();
        switch (event.tag()) {
            case 9:
                if (!TextUtils.isEmpty(message) && message.equals(mTitle)) {
                    // Event 9 enters edit mode, 16 leaves it, and 17 also clears the select-all
                    // box.
                    mCBottom.setVisibility(View.VISIBLE);
                    mAdapter.showCheckUI(true);
                }
                break;
            case 16:
                if (!TextUtils.isEmpty(message) && message.equals(mTitle)) {
                    mCBottom.setVisibility(View.GONE);
                    mAdapter.showCheckUI(false);
                }
                break;
            case 17:
                if (!TextUtils.isEmpty(message) && message.equals(mTitle)) {
                    mCbAllSelect.setChecked(false);
                    mCBottom.setVisibility(View.GONE);
                    mAdapter.showCheckUI(false);
                }
                break;
            case 33://搜索
                // Stores the search flag, copies every filter field from the event's search_goods
                // data, and reloads from page one.
                SharePHelper.getInstance().putIsSearchGoods(true);
                RequestModel model = (RequestModel) event.data().get("search_goods");
                isHistory = model.isHistory;
                startTime = model.startTime;
                endTime = model.endTime;
                gameId = model.gameId;
                serverId = model.serverId;
                areaId = model.areaId;
                commodityType = model.commodityType;
                businessType = model.businessType;
                isIndemnity = model.isIndemnity;
                commodityNo = model.commodityNo;
                mPageIndex = 1;
                mTotalPage = -1;
                doGetCommodity(mTitle, false);
                break;
            case 54://清除数据
                mPageIndex = 1;
                mTotalPage = -1;
                // Clears the stored search flag and restores the default filters before reloading.
                SharePHelper.getInstance().putIsSearchGoods(false);
                initParame();
                doGetCommodity(mTitle, false);
                break;
        }
    }

    /**
     * Matches the field initializers: empty strings for the times and commodity number, -1 for the
     * IDs and types, and 0 for the two flags.
     */
    public void initParame() {
        startTime = "";
        endTime = "";
        isHistory = "0";
        gameId = "-1";
        serverId = "-1";
        areaId = "-1";
        commodityType = "-1";
        businessType = "-1";
        isIndemnity = "0";
        commodityNo = "";
    }
}
