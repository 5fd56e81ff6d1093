/*
 * Lists the accounts saved for the current SSID and lets the user pick one as the active account.
 * On creation it reads a '#'-separated string from shared preferences, shows the part before the
 * first ':' of each entry, and keeps the full entries in the static accountArray so a row position
 * maps to its entry. Confirming a row stores that full entry as the application's chosen user,
 * asks the application to refresh its user info and redraws the list. The add row opens
 * GL_AddFragment through the hosting ActivityInTab, with this fragment as its target.
 */
package com.jalsalia.more.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.recharge.fragment.GL_AddFragment;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.util.ArrayList;

public class MLBandingFragment extends Fragment implements View.OnClickListener {

	private ListView listView;

	private ArrayList<String> userList = null;
	public UserAdapter adapter;
	public String SSID;
	public LinearLayout ll_back;
	public String sharedString = null;
	public static String[] accountArray;
	public static ArrayList<String[]> accountSingleUser;

	private LinearLayout ll_user_add;

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Calls only onResume, which does nothing beyond the framework's own work, so the entries read
	 * once in init are not reloaded here.
	 */
	public void reFreshList() {
		onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.ml_userlist_fragment, container, false);

		init(view);

		return view;
	}

	private void init(View view) {
		ll_user_add = (LinearLayout) view.findViewById(R.id.ll_user_add);
		ll_user_add.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.lv_user);

		userList = new ArrayList<String>();

		ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

		SSID = SharedPreferencesUtil.getInstance(getActivity()).getValue(
				Contants.KEY_SSID, "");
		Logs.debug("SSID:=====" + SSID);

		// The key is built from the SSID, so each SSID keeps its own account string; a missing
		// value gives an empty array.
		sharedString = SharedPreferencesUtil.getInstance(getActivity())
				.getValue(SSID + "_" + "BIND_USER", null);
		Logs.debug("sharedString:=====" + sharedString);
		accountArray = sharedString == null ? new String[0] : sharedString
				.split("#");

		// For a stored value "a:1#b:2" this yields entries "a:1" and "b:2" and shows "a" and "b";
		// an empty stored string gives one empty entry.
		for (int i = 0; i < accountArray.length; i++) {
			Logs.debug(accountArray[i]);
			String[] temp = accountArray[i].split(":");
			userList.add(temp[0]);
		}

		adapter = new UserAdapter(getActivity(), userList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				builder.setMessage("确认绑定该账号吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// The full entry, not just the displayed name, becomes chosenUser;
								// position indexes accountArray because userList was filled from
								// it in the same order.
								dialog.dismiss();
								((MobileApplication) getActivity()
										.getApplication()).chosenUser = accountArray[position];
								((MobileApplication) getActivity()
										.getApplication()).setUserInfo();
								// Redraws the rows so the highlight follows whichever name the
								// application now holds in accountString[0].
								adapter.notifyDataSetChanged();
							}

						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}

						});
				builder.create().show();

			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().onBackPressed();
			break;

		case R.id.ll_user_add:
			// The host must be an ActivityInTab for the cast below; the target fragment lets the
			// add screen reach this one, and the bundle carries a fixed test value.
			GL_AddFragment addFragment = new GL_AddFragment();

			// 测试传值代码
			Bundle bundle = new Bundle();

			bundle.putString("param1", "param1");
			addFragment.setTargetFragment(this, 0);
			addFragment.setArguments(bundle);

			// 跳转
			((ActivityInTab) getActivity()).navigateTo(addFragment);
			break;
		}

	}

	/**
	 * Shows plain names and highlights the row whose name equals the application's
	 * accountString[0]; getItem returns the position itself, not the name.
	 */
	class UserAdapter extends BaseAdapter {

		public ArrayList<String> gameList;
		public LayoutInflater layoutInflater;
		public Context context;

		public UserAdapter(Context context, ArrayList<String> gameList) {

			this.gameList = gameList;
			this.context = context;
			this.layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return gameList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.user_item, null);
				viewHolder = new ViewHolder();
				viewHolder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolder.r2 = (RelativeLayout) convertView
						.findViewById(R.id.r2);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();

			}

			if (((MobileApplication) context.getApplicationContext()).accountString[0]
					.equals(gameList.get(position))) {
				viewHolder.tv_title.setText(gameList.get(position));
				viewHolder.r2.setBackgroundColor(context.getResources()
						.getColor(R.color.ID_bg));
			} else {
				viewHolder.tv_title.setText(gameList.get(position));
				viewHolder.r2.setBackgroundColor(Color.TRANSPARENT);
			}

			return convertView;

		}

	}


	/**
	 * Row holder for UserAdapter, which fills only tv_title and r2.
	 */
	class ViewHolder {
		public ImageView img_user;

		public TextView tv_title;
		public ImageView iv_code;
		public TextView tv_name;

		public RelativeLayout r2;

	}
}
