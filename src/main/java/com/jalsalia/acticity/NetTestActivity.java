/*
 * Fires one test request to the back end per button and logs what comes back. onCreate inflates
 * the layout, and initMainView makes this activity the click listener of every button. onClick
 * maps the clicked view id to a new AsyncTask subclass and runs it. Every task puts its request
 * fields into a string map, wraps them with RequestJson.transJson under a service code, and posts
 * them as one form parameter through RestClient on a background thread. Back on the UI thread, the
 * task URL-decodes and logs the body. GetSessionTask overwrites the static Contants.SSID, and
 * every task except GetRegisterTask and GetSessionTask copies that value into its request when its
 * background step runs.
 */
package com.jalsalia.acticity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.GameEntry;
import com.jalsalia.self.entity.SessionEntity;
import com.jalsalia.self.entity.UserEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.view.OverLayProgressDialog;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Test screen with no state of its own beyond the button references; all network work lives in the
 * inner task classes, each of which reads outer-instance members through NetTestActivity.this.
 */
public class NetTestActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * There is one field per button in net_test_activity. Each is looked up and given this
	 * activity as its listener in initMainView, while onClick tells the buttons apart by view id,
	 * not by these references.
	 */
	private Button btn_getUserinfo;
	private Button btn_getGameList;
	private Button btn_getAreaList;
	private Button btn_getServerList;
	private Button btn_getKindList;
	private Button btn_getTradeList;
	private Button btn_getMobilePay;
	private Button btn_getMobileOrder;
	private Button btn_getQQPay;
	private Button btn_getQQOrder;
	private Button btn_getCardParams;
	private Button btn_getSession;
	private Button btn_getCardPay;
	private Button btn_getCardOrder;
	private Button btn_getGoodList;
	private Button btn_unpay;
	private Button btn_buygoodslist;
	private Button btn_buycardlist;
	private Button btn_buyphonelist;
	private Button btn_buyqqlist;
	private Button btn_sellinggoodslist;
	private Button btn_selledgoodslist;
	private Button btn_register;
	private Button btn_resend;
	private Button btn_active;
	private Button btn_updatepwd;
	private Button btn_gamehot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.net_test_activity);
		// The activity is handed to the ExitApplication singleton before its views are bound.
		ExitApplication.getInstance().addActivity(this);
		// This must come after setContentView, because findViewById only finds the buttons once
		// the layout is inflated; called earlier, every lookup would return null and the first
		// setOnClickListener would throw a NullPointerException.
		initMainView();
	}

	@Override
	public void initMainView() {
		super.initMainView();
		btn_getCardParams = (Button) findViewById(R.id.btn_getCardParams);
		btn_getCardParams.setOnClickListener(this);
		btn_getCardPay = (Button) findViewById(R.id.btn_getCardPay);
		btn_getCardPay.setOnClickListener(this);
		btn_getCardOrder = (Button) findViewById(R.id.btn_getCardOrder);
		btn_getCardOrder.setOnClickListener(this);
		btn_getQQPay = (Button) findViewById(R.id.btn_getQQPay);
		btn_getQQPay.setOnClickListener(this);
		btn_getQQOrder = (Button) findViewById(R.id.btn_getQQOrder);
		btn_getQQOrder.setOnClickListener(this);
		btn_getMobilePay = (Button) findViewById(R.id.btn_getMobilePay);
		btn_getMobilePay.setOnClickListener(this);
		btn_getMobileOrder = (Button) findViewById(R.id.btn_getMobileOrder);
		btn_getMobileOrder.setOnClickListener(this);
		btn_getSession = (Button) findViewById(R.id.btn_getSession);
		btn_getSession.setOnClickListener(this);
		btn_getUserinfo = (Button) findViewById(R.id.btn_getUserinfo);
		btn_getUserinfo.setOnClickListener(this);
		btn_getGameList = (Button) findViewById(R.id.btn_getGameList);
		btn_getGameList.setOnClickListener(this);
		btn_getAreaList = (Button) findViewById(R.id.btn_getAreaList);
		btn_getAreaList.setOnClickListener(this);
		btn_getServerList = (Button) findViewById(R.id.btn_getServerList);
		btn_getServerList.setOnClickListener(this);
		btn_getKindList = (Button) findViewById(R.id.btn_getKindList);
		btn_getKindList.setOnClickListener(this);
		btn_getTradeList = (Button) findViewById(R.id.btn_getTradeList);
		btn_getTradeList.setOnClickListener(this);
		btn_getGoodList = (Button) findViewById(R.id.btn_getGoodList);
		btn_getGoodList.setOnClickListener(this);
		btn_unpay = (Button) findViewById(R.id.btn_unpay);
		btn_unpay.setOnClickListener(this);
		btn_buygoodslist = (Button) findViewById(R.id.btn_buygoodslist);
		btn_buygoodslist.setOnClickListener(this);
		btn_buycardlist = (Button) findViewById(R.id.btn_buycardlist);
		btn_buycardlist.setOnClickListener(this);
		btn_buyphonelist = (Button) findViewById(R.id.btn_buyphonelist);
		btn_buyphonelist.setOnClickListener(this);
		btn_buyqqlist = (Button) findViewById(R.id.btn_buyqqlist);
		btn_buyqqlist.setOnClickListener(this);
		btn_sellinggoodslist = (Button) findViewById(R.id.btn_sellinggoodslist);
		btn_sellinggoodslist.setOnClickListener(this);
		btn_selledgoodslist = (Button) findViewById(R.id.btn_selledgoodslist);
		btn_selledgoodslist.setOnClickListener(this);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		btn_resend = (Button) findViewById(R.id.btn_resend);
		btn_resend.setOnClickListener(this);
		btn_active = (Button) findViewById(R.id.btn_active);
		btn_active.setOnClickListener(this);
		btn_updatepwd = (Button) findViewById(R.id.btn_updatepwd);
		btn_updatepwd.setOnClickListener(this);
		btn_gamehot = (Button) findViewById(R.id.btn_gamehot);
		btn_gamehot.setOnClickListener(this);
	}

	/**
	 * This single listener serves all 27 buttons; the view id alone picks the task, so a button
	 * added to initMainView without a matching case here falls into default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gamehot:
			// A fresh task object is built on every click, because an AsyncTask instance may be
			// executed only once and a second execute() on the same object throws
			// IllegalStateException; repeated clicks therefore start separate requests.
			new GetGameHotTask().execute();
			break;
		case R.id.btn_updatepwd:
			new GetUpdatePwdTask().execute();
			break;
		case R.id.btn_active:
			new GetActiveTask().execute();

			break;
		case R.id.btn_resend:
			new GetReSendMessageTask().execute();
			break;

		case R.id.btn_register:
			new GetRegisterTask().execute();
			break;

		case R.id.btn_selledgoodslist:
			new GetSelledGoodsListTask().execute();
			break;

		case R.id.btn_sellinggoodslist:
			new GetSellingingGoodsListTask().execute();
			break;

		case R.id.btn_buyqqlist:
			new GetBuyQQListTask().execute();
			break;

		case R.id.btn_buyphonelist:
			new GetBuyPhoneListTask().execute();
			break;

		case R.id.btn_buycardlist:
			new GetBuyCardListTask().execute();
			break;

		case R.id.btn_buygoodslist:
			new GetBuyGoodsListTask().execute();
			break;

		case R.id.btn_unpay:
			new GetUnPayTask().execute();
			break;
		case R.id.btn_getCardPay:
			new GetCardPayTask().execute();
			break;

		case R.id.btn_getCardOrder:
			new GetCardOrderTask().execute();
			break;
		case R.id.btn_getCardParams:
			new GetCardParamsTask().execute();
			break;

		case R.id.btn_getQQPay:
			new GetQQPayTask().execute();
			break;
		case R.id.btn_getQQOrder:
			new GetQQOrderTask().execute();
			break;
		case R.id.btn_getMobilePay:
			new GetMobilePayTask().execute();
			break;
		case R.id.btn_getMobileOrder:
			new GetMobileOrderTask().execute();
			break;

		case R.id.btn_getGoodList:
			new GetGoodsListTask().execute();
			break;

		case R.id.btn_getTradeList:
			new GetTradeListTask().execute();
			break;
		case R.id.btn_getKindList:
			new GetKindListTask().execute();
			break;
		case R.id.btn_getServerList:
			new GetServerListTask().execute();
			break;
		case R.id.btn_getAreaList:
			new GetAreaListTask().execute();
			break;

		case R.id.btn_getGameList:
			new GetGameListTask().execute();
			break;
		case R.id.btn_getUserinfo:
			new GetUserInfoTask().execute();
			break;
		case R.id.btn_getSession:
			new GetSessionTask().execute();
			break;

		// Ids not listed above, such as views wired by BaseActivity, are ignored here.
		default:
			break;
		}
	}

	/**
	 * Sends service code App0021 carrying only the current session id, then logs the decoded
	 * reply.
	 */
	class GetActiveTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// URLDecoder turns percent escapes back into characters and '+' into a space, so a
				// body of %7B%22a%22%3A1%7D is logged as {"a":1}, and a literal plus inside the
				// raw text also becomes a space.
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null unless the request completes, which is what onPostExecute receives on any
			// failure.
			String result = null;
			try {
				// A new client is built per request from the shared base URL, so no connection
				// state is kept between tasks.
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				// The fixed arguments "app" and two nulls are the same in every task here; only
				// the service code and the content map change.
				String json = RequestJson.transJson(
						"app", "App0021",
						null, null, content);
				Logs.debug(json);
				// The whole JSON request travels as the value of a single POST form parameter.
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				// The response is read only after Execute has returned on this background thread.
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests service App0004 with id "95" and the session id, and logs the decoded list.
	 */
	class GetAreaListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				// The session key is written as the literal "ssid" here, where other tasks use
				// Contants.SSID_KEY; the value is the same static Contants.SSID.
				content.put("ssid", Contants.SSID);
				content.put("id", "95");
				String json = RequestJson.transJson(
						"app", "App0004", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests page "1" of service App0015 for the current session and logs the reply.
	 */
	class GetBuyCardListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				// Page numbers go into the map as text, because the map holds only String values.
				content.put("page", "1");
				String json = RequestJson.transJson(
						"app", "App0015", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests page "1" of service App0014 for the current session and logs the reply.
	 */
	class GetBuyGoodsListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("page", "1");
				String json = RequestJson.transJson(
						"app", "App0014", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests page "1" of service App0017 for the current session and logs the reply.
	 */
	class GetBuyPhoneListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("page", "1");
				String json = RequestJson.transJson(
						"app", "App0017", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests page "1" of service App0016 for the current session and logs the reply.
	 */
	class GetBuyQQListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("page", "1");
				String json = RequestJson.transJson(
						"app", "App0016", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Sends service App0012 with a fixed game, account, point value, area, server, purchase count
	 * and area flag, then logs the reply after a text label.
	 */
	class GetCardOrderTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				// The decoded body is logged after a fixed text label, unlike the other tasks,
				// which log the body alone.
				Logs.debug("返回的数据：" + result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				// Every field, including the count "1" and the flag "true", is sent as a string
				// because the map is typed String to String.
				content.put("gameID", "41");
				content.put("account", "testaccount");
				content.put("point", "50");
				content.put("areaID", "1494");
				content.put("serverID", "9043");
				content.put("buyCount", "1");
				content.put("isAreaServer", "true");
				String json = RequestJson.transJson(
						"app", "App0012", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests service App0011 for gameID "159" and the current session, and logs the reply.
	 */
	class GetCardParamsTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("gameID", "159");
				String json = RequestJson.transJson(
						"app", "App0011", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Sends service App0013 with a fixed order number and pay code for the current session, and
	 * logs the reply.
	 */
	class GetCardPayTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("cOrderNo", "CD20140528101731-21438");
				content.put("payCode", "PAY_CODE_PLACEHOLDER");
				String json = RequestJson.transJson(
						"app", "App0013", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests service "app0003" with ishot "1" for the current session; unlike most tasks, the
	 * outgoing JSON is not logged before sending.
	 */
	class GetGameHotTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("ishot", "1");
				String json = RequestJson.transJson(
						"app", "app0003", null, null,
						content);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests the same "app0003" service as GetGameHotTask, then turns the data part of the reply
	 * into GameEntry objects and logs a few fields of each.
	 */
	class GetGameListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				// The decoded text is kept in its own variable, so result still holds the raw
				// body.
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug(message);
				Gson gson = new Gson();
				// parsed from the decoded response, not the raw one
				List<GameEntry> gameList = gson.fromJson(
						GsonHelper.getBaseEntity(message).getData().toString(),
						new TypeToken<List<GameEntry>>() {
						}.getType());
				// One log line per game, its image, name, first character and pinyin joined by
				// colons, for example img.png:Name:N:name; an empty list logs nothing.
				for (int i = 0; i < gameList.size(); i++) {
					Logs.debug(gameList.get(i).getGameImage() + ":"
							+ gameList.get(i).getName() + ":"
							+ gameList.get(i).getFirstCharactor() + ":"
							+ gameList.get(i).getPinyin());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put("ssid", Contants.SSID);
				content.put("ishot", "1");
				String json = RequestJson.transJson(
						"app", "app0003", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests page "1" of service App0008 for gameid "41" with keyword "122", and logs the reply.
	 */
	class GetGoodsListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put("ssid", Contants.SSID);
				content.put("gameid", "41");
				// Area, server, kind and trade ids are put in as empty strings rather than left
				// out of the map.
				content.put("areaid", "");
				content.put("serverid", "");
				content.put("kindid", "");
				content.put("tradeid", "");
				content.put("keyword", "122");
				content.put("page", "1");
				String json = RequestJson.transJson(
						"app", "App0008", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();

			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests service App0006 with id "41" and the session id, and logs the reply.
	 */
	class GetKindListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put("ssid", Contants.SSID);
				content.put("id", "41");
				String json = RequestJson.transJson(
						"app", "App0006", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();

			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Sends service App0009 with a phone number, an amount of "10" and type "1", and logs the
	 * reply.
	 */
	class GetMobileOrderTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("mobileNumber", "13900000000");
				content.put("money", "10");
				content.put("type", "1");
				String json = RequestJson.transJson(
						"app", "App0009", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Sends service App0010 with a fixed order number, pay code and type "1", and logs the reply.
	 */
	class GetMobilePayTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("orderNo", "SJ20140517091033-84816");
				content.put("payCode", "PAY_CODE_PLACEHOLDER");
				content.put("type", "1");
				String json = RequestJson.transJson(
						"app", "App0010", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Uses the same service App0009 as GetMobileOrderTask, but with type "2" and a cardID and
	 * buyCount in place of the money field.
	 */
	class GetQQOrderTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("mobileNumber", "10000000");
				content.put("type", "2");
				content.put("cardID", "220612");
				content.put("buyCount", "1");
				String json = RequestJson.transJson(
						"app", "App0009", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Uses the same service App0010 as GetMobilePayTask, with its own order number and pay code
	 * and no type field.
	 */
	class GetQQPayTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("orderNo", "QQ20140517092940-89619");
				content.put("payCode", "PAY_CODE_PLACEHOLDER");
				String json = RequestJson.transJson(
						"app", "App0010", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Sends service App0022 with only the session id and logs the reply.
	 */
	class GetReSendMessageTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				String json = RequestJson.transJson(
						"app", "App0022", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Sends service App0020 with a user id, a password and the device id, and no session id; the
	 * outgoing JSON is not logged.
	 */
	class GetRegisterTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put("userId", "13800000000");
				content.put("password", "PASSWORD_PLACEHOLDER");
				// The cast assumes the application object is a MobileApplication; if it is not,
				// the ClassCastException goes to the general catch and result stays null.
				content.put(
						"uuid",
						((MobileApplication) NetTestActivity.this
								.getApplication()).deviceId);
				String json = RequestJson.transJson(
						"app", "App0020",
						null, null, content);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests page "1" of service App0019 for the current session and logs the reply.
	 */
	class GetSelledGoodsListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("page", "1");
				String json = RequestJson.transJson(
						"app", "App0019", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests page "1" of service App0018 for the current session and logs the reply.
	 */
	class GetSellingingGoodsListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("page", "1");
				String json = RequestJson.transJson(
						"app", "App0018", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests service App0005 with id "909" and the session id, and logs the reply.
	 */
	class GetServerListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put("ssid", Contants.SSID);
				content.put("id", "909");
				String json = RequestJson.transJson(
						"app", "App0005", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Logs in with service App0001 under a modal progress dialog and stores the session id from
	 * the reply in Contants.SSID, the static value the other tasks send.
	 */
	class GetSessionTask extends AsyncTask<String, String, String> {
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, which AsyncTask always calls in
		 * that order on the UI thread, so it is never null when dismissed.
		 */
		private Dialog overlayProgress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built on the UI thread before the background work starts, so it covers
			// the screen for the whole login request.
			overlayProgress = new OverLayProgressDialog(
					NetTestActivity.this, R.style.overlayProgressDialog);
			overlayProgress.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is closed before parsing, so it still goes away when the request failed
			// or the reply does not parse.
			if (overlayProgress.isShowing()) {
				overlayProgress.dismiss();
			}
			try {
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);
				Gson gson = new Gson();
				// The data is parsed from the decoded text here, as in GetGameListTask.
				SessionEntity sessionEntity = gson.fromJson(GsonHelper
						.getBaseEntity(result).getData().toString(),
						SessionEntity.class);
				// Only this write changes the shared session id. Tasks started before it completes
				// have already read the old value, so the other buttons carry the new one only
				// when pressed after this runs.
				Contants.SSID = sessionEntity.getSSID();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				// The device id sent with the credentials comes from the MobileApplication
				// instance, read on this background thread.
				content.put("userName", "13800000000");
				content.put("password", "PASSWORD_PLACEHOLDER");
				content.put(
						"uuid",
						((MobileApplication) NetTestActivity.this
								.getApplication()).deviceId);
				String json = RequestJson.transJson("app", "App0001", null,
						null, content);
				// Here the form parameter name is written in upper case.
				client.AddParam("UU898_APP", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests service App0007 with id "95" and the session id, and logs the reply.
	 */
	class GetTradeListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put("ssid", Contants.SSID);
				content.put("id", "95");
				String json = RequestJson.transJson(
						"app", "App0007", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Requests page "1" of service App0014 for the current session and logs the reply.
	 */
	class GetUnPayTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("page", "1");
				String json = RequestJson.transJson(
						"app", "App0014", null, null,
						content);
				Logs.debug(json);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Sends service App0023 with a new password for the current session; the outgoing JSON is not
	 * logged.
	 */
	class GetUpdatePwdTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				content.put("newPassword", "NEW_PASSWORD_PLACEHOLDER");
				String json = RequestJson.transJson(
						"app", "App0023", null, null,
						content);
				client.AddParam("uu898_app", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * Fetches service App0002 for the current session, then maps the data part of the reply onto a
	 * UserEntity and logs its account.
	 */
	class GetUserInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);
				Gson gson = new Gson();
				// The same base-entity step as in the session and game-list tasks extracts the
				// data part before Gson maps it onto the entity class.
				UserEntity user = gson.fromJson(GsonHelper.getBaseEntity(result)
						.getData().toString(), UserEntity.class);
				// If the data part is JSON null, user is null and this call throws into the catch,
				// so only the decoded body is logged.
				Logs.debug(user.get_account());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);

				String json = RequestJson.transJson("app", "App0002", null,
						null, content);
				Logs.debug(json);
				// Like the login task, this one uses the upper-case form parameter name.
				client.AddParam("UU898_APP", json);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

}
