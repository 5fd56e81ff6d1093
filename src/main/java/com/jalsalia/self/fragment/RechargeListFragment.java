/*
 * Shows a paged list of account records, either recharges or withdrawals depending on the
 * "selfstate" argument, fetched from the server with pull-up loading of further pages.
 * initMainView picks the record type and title, then binds an adapter whose list starts empty. If
 * that list is empty it starts the first GetRechargeParamsTask. Each task posts the current page
 * and record type. On a success status it appends the parsed records and advances page. When fewer
 * than 20 come back, it sets isEnd and appends a status -100 marker row, which the adapter draws
 * as an end-of-list message. Footer pulls fetch further pages until isEnd is set; header pulls
 * only end the refresh animation.
 */
package com.jalsalia.self.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.adapter.ViewHolder;
import com.jalsalia.self.entity.Recharge;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.view.PullToRefreshView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeListFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
    public ListView lv_rechargelist;
    public LinearLayout lv_message, ll_back, ll_recharg_item,progress;
    private ServerAdapter adapter;
    private PullToRefreshView mPullToRefreshView;
    /**
     * One-based page number sent with the next request; it is incremented only after a non-empty
     * page has been appended.
     */
    private int page=1;
    /**
     * Set once a page with fewer than 20 records arrives; from then on, footer pulls stop
     * requesting and only end the refresh animation.
     */
    private boolean isEnd = false;
    private TextView tv_Title;
    private int liststatus;// 座位方法判断
    private String recordType;// 充值还是提取
    private TextView message;
    private Button img_empty;
    private ImageView im_progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.uu898_self_rechargelist,
                container, false);
        initMainView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initMainView(View rootView) {
        // getArguments() must be non-null here. A value of 21 selects recharge records (recordType
        // "0"), 23 selects withdrawals ("1"), and any other value falls back to recharge.
        liststatus = getArguments().getInt("selfstate");
        ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
        if (liststatus == 21) {
            tv_Title.setText("充值账单明细");
            recordType="0";
        } else if (liststatus == 23) {
            tv_Title.setText("提现账单明细");
            recordType="1";
        }else {
            tv_Title.setText("充值账单明细");
            recordType="0";
        }
        mPullToRefreshView = (PullToRefreshView) rootView
                .findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        lv_rechargelist = (ListView) rootView.findViewById(R.id.lv_gcgame);
        lv_message = (LinearLayout) rootView.findViewById(R.id.lv_message);
        img_empty = (Button) rootView.findViewById(R.id.img_empty);
        ll_recharg_item=(LinearLayout) rootView.findViewById(R.id.ll_recharg_item);
        progress=(LinearLayout) rootView.findViewById(R.id.progress);
        im_progress=(ImageView) rootView.findViewById(R.id.im_progress);
        // The background must be an AnimationDrawable or the cast throws; start() does nothing on
        // a running animation, so stopping first makes sure it is started.
        Drawable d=im_progress.getBackground();
        AnimationDrawable a=(AnimationDrawable)d;
        a.stop();
        a.start();
        // The adapter outlives a re-created view while the fragment instance lives, so an existing
        // list is rebound; the first request is sent only while the list is still empty.
        if (adapter == null) {
            adapter = new ServerAdapter(getActivity(),new ArrayList<Recharge>());
        }
        lv_rechargelist.setAdapter(adapter);// 为ListView绑定适配器
        if (adapter.serverList.size() == 0) {
            new GetRechargeParamsTask().execute("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Shows serverList, which the fetch task appends to directly and then calls
     * notifyDataSetChanged; getItem and getItemId both return the position itself, not the record.
     */
    class ServerAdapter extends BaseAdapter {

        public List<Recharge> serverList;// 给数据集合集赋初值

        private LayoutInflater layoutInflater;

        public ServerAdapter(Context context, List<Recharge> serverList) {

            this.serverList = serverList;
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return serverList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Views are recycled through a ViewHolder stored as the view's tag, so every branch
            // below must set both tv_msg and ll_recharg_data visibility to undo the recycled row's
            // state.
            ViewHolder viewHolder = null;

            if (convertView == null) {

                convertView = (View) layoutInflater.inflate(
                        R.layout.uu898_self_rechargeitem, null);

                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView
                        .findViewById(R.id.rechargetitle);
                viewHolder.tv_time = (TextView) convertView
                        .findViewById(R.id.rechargedate);
                viewHolder.status = (TextView) convertView
                        .findViewById(R.id.rechargestatus);
                viewHolder.tv_money = (TextView) convertView
                        .findViewById(R.id.rechargemoney);
                viewHolder.tv_msg=(TextView) convertView
                        .findViewById(R.id.rechargenodata);
                viewHolder.ll_recharg_data=(LinearLayout) convertView.findViewById(R.id.ll_recharg_data);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Any exception while binding a row, for example a null trade number making
            // toUpperCase throw, makes that row show the message view instead of its data.
            try {
                if (serverList.get(position) != null) {
                    // status -100 marks the end-of-list row
                    if (serverList.get(position).getStatus()==-100) {
                        Logs.debug("zuihouyiyhang："+position);
                        viewHolder.tv_msg.setVisibility(View.VISIBLE);
                        viewHolder.ll_recharg_data.setVisibility(View.GONE);
                    }else{
                    String title = serverList.get(position).getTradeNo();
                    String time = serverList.get(position).getAddTime();
                    int status = serverList.get(position).getStatus();
                    float money = serverList.get(position).getMoney();
                    // Status 0, 1 and 2 map to processing, completed and cancelled text; any other
                    // code, such as 3, leaves the status label blank.
                    String tv_status="";
                    if (status==0) {
                        tv_status="处理中";
                    }else if (status==1) {
                        tv_status="已完成";
                    }else if (status==2) {
                        tv_status="已取消";
                    }
                    Logs.debug("信息 0："+position+"---" + title.toUpperCase() + "---"
                                    + time + "---" + tv_status + "----"
                                    + money);
                        viewHolder.tv_title.setText(title.toUpperCase());
                        viewHolder.tv_time.setText(time);
                        viewHolder.status.setText(tv_status);
                        viewHolder.tv_money.setText(String.valueOf(money));
                        viewHolder.tv_msg.setVisibility(View.GONE);
                        viewHolder.ll_recharg_data.setVisibility(View.VISIBLE);


                }

                }
            } catch (Exception e) {
                viewHolder.tv_msg.setVisibility(View.VISIBLE);
                viewHolder.ll_recharg_data.setVisibility(View.GONE);
                e.printStackTrace();
            }
            return convertView;
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        Logs.debug("下拉！！！");
        // Each pull while isEnd is false starts a new task for the current page.
        if (!isEnd) {
            Logs.debug("isEnd:" + isEnd);
            new GetRechargeParamsTask().execute("");
        } else {
            mPullToRefreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Header pulls do not reload the list; they only close the refresh animation.
        mPullToRefreshView.onHeaderRefreshComplete();
    }

    /**
     * Reads page and recordType from the fragment's fields when doInBackground runs, and updates
     * page, isEnd and the adapter's list in onPostExecute.
     */
    class GetRechargeParamsTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                // A null response from a failed request makes decode throw, so the catch below
                // shows the empty view.
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug("充值记录："+result);
                // Status "0" marks success; any other status shows the server's message as a toast
                // and leaves the list unchanged.
                if (GsonHelper.getBaseEntity(result).getStatus().toString().equals("0")) {

                    Gson gson = new Gson();

                    List<Recharge> pageInfo = new ArrayList<Recharge>();

                    // A literal "[]" data field skips parsing; on page 1 this shows the empty
                    // view, and isEnd is left unchanged on this path.
                    if (!GsonHelper.getBaseEntity(result).getData().toString()
                            .equals("[]")) {
                        pageInfo = gson
                                .fromJson(
                                        GsonHelper.getBaseEntity(result).getData()
                                                .toString(),
                                        new TypeToken<List<Recharge>>() {
                                        }.getType());

                        // Example: page 1 returns 20 records, so they are appended, page becomes 2
                        // and isEnd stays false; page 2 then returns 7, so they are appended, page
                        // becomes 3, and the marker row follows.
                        if (pageInfo.size() > 0) {
                            page++;
                            adapter.serverList.addAll(pageInfo);

                            adapter.notifyDataSetChanged();
                            img_empty.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                img_empty.setVisibility(View.VISIBLE);
                            }
                        }
                        // fewer than a full page means this was the last page
                        if (pageInfo.size() < 20) {
                            isEnd = true;
                            // The marker is a bare Recharge with only status -100 set, which
                            // getView draws as the end-of-list row; once isEnd is set, footer
                            // pulls send no more requests, so no records are appended after it.
                            Recharge recharge=new Recharge();
                            recharge.setStatus(-100);
                            adapter.serverList.add(recharge);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (page == 1) {
                            img_empty.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    Toast.makeText(getActivity(),
                            GsonHelper.getBaseEntity(result).getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                img_empty.setVisibility(View.VISIBLE);
            }
            // Runs on every outcome, including parse errors and server failures, so the spinner
            // and footer animation always end.
            progress.setVisibility(View.GONE);
            mPullToRefreshView.onFooterRefreshComplete();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null if building or sending the request throws; onPostExecute then handles the
            // null.
            String response = null;
            try {

                RestClient client = new RestClient(Contants.BASE_URL);

                HashMap<String, String> hashMap = new HashMap<String, String>();
                // The session id in Contants.SSID identifies the user; page and recordType choose
                // which slice and kind of records the server returns.
                hashMap.put(Contants.SSID_KEY, Contants.SSID);
                hashMap.put("page",String.valueOf(page));
                hashMap.put("recordType", recordType);
                // RequestJson wraps the parameter map under the "app" and "App0035" codes, and the
                // result is posted as the single form field "uu898_app".
                String msg = RequestJson.transJson("app", "App0035", null,
                        null, hashMap);
                Logs.debug(msg);
                client.AddParam("uu898_app", msg);
                client.Execute(RestClient.RequestMethod.POST);

                response = client.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

    }
}
