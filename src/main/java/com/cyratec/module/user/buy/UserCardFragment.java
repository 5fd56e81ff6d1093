package com.cyratec.module.user.buy;

import android.support.v4.app.Fragment;

import com.cyratec.R;

/**
 * The point-card orders of UserBuyActivity by status: all, awaiting payment, recharging,
 * recharged, cancelled (the states of the point-card order detail).
 */
public class UserCardFragment extends UserOrderTabsFragment {

    public UserCardFragment() {
        super(R.layout.fragment_user_card_order, new String[]{"全部", "等待支付", "充值中", "充值成功", "订单取消"},
                new int[]{-1, 2, 4, 1, 3}, 41, 38, 50);
    }

    @Override
    Fragment createPage(int status) {
        return UserBuyCardFragment.newInstance(status);
    }
}
