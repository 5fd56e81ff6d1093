/*
 * Full-screen image viewer for one commodity. The intent's serialized CommodityModel fills in the
 * price and title text and supplies the commodity number, which drives a detail request. On
 * success, each returned image URL becomes one PhotoView in a swipeable PhotoViewPager with a
 * "current/total" page counter; on error or an empty list, the pager is left empty. A close view
 * finishes the activity, and a look-detail view opens the account detail screen for the same
 * commodity number.
 */
package com.cyratec.module.commodity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.CommodityDetailModel;
import com.cyratec.network.response.CommodityModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 饰品图片大图查看器
 */

public class ShowImageActivity extends BaseActivity {

    PhotoViewPager mImageBanner;
    TextView mTvMoney;
    TextView mTvDescribe;
    TextView mTvPage;

    private MyAdapter adapter;
    private List<PhotoView> list;
    /**
     * Starts as an empty string, so onViewClicked passes an empty string rather than null when no
     * commodity was received.
     */
    private String commodityNo = "";
    private CommodityModel bean;
    private ArrayList<String> imageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarHide(this);
        setContentView(R.layout.activity_show_image);
        // ButterKnife.bind finds ShowImageActivity_ViewBinding, which fills the four view fields
        // and wires the click handlers. It has to follow setContentView and come before
        // handleIntent, which writes to mTvMoney and mTvDescribe.
        ButterKnife.bind(this);
        handleIntent(getIntent());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without this extra, nothing is shown, no request is sent, and commodityNo stays empty.
        if (intent.hasExtra("key_show_bigimg")){
            bean = (CommodityModel) intent.getSerializableExtra("key_show_bigimg");
            // The price is shown as it is after a yuan sign, with no number formatting applied
            // here.
            mTvMoney.setText("¥" + bean.price);
            mTvDescribe.setText(bean.title);
            commodityNo = bean.commodityNo;
            doGetDetail(commodityNo, mImageBanner, mTvPage);
        }
    }

    /**
     * 请求数据, 用于获取饰品图片
     */
    private void doGetDetail(String commodityNo, PhotoViewPager mImageBanner, TextView pageTotal) {
        // TextUtils.isEmpty covers both null and the empty string, so a model without a number
        // sends no request and never shows the loading indicator.
        if (TextUtils.isEmpty(commodityNo)) {
            return;
        }
        RequestModel model = new RequestModel();
        model.commodityNo = commodityNo;

        // OkGo calls onStart before the request and onFinish after success or error, so the
        // loading dialog shown in onStart is closed in onFinish.
        UURequestExcutor.doGetCommodityDetail(null, model, new JsonCallBack<CommodityDetailModel>() {

            @Override
            protected void onSuccess(CommodityDetailModel data) {
                bindData(data, mImageBanner, pageTotal);
            }

            @Override
            public void onError(Response<CommodityDetailModel> response) {
                super.onError(response);
                // A null model makes bindData return at once, so a failed request leaves the pager
                // and the counter as they were.
                bindData(null, mImageBanner, pageTotal);
            }

            @Override
            public void onStart(Request<CommodityDetailModel, ? extends Request> request) {
                super.onStart(request);
                ShowImageActivity.this.showLoading(ShowImageActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ShowImageActivity.this.hideLoading(ShowImageActivity.this);
            }
        });
    }


    /**
     * 绑定数据在这里
     */
    private void bindData(CommodityDetailModel data, PhotoViewPager mViewPager, TextView mPagerTotal) {
        // Null data, a null list or an empty list all leave the screen untouched, including the
        // page counter text.
        if (data == null || data.imgList == null || data.imgList.isEmpty()) {
            return;
        }
        imageInfo=new ArrayList<>();
        imageInfo.addAll(data.imgList);

        final int length = imageInfo.size();
        // The counter starts on page one; with three images it reads 1/3.
        mPagerTotal.setText("1/" + length);
        list = new ArrayList<>();

        for (int i = 0; i < length; i++) {
            PhotoView view = new PhotoView(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RequestOptions options = GlideHelper.normal().error(R.drawable.no_goods_new).placeholder(R.drawable.no_goods_new);
            // A URL that contains "http" is used unchanged. Anything else, such as a
            // protocol-relative path starting with //, gets "http:" prepended. The same
            // placeholder and error drawable apply to every image.
            GlideHelper.with(getApplicationContext()).load(imageInfo.get(i).contains("http") ? imageInfo.get(i) : String.format("http:%s", imageInfo.get(i))).apply(options).into(view);
            list.add(view);
        }
        // Every PhotoView is built up front, so all the images start loading before the pager
        // shows its first page.
        adapter = new MyAdapter(list);
        mViewPager.setFocusable(true);
        mViewPager.setFocusableInTouchMode(true);
        mViewPager.setAdapter(adapter);
        // Puts a 10dp gap, converted to pixels, between neighbouring pages while swiping.
        mViewPager.setPageMargin(SizeUtils.dp2px(10));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, hence the +1: with three images, selecting position 2
                // shows 3/3.
                mPagerTotal.setText((position + 1) + "/" + length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 适配器
     */
    public class MyAdapter extends PagerAdapter {
        /**
         * Holds the list the activity built. Pages are never recreated, only attached and
         * detached.
         */
        List<PhotoView> list;

        public MyAdapter(List<PhotoView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view here lets instantiateItem add the same PhotoView again when the
            // user swipes back. Adding a view that still has a parent throws.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as its key object.
            return view == object;
        }
    }

    /**
     * Receives clicks from both listeners wired by the binding class. Any other id falls through
     * and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_image_iv_close:
                this.finish();
                break;
            case R.id.show_image_tv_lookDetail:
                IntentUtil.intentAccountDetail(this, commodityNo);
                break;
        }
    }

    /**
     * 设置沉浸、状态栏参数
     */
    public static void statusBarHide(Activity activity) {
        // On API 21 and up, the layout extends under a transparent status bar. On API 19 and 20,
        // the translucent status bar flag is used instead, and older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上全屏
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
