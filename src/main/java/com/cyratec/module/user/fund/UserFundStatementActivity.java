/*
 * Shows a fund statement screen: a scrollable tab strip over a lazily loading pager, with one page
 * for each entry of a string array, and a title-bar button that opens a date-range picker.
 * onCreate binds the views first, then sets up the title bar and pager, clears a stored
 * time-selected flag, and applies the launch intent, which can preselect a tab through
 * "key_fund_page". A selected tab is posted on the event bus as code 55 with a type string. A
 * picked date range is posted as code 32 with begin and end times and a flag marking ranges that
 * end six or more months ago.
 */
package com.cyratec.module.user.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.dialog.TimePickerDailog;
import com.cyratec.view.lazyviewpager.LazyFragmentPagerAdapter;
import com.cyratec.view.lazyviewpager.LazyViewPager;
import com.cyratec.view.timepicker.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
 * 资金明细
 */
public class UserFundStatementActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TabLayout mTabLayout;
    LazyViewPager mViewPager;
    ImageView mTitleBarRight;

    /**
     * Holds the last range the picker returned and is handed back to the picker each time it
     * opens; both stay empty until the first pick.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";
    /**
     * Stays -1 until an intent carries "key_fund_page".
     */
    private int mShowPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fund_statement);
        // Must run before initTitleBar and initViewPager, because both use the fields it fills.
        ButterKnife.bind(this);
        initTitleBar();
        initViewPager();
        SharePHelper.getInstance().putIsSelectTime(false);
        // Runs after initViewPager, because selecting a tab needs the tabs that the pager adapter
        // creates.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it.
        setIntent(intent);
        handleIntent(intent);
    }
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(intent != null && intent.hasExtra("key_fund_page")){
            mShowPage = intent.getIntExtra("key_fund_page",0);
            // The page must be a valid tab index, because getTabAt returns null past the last tab.
            mTabLayout.getTabAt(mShowPage).select();
            //定位到第三页时,通知刷新页面数据
            if(mShowPage == 2){
                // Posted directly so that the refresh also happens when tab 2 is already selected;
                // in that case select() reaches only the empty onTabReselected.
                EventBusUtil.postMessage(55,"1");
            }
        }
    }
    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText(R.string.uu_fund_particulars);
        mTitleBarRight.setVisibility(View.VISIBLE);
        mTitleBarRight.setImageResource(R.drawable.time_choose);
        mTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示时间
                TimePickerDailog timePickerDailog = new TimePickerDailog(UserFundStatementActivity.this,startTimeStr,endTimeStr);
                timePickerDailog.show();
                // The listener is attached after show(), which works because a selection arrives
                // only later, from the user.
                timePickerDailog.setOnSelectTimeSuccessListener(new TimePickerDailog.OnSelectTimeSuccessListener() {

                    @Override
                    public void onSelectTimeSuccess(String startTime, String endTime) {

                        startTimeStr = startTime;
                        endTimeStr = endTime;
                        // Yields "1" when the end date lies six or more months back, and "0"
                        // otherwise.
                        String isHistory = justifyIsHalfYearBefore(endTime);
                        Map<String, String> timeMap = new HashMap<String, String>();
                        timeMap.put("begin_time", startTime);
                        timeMap.put("end_time", endTime);
                        timeMap.put("isHistory", isHistory);
                        EventBusUtil.postMap(32, timeMap);

                    }
                });
            }
        });
    }

    // 如果选择的时间距离当前时间超过半年
    public String justifyIsHalfYearBefore(String endTime){
        // Builds today as yyyy-MM-dd; Calendar.MONTH counts from zero, so 1 is added, and months
        // and days below 10 get a leading zero, so month 3 becomes "03".
        String now = "";
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month+=1;
        String monStr = "" + month;
        if(month < 10){
            monStr = "0" + month;
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = "" + day;
        if(day < 10){
            dayStr = "0" + day;
        }
        now = year+"-"+monStr+"-"+dayStr;//当前日期
        // Accepts end dates written with slashes by turning them into dashes before parsing.
        String endTd = endTime.replace("/","-");
        String halfBefore = addMonth(6, now).replace("/", "-");
        String isHarfBefore = "0";

        Date end = DateUtils.parse(endTd, "yyyy-MM-dd");
        Date half = DateUtils.parse(halfBefore, "yyyy-MM-dd");
        // The end date counts as history when it falls on or before the date six months back: if
        // today is the 15th of month 8, an end on the 15th of month 2 gives "1" and an end on the
        // 16th gives "0".
        if(half.compareTo(end) >= 0){
            isHarfBefore = "1";
        }
        return isHarfBefore;
    }

    @Override
    protected void initViewPager() {
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps positions 0 to 4 to "-1" through "3", that is, the position minus one; any
                // later position posts an empty string.
                int position = tab.getPosition();
                String MoneyType = "";
                if(position == 0){
                    MoneyType = "-1";
                }else if(position == 1){
                    MoneyType = "0";
                }else if(position == 2){
                    MoneyType = "1";
                }else if(position == 3){
                    MoneyType = "2";
                }else if(position == 4){
                    MoneyType = "3";
                }
                EventBusUtil.postMessage(55,MoneyType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.setInitLazyItemOffset(1.0F);
        mViewPager.setAdapter(new FundPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Connected to the back button by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
        }
    }

    /**
     * Subtracts rather than adds the given number of months, because the amount is negated.
     * Calendar clamps the day, so six months before the 31st of month 8 gives the last day of
     * month 2. Returns null when the date cannot be parsed.
     */
    public String addMonth(int amount, String date) {
        date = date.replace("/","-");
        String dateTime = null;
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date inputDate = df.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inputDate);
            calendar.add(Calendar.MONTH, -amount);
            dateTime = df.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    class FundPagerAdapter extends LazyFragmentPagerAdapter{
        /**
         * Runs when the adapter is constructed and reads the enclosing activity's resources, so
         * the array sets the page count, titles and tabs.
         */
        String[] titles = getResources().getStringArray(R.array.uu_user_fund_tabs);

        public FundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return UserFundStatementFragment.newInstance(titles[position]);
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
