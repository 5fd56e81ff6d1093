package com.cyratec.module.user.buy;

import android.support.v4.app.Fragment;

import com.cyratec.R;

/**
 * The phone top-up orders of UserBuyActivity by status: all, awaiting payment, recharging,
 * recharged, cancelled (the states of the phone order detail).
 */
public class UserPhoneFragment extends UserOrderTabsFragment {

    private static final String[] TITLES = {"全部", "等待支付", "充值中", "充值成功", "订单取消"};
    private static final int[] STATUS = {-1, 0, 1, 3, 4};

    public UserPhoneFragment() {
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_user_phone_order;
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
        return UserBuyPhoneFragment.newInstance(status);
    }

    @Override
    int getSearchAppliedTag() {
        return 48;
    }

    @Override
    int getClearSearchTag() {
        return 39;
    }

    @Override
    int getStatusTag() {
        return 51;
    }
}
