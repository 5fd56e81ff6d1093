package com.jalsalia.self.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.activity.YLActivity;
import com.jalsalia.utils.RegExUtil;

import java.math.BigDecimal;

/**
 * 账户充值: shows the balance and takes the amount to add, which a short balance elsewhere
 * prefills once (Contants.hasDefaultValue / topUpDefaultValue). The amount goes to YLActivity
 * ("tncode"), which asks the server for a UnionPay transaction (App0062) and hands it to the
 * UnionPay plugin.
 */
public class TopUpFragment extends Fragment implements View.OnClickListener {

	private EditText et_money;
	private TextView tv_balance;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.self_topup_fragment, container, false);
		((TextView) rootView.findViewById(R.id.tv_Title)).setText("账户充值");
		LinearLayout ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		rootView.findViewById(R.id.btn_topup_submit).setOnClickListener(this);
		tv_balance = (TextView) rootView.findViewById(R.id.tv_topup_balance);
		et_money = (EditText) rootView.findViewById(R.id.et_topup_money);

		// The shortfall of the purchase that sent the user here is offered once.
		if (Contants.hasDefaultValue) {
			Contants.hasDefaultValue = false;
			et_money.setText(new BigDecimal(String.valueOf(Contants.topUpDefaultValue))
					.setScale(2, BigDecimal.ROUND_UP).toPlainString());
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (((MobileApplication) getActivity().getApplication()).isLogin && !RegExUtil.isNull(Contants._money)) {
			tv_balance.setText("账户余额：" + Contants._money + "元");
			tv_balance.setVisibility(View.VISIBLE);
		} else {
			tv_balance.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().onBackPressed();
			break;
		case R.id.btn_topup_submit:
			String money = et_money.getText().toString().trim();
			double value = 0;
			try {
				value = Double.parseDouble(money);
			} catch (NumberFormatException e) {
				value = 0;
			}
			if (value <= 0) {
				Toast.makeText(getActivity(), "请输入正确的充值金额！", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(getActivity(), YLActivity.class);
			intent.putExtra("tncode", money);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
