package com.jalsalia.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalsalia.constants.Contants;
import com.jalsalia.entity.SettingsEntity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Loads the app settings (home banners, which recharge and pay entries are shown) with App0050.
 * When the server sends them they become Contants.settings and are kept under the preference
 * "settings", which the home screen reads at start; otherwise both stay as they were. The
 * decoded answer is passed to onPostExecute (null when the request failed), so callers can
 * refresh their screens there.
 */
public class GetSettingsTask extends AsyncTask<String, String, String> {

	private Context context;

	public GetSettingsTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		try {
			RestClient client = new RestClient(Contants.BASE_URL);
			HashMap<String, String> map = new HashMap<String, String>();
			String msg = RequestJson.transJson("app", "App0050", null, null, map);
			Logs.debug(msg);
			client.AddParam("UU898_APP", msg);
			client.Execute(RestClient.RequestMethod.POST);
			result = URLDecoder.decode(client.getResponse(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Subclasses that override this call super first, so the new settings are in place when they
	 * refresh.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result == null) {
			return;
		}
		try {
			BaseEntity baseEntity = GsonHelper.getBaseEntity(result);
			String data = baseEntity.getData();
			if (!RegExUtil.isNull(data)) {
				SettingsEntity settings = new Gson().fromJson(data, SettingsEntity.class);
				if (settings != null) {
					Contants.settings = settings;
					SharedPreferencesUtil.getInstance(context).setValue("settings", data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
