package com.cyratec.module.user.buy;

import android.support.v4.app.Fragment;

import com.cyratec.R;

/**
 * The phone top-up orders of UserBuyActivity by status: all, awaiting payment, recharging,
 * recharged, cancelled (the states of the phone order detail).
 */
public class UserPhoneFragment extends UserOrderTabsFragment {

    public UserPhoneFragment() {
        super(R.layout.fragment_user_phone_order, new String[]{"全部", "等待支付", "充值中", "充值成功", "订单取消"},
                new int[]{-1, 0, 1, 3, 4}, 48, 39, 51);
    }

    @Override
    Fragment createPage(int status) {
        return UserBuyPhoneFragment.newInstance(status);
    }
}
