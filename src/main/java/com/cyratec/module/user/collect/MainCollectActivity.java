/*
 * Shows the user's favourited items in a list and lets them open one, remove one by long press, or
 * clear them all. Logged-in users get a server list paged 20 at a time through pull-to-refresh and
 * load-more, with mPageIndex and mTotalPage tracking progress. Logged-out users get one unpaged
 * list fetched for the item numbers stored in SharePHelper. Removal and clearing set the shared
 * commodityNo and type fields before clearCollectList sends them; when logged out, they edit the
 * stored numbers and count directly. Each onResume reloads the list, so it is current after
 * returning from a detail screen.
 */
package com.cyratec.module.user.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.GetRequestModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.ShowInfoDialog;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.List;

public class MainCollectActivity extends BaseActivity {

    /**
     * 标题栏
     */
    TextView mTitleBarTitle;
    RecyclerView mRViewCollect;
    SmartRefreshLayout mRefreshCollect;
    TextView mTitleBarText;

    private CollectListAdapter mAdapter;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page comes back
     * non-empty.
     */
    private int mPageIndex = 1;
    /**
     * Total pages from the first response after a reset; -1 means not yet known, so load-more runs
     * unbounded until it is set.
     */
    private int mTotalPage = -1;
    /**
     * Item number that clearCollectList sends; set by the long-press handler, or emptied before a
     * clear-all.
     */
    private String commodityNo = "";
    /**
     * Removal mode sent with commodityNo: "1" removes one item, "0" clears all.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_collect);
        // Binding must happen before the init calls below, because they use the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRViewCollect.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRViewCollect.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        mAdapter = new CollectListAdapter(null);
        mAdapter.bindToRecyclerView(mRViewCollect);
        // Adapter-side load-more and up-fetch are off because paging is driven by the
        // SmartRefreshLayout listener set in initRefreshLayout.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // Shown when the fetch methods set null data on an empty or failed result.
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRViewCollect.setAdapter(mAdapter);

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CollectBean item = (CollectBean) adapter.getItem(position);
                // Kept in a field because the confirm callback runs later and clearCollectList
                // reads it from there.
                commodityNo = item.commodityNo;
                final ShowInfoDialog Dialog = new ShowInfoDialog(MainCollectActivity.this, "是否取消收藏?", "确定");
                Dialog.show();
                Dialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        type = "1";
                        if(SharePHelper.getInstance().isLogin()){
                            clearCollectList();
                        }else{
                            // Prefixing ";" lets the first entry match the delimited pattern. For
                            // example, with stored "A;B;" and commodityNo "A": ";A;B;" becomes
                            // ";B;", and substring(1) gives "B;". Only entries that are followed
                            // by ";" match.
                            String replace = (";" + SharePHelper.getInstance().getCommodityNo()).replace(";" + commodityNo + ";", ";").substring(1);
                            SharePHelper.getInstance().putCommodityNo(replace);
                            int collectNum = SharePHelper.getInstance().getCollectNum();
                            // The stored count drops by one for each confirmed removal; the
                            // remaining numbers are then fetched again to redraw the list.
                            SharePHelper.getInstance().putCollectNum(collectNum-1);
                            getNoLoginCollectList();
                        }
                    }
                });
                // Returning true consumes the long press, so the normal click listener does not
                // also open the item.
                return true;
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectBean item = (CollectBean) adapter.getItem(position);

            // Greyed items, with nShowStatus of 0 or less, ignore taps.
            if (null != item && item.nShowStatus > 0) {
                UMengAnalysisHelper.onEvent(this, "myCollectionClickEvent");
                // Type "-6" opens the account detail screen; every other type opens the general
                // commodity detail.
                if ("-6".equals(item.commodityType)) {
                    IntentUtil.intentAccountDetail(this, item.commodityNo);
                } else {
                    IntentUtil.intent2CommodityDetail(this, item.commodityNo);
                }
            }

        });

    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        mRefreshCollect.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page; refresh restarts from page 1.
                getCollectList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCollectList(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(SharePHelper.getInstance().isLogin()){
            // Runs on every resume, so the first page reloads each time the screen comes back to
            // the foreground.
            getCollectList(false);
        }else{
            // Logged-out users have no paging, so both gestures are turned off and the list comes
            // from the locally stored numbers.
            mRefreshCollect.setEnableRefresh(false);
            mRefreshCollect.setEnableLoadMore(false);
            getNoLoginCollectList();
        }

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("我的收藏");
        mTitleBarText.setText("清空");
        // The title bar text acts as the clear-all button.
        mTitleBarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShowInfoDialog Dialog = new ShowInfoDialog(MainCollectActivity.this, "是否清空所有已收藏的商品?", "确定");
                Dialog.show();
                Dialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        UMengAnalysisHelper.onEvent(MainCollectActivity.this, "myCollectionClearEvent");
                        // An empty commodityNo with type "0" asks the server to remove every
                        // favourite.
                        commodityNo = "";
                        type = "0";
                        if(SharePHelper.getInstance().isLogin()){
                            clearCollectList();
                        }else{
                            // When logged out, clearing wipes the stored numbers and count, and
                            // the refetch then shows the empty view.
                            SharePHelper.getInstance().putCommodityNo("");
                            SharePHelper.getInstance().putCollectNum(0);
                            getNoLoginCollectList();
                        }
                    }
                });

            }
        });
    }

    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, by the view binding class.
        if (view.getId() == R.id.title_bar_back) {
            onBackPressedSupport();
        }
    }

    private void clearCollectList() {

        showLoading(this);
        // Parameters go in a raw query string; a clear-all gives "?commodityNo=&type=0". On
        // success the list reloads from page 1. On error only the loading indicator is dismissed,
        // and the old rows stay.
        UURequestExcutor.doClearCollectList(null, "?commodityNo=" + commodityNo + "&type=" + type, new JsonCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                hideLoading(MainCollectActivity.this);
                ToastUtil.showToast("删除成功!");
                getCollectList(false);

            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading(MainCollectActivity.this);
            }
        });

    }

    // 获取未登录状态下的收藏信息
    private void getNoLoginCollectList(){
        String commodityNo = SharePHelper.getInstance().getCommodityNo();
        // All stored ";"-separated numbers go in one query parameter, and the matching items come
        // back in data.list.
        String params = "?commodityNo=" + commodityNo;
        Log.e("getNoLoginCollectList",commodityNo);
        showLoading(this);
        UURequestExcutor.doGetNoLoginCollectList(null, params, new JsonCallBack<CollectBean>() {
            @Override
            protected void onSuccess(CollectBean data) {
                hideLoading(MainCollectActivity.this);
                // A null, empty or failed result sets null data, which shows the empty view.
                if (null != data && null != data.list && !data.list.isEmpty()) {
                    mAdapter.setNewData(data.list);
                } else {
                    mAdapter.setNewData(null);
                }
            }

            @Override
            public void onError(Response<CollectBean> response) {
                super.onError(response);
                hideLoading(MainCollectActivity.this);
                mAdapter.setNewData(null);
            }
        });
    }

    private void getCollectList(boolean isLoadMore) {
        // A refresh forgets both the position and the known total, so the next response sets them
        // again.
        if (!isLoadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }
        // With totalPage 3, after pages 1 to 3 have loaded, mPageIndex is 4. Another load-more
        // then sends no request and ends the gesture here, because no onFinish will follow.
        if (mTotalPage != -1 && mPageIndex > mTotalPage && isLoadMore) {
            mRefreshCollect.finishLoadMore(0);
            mRefreshCollect.setNoMoreData(true);
            return;
        }
        GetRequestModel model = new GetRequestModel();
        model.PageIndex = mPageIndex;
        model.PageSize = 20;
        showLoading(this);
        UURequestExcutor.doGetCollectList("collect_list", model, new JsonCallBack<CollectBean>() {
            @Override
            protected void onSuccess(CollectBean data) {
                hideLoading(MainCollectActivity.this);
                // Only the first response after a reset records totalPage, so later pages cannot
                // change the bound.
                if (null != data && mTotalPage == -1) {
                    mTotalPage = data.totalPage;
                }
                if (null != data && null != data.list && !data.list.isEmpty()) {
                    // The index advances only on a non-empty page, so an empty or failed page is
                    // requested again on the next load-more.
                    mPageIndex++;
                    if (isLoadMore) {
                        mAdapter.addData(data.list);
                    } else {
                        mAdapter.setNewData(data.list);
                        // A successful refresh clears any earlier no-more-data flag, so load-more
                        // works again.
                        mRefreshCollect.setNoMoreData(false);
                    }
                } else {
                    // An empty page ends paging during load-more; during refresh it clears the
                    // list to show the empty view.
                    if (isLoadMore) {
                        mRefreshCollect.setNoMoreData(true);
                    } else {
                        mAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and error. It closes whichever gesture started the
                // request, and delay 0 closes it at once.
                super.onFinish();
                if (isLoadMore) {
                    mRefreshCollect.finishLoadMore(0);
                } else {
                    mRefreshCollect.finishRefresh(0);
                }
                hideLoading(MainCollectActivity.this);
            }
        });
    }

    /**
     * Non-static inner class, so convert can use the activity's resources and pass the activity to
     * GlideHelper.
     */
    public class CollectListAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {


        public CollectListAdapter(List<CollectBean> data) {
            super(R.layout.main_collect_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectBean item) {
            TextView tvDescribe = helper.getView(R.id.collect_list_item_tv_describe);
            TextView tvArea = helper.getView(R.id.collect_list_item_tv_area);
            TextView tvMoney = helper.getView(R.id.collect_list_item_tv_money);
            TextView tvState = helper.getView(R.id.collect_list_item_tv_state);
            // Viewable items use the lv1 text colour; all others are greyed with lv3.
            if (item.nShowStatus > 0) {
                tvDescribe.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                tvArea.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                tvMoney.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                tvState.setTextColor(getResources().getColor(R.color.uu_text_lv1));
            } else {
                tvDescribe.setTextColor(getResources().getColor(R.color.uu_text_lv3));
                tvArea.setTextColor(getResources().getColor(R.color.uu_text_lv3));
                tvMoney.setTextColor(getResources().getColor(R.color.uu_text_lv3));
                tvState.setTextColor(getResources().getColor(R.color.uu_text_lv3));
            }

            GlideHelper.with(MainCollectActivity.this)
                    .load(item.firstImages.contains("http") ? item.firstImages : String.format("http:%s", item.firstImages))
                    .apply(GlideHelper.round(15))
                    .into((ImageView) helper.getView(R.id.collect_list_item_iv_gameImg));
            tvDescribe.setText(item.title);
            // Shown as "area/server".
            tvArea.setText(item.areaName + "/" + item.serverName);
            tvMoney.setText("¥" + item.price);
            tvState.setText(item.cStatusName);
        }
    }
}
