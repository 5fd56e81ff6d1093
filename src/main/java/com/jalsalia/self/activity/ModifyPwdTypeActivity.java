/*
 * Lets the user pick how to prove identity (phone, email or WeChat) before a password is recovered
 * or changed, and shows one fragment per method the account has bound. onCreate reads the user id,
 * type and a bean of binding flags from the intent. It creates a fragment only for each method
 * whose flag is "1", gives each the same arguments, and stores it in frags under a fixed key.
 * select stops unbound methods from being chosen, and showFrag swaps the visible fragment. The
 * overflow menu opens a customer-service chat.
 */
package com.jalsalia.self.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.self.entity.ForgetTypeBean;
import com.jalsalia.utils.ToastUtil;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyPwdTypeActivity extends FragmentActivity {

	@ViewInject(R.id.tv_Title)
	private TextView txtTitle;
	@ViewInject(R.id.rd_SMS)
	public Button btnPhone;
	@ViewInject(R.id.rd_email)
	public Button btnEmail;
	@ViewInject(R.id.rd_WX)
	public Button btnWX;

	@ViewInject(R.id.but_submit)
	private Button btnSubmit;

	@ViewInject(R.id.btn_more)
	private ImageView btnMore;

	/**
	 * Overwritten in onCreate from the intent. Going by the titles set there, "0" means recover,
	 * "1" modify the login password and "2" modify the withdrawal password.
	 */
	private String type = "0";

	private String userId;

	/**
	 * Keys are "phone", "email" and "wx". select looks fragments up by these keys and showFrag
	 * also uses them as fragment tags, so a renamed key must change in both.
	 */
	private Map<String, Fragment> frags;

	private ForgetTypeBean bean;

	private PopMenu popMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_step_type);
		ViewUtils.inject(this);

		userId = getIntent().getStringExtra("userId");
		bean = (ForgetTypeBean) getIntent().getSerializableExtra("bean");
		type = getIntent().getStringExtra("type");
		frags = new HashMap<String, Fragment>();

		if ("0".equals(type)) {
			txtTitle.setText("找回密码");
		} else if ("1".equals(type)) {
			txtTitle.setText("修改密码");
		} else if ("2".equals(type)) {
			txtTitle.setText("修改提现密码");
		}

		// Any type other than "0" gets the modify wording, including types for which no title was
		// set above.
		if ("0".equals(type)) {
			btnPhone.setText("手机找回");
			btnEmail.setText("邮箱找回");
			btnWX.setText("微信找回");
		} else {
			btnPhone.setText("手机修改");
			btnEmail.setText("邮箱修改");
			btnWX.setText("微信修改");
		}

		// Only methods bound in the bean get a fragment. The boolean flags set in these blocks
		// decide the default selection below.
		if ("1".equals(bean.getIsBindPhone())) {
			Bundle bun_reg = new Bundle();
			bun_reg.putString("userId", userId);
			bun_reg.putString("type", type);
			bun_reg.putSerializable("bean", bean);
			Fragment fr = new ModifySMSFragment();
			fr.setArguments(bun_reg);
			frags.put("phone", fr);
			bindPhone = true;
		}

		if ("1".equals(bean.getIsBindEmail())) {
			Bundle bun_reg = new Bundle();
			bun_reg.putString("userId", userId);
			bun_reg.putString("type", type);
			bun_reg.putSerializable("bean", bean);
			Fragment fr = new ModifyEmailFragment();
			fr.setArguments(bun_reg);
			frags.put("email", fr);
			bindEmail = true;
		}

		if ("1".equals(bean.getIsBindWX())) {
			Bundle bun_reg = new Bundle();
			bun_reg.putString("userId", userId);
			bun_reg.putString("type", type);
			bun_reg.putSerializable("bean", bean);
			Fragment fr = new ModifyWXFragment();
			fr.setArguments(bun_reg);
			frags.put("wx", fr);
			bindWX = true;
		}

		// Picks the first bound method in the order phone, email, WeChat. If none is bound, no
		// fragment is shown and each button only produces a not-bound message.
		if (bindPhone) {
			select(0);
		} else if (bindEmail) {
			select(1);
		} else if (bindWX) {
			select(2);
		}
		popMenu = new PopMenu(this);
		List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
		menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
		popMenu.addItems(menus);
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				popMenu.dismiss();
				// The menu holds a single entry, so clickPop ignores the position.
				clickPop(position);
			}
		});

	}

	private void clickPop(int position) {
		XNUtil.startSimpleChat(this, 0);
	}

	@OnClick(R.id.btn_more)
	public void clickMore(View v) {
		popMenu.showAsDropDown(v);
	}

	/**
	 * Declared below onCreate, but as instance fields they start as false when the object is
	 * built, before onCreate sets them.
	 */
	boolean bindPhone = false;
	boolean bindEmail = false;
	boolean bindWX = false;

	@OnClick(R.id.ll_title_back)
	public void back(View v) {
		onBackPressed();
	}

	@OnClick(R.id.rd_SMS)
	public void selectPhone(View v) {
		select(0);
	}

	@OnClick(R.id.rd_email)
	public void selectEmail(View v) {
		select(1);
	}

	@OnClick(R.id.rd_WX)
	public void selectWX(View v) {
		select(2);
	}

	/**
	 * Positions 0, 1 and 2 map to phone, email and WeChat. The selected state of the buttons
	 * changes only when the requested fragment exists; otherwise the current selection stays and a
	 * not-bound message is shown.
	 */
	private void select(int position) {

		if (position == 0) {
			if (frags.containsKey("phone")) {
				btnPhone.setSelected(true);
				btnEmail.setSelected(false);
				btnWX.setSelected(false);

				showFrag(frags.get("phone"));
			} else {
				ToastUtil.show("尚未绑定手机");
			}
		} else if (position == 1) {
			if (frags.containsKey("email")) {
				btnPhone.setSelected(false);
				btnEmail.setSelected(true);
				btnWX.setSelected(false);

				showFrag(frags.get("email"));
			} else {
				ToastUtil.show("尚未绑定邮箱");
			}
		} else if (position == 2) {
			if (frags.containsKey("wx")) {
				btnPhone.setSelected(false);
				btnEmail.setSelected(false);
				btnWX.setSelected(true);

				showFrag(frags.get("wx"));
			} else {
				ToastUtil.show("尚未绑定微信");
			}
		}

	}

	private void showFrag(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		String tag = null;
		// For each key, a fragment already in the manager under that tag but not the instance held
		// in frags, such as one the manager restored, is removed so copies do not pile up in the
		// container. Every held fragment is hidden, and the target's key is found by identity to
		// serve as its tag.
		for (String key : frags.keySet()) {
			Fragment old = fragmentManager.findFragmentByTag(key);
			if (old != null && old != frags.get(key)) {
				ft.remove(old);
			}
			if (frags.get(key) == fragment) {
				tag = key;
			}
			ft.hide(frags.get(key));
		}

		// The first selection adds the fragment to the content container under its key. Later
		// selections only show it again, so hidden fragments keep their views and whatever was
		// typed into them.
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(R.id.content, fragment, tag);
			ft.show(fragment);
		}
		ft.commit();
	}

}
