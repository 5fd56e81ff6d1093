/*
 * Shows a phone top-up screen: the user enters or picks a number, chooses an amount from a grid,
 * and submits. Submitting validates the number, then sends the user to login or to a gesture-lock
 * screen; when a flow returns with isClick set and the user logged in, GetPhoneFeeTask posts the
 * number and amount and opens the order screen on success. A "-1" status means the balance is too
 * low; CheckPayPwdTask then decides between a profile-completion screen and a top-up screen, whose
 * result (request code 2) retries the fee request. The shared state is phoneNum, money, selectPos,
 * isShow and the static isClick flag.
 */
package com.jalsalia.recharge.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.RechargedPhoneEntity;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.recharge.activity.RechargeOrderActivity;
import com.jalsalia.recharge.entity.PhoneOrderEntry;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.view.WheelView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class PhoneFillFragment extends Fragment implements View.OnClickListener
{
    /**
     * Marks a submit still waiting for login or verification; onResume and onActivityResult fire
     * the fee request only when it is true, then reset it. Being public and static, code outside
     * this class can set it too.
     */
    public static boolean isClick = false;

    /** 手机号码 */
    private EditText txt_phonenum;

    /** 手机号码-侧边标志 */
    private ImageView imgPhones;

    /** 提交按钮 */
    public Button btn_phonesubmit;

    /** 选择手机联系人 */
    private TextView btn_contacts;

    /** 充值金额 */
    private GridView grdData;

    /**
     * Draws the amount grid from moneys and highlights the cell at selectPos.
     */
    private GridAdapter adapter;

    /**
     * Frame-animated spinner inside the progress bar; initMainView restarts its animation.
     */
    private ImageView im_progress;

    /* 底部进度条 */
    public LinearLayout progress;
    /**
     * Order data parsed from a successful fee response and passed whole to RechargeOrderActivity.
     */
    public PhoneOrderEntry phoneEntry;

    /**
     * Holds the saved last number at start; doOrder overwrites it with the trimmed field text, and
     * GetPhoneFeeTask sends it.
     */
    public String phoneNum = "";

    /**
     * True while GetPhoneFeeTask runs; it outlives the view, so a view rebuilt mid-request shows
     * the progress bar again.
     */
    private boolean isShow = false;
    /**
     * Index into moneys of the highlighted amount; it starts at 0, matching the default money
     * "10".
     */
    private int selectPos = 0;
    /**
     * Amount sent as the second task parameter; the grid click handler keeps it equal to
     * moneys.get(selectPos).
     */
    public String money = "10";// 充值金额
    /**
     * Amounts offered in yuan, in grid order; built after initMainView but before the adapter,
     * which reads it.
     */
    private List<String> moneys;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view must be inflated and wired before the grid and its adapter can be set up.
        View rootView = inflater.inflate(R.layout.recharge_phone_fragment, container, false);
        initMainView(rootView);
        moneys = new ArrayList<String>();
        moneys.add("10");
        moneys.add("20");
        moneys.add("30");
        moneys.add("50");
        moneys.add("100");
        moneys.add("300");

        adapter = new GridAdapter();
        grdData.setAdapter(adapter);
        grdData.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Tapping position 4, for example, sets selectPos to 4 and money to "100";
                // invalidating the adapter then redraws each cell so only that one has the
                // selected background.
                selectPos = position;
                money = moneys.get(selectPos);
                adapter.notifyDataSetInvalidated();
            }

        });

        return rootView;
    }

    private void initMainView(View rootView)
    {
        // Looks up the views, attaches click listeners, fills the field with the last successful
        // number, and sets the progress bar from isShow.
        txt_phonenum = (EditText) rootView.findViewById(R.id.txt_phonenum);
        btn_phonesubmit = (Button) rootView.findViewById(R.id.btn_phonesubmit);
        btn_phonesubmit.setOnClickListener(this);
        imgPhones = (ImageView) rootView.findViewById(R.id.img_phonenum);
        imgPhones.setOnClickListener(this);

        // 获取上次成功充值的手机号码
        phoneNum = SharedPreferencesUtil.getInstance(getActivity()).getValue("lastChargeNum", "");
        // The key is written only after a successful fee response, so the field starts empty until
        // one top-up order has been produced.
        setPhoneText(phoneNum);

        // 游标移动到最后
        txt_phonenum.setSelection(txt_phonenum.length());
        txt_phonenum.requestFocus();

        btn_contacts = (TextView) rootView.findViewById(R.id.btn_contacts);
        btn_contacts.setOnClickListener(this);

        grdData = (GridView) rootView.findViewById(R.id.grd_datas);

        progress = (LinearLayout) rootView.findViewById(R.id.progress);
        im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
        Drawable drawable = im_progress.getDrawable(); // frame动画
        AnimationDrawable anim = (AnimationDrawable) drawable;
        // Stopping first makes start run the frame animation from its first frame even if it was
        // already running.
        anim.stop();
        anim.start();
        if (isShow)
        {
            progress.setVisibility(View.VISIBLE);
        }
        else
        {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs each time the fragment returns to the foreground, such as after the login screen
        // doOrder opens; it submits the saved number and amount only if login succeeded and a
        // submit is pending.
        if (((MobileApplication) getActivity().getApplication()).isLogin && isClick)
        {
            new GetPhoneFeeTask().execute(phoneNum, money);
            Logs.debug("手机充值");
            isClick = false;
        }
    }

    /**
     * 生成充值订单
     */
    private void doOrder()
    {
        // Checks the number in two steps, empty and then pattern, showing a toast and stopping at
        // the first failure. When the user is logged in it opens no fee request itself; it only
        // starts the gesture screen.
        phoneNum = txt_phonenum.getText().toString().trim();
        if (RegExUtil.isNull(phoneNum))
        {
            Toast.makeText(getActivity(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegExUtil.checkPhoneNum(phoneNum))
        {
            Toast.makeText(getActivity(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!((MobileApplication) getActivity().getApplication()).isLogin)
        { // 未登录
            // selfstate 1 with checkType "phoneCharge" opens the login flow; isClick lets onResume
            // finish the submit afterwards.
            startActivity(new Intent(getActivity(), OtherActivity.class).putExtra("checkType",
                    "phoneCharge").putExtra("selfstate", 1));
            isClick = true;
        }
        else
        {
            // An existing gesture pattern must be unlocked; without one, any lock state is cleared
            // and a new pattern is created. Both screens get checkType "phoneCharge".
            if (MobileApplication.getInstance().getLockPatternUtils().savedPatternExists())
            {
                Intent intent = new Intent();
                intent.setClass(getActivity(), UnlockGesturePasswordActivity.class);
                intent.putExtra("checkType", "phoneCharge");
                startActivity(intent);
            }
            else
            {
                MobileApplication.getInstance().getLockPatternUtils().clearLock();
                Intent intent = new Intent();
                intent.setClass(getActivity(), CreateGesturePasswordActivity.class);
                intent.putExtra("checkType", "phoneCharge");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Picks the action from the clicked view's id: the side icon opens previously charged
        // numbers, the contacts label opens the system contact picker, and the submit button
        // places the order.
        switch (v.getId())
        {
        // 点击号码弹出下拉框
            case R.id.img_phonenum:
                selectPhones();
                break;

            case R.id.btn_contacts:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                // Request code 1 tells onActivityResult to read the chosen contact's numbers.
                startActivityForResult(intent, 1);
                break;

            case R.id.btn_phonesubmit:

                // 这里控制用户是否在2秒内可以只允许点击一次
                if (!flag)
                {
                    // The flag blocks further submits until a Timer thread clears it 2000 ms
                    // later; a second tap within that window only shows the warning toast.
                    flag = true;

                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask()
                    {

                        @Override
                        public void run()
                        {
                            flag = false;
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 2000);
                    // An expired session sets the global ISOUT_TIME flag and shows a toast, but
                    // doOrder still runs afterwards.
                    if (((MobileApplication) getActivity().getApplication()).isOuttime())
                    {
                        Contants.ISOUT_TIME = true;
                        Toast.makeText(getActivity(), "您的账号已失效，请重新登录！", Toast.LENGTH_SHORT).show();
                    }
                    doOrder();// 支付入口
                }
                else
                {
                    Toast.makeText(getActivity(), "请勿频繁操作！", Toast.LENGTH_SHORT).show();
                }

                // The analytics event is recorded for every submit tap, throttled or not.
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "充话费");
                MobclickAgent.onEvent(getActivity(), "rechargeEvent", map);
                break;

            default:
                break;
        }
    }

    /**
     * 弹出选择手机号码窗口
     */
    private void selectPhones()
    {
        // Reads each distinct phone value stored in the recharged-phone table; a database error or
        // null result leaves the list empty, and the dialog is shown either way.
        DbUtils db = MobileApplication.getInstance().getDB();
        List<String> phones = new ArrayList<String>();
        try
        {
            List<DbModel> results = db.findDbModelAll(Selector.from(RechargedPhoneEntity.class).select("distinct phone"));

            if (results != null)
            {
                for (DbModel model : results)
                {
                    phones.add(model.getString("phone"));
                }
            }
        }
        catch (DbException e)
        {
        }
        showPhonesDialog(phones);

    }

    private void showPhonesDialog(final List<String> phones)
    {
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        // The wheel is given an offset of 1 and starts at item 0.
        wv.setOffset(1);
        wv.setItems(phones);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                // The index from the scroll listener is reduced by one before the list lookup,
                // while the OK button uses getSeletedIndex unchanged; either way the chosen number
                // goes into the field.
                if (selectedIndex >= 0 && selectedIndex <= phones.size())
                {
                    setPhoneText(phones.get(selectedIndex - 1));
                }
            }
        });

        new AlertDialog.Builder(getActivity()).setTitle("请选择手机号码").setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        int selectedIndex = wv.getSeletedIndex();
                        // Only an index inside the list fills the field; otherwise the field keeps
                        // its text.
                        if (selectedIndex >= 0 && selectedIndex < phones.size())
                        {
                            setPhoneText(phones.get(selectedIndex));
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the contact picker: no numbers clears the field with a toast, several
        // open the wheel dialog, and exactly one fills the field directly.
        if (resultCode == Activity.RESULT_OK && requestCode == 1)
        {
            List<String> phones = parseContact(data.getData());
            if (phones.size() == 0)
            {
                Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT).show();
                setPhoneText("");
            }
            else if (phones.size() > 1)
            {
                showPhonesDialog(phones);
            }
            else
            {
                doAfterSelectPhones(phones.get(0));
            }
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == 2)
        {
            // Request code 2 is the top-up screen opened by CheckPayPwdTask; on success it retries
            // the pending fee request under the same conditions as onResume.
            if (((MobileApplication) getActivity().getApplication()).isLogin && isClick)
            {
                new GetPhoneFeeTask().execute(phoneNum, money);
                Logs.debug("手机充值");
                isClick = false;
            }
        }
    }

    private void setPhoneText(String phone)
    {
        if (phone != null)
        {
            // Removes every space, not only the ends, so "1 2 3 " becomes "123". A null phone
            // leaves the field unchanged.
            txt_phonenum.setText(phone.trim().replaceAll(" ", "")); // 去除空格
        }
    }

    private void doAfterSelectPhones(String phone)
    {
        setPhoneText(phone);
    }

    private List<String> parseContact(Uri uri)
    {
        List<String> result = new ArrayList<String>();
        ContentResolver contentResolver = getActivity().getContentResolver();
        // Each row of the picked contact's URI supplies an _id, and every phone number stored
        // under that contact id is collected; a null cursor at either level adds nothing, so the
        // list can be empty.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                Cursor phones = contentResolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId,
                        null, null);
                if (phones != null)
                {
                    while (phones.moveToNext())
                    {
                        String phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                        result.add(phoneNumber);
                    }
                    phones.close();
                }
            }
            cursor.close();
        }

        return result;
    }

    /**
     * Submit throttle, written on the UI thread and cleared from the Timer thread in onClick.
     */
    boolean flag = false;

    /**
     * 异步网络请求，获取充值手机的要充值的话费
     * 
     */
    class GetPhoneFeeTask extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Setting isShow as well as the visibility lets a recreated view restore the bar
            // through initMainView.
            isShow = true;
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            try
            {

                String s = null;
                // The body is URL-decoded before parsing; if the request failed and returned null,
                // the exception path is taken, and the bar is still hidden below because that code
                // runs after the try/catch.
                s = URLDecoder.decode(result, "UTF-8");
                Logs.debug(s);
                Gson gson = new Gson();
                String status = GsonHelper.getBaseEntity(s).getStatus().toString();

                // Status "0" with parsed data opens the order screen with order 0 and saves the
                // number for prefill next time; null data shows the server message instead.
                if (status.equals("0"))
                {
                    phoneEntry = gson.fromJson(GsonHelper.getBaseEntity(s).getData().toString(), PhoneOrderEntry.class);
                    if (phoneEntry != null)
                    {
                        Intent intent = new Intent();
                        intent.setClass(PhoneFillFragment.this.getActivity(), RechargeOrderActivity.class);
                        intent.putExtra("order", 0);
                        intent.putExtra("phoneEntry", phoneEntry);
                        startActivity(intent);
                        SharedPreferencesUtil.getInstance(getActivity()).setValue("lastChargeNum", phoneNum);
                    }
                    else
                    {
                        Toast.makeText(PhoneFillFragment.this.getActivity(), GsonHelper.getBaseEntity(s).getMessage()
                                .toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                else if (status.equals("-1"))
                {// 用户余额不足
                    // The "price" field, when present, becomes the default top-up amount (for
                    // example "25.5" gives 25.5) before the dialog shows the server message; its
                    // positive button starts CheckPayPwdTask.
                    JSONObject jobj = new JSONObject(GsonHelper.getBaseEntity(s).getData().toString());
                    if (jobj != null && jobj.has("price"))
                    {
                        String needMoney = jobj.getString("price");
                        Contants.topUpDefaultValue = Double.parseDouble(needMoney);
                    }
                    new AlertDialog.Builder(PhoneFillFragment.this.getActivity(), 3)
                            .setMessage(GsonHelper.getBaseEntity(s).getMessage().toString())
                            .setPositiveButton(getResources().getString(R.string.maskrecharge), new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1)
                                {
                                    new CheckPayPwdTask().execute("");
                                }
                            }).setNegativeButton(getResources().getString(R.string.waitrecharge), new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1)
                                {
                                    arg0.dismiss();
                                }
                            }).show();
                }
                else
                {
                    Toast.makeText(PhoneFillFragment.this.getActivity(), GsonHelper.getBaseEntity(s).getMessage()
                            .toString(), Toast.LENGTH_SHORT).show();
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            isShow = false;
            progress.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params)
        {
            String result = null;
            try
            {

                RestClient client = new RestClient(Contants.BASE_URL);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);
                map.put("mobileNumber", params[0]);
                map.put("money", params[1]);
                map.put("type", "1");
                // Builds the request with operation "App0009", the session id, the number, the
                // amount and type "1", then posts it as the single form field "uu898_app".
                String msg = RequestJson.transJson("app", "App0009", null, null, map);

                Logs.debug(msg);
                client.AddParam("uu898_app", msg);

                client.Execute(RestClient.RequestMethod.POST);
                // Stays null if any exception is thrown, and onPostExecute receives that null.
                result = client.getResponse();
            }
            catch (ConnectTimeoutException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Backs the amount grid from moneys; each cell shows the amount with the yuan sign appended.
     */
    class GridAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return moneys.size();
        }

        @Override
        public Object getItem(int position)
        {
            return moneys.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            // A new cell is inflated on every call instead of reusing convertView, so the
            // background always follows the current selectPos.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.griditem, null);
            TextView txtContent = (TextView) view.findViewById(R.id.ItemText);
            txtContent.setText(moneys.get(position) + "元");

            if (position == selectPos)
            {
                view.setBackgroundResource(R.drawable.bg_griditem_selected);
            }
            else
            {
                view.setBackgroundResource(R.drawable.bg_griditem_default);
            }
            return view;
        }

    }

    /**
     * Asks the server whether the account profile is complete and routes the user to completion or
     * to the top-up screen.
     */
    class CheckPayPwdTask extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            try
            {
                String s = null;
                s = URLDecoder.decode(result, "UTF-8");
                Logs.debug("支付结果：" + s);

                // With non-empty data, status "0" plus IsWanShan "False" opens
                // ImproveDataActivity. Any other combination sets the default-value flag and opens
                // the top-up screen for result code 2. Empty data does nothing.
                String statuts = GsonHelper.getBaseEntity(s).getStatus().toString();
                String data = GsonHelper.getBaseEntity(s).getData().toString();
                if (!data.equals(""))
                {
                    String isWanShan = String.valueOf(JSONHelper.str2json(data).get("IsWanShan"));
                    if (statuts.equals("0") && isWanShan.equals("False"))
                    { // 未设置支付密码
                        startActivity(new Intent(getActivity(), ImproveDataActivity.class).putExtra(
                                "checkType", "phoneCharge"));
                    }
                    else
                    {
                        Contants.hasDefaultValue = true;
                        Intent intent = new Intent(getActivity(), OtherActivity.class).putExtra("selfstate", 20);
                        intent.putExtra("checkType", "phoneCharge");
                        startActivityForResult(intent, 2);
                    }

                }

            }
            catch (Exception e)
            {
                // The toast is shown only while the host activity is attached and not finishing.
                if(getActivity() != null && !getActivity().isFinishing())
                    Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            String result = null;
            try
            {
                RestClient client = new RestClient(Contants.BASE_URL);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);
                // Operation "App0030" carries only the session id and is posted the same way as
                // the fee request.
                String msg = RequestJson.transJson("app", "App0030", null, null, map);

                Logs.debug(msg);
                client.AddParam("uu898_app", msg);

                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();
            }
            catch (ConnectTimeoutException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

    }
}
