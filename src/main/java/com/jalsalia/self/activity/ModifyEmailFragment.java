/*
 * Takes a safe-email address and asks the server to send a verification mail for the user and flow
 * type given in the fragment arguments. onCreate reads userId and type, and onCreateView inflates
 * the layout and binds the injected field and the click handler. submit checks the field, records
 * an analytics event chosen by whether type is "0", and starts CheckEmailTask. CheckEmailTask
 * shows a loading dialog, posts the request in the background, then on the UI thread shows either
 * a confirmation dialog or the server's message.
 */
package com.jalsalia.self.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.LoadProgressDialog;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;

public class ModifyEmailFragment extends Fragment
{
	@ViewInject(R.id.edit_email)
	private EditText edtEmail;

	private String userId;
	private String type;

	private LoadProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments bundle, or this call throws. A missing
		// key leaves the field null, and that null is sent in the request.
		this.userId = this.getArguments().getString("userId");
		this.type = this.getArguments().getString("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.activity_forget_step_email, container, false);
		ViewUtils.inject(this, rootView);
		return rootView;
	}


	@OnClick(2131361880)
	public void submit(View v)
	{
		if (TextUtils.isEmpty(this.edtEmail.getText().toString()))
		{
			ToastUtil.show("请输入安全邮箱");
		}
		else
		{
			// Only type "0" logs the forgot-password event; any other value, including null, logs
			// the modify event.
			if("0".equals(this.type)){
				MobclickAgent.onEvent(this.getActivity(),"forgetEmailConfirmEvent");
			}else {
				MobclickAgent.onEvent(this.getActivity(),"modifyEmailConfirmEvent");
			}
			new CheckEmailTask().execute();
		}
	}

	class CheckEmailTask extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPostExecute(String SMS)
		{
			super.onPostExecute(SMS);
			try
			{
				// The dialog shown in onPreExecute is dismissed first, and the catch dismisses it
				// too, so it is closed on both paths.
				dialog.dismiss();
				String Data = URLDecoder.decode(SMS, "UTF-8");
				Logs.debug("SMS:" + Data);

				BaseEntity baseEntity = new Gson().fromJson(Data, BaseEntity.class);
				// Status "1" means the mail was sent. Any other status shows the server's message
				// instead.
				if ("1".equals(baseEntity.getStatus()))
				{
					String msg = "邮件发送成功！请到邮箱中点击激活链接(该链接的有效期为24小时之内)如果在收件箱中找不到邮件，有可能在垃圾箱或广告邮件中。";
					// The dialog is not cancelable, so the user can only leave through the button,
					// which returns to the main screen.
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(msg).setCancelable(false);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							UU898Activity.goMainActivityFromActivity(getActivity());
						}
					});
					builder.create().show();
				}
				else
				{
					ToastUtil.show(baseEntity.getMessage());
				}

			}
			catch (Exception ex)
			{
				dialog.dismiss();
				ToastUtil.show("邮件发送失败，请稍后重试");
				ex.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is created on the UI thread and kept in a field so that onPostExecute can
			// dismiss it.
			dialog = new LoadProgressDialog(getActivity(), R.style.my_dialog, R.layout.loadprogressdialog, "");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			String Result = null;
			try
			{
				final RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", userId);
				map.put("type", type);
				// userId, type and the email text are read at send time from the background
				// thread.
				map.put("email", edtEmail.getText().toString());

				String msg = RequestJson.transJson("app", "App0075", null, null, map);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);

				Result = restclient.getResponse();

			}
			catch (UnknownHostException e)
			{
				e.printStackTrace();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			// A null result from a failed request makes URLDecoder.decode throw in onPostExecute,
			// which leads to the failure toast.
			return Result;
		}
	}
}
