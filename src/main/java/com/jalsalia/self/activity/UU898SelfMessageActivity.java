/*
 * Shows a paged list of the user's messages and opens one in detail when a row is tapped.
 * GetMsgTask posts request App0047 with the current page number, URL-decodes the reply and merges
 * the parsed MessageEntity rows into the list the adapter holds. The paging state in listPage and
 * isEnd is shared by the pull-to-refresh callbacks and that task: a header pull reloads page 1,
 * and a footer pull fetches the next page until isEnd is set. Tapping a row runs GetMsgDetailTask,
 * which fetches that message by ID and starts MessageDetailActivity with the parsed detail.
 */
package com.jalsalia.self.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.entity.MessageDetailEntity;
import com.jalsalia.self.entity.MessageEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.view.PullToRefreshView;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UU898SelfMessageActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
	private MsgAdapter adapter;
	/**
	 * Holds only the rows of the most recently loaded page once a response is parsed, because
	 * GetMsgTask replaces this field. The adapter keeps the original list object created here, so
	 * rows on screen live in adapter.msgList, not in this field.
	 */
	private List<MessageEntity> msgList = new ArrayList<MessageEntity>();
	private ListView lv_message;
	public LinearLayout layout_progress;
	private ImageView iv_progress;
	private PullToRefreshView mPullToRefreshView;
	private LinearLayout ll_back;
	private Button img_empty;
	/**
	 * Page number sent as pageIndex. It is advanced only after a full page of 10 or more rows, and
	 * it is reset to 1 by a header refresh.
	 */
	public int listPage = 1;
	/**
	 * Set to true once a page returns fewer than 10 rows or none. While it is true, a footer pull
	 * only shows the last-page toast and sends no request.
	 */
	public boolean isEnd = false;
	private MessageDetailEntity messageDetail;
	private TextView tv_Title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initView();
	}

	private void initView() {
		tv_Title=(TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("消息查询");
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		img_empty = (Button) findViewById(R.id.img_empty);
		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		// The progress image's background must be an AnimationDrawable or this cast throws.
		// Stopping before starting makes the animation restart from its first frame.
		AnimationDrawable anim = (AnimationDrawable) iv_progress
				.getBackground();
		anim.stop();
		anim.start();
		lv_message = (ListView) findViewById(R.id.lv_message);
		adapter = new MsgAdapter(this, msgList);
		lv_message.setAdapter(adapter);

		lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long id) {
				// Bounds-checks the tapped position against the adapter's list, because the click
				// can arrive for a row that no longer exists after the list changes.
				if (adapter.msgList != null && position < adapter.msgList.size()) {
					int msgId = adapter.msgList.get(position).getID();
					// The ID is sent as a string because the task's parameters are strings, and it
					// arrives as params[0] in doInBackground.
					new GetMsgDetailTask().execute(msgId + "");
				}

			}
		});

		listPage = 1;
		isEnd = false;
		// Loads page 1 only when nothing is shown yet, using the listPage and isEnd values reset
		// just above.
		if (adapter.msgList.size() == 0) {
			new GetMsgTask().execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if(!isEnd){
			new GetMsgTask().execute();
		}else{
			// Ends the footer animation here, because no task runs to end it in onPostExecute.
			mPullToRefreshView.onFooterRefreshComplete();
			Toast.makeText(UU898SelfMessageActivity.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to page 1 makes onPostExecute clear the shown rows before adding the new ones,
		// as long as the reply holds at least one row.
		listPage = 1;
		new GetMsgTask().execute();
	}

	class GetMsgDetailTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				String message;
				// A null result, left when the request failed, makes decode throw. The empty catch
				// then swallows it, and no detail screen opens.
				message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("!message: " + message);
				messageDetail = gson.fromJson(
						GsonHelper.getBaseEntity(message).getData().toString(),
						MessageDetailEntity.class);
				Intent intent = new Intent(UU898SelfMessageActivity.this,
						MessageDetailActivity.class);
				// putExtra only accepts this object if MessageDetailEntity is Serializable or
				// Parcelable, so the entity must stay one of these.
				intent.putExtra("messageDetail", messageDetail);
				startActivity(intent);

			} catch (Exception e) {
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String response = null;
			RestClient restclient = null;
			try {
				restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> hs = new HashMap<String, String>();
				hs.put(Contants.SSID_KEY, Contants.SSID);
				hs.put("MsgID", params[0]);
				String msg = RequestJson.transJson("app", "App0049", null, null,
						hs);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				response = restclient.getResponse();

			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	class GetMsgTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				String message;
				message = URLDecoder.decode(result, "UTF-8");
				// The data part of the decoded reply must be a JSON array of messages. A parse
				// failure jumps to the empty catch, which leaves the list unchanged while the
				// refresh and progress views still close below.
				msgList = gson.fromJson(
						GsonHelper.getBaseEntity(message).getData().toString(),
						new TypeToken<List<MessageEntity>>() {
						}.getType());
				Logs.debug("message00:" + message);
				if (msgList.size()>0) {
					img_empty.setVisibility(View.GONE);
					if(listPage==1){
						adapter.msgList.clear();
					}
					adapter.msgList.addAll(msgList);
					adapter.notifyDataSetChanged();
					// Ten rows counts as a full page. For example, page 1 with 10 rows sets
					// listPage to 2; page 2 with 4 rows appends them for 14 in all and sets isEnd,
					// and listPage stays 2.
					if(msgList.size()>=10){
						listPage++;
						isEnd=false;
					}else{
						isEnd=true;
					}
				}else{
					// An empty page also ends paging. img_empty shows only when no rows are
					// shown, and is hidden once a page returns items.
					if (adapter.msgList.size() == 0) {
						img_empty.setVisibility(View.VISIBLE);
					}
					isEnd=true;
				}
			} catch (Exception e) {
			}
			// Both refresh animations are ended whichever pull started the task, and this also
			// runs after a parse failure.
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			layout_progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress overlay is shown before every list request and is hidden again in
			// onPostExecute.
			layout_progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String response = null;
			RestClient restclient = null;
			try {
				restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> hs = new HashMap<String, String>();
				hs.put(Contants.SSID_KEY, Contants.SSID);

				hs.put("pageIndex", String.valueOf(listPage));
				String msg = RequestJson.transJson("app", "App0047", null, null,
						hs);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				response = restclient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Adapts the list object passed in, not a copy, so rows added to adapter.msgList appear after
	 * notifyDataSetChanged.
	 */
	class MsgAdapter extends BaseAdapter {
		public LayoutInflater layoutInflater;
		public List<MessageEntity> msgList;

		public MsgAdapter(Context context, List<MessageEntity> msgs) {
			msgList = msgs;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return msgList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position boxed as an Integer, not the entity. The click handler reads
			// entities from msgList directly instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled row already carries its ViewHolder as its tag, so the child views are
			// looked up only when a row is first inflated.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = layoutInflater
						.inflate(R.layout.message_item, null);
				viewHolder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_msgTitle);
				viewHolder.tv_publish = (TextView) convertView
						.findViewById(R.id.tv_msgDate);
				viewHolder.text_status = (TextView) convertView
						.findViewById(R.id.text_status);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String viewedStatus;
			// The status text is chosen from the entity's viewed flag: 已读 for a viewed message, 未读
			// otherwise.
			if(msgList.get(position).isViewed()){
				viewedStatus="已读";
			}else{
				viewedStatus="未读";
			}
			viewHolder.text_status.setText(viewedStatus);;
			viewHolder.tv_title.setText(msgList.get(position).getTitle());
			viewHolder.tv_publish.setText(msgList.get(position).getAddTime());
			return convertView;
		}

		class ViewHolder {
			TextView tv_title;
			TextView tv_publish;
			TextView text_status;
		}

	}
}
