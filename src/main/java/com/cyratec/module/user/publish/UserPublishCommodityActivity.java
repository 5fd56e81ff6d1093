/*
 * Hosts the published-commodity screen: a scrollable tab strip over a lazily loading pager, with
 * one UserPublishFragment per tab title taken from a string array. The activity does not hold the
 * list itself. Instead it posts coded messages through EventBusUtil, mostly carrying a tab's
 * title, when editing starts or ends, when a tab is left, when a search result returns from
 * SearchGoodsActivity and when the search bar is cleared. The right-hand title text doubles as the
 * edit state, switching between the edit and done labels. onCreate must bind views before the
 * title bar and pager use them.
 */
package com.cyratec.module.user.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.request.RequestModel;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.lazyviewpager.LazyFragmentPagerAdapter;
import com.cyratec.view.lazyviewpager.LazyViewPager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPublishCommodityActivity extends BaseActivity {

    /**
     * These fields are assigned by the view binding during ButterKnife.bind and are null before
     * it.
     */
    TabLayout mTabLayout;
    LazyViewPager mViewPager;
    TextView mUserTvTitle;
    ImageView mUserIvSearch;
    TextView mUserTvRight;
    ImageView mUserIvBack;
    LinearLayout mUserLlSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_publish_commodity);
        ButterKnife.bind(this);

        initTitleBar();
        initViewPager();
        // 初始化搜索标记为 false
        SharePHelper.getInstance().putIsSearchGoods(false);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    @Override
    protected void initViewPager() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.setInitLazyItemOffset(1);    //设置预加载空间
        mViewPager.setAdapter(new PublishPagerAdapter(getSupportFragmentManager()));

        //tab切换时 同步右侧编辑状态
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中tab时 右侧恢复为编辑
                mUserTvRight.setText(R.string.uu_edit);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //切换tab时 通知离开的页面
                String publishTab = UserPublishCommodityActivity.this.getResources().getStringArray(R.array.uu_user_publish_tabs)[tab.getPosition()];
                EventBusUtil.postMessage(17, publishTab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initTitleBar() {
        mUserTvTitle.setText(R.string.uu_publish_commodity);
        mUserTvRight.setText(getString(R.string.uu_edit));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_publish_commodity_iv_back:
                onBackPressedSupport();
                break;
            case R.id.user_publish_commodity_iv_search:
                Intent intent = new Intent(this, SearchGoodsActivity.class);
                // Request code 0x01 is the one onActivityResult checks for the search result.
                startActivityForResult(intent, 0x01);
                break;
            case R.id.user_publish_commodity_ll_search:
                // Hides the search bar and posts code 54 with no payload.
                mUserLlSearch.setVisibility(View.GONE);
                EventBusUtil.postEmpty(54);
                break;
            case R.id.user_publish_commodity_tv_right:
                int position = mViewPager.getCurrentItem();
                // The label text is the only record of edit state. The edit label posts code 9 and
                // switches to done; the done label posts code 16 and switches back, both with the
                // current tab's title. Any other text does nothing.
                if (getString(R.string.uu_edit).equals(mUserTvRight.getText().toString())) {
                    mUserTvRight.setText(R.string.uu_success);
                    String tabStatus = getResources().getStringArray(R.array.uu_user_publish_tabs)[position];
                    EventBusUtil.postMessage(9, tabStatus);
                } else if (getString(R.string.uu_success).equals(mUserTvRight.getText().toString())) {
                    mUserTvRight.setText(R.string.uu_edit);
                    String tabStatus = getResources().getStringArray(R.array.uu_user_publish_tabs)[position];
                    EventBusUtil.postMessage(16, tabStatus);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x02 for request 0x01 is handled. The search request object is passed
        // on under the same key, in a map posted with code 33.
        if(requestCode == 0x01 && resultCode == 0x02){
            mUserLlSearch.setVisibility(View.VISIBLE);
            RequestModel mRequestModel = (RequestModel) data.getSerializableExtra("search_goods");
            Map<String, Object> map = new HashMap<>();
            map.put("search_goods", mRequestModel);
            EventBusUtil.postMap(33, map);
        }
    }


    /**
     * Gives the registered activity a subscriber method of its own; the body ignores every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
    }

    /**
     * Builds one page per title in the tab array, so page count and titles both follow that array.
     */
    class PublishPagerAdapter extends LazyFragmentPagerAdapter {

        String[] titles;

        public PublishPagerAdapter(FragmentManager fm) {
            super(fm);
           titles = getResources().getStringArray(R.array.uu_user_publish_tabs);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return UserPublishFragment.newInstance(titles[position]);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
