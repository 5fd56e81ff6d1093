/*
 * Shows the accounts saved on the device as a JSON array of OrderEntry under the preference key
 * "Order", and lets the user make one of them the bound account or remove one. Row positions,
 * POSTION and the stored "BandUser" index all address that same array, and the static Contants
 * fields BandUser and SSID and the static IsCompile flag are shared by the activity, its adapter
 * and its tasks. Binding runs row tap, confirm dialog, then GetPersonalInfoTask, which on a "0"
 * status saves the entry's SSID and index and closes the screen. Deleting runs edit toggle, delete
 * button, confirm dialog, then RemoveAccount, which rewrites "Order" and "BandUser", starts
 * SetOrderTask and opens another activity. GetRemoveTask does the same list bookkeeping after a
 * server reply, and IsMiLingTask rewrites the bound entry's isBind flag.
 */
package com.jalsalia.more.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.more.entity.MiLingEntity;
import com.jalsalia.recharge.activity.MobileorderActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.activity.UU898SelfActivity;
import com.jalsalia.self.entity.UserEntity;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Screen state is keyed by index: userList holds the userids of the stored "Order" array in the
 * same order, so an adapter position, POSTION and Contants.BandUser all name the same entry as
 * long as the list is not changed between reading and using them.
 */
public class MLAddUserActivity extends BaseActivity implements View.OnClickListener {
    public static String[] accountArray;
    public static ArrayList<String[]> accountSingleUser;
	private LinearLayout ll_user_add, ll_confirm;
	private TextView tv_Title, tv_right;
    public LinearLayout ll_back;
    /**
     * Static, so the value outlives this instance. The adapter reads it on every getView call to
     * choose between the delete button and the bind icon.
     */
    public static boolean IsCompile = false; // 判断是否编辑用户界面
    public UserAdapter adapter;
    public String st_user;
    private LinearLayout progress;
    private ImageView im_progress;
    public ValidateDialog validateDialog;
    /**
     * Set from the dialog's input after trimming. A blank value stops the dialog before any
     * request is made.
     */
    private String payCode = null;
    private ListView listView;
    /**
     * Userids only, filled in init in the stored order. The adapter keeps the same list object, so
     * rows follow this list.
     */
    private ArrayList<String> userList = new ArrayList<String>();
    public String sharedString = null;
    /**
     * Index of the row whose bind was confirmed. It stays -1 until the first confirm, and both
     * GetPersonalInfoTask and GetRemoveTask index the stored array with it.
     */
    private int POSTION = -1;
    private List<OrderEntry> oentry = new ArrayList<OrderEntry>();
    public String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ml_userlist_fragment);
        init();
    }

    /**
     * The right-hand label is set from the static flag so that it matches the mode the adapter
     * renders in when the screen comes back.
     */
    public void onResume() {
        super.onResume();
        if (IsCompile) {
            tv_right.setText("完成");
        } else {
            tv_right.setText("编辑");
        }
    }

    /**
     * Clearing the static flag here means the next time the list is shown it opens in view mode.
     * Without it, edit mode would carry over to a later instance of the screen.
     */
    protected void onStop() {
        super.onStop();
        IsCompile = false;
    }

    /**
     * Binds the views, starts the loading animation, builds userList from the stored accounts and
     * installs the adapter and the row tap handler. It is called once from onCreate, after
     * setContentView, because every findViewById here needs the layout in place.
     */
    private void init() {
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("账号管理");
        ll_user_add = (LinearLayout) findViewById(R.id.ll_user_add);
        ll_user_add.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_user);
        userList = new ArrayList<String>();

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        ll_confirm = (LinearLayout) findViewById(R.id.ll_confirm);
        ll_confirm.setVisibility(View.VISIBLE);
        ll_confirm.setOnClickListener(this);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("编辑");

        progress = (LinearLayout) findViewById(R.id.progress);
        im_progress = (ImageView) findViewById(R.id.im_progress);
        // The drawable is cast to AnimationDrawable, so the layout's progress image must hold a
        // frame animation or the cast throws. Calling stop before start restarts the animation
        // from its first frame.
        Drawable drawable = im_progress.getDrawable();
        AnimationDrawable anim = (AnimationDrawable) drawable;
        anim.stop();
        anim.start();

        // With no "Order" key the default is null, and Gson returns null for a null string, so
        // orderLists is null and the list stays empty rather than failing.
        ArrayList<OrderEntry> orderLists = new Gson().fromJson(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
        }.getType());

        if (orderLists != null) {
            for (int i = 0; i < orderLists.size(); i++) {
                userList.add(orderLists.get(i).getUserid());
                Logs.debug("加入的数据：" + orderLists.get(i).getUserid());
            }
        }

        adapter = new UserAdapter(this, userList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position is captured here but copied to POSTION only in the confirm handler, so
            // choosing cancel leaves the earlier POSTION unchanged.
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                MobclickAgent.onEvent(MLAddUserActivity.this, "accountManageBindEvent");
                AlertDialog.Builder builder = new AlertDialog.Builder(MLAddUserActivity.this, 5);
                builder.setMessage("确认绑定该账号吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        POSTION = position;
                        // The task reads POSTION in the background, so the assignment above must
                        // come first.
                        new GetPersonalInfoTask().execute("");
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

    }

    /**
     * The tag is the row position taken from the delete button's tag, and it reaches RemoveAccount
     * only if the user confirms.
     */
    private void deleteAccount(final int tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        builder.setMessage("确认删除该账号吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                RemoveAccount(tag);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_user_add:
                MobclickAgent.onEvent(MLAddUserActivity.this, "accountManageAddEvent");
                // The add screen is opened with selfstate 1 and this screen is closed, so the list
                // is rebuilt from preferences the next time it is opened.
                startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 1));
                finish();
                break;
             // Flips edit mode and its label together. notifyDataSetChanged then makes each
             // visible row call getView again, which swaps the bind icon for the delete button or
             // back.
             case R.id.ll_confirm:
                if (IsCompile) {
                    tv_right.setText("编辑");
                    IsCompile = false;
                } else {
                    tv_right.setText("完成");
                    IsCompile = true;
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 删除本地保存的账号
     */
    private void RemoveAccount(int position) {
        // Re-reads "Order" rather than using userList, removes the entry at the given index, saves
        // the shorter list, then moves the bound index so that it still points at the same
        // account. For example, with three accounts and BandUser 2: deleting row 0 gives BandUser
        // 1, deleting row 2 gives BandUser 0, and deleting row 1 when BandUser is 0 leaves it
        // unchanged because the position is past the bound index.
        Gson gson = new Gson();
        List<OrderEntry> orderList = (List<OrderEntry>) new Gson().fromJson(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
        }.getType());
        // The removed userid is kept in st_user, which GetRemoveTask later encrypts and the dialog
        // logs.
        st_user = orderList.get(position).getUserid();
        orderList.remove(position);
        Logs.debug(orderList.toString());

        SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("Order", gson.toJson(orderList));
        Toast.makeText(MLAddUserActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
        // Entries after the removed one shift down by one, so a bound index above the removed
        // position is decremented to keep the same account selected.
        if (position < Contants.BandUser) {
            Contants.BandUser = Contants.BandUser - 1;
            SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("BandUser", Contants.BandUser);
        } else {
            // When the bound account itself is removed, the first remaining entry becomes the
            // bound one.
            if (position == Contants.BandUser) {
                Contants.BandUser = 0;
                SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("BandUser", Contants.BandUser);
                Logs.debug("gson.toJson(lists):" + gson.toJson(orderList));
                // Gson writes an empty list as "[]", so this branch runs only when the last stored
                // account was removed. It then marks the app as logged out, blanks the stored SSID
                // and saves the empty-list flag before leaving.
                if (gson.toJson(orderList).equals("[]")) {
                    ((MobileApplication) getApplication()).isLogin = false;
                    Contants.IsEmptyList = true;
                    UU898Activity.isLoginFragment = true;
                    SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue(Contants.KEY_SSID, "");
                    SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValues("IsEmptyList", Contants.IsEmptyList);
                    // Starts the same request as the normal path. With an empty list the index
                    // check in SetOrderTask fails, so the request carries whatever Contants.SSID
                    // already holds.
                    new SetOrderTask().execute("");
                    startActivity(new Intent(MLAddUserActivity.this, UU898Activity.class));
                    finish();
                    return;
                }
            }
        }
        // Runs after the shortened list and the bound index have been written, so the task reads
        // the updated "Order" and "BandUser".
        new SetOrderTask().execute("");
        startActivity(new Intent(MLAddUserActivity.this, UU898Activity.class));
        UU898Activity.isLoginFragment = true;
        finish();
    }

    @SuppressLint("ResourceAsColor")
    class UserAdapter extends BaseAdapter {
        public ArrayList<String> gameList;
        public Context context;
        public LayoutInflater layoutInflater;

        public UserAdapter(Context context, ArrayList<String> gameList) {
            this.gameList = gameList;
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return gameList != null ? gameList.size() : 0;
        }

        /**
         * Returns the position as an Integer, not the userid. Callers get the text from gameList
         * instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when there is no view to recycle, then fills it from gameList and
         * the stored array at the same index. The stored array must be at least as long as
         * gameList because it is indexed with the same position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycled rows keep their holder in the view tag, so findViewById runs only once per
            // inflated row.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.user_item, null);
                viewHolder = new ViewHolder();
                viewHolder.img_user = (ImageView) convertView.findViewById(R.id.img_bind);
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tv_bind = (TextView) convertView.findViewById(R.id.text_unbind);
                viewHolder.r2 = (RelativeLayout) convertView.findViewById(R.id.r2);
                viewHolder.text_delete = (TextView) convertView.findViewById(R.id.text_delete);
                viewHolder.ll_bind = (LinearLayout) convertView.findViewById(R.id.ll_bind);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (gameList != null && gameList.size() > 0) {
                Gson gson = new Gson();
                List<OrderEntry> oentry = new ArrayList<OrderEntry>();
                oentry = (List<OrderEntry>) (gson.fromJson(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("Order", ""), new TypeToken<ArrayList<OrderEntry>>() {
                }.getType()));
                Logs.debug("Mladd:" + oentry);
                // The bound index is reloaded from preferences with "-1" as the default, so with
                // nothing stored no row is marked as selected.
                Contants.BandUser = Integer.parseInt(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("BandUser", "-1"));
                if (IsCompile) {
                    viewHolder.img_user.setVisibility(View.GONE);
                    viewHolder.text_delete.setVisibility(View.VISIBLE);
                    // The position is set as the tag on each bind, so a recycled button deletes
                    // the row it now shows rather than the one it was first made for.
                    viewHolder.text_delete.setTag(position);
                    viewHolder.text_delete.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            deleteAccount((Integer) v.getTag());
                        }
                    });
                } else {
                    viewHolder.img_user.setVisibility(View.VISIBLE);
                    viewHolder.text_delete.setVisibility(View.GONE);
                }
                // When no "Order" list is stored, the title, bind text and icon are left as inflated
                // or recycled.
                if (oentry != null) {
                    Logs.debug("Contants.BandUser:" + Contants.BandUser);
                    // Grey is set before the branch so that a recycled row never keeps the blue
                    // colour of an earlier bound row.
                    viewHolder.tv_bind.setTextColor(getResources().getColor(R.color.TextColorGray));
                    if (oentry.get(position).isIsBind()) {
                        viewHolder.tv_bind.setText("已绑定");
                        viewHolder.tv_bind.setTextColor(getResources().getColor(R.color.line_blue));
                    } else {
                        viewHolder.tv_bind.setText("未绑定");
                            viewHolder.tv_bind.setTextColor(getResources().getColor(R.color.TextColorGray));
                    }
                    // The row at the stored index gets the selected icon and all other rows the
                    // unselected one. For example, with BandUser 1 only the second row is marked.
                    // Both branches show the userid at this row's own position.
                    if (Contants.BandUser > -1) {
                        if (position == Contants.BandUser) {
                            viewHolder.tv_title.setText(gameList.get(Contants.BandUser));
                            viewHolder.img_user.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.uu_bindselect_icon));
                        } else {
                            viewHolder.tv_title.setText(gameList.get(position));
                            viewHolder.img_user.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.uu_bindunselect_icon));
                        }
                    } else {
                        viewHolder.tv_title.setText(gameList.get(position));
                        viewHolder.img_user.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.uu_bindunselect_icon));
                    }
                }

            }
            return convertView;
        }
    }

    /**
     * Holds the views of one row so that getView can reuse them through the view tag.
     */
    class ViewHolder {
        public ImageView iv_code;
        public TextView text_delete;
        public LinearLayout ll_bind;
        public RelativeLayout r2;
        public TextView tv_bind;
        public TextView tv_title, tv_name;
        public ImageView img_user;
    }

    /**
     * Validate paycode dialog
     */
    class ValidateDialog extends Dialog {
        public Context context;
        private Button btn_sure, btn_reset;
        private EditText et_paycode;
        private TextView tv_title;

        public ValidateDialog(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A window feature has to be requested before setContentView, or Android throws when
            // the feature is requested.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.recharge_paydialog);
            tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText("请输入密码");
            et_paycode = (EditText) findViewById(R.id.et_paycode);
            et_paycode.setHint("请输入密码");
            btn_sure = (Button) findViewById(R.id.btn_sure);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-blank entry starts the request. The request sends st_user, so an
                    // account must already have been chosen through RemoveAccount.
                    payCode = et_paycode.getText().toString().trim();
                    if (RegExUtil.isNull(payCode)) {
                        MobileApplication.getInstance().toastMSG("密码不能为空！");
                    } else {
                        Logs.debug("解绑 请求参数：" + st_user + "App00080" + userID);
                        new GetRemoveTask().execute();
                    }
                }
            });
            btn_reset = (Button) findViewById(R.id.btn_reset);
            btn_reset.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * 获取个人信息
     */
    class GetPersonalInfoTask extends AsyncTask<String, String, String> {
        /**
         * Takes the SSID of the entry at POSTION from the stored array, sends it under SSID_KEY in
         * a request built by RequestJson, and returns the raw response. It returns null when any
         * exception is thrown. Contants.SSID is overwritten here, on the background thread, before
         * the server has answered.
         */
        protected String doInBackground(String... params) {
            String result = null;
            ArrayList<OrderEntry> oentry = null;
            Gson gson = new Gson();
            oentry = gson.fromJson(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
            }.getType());
            Contants.SSID = oentry.get(POSTION).getSsid();
            // An empty SSID is only logged, and the request is still sent with it.
            if (RegExUtil.isNull(Contants.SSID)) {
                Logs.debug("SSID为空！！！" + Contants.SSID);
            }
            String msg;
            try {
                RestClient client = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();

                map.put(Contants.SSID_KEY, Contants.SSID);
                msg = RequestJson.transJson("app", "App0002", null, null, map);
                Logs.debug(msg);
                client.AddParam("UU898_APP", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();
            } catch (ConnectTimeoutException e) {

                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Decodes the response and parses both the envelope and the user data before checking the
         * status, so a null result or an unparsable body goes to the catch with no toast. A status
         * of "0" counts as success and closes the screen. Any other status shows the server
         * message and keeps the screen open.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                String st = URLDecoder.decode(result, "UTF-8");
                Logs.debug("个人信息：" + st);
                BaseEntity baseEntity = new Gson().fromJson(st, BaseEntity.class);
                UserEntity userEntity = new Gson().fromJson(GsonHelper.getBaseEntity(st).getData().toString(), UserEntity.class);
                if ("0".equals(baseEntity.getStatus())) {
                    ArrayList<OrderEntry> orderLists = new Gson().fromJson(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
                    }.getType());
                    Contants.BandUser = Integer.parseInt(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("BandUser", "-1"));
                    if (orderLists != null) {

                        // The session is saved only when the chosen row differs from the stored
                        // bound index. For example, with BandUser 0 and row 2 tapped, the SSID of
                        // entry 2 goes under KEY_SSID, the account name under KEY_UID and 2 under
                        // "BandUser". Tapping the row that is already bound skips these writes but
                        // still finishes.
                        if (POSTION != Contants.BandUser) {
                            UU898SelfActivity.MLIsFrist = true;
                            Logs.debug("绑定帐号进入：" + orderLists.get(POSTION).getUserid());
                            Contants.BandUser = POSTION;
                            Contants.SSID = orderLists.get(POSTION).getSsid();
                            Contants._userid = userEntity.get_userid();
                            Contants._accountname = userEntity.get_accountname();
                            SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue(Contants.KEY_SSID, Contants.SSID);
                            SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue(Contants.KEY_UID, Contants._accountname);
                            SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("BandUser", Contants.BandUser);
                            // The array is written back with no change, only serialized again.
                            SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("Order", new Gson().toJson(orderLists));
                            // When a session was already active, its pushed messages are cleared
                            // and updateShortCut is called with false, so nothing from the
                            // previous account remains after the switch.
                            if (MobileApplication.getInstance().isLogin) {
                                MobileApplication.getInstance().pushMsg.clear();
                                MobileApplication.getInstance().updateShortCut(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                    Logs.debug("-----orderList-------" + oentry);
                    ((MobileApplication) getApplication()).setUserInfo();
                    MobileorderActivity.isActivate = true;
                    finish();
                } else {
                    Toast.makeText(MLAddUserActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on success, on an error status and after a caught exception, so the spinner is
            // always hidden once a response is handled.
            progress.setVisibility(View.GONE);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the spinner is shown before the
            // request starts.
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除
     */
    public class RemoveEntity {
        private String flag;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

    class GetRemoveTask extends AsyncTask<String, String, String> {
        /**
         * Turns st_user into UTF-8 bytes, encrypts them with the RSA public key, Base64-encodes
         * the result and URL-encodes it. That string goes out as userID along with the device id
         * and decipheringType "0". If st_user is null, getBytes throws inside the try and the task
         * returns null.
         */
        protected String doInBackground(String... params) {
            String result = null;

            Contants.SSID = SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue(Contants.KEY_SSID, null);
            if (RegExUtil.isNull(Contants.SSID)) {
                Logs.debug("SSID为空！！！" + Contants.SSID);
            }
            String msg;
            try {
                byte[] dataByteArray;

                dataByteArray = st_user.getBytes("UTF-8");

                byte[] encryptedDataByteArray = RsaHelper.encryptData(dataByteArray, Contants.RSA_PUBLIC_KEY);

                String encryptString = URLEncoder.encode(Base64Helper.encode(encryptedDataByteArray), "UTF-8");
                RestClient client = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("userID", encryptString);
                map.put("UUID", ((MobileApplication) getApplication()).deviceId);
                map.put("decipheringType", "0");
                msg = RequestJson.transJson("app", "App0041", null, null, map);
                Logs.debug(msg);
                client.AddParam("UU898_APP", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();
            } catch (ConnectTimeoutException e) {

                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {

                Gson gson = new Gson();
                // A null result makes decode throw, and the catch then hides the spinner, so every
                // path leaves the spinner hidden.
                String st = URLDecoder.decode(result, "UTF-8");
                Logs.debug("解绑 ：" + st);
                BaseEntity baseEntity = gson.fromJson(st, BaseEntity.class);
                UserEntity userEntity = gson.fromJson(GsonHelper.getBaseEntity(st).getData().toString(), UserEntity.class);
                progress.setVisibility(View.GONE);
                // Success needs both non-empty data and an isSuccess value of "1". Either failure
                // shows the same toast and leaves the stored list unchanged.
                if (!"".equals(baseEntity.getData())) {
                    if ("1".equals(userEntity.getIsSuccess())) {
                        List<OrderEntry> orderList = (List<OrderEntry>) new Gson().fromJson(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
                        }.getType());
                        // Applies the same removal and bound-index shift as RemoveAccount, but at
                        // POSTION. Here an empty list is detected by size rather than by the "[]"
                        // text.
                        st_user = orderList.get(POSTION).getUserid();
                        orderList.remove(POSTION);
                        Logs.debug(orderList.toString());

                        SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("Order", gson.toJson(orderList));
                        Toast.makeText(MLAddUserActivity.this, "解绑成功！", Toast.LENGTH_SHORT).show();
                        if (POSTION < Contants.BandUser) {
                            Contants.BandUser = Contants.BandUser - 1;
                            SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("BandUser", Contants.BandUser);
                        } else {
                            if (POSTION == Contants.BandUser) {
                                Contants.BandUser = 0;
                                SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("BandUser", Contants.BandUser);
                                Logs.debug("gson.toJson(lists):" + gson.toJson(orderList));
                                // When the last account has been removed, the login state is
                                // cleared, the other activity is started, and the method returns
                                // without the finish call that the normal path makes.
                                if (orderList.size() == 0) {
                                    ((MobileApplication) getApplication()).isLogin = false;
                                    Contants.IsEmptyList = true;
                                    UU898Activity.isLoginFragment = true;
                                    SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue(Contants.KEY_SSID, "");
                                    SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValues("IsEmptyList", Contants.IsEmptyList);
                                    startActivity(new Intent(MLAddUserActivity.this, UU898Activity.class));
                                    return;
                                }
                            }
                        }
                        startActivity(new Intent(MLAddUserActivity.this, UU898Activity.class));
                        UU898Activity.isLoginFragment = true;
                        finish();
                    } else {
                        Toast.makeText(MLAddUserActivity.this, "失败!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MLAddUserActivity.this, "失败!", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                progress.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 本手机序列号是否开通手机密令
     */
    class IsMiLingTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sends the stored SSID and the device id, and returns the raw response, or null if any
         * exception was thrown.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;

            Contants.SSID = SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue(Contants.KEY_SSID, null);
            if (RegExUtil.isNull(Contants.SSID)) {
                Logs.debug("SSID为空！！！" + Contants.SSID);
            }
            String msg;
            try {

                RestClient client = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();

                map.put(Contants.SSID_KEY, Contants.SSID);
                map.put("uuid", ((MobileApplication) getApplication()).deviceId);
                msg = RequestJson.transJson("app", "App0042", null, null, map);
                Logs.debug(msg);
                client.AddParam("UU898_APP", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();

            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                String st = URLDecoder.decode(result, "UTF-8");

                Logs.debug(st);
                Gson gson = new Gson();
                String data = GsonHelper.getBaseEntity(st).getData().toString();
                MiLingEntity miLingEntity = gson.fromJson(data, MiLingEntity.class);

                ArrayList<OrderEntry> entrys = (ArrayList<OrderEntry>) new Gson().fromJson(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
                }.getType());
                Contants.BandUser = Integer.parseInt(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("BandUser", "-1"));
                if (entrys == null) {
                    entrys = new ArrayList<OrderEntry>();
                }
                if ("1".equals(miLingEntity.getIsOpenMobileOrder())) {
                    Logs.debug("本手机已开通");
                    if (Contants.BandUser >= 0 && Contants.BandUser < entrys.size())
                        entrys.get(Contants.BandUser).setIsBind(true);
                } else {
                    Logs.debug("未开通手机密令");
                    if (Contants.BandUser >= 0 && Contants.BandUser < entrys.size())
                        entrys.get(Contants.BandUser).setIsBind(false);
                }
                Logs.debug(entrys);
                UU898Activity.isOrderCheck = true;
                SharedPreferencesUtil.getInstance(MLAddUserActivity.this).setValue("Order", new Gson().toJson(entrys));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the bound account's SSID with type "0". The response is read but not used, so the
     * caller gets nothing back.
     */
    class SetOrderTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;

            String msg;
            try {
                int bandUser = Integer.parseInt(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("BandUser", "-1"));
                ArrayList<OrderEntry> entrys = (ArrayList<OrderEntry>) new Gson().fromJson(SharedPreferencesUtil.getInstance(MLAddUserActivity.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
                }.getType());
                // The SSID is replaced only for a valid index. With -1 or an index past the end,
                // the earlier Contants.SSID is sent. A missing "Order" value makes size() throw
                // inside the try, so no request is sent and the task returns null.
                if (bandUser >= 0 && bandUser < entrys.size()) {
                    Contants.SSID = entrys.get(bandUser).getSsid();
                }

                RestClient client = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();

                map.put(Contants.SSID_KEY, Contants.SSID);
                map.put("type", "0");

                msg = RequestJson.transJson("app", "App0054", null, null, map);
                Logs.debug(msg);
                client.AddParam("UU898_APP", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();

            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }
}
