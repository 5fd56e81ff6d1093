/*
 * Asks the user for a username, checks it with the server in the background and, if the account
 * exists, opens ModifyPwdTypeActivity with the recovery options the server returned. onCreate
 * inflates the layout and injects the annotated views and click handlers, so every handler depends
 * on it having run first. The next button starts CheckUsernameTask: its background step posts the
 * request, and its UI-thread step parses the reply and calls move. The overflow button shows a
 * one-item drop-down that opens a customer-service chat.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.entity.ForgetTypeBean;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 忘记密码
 *
 */
public class ForgetPasswordActivity extends BaseActivity
{
	private PopMenu popMenu;
	@ViewInject(R.id.tv_Title)
	private TextView txtTitle;
	@ViewInject(R.id.btn_more)
	private ImageView btnMore;
	@ViewInject(R.id.txt_username)
	private EditText edtUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, because Android rejects
		// feature requests once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_step1);

		// Fills the @ViewInject fields and binds the @OnClick methods. It has to come after
		// setContentView, and before txtTitle is used, because the fields are null until it runs.
		ViewUtils.inject(this);

		txtTitle.setText("找回密码");

		popMenu = new PopMenu(this);
		List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
		menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));

		popMenu.addItems(menus);
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				popMenu.dismiss();
				clickPop(position);
			}
		});
	}

	/**
	 * position is ignored, so every menu item opens the chat with argument 0. Only one item is
	 * ever added.
	 */
	private void clickPop(int position)
	{

		XNUtil.startSimpleChat(ForgetPasswordActivity.this, 0);
	}


	@OnClick(R.id.btn_more)
	public void clickMore(View v)
	{
		popMenu.showAsDropDown(v);
	}

	/**
	 * An empty username only shows a toast. Otherwise the task starts, and it reads the text field
	 * again in the background instead of receiving the value checked here.
	 */
	@OnClick(2131361876)
	public void next(View v)
	{
		String username = edtUsername.getText().toString();

		if (TextUtils.isEmpty(username))
		{
			ToastUtil.show("请输入用户名");
		}
		else
		{
			new CheckUsernameTask().execute();
		}
	}

	@OnClick(R.id.btn_back)
	public void back(View v)
	{
		onBackPressed();
	}

	private void move(ForgetTypeBean bean)
	{
		Intent intent = new Intent(this, ModifyPwdTypeActivity.class);
		// The raw username text is sent on as "userId", and type "0" matches the "type" value sent
		// in the check request.
		intent.putExtra("userId", edtUsername.getText().toString());
		intent.putExtra("bean", bean);
		intent.putExtra("type", "0");
		startActivity(intent);
	}

	class CheckUsernameTask extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				Gson gson = new Gson();

				String Data = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + Data);

				BaseEntity baseEntity = GsonHelper.getBaseEntity(Data);
				// A status of "0" means the user was not found. Any other status, including null,
				// is treated as found and parsed.
				if ("0".equals(baseEntity.getStatus()))
				{
					ToastUtil.show("用户名不存在");
				}
				else
				{
					// If the data part is missing or malformed, the exception goes to the catch
					// below and the generic network toast is shown.
					ForgetTypeBean bean = gson.fromJson(baseEntity.getData().toString(), ForgetTypeBean.class);
					move(bean);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				ToastUtil.show("网络异常，请稍后重试");
			}
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Result stays null if anything fails, and onPostExecute then ends up in its catch.
			String Result = null;
			try
			{
				final RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userID", edtUsername.getText().toString());
				map.put("type", "0");

				// The request is wrapped with service code App0072 and the parameter map, then
				// sent as a single POST form field.
				String msg = RequestJson.transJson("app", "App0072", null, null, map);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);

				Result = restclient.getResponse();

			}
			catch (UnknownHostException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return Result;
		}
	}
}
