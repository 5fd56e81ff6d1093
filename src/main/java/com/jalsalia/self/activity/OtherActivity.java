/*
 * Hosts one of several self-service screens inside a tab, chosen by the integer "selfstate" extra.
 * onCreate reads the launch extras, builds argument bundles for the fragments that need them and
 * hands the chosen fragment to navigateToNoAnim. While a static order-check flag on the tab host
 * activity is set, the back key is intercepted and sends the user to the first tab. Results from a
 * payment component arrive in onActivityResult and are shown in a dialog.
 */
package com.jalsalia.self.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.self.fragment.AlterPasswordFragment;
import com.jalsalia.self.fragment.CardBuyFragment;
import com.jalsalia.self.fragment.GoodsFragment;
import com.jalsalia.self.fragment.LoginFragment;
import com.jalsalia.self.fragment.PayPasswordFragment;
import com.jalsalia.self.fragment.PhoneBuyFragment;
import com.jalsalia.self.fragment.QQBuyFragment;
import com.jalsalia.self.fragment.RechargeListFragment;
import com.jalsalia.self.fragment.RegisterFragment;
import com.jalsalia.self.fragment.SelfFragment;
import com.jalsalia.self.fragment.SellerFragment;
import com.jalsalia.self.fragment.TopUpFragment;
import com.jalsalia.utils.Logs;

public class OtherActivity extends ActivityInTab {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Is -1 when the extra is missing. That value matches no case, so no fragment is shown.
		int state = getIntent().getIntExtra("selfstate", -1);
		boolean islogin = getIntent().getBooleanExtra("islogin", false);
		String liststate = getIntent().getStringExtra("selfliststate");
		// Falls back to "normal" when the extra is null or empty, so the login, register and
		// top-up fragments always receive a non-empty checkType.
		String checkType = "normal";
		if (getIntent().getStringExtra("checkType") != null
				&& !getIntent().getStringExtra("checkType").equals("")) {
			checkType = getIntent().getStringExtra("checkType");
		}

		switch (state) {
		case 1:// 登录
			Bundle bundle = new Bundle();
			bundle.putString("selfliststate", liststate);
			bundle.putString("checkType", checkType);
			bundle.putBoolean("islogin", islogin);
			bundle.putString("userId", getIntent().getStringExtra("userId"));
			bundle.putString("password", getIntent().getStringExtra("password"));
			Logs.debug(liststate);
			Fragment ft = new LoginFragment();
			ft.setArguments(bundle);
			navigateToNoAnim(ft);
			break;
		case 2:// 注册
			Bundle bun = new Bundle();
			bun.putString("checkType", checkType);
			Fragment fr_reg = new RegisterFragment();
			fr_reg.setArguments(bun);
			navigateToNoAnim(fr_reg);
			break;
		case 3:// 商品
			navigateToNoAnim(new GoodsFragment());
			break;
		case 4:// 充值卡
			navigateToNoAnim(new CardBuyFragment());
			break;
		case 5:// 话费账号
			navigateToNoAnim(new PhoneBuyFragment());
			break;
		case 6:// QQ
			navigateToNoAnim(new QQBuyFragment());
			break;
		case 7:// 卖家
			navigateToNoAnim(new SellerFragment());
			break;
		case 8:// 个人中心
			navigateToNoAnim(new SelfFragment());
			break;
		case 9:// 密码修改
			navigateToNoAnim(new AlterPasswordFragment());
			break;
		case 19:// 支付密码修改
			navigateToNoAnim(new PayPasswordFragment());
			break;
		case 20:// 充值
			Bundle bun_reg = new Bundle();
			bun_reg.putString("checkType", checkType);
			bun_reg.putString("selfliststate", liststate);
			Fragment fr = new TopUpFragment();
			fr.setArguments(bun_reg);
			navigateToNoAnim(fr);
			break;
		// Cases 21 and 23 both open RechargeListFragment and differ only in the selfstate value
		// placed in its arguments.
		case 21:// 充值记录
			Bundle bun_recharge = new Bundle();
			bun_recharge.putInt("selfstate", state);
			Fragment fr_recharge = new RechargeListFragment();
			fr_recharge.setArguments(bun_recharge);
			navigateToNoAnim(fr_recharge);
			break;
		case 23:// 提现记录
			Bundle bun_getcash = new Bundle();
			bun_getcash.putInt("selfstate", state);
			Fragment fr_getcash = new RechargeListFragment();
			fr_getcash.setArguments(bun_getcash);
			navigateToNoAnim(fr_getcash);
			break;

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=true;
		// Only the back key with the flag set is handled here, and returning true consumes it. Any
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && UU898Activity.isOrderCheck) {
			// 订单完成后，返回按钮时，返回到个人中心(第一个显示个人中心)；如果是其他模块跳转，需要先将订单设为false
			UU898Activity.tabHost.setCurrentTab(0);
			// Checking the first radio button keeps the tab bar's selection in step with the tab
			// just shown.
			RadioButton rb = (RadioButton) UU898Activity.radioGroup.getChildAt(0);
			rb.setChecked(true);
			finish();
		} else {
			flag= super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * 接收支付控件返回信息
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A null Intent, as when the called screen returns no data, shows no dialog.
		if (data != null) {
			String msg = "";
			// 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功！";
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}

	/**
	 * Not calling super skips the framework's saving of view and fragment state, so after
	 * recreation onCreate rebuilds the screen from the intent extras alone.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	// 不保存状态
	}
}
