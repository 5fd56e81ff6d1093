/*
 * Runs the screen shown after the seller guarantee is signed, with a back button and a publish
 * button. Publish posts an event with code -3 and no payload through EventBusUtil, then opens the
 * main screen.
 */
package com.cyratec.module.apply;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;

/**
 * 用途：卖家诚信保障
 */
public class SellerFaithSuccessActivity extends BaseActivity {

    TextView mTitleBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_faith_success);
        ButterKnife.bind(this);
        initTitleBar();
        // Runs after initTitleBar; this class adds no intent handling of its own, so only the base
        // class handling applies.
        handleIntent(getIntent());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("卖家诚信保障");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.seller_faith_ll_publish:
                // The event is posted before the main screen is opened.
                EventBusUtil.postEmpty(-3);
                IntentUtil.intent2Main(this);
                break;
        }
    }
}
