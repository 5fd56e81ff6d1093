/*
 * Full-screen image viewer. onCreate hides the status bar, binds the views with ButterKnife and
 * reads an AccountBean from the intent. Each image in the bean's list becomes one PhotoView,
 * loaded with Glide. The pager shows these views through MyAdapter, starts at the bean's index and
 * updates a "current/total" label on each page change. The close view finishes the activity.
 */
package com.cyratec.module.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ShowBigImgActivity extends BaseActivity {

    PhotoViewPager mBanner;
    TextView mTvPage;

    private ArrayList<AccountBean> imageInfo;
    private int length;
    private AccountBean bean;
    private MyAdapter adapter;
    private int index;
    /**
     * Built once in bindData and read by MyAdapter, which hands out these same views instead of
     * creating new ones.
     */
    private List<PhotoView> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarHide(this);
        setContentView(R.layout.activity_show_big_img);
        // Must come before handleIntent, because bindData writes to mBanner and mTvPage and would
        // fail on null views otherwise.
        ButterKnife.bind(this);
        handleIntent(getIntent());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without this extra nothing is bound and the pager stays empty.
        if (intent.hasExtra("key_account_show_bigimg")) {
            bean = (AccountBean) intent.getSerializableExtra("key_account_show_bigimg");
            index = bean.index;
            bindData(bean,mBanner,mTvPage);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_big_image_tv_close:
                finish();
                break;
        }
    }

    /**
     * 绑定数据
     * @param bean
     * @param banner
     * @param tvPage
     */
    private void bindData(AccountBean bean, ViewPager banner, TextView tvPage) {
        // A null bean or an empty image list returns before any adapter is set, so the page label
        // keeps its layout text.
        if (bean == null || bean.list == null || bean.list.isEmpty()) {
            return;
        }
        imageInfo = new ArrayList<>();
        imageInfo.addAll(bean.list);
        length = imageInfo.size();
        // Page numbers are shown one-based: with index 0 and three images the label reads 1/3.
        tvPage.setText((index + 1) + "/" +length);
        //实例化图片要显示的View
        list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            PhotoView imageview = new PhotoView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageview.setLayoutParams(params);
            // A URL with no "http" anywhere in it gets "http:" prepended, so a value starting with
            // "//" becomes a full http address. Values that already contain "http" are loaded as
            // they are.
            Glide.with(this).load(imageInfo.get(i).imageUrl.contains("http")?imageInfo.get(i).imageUrl:String.format("http:%s",imageInfo.get(i).imageUrl)).into(imageview);
            list.add(imageview);
        }
        adapter = new MyAdapter();
        banner.setAdapter(adapter);
        // Set after the adapter, because the pager can only select a page once it knows the page
        // count.
        banner.setCurrentItem(index);
        //设置两张图片之间的间距
        banner.setPageMargin(SizeUtils.dp2px(10));
        //设置ViewPager的滑动监听，更新页码文本
        banner.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i is the zero-based selected page, so selecting the last of three pages shows
                // 3/3.
                tvPage.setText((i + 1) + "/" +length);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 隐藏状态栏
     * @param mActivity
     */
    public static void statusBarHide(Activity mActivity) {
        // From Lollipop on, the content is laid out behind a transparent status bar. On KitKat the
        // translucent status flag is used instead, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //适配器
    public class MyAdapter extends PagerAdapter {
        //返回要滑动的VIew的个数
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in list and is added back by instantiateItem when
            // the page returns.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the PhotoView it added as
            // the page key.
            return arg0 == arg1;
        }
    }
}
