/*
 * Hosts three order pages (bought orders, point-card orders and phone top-up orders) in one
 * container and switches among them from a title-bar drop-down, from event-bus events, or from the
 * result of a search screen. Each incoming intent rebuilds all three fragments and shows page 0.
 * changeFrag and the field index work as a pair: changeFrag hides the page at index and shows the
 * requested one, and every caller then stores the new position in index. The activity listens on
 * the event bus from onCreate until onDestroy.
 */
package com.cyratec.module.user.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.order.SearchOrderActivity;
import com.cyratec.network.request.UserOrderRequest;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买订单
 *
 */

public class UserBuyActivity extends BaseActivity {
    TextView mTitleBarTitle;
    ImageView mTitleBarIvArrow;
    LinearLayout mTitleBarTitleLl;
    ImageView mTitleBarRight;
    LinearLayout mLLTvPhoneCard;
    TextView mTvPhoneOrder;
    TextView mTvCardOrder;
    TextView mUserBuyTvBuyOrder;
    View mViewLine1;
    View mViewLine2;
    /**
     * Value of the "key_page" extra, or 0 when the extra is absent. It is passed to
     * UserBuyOrderFragment.newInstance and does not choose which page is shown.
     */
    private int mShowPage = 0;
    private Fragment userBuyOrderFragment;
    private Fragment userCardFragment;
    private Fragment userPhoneFragment;
    /**
     * The three pages in position order 0, 1 and 2, matching the cases of changeFrag. It is
     * refilled on every initFragment call.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Position in list of the page now shown. changeFrag reads it to find the page to hide, so it
     * must still hold the old position while changeFrag runs.
     */
    private int index=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_buy);
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        // Clears the shared search-order flag on start. Each page switch from the drop-down clears
        // it again.
        SharePHelper.getInstance().putIsSearchOrder(false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            mShowPage = intent.getIntExtra("key_page", 0);
        }
        initTitleBar();
        initFragment();

    }

    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText(R.string.uu_buy_order);
        mTitleBarRight.setVisibility(View.VISIBLE);
        mTitleBarRight.setImageResource(R.drawable.search_white);

    }

    /**
     * Removes the pages left in R.id.container, creates fresh instances and shows position 0.
     * index is reset to 0 first, so changeFrag(0) looks at list.get(0), which is not yet added,
     * and hides nothing.
     */
    protected void initFragment() {
        // Pages already in R.id.container, restored or from an earlier call, are replaced by the new ones.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment old : fm.getFragments()) {
            if (old != null && old.getId() == R.id.container) {
                ft.remove(old);
            }
        }
        // The removal is committed before any new page is added, so the container ends up holding
        // only the new set.
        ft.commitAllowingStateLoss();
        list.clear();
        index = 0;
        userBuyOrderFragment = UserBuyOrderFragment.newInstance(mShowPage);
        userCardFragment = new UserCardFragment();
        userPhoneFragment = new UserPhoneFragment();
        list.add(userBuyOrderFragment);
        list.add(userCardFragment);
        list.add(userPhoneFragment);

        changeFrag(0);

    }

    /**
     * Hides the page at index if it is added, then shows the requested page, or adds it on first
     * use. Pages that are only hidden keep their views and state. For example, from page 0,
     * changeFrag(2) hides page 0 and adds page 2; the caller then sets index to 2, so the next
     * switch hides page 2. A position outside 0 to 2 only hides the current page.
     */
    public void changeFrag(int position) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment frag1 = list.get(index);
        if (frag1 != null) {
            if(frag1.isAdded()){
                ft.hide(frag1);
            }
        }

        switch (position) {
            case 0:
                if (userBuyOrderFragment.isAdded()) {
                    ft.show(userBuyOrderFragment);
                } else {
                    ft.add(R.id.container, userBuyOrderFragment);
                }
                break;
            case 1:
                if (userCardFragment.isAdded()) {
                    ft.show(userCardFragment);
                } else {
                    ft.add(R.id.container, userCardFragment);
                }
                break;
            case 2:
                if (userPhoneFragment.isAdded()) {
                    ft.show(userPhoneFragment);
                } else {
                    ft.add(R.id.container, userPhoneFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a switch started from onActivityResult or an event run
        // after state has been saved, at the cost of the change being lost if the activity is
        // recreated.
        ft.commitAllowingStateLoss();

    }


    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.title_bar_title_ll://标题点击
                // The current title decides which entry is hidden, so the drop-down offers only
                // the other two pages. init runs first so the entry hidden on the previous opening
                // comes back.
                if (mTitleBarTitle.getText().equals("购买的订单")) {
                    init();
                    mUserBuyTvBuyOrder.setVisibility(View.GONE);
                    mViewLine1.setVisibility(View.GONE);
                } else if (mTitleBarTitle.getText().equals("话费订单")) {
                    init();
                    mTvPhoneOrder.setVisibility(View.GONE);
                    mViewLine2.setVisibility(View.GONE);
                } else if (mTitleBarTitle.getText().equals("点卡订单")) {
                    init();
                    mTvCardOrder.setVisibility(View.GONE);
                    mViewLine2.setVisibility(View.GONE);
                }
                mLLTvPhoneCard.setVisibility(View.VISIBLE);
                mTitleBarIvArrow.setImageResource(R.drawable.arrow_up);
                break;
            case R.id.title_bar_right:
                Intent intent = new Intent( UserBuyActivity.this, SearchOrderActivity.class);
                // Request code 1 is matched in onActivityResult together with result code 2.
                startActivityForResult(intent, 1);
                break;
            // A tap on the open drop-down's container closes it without switching pages.
            case R.id.user_buy_ll_phone_or_card_order:
                mLLTvPhoneCard.setVisibility(View.GONE);
                mTitleBarIvArrow.setImageResource(R.drawable.arrow_down);
                break;
            case R.id.user_buy_tv_phone_order:
                mLLTvPhoneCard.setVisibility(View.GONE);
                mTitleBarIvArrow.setImageResource(R.drawable.arrow_down);
                mTitleBarTitle.setText("话费订单");
                SharePHelper.getInstance().putIsSearchOrder(false);
                changeFrag(2);
                // index is set only after changeFrag, so that changeFrag hid the page that was
                // showing before.
                index=2;
                break;
            case R.id.user_buy_tv_card_order:
                mLLTvPhoneCard.setVisibility(View.GONE);
                mTitleBarIvArrow.setImageResource(R.drawable.arrow_down);
                mTitleBarTitle.setText("点卡订单");
                SharePHelper.getInstance().putIsSearchOrder(false);
                changeFrag(1);
index=1;
                break;
            case R.id.user_buy_tv_buy_order:
                mLLTvPhoneCard.setVisibility(View.GONE);
                mTitleBarIvArrow.setImageResource(R.drawable.arrow_down);
                mTitleBarTitle.setText("购买的订单");
                SharePHelper.getInstance().putIsSearchOrder(false);
                changeFrag(0);
index=0;
                break;
        }
    }



    /**
     * 初始化
     */
    public void init() {
        mTvPhoneOrder.setVisibility(View.VISIBLE);
        mTvCardOrder.setVisibility(View.VISIBLE);
        mUserBuyTvBuyOrder.setVisibility(View.VISIBLE);
        mViewLine1.setVisibility(View.VISIBLE);
        mViewLine2.setVisibility(View.VISIBLE);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the fragment transaction in
     * changeFrag has to run. Tags other than the three below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        switch (event.tag()) {
            case 56://切换到购买订单
                changeFrag(0);
                index=0;
                break;
            case 57://切换到点卡订单
                changeFrag(1);
                index=1;
                break;
            case 64://切换到话费订单
                changeFrag(2);
                index=2;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity gets no more events.
        EventBusUtil.unRegister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen returns a UserOrderRequest under "search_order". Its orderType "0",
        // "1" or "2" picks page 0, 1 or 2 and a title. The request is then posted in a map under
        // tag 34, 35 or 36, followed by an empty event tagged 40, 41 or 48. Any other orderType
        // changes nothing.
        if (requestCode == 1 && resultCode == 2) {
            UserOrderRequest buy_order = (UserOrderRequest) data.getSerializableExtra("search_order");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("search_order", buy_order);
            String type_order = buy_order.orderType;
            if ("0".equals(type_order)) {
                mTitleBarTitle.setText("购买的订单");
                changeFrag(0);
                index=0;
                EventBusUtil.postMap(34,map);
                EventBusUtil.postEmpty(40);
            } else if ("1".equals(type_order)) {
                mTitleBarTitle.setText("点卡订单");
                changeFrag(1);
index=1;
                EventBusUtil.postMap(35,map);
                EventBusUtil.postEmpty(41);
            } else if ("2".equals(type_order)) {
                mTitleBarTitle.setText("话费订单");
                changeFrag(2);
index=2;
                EventBusUtil.postMap(36,map);
                EventBusUtil.postEmpty(48);
            }
        }
    }
}
