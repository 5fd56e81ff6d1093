/*
 * Shows the outcome of a recharge payment. onCreate reads a state code and two strings from the
 * fragment arguments, and onCreateView inflates the result layout and uses state 0, 1 or 2 to
 * start the phone, game or QQ task. Each task shows the progress view and posts a JSON request
 * built from an order number and a pay code on a worker thread. Back on the UI thread it
 * URL-decodes the reply, puts its message into both text views and hides the progress view. Any
 * other state starts no task, and the views stay as inflated.
 */
package com.jalsalia.recharge.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;

import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * State and both params reach this fragment through the constructor below, which keeps them in
 * the arguments, so that the fragment is restored through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class PhoneResultFragment extends Fragment implements View.OnClickListener{

    /**
     * Filled by initMainView, which must run before any task starts because onPreExecute uses
     * progress.
     */
    public LinearLayout ll_back;
    public TextView tv_order;
    public TextView tv_content;
    public LinearLayout progress ;
    public Button btn_phonesubmit;

    /**
     * Copied from the arguments in onCreate. GetPhoneFeeTask reads these fields directly, while
     * the other tasks read the same values from the params given to execute.
     */
    public String param1 = null;
    public String param2 = null;
    public int state;

    public PhoneResultFragment() {
    }

    //fragment构造函数
    public PhoneResultFragment(int state,String param1, String param2){
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putString("param1", param1);
        args.putString("param2", param2);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set before onCreate, because they are read without a null
        // check. getInt returns 0 when "state" is absent, which selects the phone task.
        state = getArguments().getInt("state");
        param1 = getArguments().getString("param1");
        param2 = getArguments().getString("param2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.recharge_phone_result_fragment, container, false);
        // execute runs onPreExecute on the calling thread straight away, so the views must already
        // be bound here.
        initMainView(rootView);
        // For example, state 2 runs GetQQFeeTask with param1 as the order number and param2 as the
        // pay code.
        switch (state){
            case 0:
                new GetPhoneFeeTask().execute(param1,param2);
                break;
            case 1:
                new GetGameFeeTask().execute(param1,param2);
                break;
            case 2:
                new GetQQFeeTask().execute(param1,param2);
                break;
            default:
                break;
        }
        return rootView;
    }

    private void initMainView(View rootView) {
        ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        tv_order = (TextView) rootView.findViewById(R.id.tv_order);
        progress = (LinearLayout) rootView.findViewById(R.id.progress);
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        // Only ll_back has this listener. The cast requires the host activity to be an
        // ActivityInTab, and the click goes to that activity's back handling.
        switch (v.getId()) {
            case R.id.ll_back:
                ((ActivityInTab)getActivity()).onBackPressed();
                break;
            default:
                break;
        }
    }
    /**
     * Phone recharge result: sends orderNo and payCode taken from param1 and param2 with request
     * code App0010.
     */
    class GetPhoneFeeTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // result is null when the request failed. decode then throws, the catch below
                // swallows the exception, the text views keep their layout text, and progress is
                // still hidden afterwards.
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug(result);

                // The reply is parsed once for each view, so both views show the same message. If
                // the message is null, toString throws, and that exception is caught as well.
                tv_order.setText(GsonHelper.getBaseEntity(result).getMessage().toString());
                tv_content.setText(GsonHelper.getBaseEntity(result).getMessage().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            progress.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {

            String resp = null;

            try {
                // A connect timeout or any other exception is only printed, so resp stays null and
                // onPostExecute receives null.
                RestClient client = new RestClient(Contants.BASE_URL);

                HashMap<String,String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);
                map.put("orderNo",param1);
                map.put("payCode",param2);

                // The map is wrapped by RequestJson.transJson under code App0010 and sent as the
                // single POST form parameter "uu898_app".
                String json = RequestJson.transJson("app","App0010",null,null,map);

                Logs.debug(json);

                client.AddParam("uu898_app",json);
                client.Execute(RestClient.RequestMethod.POST);

                resp = client.getResponse();

            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resp;
        }
    }
    //充值游戏币
    class GetGameFeeTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug("支付结果："+result);
                // Unlike the phone task, a null message is logged and skipped instead of throwing,
                // so the views stay unchanged.
                if (GsonHelper.getBaseEntity(result).getMessage()!=null){
               tv_order.setText(GsonHelper.getBaseEntity(result).getMessage().toString());
               tv_content.setText(GsonHelper.getBaseEntity(result).getMessage().toString());
                }else {
                    Logs.debug("没有获取到返回的数据");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            progress.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {

            String resp = null;

            try {
                RestClient client = new RestClient(Contants.BASE_URL);

                HashMap<String,String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);
                // The game request names the order key "cOrderNo", unlike the "orderNo" key used
                // by the other two tasks.
                map.put("cOrderNo",params[0]);
                map.put("payCode",params[1]);

                // Game recharges use request code App0013; the other two tasks send App0010.
                String json = RequestJson.transJson("app","App0013",null,null,map);

               Logs.debug(json);

                client.AddParam("uu898_app",json);
                client.Execute(RestClient.RequestMethod.POST);

                resp = client.getResponse();

            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resp;
        }
    }

    //充值QQ币
    class GetQQFeeTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                result = URLDecoder.decode(result, "UTF-8");
                // As in the game task, a null message leaves both text views unchanged.
                if (GsonHelper.getBaseEntity(result).getMessage()!=null){
                    tv_order.setText(GsonHelper.getBaseEntity(result).getMessage().toString());
                    tv_content.setText(GsonHelper.getBaseEntity(result).getMessage().toString());
                }
                // This log line runs whether or not a message was shown; it is skipped only when
                // decoding or parsing throws.
                Logs.debug("充值成功:"+result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            progress.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {

            String resp = null;

            try {
                RestClient client = new RestClient(Contants.BASE_URL);

                HashMap<String,String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);
                // Same request shape as the phone task, but the order number and pay code come
                // from the execute params.
                map.put("orderNo",params[0]);
                map.put("payCode",params[1]);

                // The QQ request uses the same code, App0010, as the phone request, so the two
                // differ only in where their values are read from.
                String json = RequestJson.transJson("app","App0010",null,null,map);

                Logs.debug(json);

                client.AddParam("uu898_app",json);
                client.Execute(RestClient.RequestMethod.POST);

                resp = client.getResponse();

            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // null here means the request failed, and onPostExecute then shows nothing and only
            // hides the progress view.
            return resp;
        }
    }

}
