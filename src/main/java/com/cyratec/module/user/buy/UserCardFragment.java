package com.cyratec.module.user.buy;

import android.support.v4.app.Fragment;

import com.cyratec.R;

/**
 * The point-card orders of UserBuyActivity by status: all, awaiting payment, recharging,
 * recharged, cancelled (the states of the point-card order detail).
 */
public class UserCardFragment extends UserOrderTabsFragment {

    private static final String[] TITLES = {"全部", "等待支付", "充值中", "充值成功", "订单取消"};
    private static final int[] STATUS = {-1, 2, 4, 1, 3};

    public UserCardFragment() {
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_user_card_order;
    }

    @Override
    String[] getTabTitles() {
        return TITLES;
    }

    @Override
    int[] getTabStatus() {
        return STATUS;
    }

    @Override
    Fragment createPage(int status) {
        return UserBuyCardFragment.newInstance(status);
    }

    @Override
    int getSearchAppliedTag() {
        return 41;
    }

    @Override
    int getClearSearchTag() {
        return 38;
    }

    @Override
    int getStatusTag() {
        return 50;
    }
}
