/*
 * A fragment screen for binding an account. It inflates a layout with user, password and uuid
 * inputs, an add button and a back area, sets the title text, and keeps its target fragment.
 * Tapping back hands control to the activity's own back handling. Tapping add reads the
 * application's device id and the trimmed user and password, then shows a toast when either is
 * empty. When the fragment stops, it first hides the soft keyboard.
 */
package com.jalsalia.recharge.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.more.view.MLBandingFragment;
import com.jalsalia.utils.DateUtil;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;

public class GL_AddFragment extends Fragment implements View.OnClickListener {
	
	public LinearLayout ll_back;
	public Button btn_add;
	public TextView mian_tv;
	public EditText et_user,et_pwd,et_uuid;
	public String userId,uuid;
	public MLBandingFragment lisFragment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.gl_add_fragment, container, false);
		ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
		et_user = (EditText) view.findViewById(R.id.et_user);
		et_pwd = (EditText) view.findViewById(R.id.et_pwd);
		et_uuid = (EditText) view.findViewById(R.id.et_uuid);
		btn_add = (Button) view.findViewById(R.id.btn_add);
		mian_tv = (TextView) view.findViewById(R.id.tv_Title);
		btn_add.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		// Forced visible here, whatever the layout's default is, so this screen always offers a
		// way back.
		ll_back.setVisibility(View.VISIBLE);
		mian_tv.setText("绑定账号");
		// The caller must set a target of type MLBandingFragment, or the cast throws
		// ClassCastException. If no target is set, lisFragment stays null.
		lisFragment=(MLBandingFragment) getTargetFragment();
		
		
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().onBackPressed();
			break;	
		case R.id.btn_add:
			// The application object must be a MobileApplication for this cast to succeed. The
			// uuid comes from its deviceId field, not from the et_uuid input.
			uuid=((MobileApplication) this.getActivity().getApplication()).deviceId;
			userId=et_user.getText().toString().trim();
			DateUtil.getYMDHMS();
			String userPwd=et_pwd.getText().toString().trim();
			
			// Both values were trimmed above, so whitespace-only input reaches isNull as an empty
			// string.
			if (RegExUtil.isNull(userId)||RegExUtil.isNull(userPwd)) {
				Toast.makeText(getActivity(), "账号或密码不能为空！", Toast.LENGTH_SHORT).show();
				
			}
					
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

	}
	
	@Override
	public void onStop() {
		// The window token is shared by every view in the window. Passing et_user's token
		// therefore closes the keyboard even if the password field has focus. The flag 0 requests
		// no special hide behavior.
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMethodManager
				.hideSoftInputFromWindow(et_user.getWindowToken(),
						0);
		Logs.debug("onStop");
		// The superclass call comes after hiding the keyboard, so the views are still in place
		// when their token is read.
		super.onStop();

	}

	
}
