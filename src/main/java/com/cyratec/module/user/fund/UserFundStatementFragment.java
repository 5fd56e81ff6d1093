/*
 * Shows a paged list of fund statement entries for one account type within a date range, plus, on
 * the tab whose type is -1, a summary with income and pay totals and a per-category list. The
 * account type comes from the tab title in onCreate. onViewCreated sets up the list, the
 * pull-to-refresh and the summary toggle, then loads a default one-month range unless a stored
 * flag says a custom range was picked. Refresh, load-more, the toggle and EventBus events all go
 * through doGetList, which shares the paging counters; both requests read the same startTime,
 * endTime and isHistory fields.
 */
package com.cyratec.module.user.fund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseViewPagerFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.recyclerview.SpacesItemDecoration;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFundStatementFragment extends BaseViewPagerFragment {

    /**
     * Assigned by UserFundStatementFragment_ViewBinding when onCreateView binds the inflated
     * layout; set back to null by its unbind.
     */
    RecyclerView mRecyclerView;
    BaseRefreshLayout mRefreshLayout;

    private UserFundStatementAdapter mAdapter;
    private SpacesItemDecoration mDivider;

    /**
     * mAccountType is sent as the accountType request value; -1 is the default and also marks the
     * tab that shows the summary bar. mPageIndex is the next 1-based page to request, and
     * mTotalPage stays -1 until the first response after a reset supplies it.
     */
    private String mTitle = "";
    private int mAccountType = -1;
    private int mPageIndex = 1;
    private int mTotalPage = -1;

    /**
     * Times are held as "yyyy-MM-dd HH:mm:ss" strings and are sent with isHistory by both the list
     * request and the count request.
     */
    private String startTime = "";
    private String endTime = "";
    private String finishTime = "";
    private String isHistory = "0";

    /**
     * True while the summary panel is open; the switch icon's click handler flips it.
     */
    private boolean isCount = false;
    private boolean isSelectTime = false;

    private List<ResponseModel> mResponseModel;
    TextView mAllIncome;
    TextView mAllPay;
    ImageView mSwitch;
    RelativeLayout mAllCount;
    TextView mlTvDay;
    CheckBox mCbAllSelect;
    FrameLayout mCDelete;
    FrameLayout mCUpShelf;
    FrameLayout mCDownShelf;
    LinearLayout mCBottom;
    ListView mListviewView;
    private FundDetailCountAdapter mFundCountAdapter;
    private List<FundCountBean> mFundCountList;
    LinearLayout mLlCount;

    /**
     * Keeps the last custom range so that a later tag-55 event can reapply it after rebuilding the
     * list.
     */
    private FundCountBean bean;

    /**
     * The title is stored under "key_title" and matched against the tab string array in onCreate
     * to choose the account type.
     */
    public static UserFundStatementFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("key_title", title);
        UserFundStatementFragment fragment = new UserFundStatementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Undone in onDestroy.
        EventBusUtil.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("key_title", "");
            // Tab index i maps to account type i - 1, so a title equal to tabs[2] gives type 1. A
            // title matching no entry keeps the -1 default.
            if (mTitle.equals(getResources().getStringArray(R.array.uu_user_fund_tabs)[0])) {
                mAccountType = -1;
            } else if (mTitle.equals(getResources().getStringArray(R.array.uu_user_fund_tabs)[1])) {
                mAccountType = 0;
            } else if (mTitle.equals(getResources().getStringArray(R.array.uu_user_fund_tabs)[2])) {
                mAccountType = 1;
            } else if (mTitle.equals(getResources().getStringArray(R.array.uu_user_fund_tabs)[3])) {
                mAccountType = 2;
            } else if (mTitle.equals(getResources().getStringArray(R.array.uu_user_fund_tabs)[4])) {
                mAccountType = 3;
            }

            Log.e("Yins", startTime + "^^" + endTime);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initRefreshLayout();
        initListener();

        // When the stored flag is set, nothing loads here, and data arrives only after a bus event
        // supplies the range.
        isSelectTime = SharePHelper.getInstance().getsSelectTime();
        if (!isSelectTime) {
            initFundListData();
        }


    }

    private void initListener() {
        // setFillAfter on each animation keeps the icon at its final angle, so the open and closed
        // states stay visible between clicks.
        final Animation rotateAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.rotate_0_180);//顺时针
        final Animation rotateAnimation2 = AnimationUtils.loadAnimation(_mActivity, R.anim.rotate_180_0);//逆时针
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first click fetches totals and opens the panel. The next click closes it and
                // reloads page 1 of the list.
                if (!isCount) {
                    doGetFundCount();
                    isCount = true;
                    mSwitch.startAnimation(rotateAnimation);
                    rotateAnimation.setFillAfter(true);
                    mLlCount.setVisibility(View.VISIBLE);
                } else {
                    doGetList(false);
                    isCount = false;
                    mSwitch.startAnimation(rotateAnimation2);
                    rotateAnimation2.setFillAfter(true);
                    mLlCount.setVisibility(View.GONE);
                }

            }
        });


    }

    @Override
    protected void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // This method runs again on tag 55 and 65 events; removing the old decoration first stops
        // a second divider from being stacked on each call.
        if (mDivider != null) {
            mRecyclerView.removeItemDecoration(mDivider);
        }
        mDivider = new SpacesItemDecoration(0, 1, 0xFFE5E5E5);
        mRecyclerView.addItemDecoration(mDivider);
        mRecyclerView.hasFixedSize();
        // The adapter starts empty and its own load-more is off, because paging is driven by the
        // refresh layout's callbacks.
        mAdapter = new UserFundStatementAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // setEmptyView with a layout id needs the adapter already bound to the RecyclerView, which
        // is why it follows bindToRecyclerView.
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResponseModel responseModel = (ResponseModel) adapter.getItem(position);
                // Only type 1 rows, or rows on the type -1 tab whose typeName contains 提现, open
                // the withdrawal detail for that row's tradeNo.
                if (mAccountType == 1 ||
                        (mAccountType == -1 && responseModel.typeName.contains("提现"))) {
                    IntentUtil.intent2WithDrawDetail(_mActivity, responseModel.tradeNo);
                }
            }
        });

        // The summary bar is shown only for account type -1; the tag-55 event re-runs this check
        // when the type changes.
        if (mAccountType == -1) {
            mAllCount.setVisibility(View.VISIBLE);
        } else {
            mAllCount.setVisibility(View.GONE);
        }


        // A fresh list is built on each call, and doGetFundCount later refills this same instance
        // in place so the adapter sees the new rows.
        mFundCountList = new ArrayList<>();
        mFundCountAdapter = new FundDetailCountAdapter(mFundCountList, _mActivity);
        mListviewView.setAdapter(mFundCountAdapter);

    }

    @Override
    protected void initRefreshLayout() {
        // Pulling down reloads from page 1; scrolling to the end asks for the next page.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                doGetList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doGetList(false);
            }
        });

    }

    @Override
    public void manualRefresh() {

    }

    /**
     * Builds the default range: it ends today at 23:59:59 and starts one calendar month earlier at
     * 00:00:00.
     */
    public void initFundListData() {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is 0-based, hence the +1. Zero-padding turns month 3 and day 7 into "03"
        // and "07", which matches the yyyy-MM-dd pattern that addMonth parses.
        month = month + 1;
        String endDate = year +
                "-" +
                (month < 10 ? "0" + month : month + "") +
                "-" +
                (day < 10 ? "0" + day : day + "") + " 23:59:59";
        endTime = endDate;
        // SimpleDateFormat.parse reads only the leading date, so the " 23:59:59" suffix on endTime
        // is ignored there.
        String addDate = addMonth(1, endTime);
        startTime = addDate + " 00:00:00";
        mlTvDay.setText("一个月内");
        doGetList(false);
        if (mAccountType == -1) {
            doGetFundCount();
        }
    }

    private void doGetList(boolean loadMore) {
        // A fresh load resets paging so that mTotalPage is taken again from the next response.
        if (!loadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }

        // Past the known last page no request is made; finishLoadMore(0) stops the spinner here
        // because no onFinish callback will do so.
        if (mTotalPage != -1 && mPageIndex > mTotalPage && loadMore) {
            mRefreshLayout.finishLoadMore(0);
            mRefreshLayout.setNoMoreData(true);
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.isHistory = isHistory;
        requestModel.accountType = String.valueOf(mAccountType);
        requestModel.endTime = endTime;
        requestModel.startTime = startTime;

        UURequestExcutor.doGetFundStatement(
                null,
                requestModel,
                new RequestModel.PageModel(mPageIndex),
                new JsonCallBack<ResponseModel>() {
                    @Override
                    public void onStart(Request<ResponseModel, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    protected void onSuccess(ResponseModel data) {
                        // mTotalPage is set only by the first response after a reset, so later
                        // pages cannot change the limit.
                        if (data != null && mTotalPage == -1) {
                            mTotalPage = data.totalPage;
                        }

                        if (data != null && data.list != null && !data.list.isEmpty()) {
                            // The index advances only when rows come back. With totalPage 3, three
                            // successful pages leave the index at 4, and the next load-more stops
                            // at the check above.
                            mPageIndex++;

                            if (loadMore) {
                                mAdapter.addData(data.list);
                            } else {
                                mAdapter.setNewData(data.list);
                                // A fresh first page re-enables load-more, which a previous range
                                // may have switched off.
                                mRefreshLayout.setNoMoreData(false);
                            }
                        } else {
                            if (loadMore) {

                                mRefreshLayout.setNoMoreData(true);
                            } else {

                                // An empty first page clears the list, letting the empty view
                                // show.
                                mAdapter.setNewData(null);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loadMore)
                            mRefreshLayout.finishLoadMore(0);
                        else
                            mRefreshLayout.finishRefresh(0);

                        hideLoading();
                    }
                }
        );
    }


    /**
     * Requests totals for the current range as a hand-built query string; the account type is not
     * part of it.
     */
    private void doGetFundCount() {
        UURequestExcutor.doGetFundCount(
                null,
                "?startTime=" + startTime + "&endTime=" + endTime + "&isHistory=" + isHistory,
                new JsonCallBack<FundCountBean>() {
                    @Override
                    protected void onSuccess(final FundCountBean result) {
                        if (null != result) {

                            // The labels and the list adapter are updated inside runOnUiThread.
                            _mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAllIncome.setText("总收入: " + result.sumIncome + "元");
                                    mAllPay.setText("总支出: " + result.sumPay + "元");

                                    if (mFundCountList.size() > 0) {
                                        mFundCountList.clear();
                                    }
                                    // The list is refilled in place, and notifyDataSetChanged
                                    // redraws the ListView from it.
                                    mFundCountList.addAll(result.list);
                                    mFundCountAdapter.notifyDataSetChanged();
                                }
                            });


                        }
                    }

                    @Override
                    public void onStart(Request<FundCountBean, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    public void onError(Response<FundCountBean> response) {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }
        );

    }

    /**
     * Runs on the main thread; only tags 55, 65 and 32 are handled, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        Map map = event.data();
        switch (event.tag()) {
            case 55:
                // Tag 55 takes the new account type from the message, resets paging and rebuilds
                // the list. If a custom range was flagged and saved, it is restored into the
                // fields before reloading.
                mAccountType = Integer.valueOf(event.message());
                mPageIndex = 1;
                mTotalPage = -1;
                initRecyclerView();
                isSelectTime = SharePHelper.getInstance().getsSelectTime();
                if (isSelectTime && bean != null) {
                    startTime = bean.startTime;
                    endTime = bean.endTime;
                    isHistory = bean.isHistory;
                    doGetList(false);
                    if (mAccountType == -1) {
                        doGetFundCount();
                    }
                } else {
                    doGetList(false);
                    if (mAccountType == -1) {
                        doGetFundCount();
                    }
                }


                break;
            case 65: // 重选
                // Tag 65 clears the custom-range flag and isHistory, then goes back to the default
                // one-month range.
                SharePHelper.getInstance().putIsSelectTime(false);
                isHistory = "0";
                initRecyclerView();
                initFundListData();


                break;
            case 32:
                // Tag 32 reads begin_time, end_time and isHistory from the event map and flags a
                // custom range. Slashes become dashes so that getDifferDay can parse the bare
                // dates before the times are appended.
                SharePHelper.getInstance().putIsSelectTime(true);
                startTime = (String) map.get("begin_time");
                endTime = (String) map.get("end_time");
                isHistory = (String) map.get("isHistory");

                startTime = startTime.replace("/", "-");
                endTime = endTime.replace("/", "-");
                getDifferDay(startTime, endTime);
                startTime = startTime + " 00:00:00";
                endTime = endTime + " 23:59:59";
                // The finished range is saved so a later tag-55 event can restore it.
                bean = new FundCountBean();
                bean.startTime = startTime;
                bean.endTime = endTime;
                bean.isHistory = isHistory;

                mPageIndex = 1;
                mTotalPage = -1;
                doGetList(false);
                if (mAccountType == -1) {
                    doGetFundCount();
                }

                break;
        }
    }

    /**
     * Shows the span in whole days. Two dates 30 days apart give 2592000000 ms, and dividing by
     * 86400000 gives 30. Integer division drops any part-day remainder.
     */
    private void getDifferDay(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(startTime);
            date2 = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long xiangcha = date2.getTime() - date1.getTime();
        int day = (int) (xiangcha / (1000 * 60 * 60 * 24));

        mlTvDay.setText(day + "天内");

    }

    /**
     * 获得N个月前的日期
     */

    public String addMonth(int months, String statrtDate) {

        // Calendar.add clamps the day when the target month is shorter: going back from the 31st
        // to a 30-day month gives the 30th. If the date cannot be parsed, null is returned.
        String startyts = statrtDate.replace("/", "-");
        String beginDate = null;
        // 日期格式
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd");
        // 开始时间
        Date begindate = null;
        try {
            begindate = format.parse(startyts);

            Calendar c = Calendar.getInstance();
            c.setTime(begindate);
            c.add(Calendar.MONTH, -months);// 日期减 如果不够减会将月变动

            Date newDate = c.getTime();
            beginDate = format.format(newDate);

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return beginDate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
