/*
 * Shows one type of in-site message as a paged list, 20 per request, with the type read from the
 * "key_message_list" intent extra. The first load starts from handleIntent, pull-down reloads from
 * page 1 and pull-up appends the next page, while mPageIndex and mTotalPage keep paging state
 * between requests. Each row's open button either opens its link in a browser or, for type "4",
 * parses an order or account ID from it. An order ID is first fetched as an order, and bindData
 * then picks the screen to open.
 */
package com.cyratec.module.apply;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.UserOrder;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;

import java.util.List;

/**
 * 站内消息列表
 */

public class MailMessageListActivity extends BaseActivity {
    TextView mTitleBarTitle;
    RecyclerView mMailMessageListRv;
    SmartRefreshLayout mMailMessageListSrl;

    /**
     * Next page to request, counted from 1; reset to 1 on refresh and advanced only when a page
     * returns items.
     */
    private int mPageIndex = 1;
    /**
     * Page count reported by the server; -1 means not yet known, so load-more is not cut off until
     * the first response after a reset fills it in.
     */
    private int mTotalPage = -1;
    /**
     * Message type as a string, sent with each page request and compared with "4" when a row's
     * link is tapped.
     */
    private String msgType;
    private MessageListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_message_list);
        // Fills the view fields through the generated binding, which must happen before the init
        // methods below use them.
        ButterKnife.bind(this);
        // Starts the first load only when the intent carries the type extra; otherwise nothing
        // loads until the user pulls to refresh.
        handleIntent(getIntent());
        initTitleBar();
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mMailMessageListRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new MessageListAdapter(null);
        // Paging is driven by the SmartRefreshLayout listener, so the adapter's own load-more and
        // up-fetch stay off.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mMailMessageListRv);
        // Inflated with no parent and shown by the adapter while its data is empty, as text only
        // because the image is hidden.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_none_view, null);
        TextView emptyText = emptyView.findViewById(R.id.tv_none);
        emptyText.setText("没有数据");
        ImageView emptyImage = emptyView.findViewById(R.id.iv_none);
        emptyImage.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
        mMailMessageListRv.setAdapter(mAdapter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null && intent.hasExtra("key_message_list")) {
            // Concatenating with "" turns the int, for example 4, into "4"; an extra stored as
            // another type reads as the default 0.
            msgType = "" + intent.getIntExtra("key_message_list", 0);
            getMailMessageList(false);
        }
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        mMailMessageListSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMailMessageList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMailMessageList(false);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("站内信");
    }

    /**
     * Wired by the generated binding to the title bar's back button.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_back) {
            onBackPressedSupport();
        }
    }

    /**
     * loadMore false resets paging and replaces the list; true appends the page at mPageIndex.
     */
    private void getMailMessageList(final boolean loadMore) {
        if (!loadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }

        // With mTotalPage 3, after pages 1 to 3 mPageIndex is 4, so the next pull-up ends at once
        // and marks no more data without sending a request.
        if (mTotalPage != -1 && mPageIndex > mTotalPage && loadMore) {
            mMailMessageListSrl.finishLoadMore(0);
            mMailMessageListSrl.setNoMoreData(true);
            return;
        }
        RequestModel mRequestModel = new RequestModel();
        mRequestModel.pageIndex = mPageIndex;
        mRequestModel.pageSize = 20;
        mRequestModel.msgType = msgType;
        showLoading(this);
        UURequestExcutor.doGetMessageList(null, mRequestModel, new JsonCallBack<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean data) {
                hideLoading(MailMessageListActivity.this);
                // totalPage is taken only from the first response after a reset, while mTotalPage
                // is still -1.
                if (data != null && mTotalPage == -1) {
                    mTotalPage = data.totalPage;
                }
                if (data != null && data.list != null && !data.list.isEmpty()) {
                    // Paging moves forward only when items came back, so an empty page leaves
                    // mPageIndex unchanged.
                    mPageIndex++;
                    if (loadMore) {
                        mAdapter.addData(data.list);
                    } else {
                        mAdapter.setNewData(data.list);
                        mMailMessageListSrl.setNoMoreData(false);
                    }
                } else {
                    // An empty load-more page ends paging; an empty refresh clears the list, which
                    // brings up the empty view.
                    if (loadMore) {
                        mMailMessageListSrl.setNoMoreData(true);
                    } else {
                        mAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadMore) {
                    mMailMessageListSrl.finishLoadMore(0);
                } else {
                    mMailMessageListSrl.finishRefresh(0);
                }
                hideLoading(MailMessageListActivity.this);
            }
        });

    }

    /**
     * Fetches one order by number and hands it to bindData to choose a detail screen; an empty
     * number sends no request.
     */
    private void doGetDetail(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel mRequestModel = new RequestModel();
        mRequestModel.orderNo = orderNo;
        UURequestExcutor.doGetOrderDetail(null, mRequestModel, new JsonCallBack<UserOrder>() {
            @Override
            protected void onSuccess(UserOrder data) {
                bindData(data);
            }

            @Override
            public void onError(Response<UserOrder> response) {
                super.onError(response);
                // bindData returns at once on null, so a failed fetch opens nothing.
                bindData(null);
            }

            @Override
            public void onStart(Request<UserOrder, ? extends Request> request) {
                super.onStart(request);
                showLoading(MailMessageListActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(MailMessageListActivity.this);
            }
        });
    }

    /**
     * gameId 598 is checked first and wins over businessType; otherwise businessType 5 and 4 each
     * open their own screen and any other value opens the general order detail.
     */
    private void bindData(UserOrder mDetailInfo) {
        if (mDetailInfo == null) {
            return;
        }
        if (mDetailInfo.gameId == 598) {
            IntentUtil.intentVideoOrderInfo(MailMessageListActivity.this, mDetailInfo.orderNo);
            return;
        }
        if (mDetailInfo.businessType == 5) {
            IntentUtil.intentAccountOrderDetail(MailMessageListActivity.this, mDetailInfo.orderNo);
        } else if (mDetailInfo.businessType == 4) {
            IntentUtil.intent2WebChat(this, mDetailInfo.orderNo, false);
        } else {
            IntentUtil.intent2OrderDetail(MailMessageListActivity.this, mDetailInfo.orderNo);
        }
    }

    /**
     * Binds each MessageBean to one row; rows arrive through setNewData on refresh and addData on
     * load-more.
     */
    class MessageListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

        public MessageListAdapter(List<MessageBean> data) {
            super(R.layout.mail_message_list_item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MessageBean item) {
            helper.setText(R.id.message_info_list_info_tv_time, item.sendTime);
            helper.setText(R.id.message_info_list_info_tv_title, item.title);
            TextView messageTv = helper.getView(R.id.message_info_list_info_tv_message);
            // content is rendered as HTML, and LinkMovementMethod makes the links inside it
            // tappable.
            messageTv.setText(Html.fromHtml(item.content));
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
            helper.setText(R.id.message_info_list_info_tv_open, item.linktitle);
            // The open button is shown only when the item has a non-empty link.
            helper.setGone(R.id.message_info_list_info_tv_open, !StringUtils.isEmpty(item.link));
            TextView openTv = helper.getView(R.id.message_info_list_info_tv_open);
            openTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "4" links are parsed by justifyJump to open screens in the app; any
                    // other type opens the link as a URL.
                    if (("4").equals(msgType)) {
                        justifyJump(item.link);
                    } else {
                        String curLink = item.link;
                        Uri uri = Uri.parse(curLink.contains("http") ? item.link : String.format("http:%s", item.link));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    //判断跳转类型
    private void justifyJump(String link) {
        // Takes the order number as the text after "ID=" up to the next "&", for example
        // "OrderInfo.aspx?ID=123" gives "123". Parsing errors are printed and ignored.
        if (link.toLowerCase().contains("orderinfo.aspx")) {
            // The last "&" segment that contains "ID=" wins, so "UserID=7" would also give "7"; a
            // segment ending in "ID=" throws out of bounds and lands in the catch.
            try {
                String[] mp = link.split("&");
                String orderNo = "";

                for (int i = 0; i < mp.length; i++) {
                    if (mp[i].contains("ID=")) {
                        orderNo = mp[i].split("ID=")[1];
                    }
                }

                doGetDetail(orderNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked separately from the order branch, so a link matching both runs both. The "?"
        // must directly follow idtrade.aspx, and the account ID is found the same way and passed
        // on even when empty.
        if (link.toLowerCase().contains("idtrade.aspx?")) {
            try {
                String[] mp = link.split("&");

                String accountId = "";

                for (int i = 0; i < mp.length; i++) {
                    if (mp[i].contains("ID=")) {
                        accountId = mp[i].split("ID=")[1];
                    }
                }

                IntentUtil.intentAccountDetail(this, accountId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
