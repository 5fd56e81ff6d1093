package com.cyratec.module.user.buy;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyratec.R;

/**
 * The trade orders of UserBuyActivity by status: all, awaiting payment, awaiting delivery,
 * awaiting confirmation, done (the same order as the buy badges of the Me tab). The page argument
 * picks the tab shown first.
 */
public class UserBuyOrderFragment extends UserOrderTabsFragment {

    public UserBuyOrderFragment() {
        super(R.layout.fragment_user_buy_order, new String[]{"全部", "等待付款", "等待发货", "等待确认", "交易完成"},
                new int[]{-1, 0, 1, 11, 2}, 40, 37, 49);
    }

    public static Fragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("key_page", page);
        UserBuyOrderFragment fragment = new UserBuyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPage = args.getInt("key_page", 0);
        }
    }

    @Override
    Fragment createPage(int status) {
        return UserBuyFragment.newInstance(status);
    }
}
