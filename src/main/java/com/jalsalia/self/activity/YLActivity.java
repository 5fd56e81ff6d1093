/*
 * Supplies YLBaseActivity's plugin launch step, logging the transaction number and mode and then
 * starting the UnionPay payment activity.
 */
package com.jalsalia.self.activity;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.jalsalia.utils.Logs;

public class YLActivity extends YLBaseActivity {

	@Override
	public void doStartUnionPayPlugin(Activity context, String tn, String mode) {
		Logs.debug(tn+"---"+mode);
		UPPayAssistEx.startPayByJAR(context, PayActivity.class, null, null, tn, mode);
		
	}

}
