/*
 * Shows a horizontal strip of video membership categories above a paged vertical list of products,
 * and opens the purchase screen for a tapped product. Categories load once when the view is
 * created. The product list reloads from page one on every resume, pull-to-refresh and category
 * tap, and appends pages on load-more. The selected category id in serverid goes with every list
 * request. The image prefix from the latest non-empty response, kept in baseUrl, builds the row
 * images. mPageIndex and mTotalPage hold the paging state shared by the request and its callback.
 */
package com.cyratec.module.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.view.NoContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频会员充值
 */
public class VideoMermberFragment extends BaseFragment {

  RecyclerView mVideoRvType;
  RecyclerView mRvVideoList;
  NoContentView mNoResult;
  SmartRefreshLayout mRefreshLayoute;
  /**
   * Next page to request. It starts at 1 and moves up by one only after a page with items arrives.
   */
  private int mPageIndex = 1;
  /**
   * -1 means unknown. It is set from the first successful response after a reset and is used to
   * stop load-more.
   */
  private int mTotalPage = -1;

  private VideoTypeAdapter                 mTypeAdapter;
  private VideoListAdapter                 mVideoListAdapter;
  /**
   * Holds the same item objects as the type adapter, so flags cleared through it show in the
   * strip. It stays null until categories load.
   */
  private List<RechargeBean1> list;
  private String        serverid = "";
  private String        baseUrl  = "";


  public static VideoMermberFragment newInstance() {
    return new VideoMermberFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_video_member_recharge, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRecyclerView();
    initRefreshLayout();

    getVideoType();

  }

  @Override
  protected void initRecyclerView() {
    super.initRecyclerView();

    mVideoRvType.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
    mTypeAdapter = new VideoTypeAdapter(null);
    mTypeAdapter.setEnableLoadMore(false);
    mTypeAdapter.setUpFetchEnable(false);
    mTypeAdapter.bindToRecyclerView(mVideoRvType);
    // setEmptyView with a layout id inflates against the bound RecyclerView, so bindToRecyclerView
    // has to come first.
    mTypeAdapter.setEmptyView(R.layout.layout_no_data);
    mVideoRvType.setAdapter(mTypeAdapter);
    mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RechargeBean1 mDetailBean = (RechargeBean1) adapter.getItem(position);
        if(mDetailBean != null) {
          // Tapping the selected category deselects it, and tapping another selects only that one:
          // the others are cleared first, then the tapped one toggles. Either way the list reloads
          // from page one with the new serverid, which is empty when nothing is selected.
          initVideoType(position);
          if(mDetailBean.isChoose) {//表示已经处于选中状态
            serverid = "";
            mDetailBean.isChoose = false;
          } else {
            serverid = "" + mDetailBean.id;
            mDetailBean.isChoose = true;
          }
          mTypeAdapter.notifyDataSetChanged();
          getVideoList(false);
        }
      }
    });

    mRvVideoList.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
    mVideoListAdapter = new VideoListAdapter(_mActivity,null);
    mVideoListAdapter.setEnableLoadMore(false);
    mVideoListAdapter.setUpFetchEnable(false);
    mVideoListAdapter.bindToRecyclerView(mRvVideoList);
    mVideoListAdapter.setEmptyView(R.layout.layout_no_data);
    mRvVideoList.setAdapter(mVideoListAdapter);
    mVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        RechargeBean1 mDetailBean = (RechargeBean1) adapter.getItem(index);
        if(mDetailBean != null) {
          // Records the tap as an analytics event, then opens the purchase screen for the item's
          // commodityNo.
          UMengAnalysisHelper.onEvent(_mActivity, "videoMemberBuyHomeEvent");
          String commodityNo = mDetailBean.commodityNo;
          IntentUtil.intentVideoBuy(_mActivity,commodityNo);
        }
      }
    });
  }

  @Override
  protected void initRefreshLayout() {
    super.initRefreshLayout();
    mRefreshLayoute.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getVideoList(true);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        getVideoList(false);
      }
    });
  }

  /**
   * Clears isChoose on every category except the one at pos, which the caller toggles. Relies on
   * list having been filled by getVideoType.
   */
  public void initVideoType(int pos){
    for (int i = 0; i < list.size(); i++) {
      if(i != pos){
        list.get(i).isChoose = false;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume resets paging, so returning from the purchase screen shows page
    // one again.
    getVideoList(false);
  }

  /**
   * 获取视频会员列表信息
   */
  private void getVideoList(boolean boo){
    // boo is true for load-more and false for a fresh load, and a fresh load resets paging before
    // the check below.
    if(!boo){
      mPageIndex = 1;
      mTotalPage = -1;
    }
    // Load-more stops without a request once the page count is known and passed. With mTotalPage
    // 3, three successful pages leave mPageIndex at 4, so the next load-more only ends the
    // indicator and marks no more data.
    if(mTotalPage != -1 && mPageIndex > mTotalPage && boo) {
      mRefreshLayoute.finishLoadMore(0);
      mRefreshLayoute.setNoMoreData(true);
    } else {
      RequestModel mRequestModel = new RequestModel();
      mRequestModel.serverid = serverid;
      mRequestModel.pageIndex = mPageIndex;
      mRequestModel.pageSize = 20;
      UURequestExcutor.doGetVideoList(null, mRequestModel, new JsonCallBack<RechargeBean1>() {
        @Override
        protected void onSuccess(RechargeBean1 data) {
          // Set only while still -1, so later pages leave it alone until the next reset.
          if(data != null && mTotalPage == -1) {
            mTotalPage = data.pageSize;
          }
          // An empty or missing page ends paging on load-more. On a fresh load it clears the list
          // so the empty view shows.
          if(data == null || data.list == null || data.list.isEmpty()) {
            if(boo) {
              mRefreshLayoute.setNoMoreData(true);
            }else{
              mVideoListAdapter.setNewData(null);
            }
          } else {
            // Updated before the rows are set, so they build image URLs from this response's
            // prefix.
            baseUrl = data.imgprefix;
            mPageIndex = mPageIndex + 1;
            if(boo) {
              mVideoListAdapter.addData(data.list);
            } else {
              mVideoListAdapter.setNewData(data.list);
              // A fresh load with items turns load-more back on after an earlier no-more-data
              // state.
              mRefreshLayoute.setNoMoreData(false);
            }
          }
        }

        @Override
        public void onFinish() {
          super.onFinish();
          // onFinish runs once the request ends, on error as well as success, so the matching
          // refresh or load-more indicator stops either way.
          if(boo) {
            mRefreshLayoute.finishLoadMore(0);
          } else {
            mRefreshLayoute.finishRefresh(0);
          }
          hideLoading();
        }
      });
    }
  }

  /**
   * 获取视频会员分类
   */
  private void getVideoType(){
    UURequestExcutor.doGetVideoType(null, new JsonCallBack<List<RechargeBean1>>() {
      @Override
      protected void onSuccess(List<RechargeBean1> data) {
        if(data != null && !data.isEmpty()) {
          list = new ArrayList<>();
          list.addAll(data);
          mTypeAdapter.setNewData(data);
        } else {
          mTypeAdapter.setNewData(null);
        }
      }

      @Override
      public void onError(Response<List<RechargeBean1>> response) {
        super.onError(response);
        // On failure the strip is emptied, which shows its no-data layout.
        mTypeAdapter.setNewData(null);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  class VideoTypeAdapter extends BaseQuickAdapter<RechargeBean1, BaseViewHolder> {

    public VideoTypeAdapter(List<RechargeBean1> data){
      super(R.layout.video_member_recharge_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean1 item) {
      FrameLayout mRl   = helper.getView(R.id.video_recharge_type_list_item_rl_type);
      TextView    mTvt  = helper.getView(R.id.video_recharge_type_list_item_tv_type);
      ImageView   mIvi  = helper.getView(R.id.video_recharge_type_list_item_iv_choose);
      // Selected categories get the blue outline, blue text and a visible choose icon. Others get
      // the black outline and default text, with the icon removed from layout.
      if(item.isChoose) {//表示已经处于选中状态
        mRl.setBackground(getResources().getDrawable(R.drawable.shape_corner_blue_5));
        mTvt.setTextColor(getResources().getColor(R.color.uu_blue));
        mIvi.setVisibility(View.VISIBLE);
      } else {
        mRl.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_5));
        mTvt.setTextColor(getResources().getColor(R.color.uu_text_lv1));
        mIvi.setVisibility(View.GONE);
      }
      mTvt.setText(item.name);
    }
  }

  class VideoListAdapter extends BaseQuickAdapter<RechargeBean1, BaseViewHolder> {
    Context mContext;
    public VideoListAdapter(Context context, List<RechargeBean1> data){
      super(R.layout.video_member_recharge_list_item);
      mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean1 item) {
      ImageView image = helper.getView(R.id.video_recharge_list_item_iv);
      // The image URL is baseUrl, a slash and item.image, loaded with corners rounded by 15.
      GlideHelper.with(mContext).load(baseUrl+"/"+item.image).apply(GlideHelper.round(15)).into(image);
      helper.setText(R.id.video_recharge_list_item_tv_describ, item.title);
      helper.setText(R.id.video_recharge_list_item_tv_type, item.lbltitle);
      helper.setText(R.id.video_recharge_list_item_tv_money, item.price + "元");
      // setGone here takes a visibility flag, so the label row shows only when lbltitle is
      // non-empty.
      helper.setGone(R.id.video_recharge_list_item_ll_type, !StringUtils.isEmpty(item.lbltitle));
    }
  }
}
