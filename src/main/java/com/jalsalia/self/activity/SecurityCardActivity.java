/*
 * Lists the user's security cards from the server and lets the user delete one or, when opened for
 * selection, return one to the caller. onResume starts GetSecurityCardTask, which refills the
 * shared cards list that the adapter reads and then notifies the adapter. The title-bar button
 * toggles IsCompile, and the adapter uses that flag and IsSelect to decide which row controls are
 * visible. A delete goes through a confirm dialog, then DeleteSecurityCardTask, then a fresh
 * GetSecurityCardTask, so the rows come back from the server rather than being edited locally.
 * Both tasks share one progress dialog.
 */
package com.jalsalia.self.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.entity.SecurityCard;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.LoadProgressDialog;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecurityCardActivity extends BaseActivity{
    @ViewInject(R.id.tv_right)
    private TextView txtRight;
    @ViewInject(R.id.tv_Title)
    private TextView txtTitle;
    @ViewInject(R.id.lv_cards)
    private ListView lstCards;
    /**
     * The same list instance is handed to the adapter, so the tasks change the rows by clearing
     * and refilling it; the field is assigned only in onCreate.
     */
    private List<SecurityCard> cards;
    private SecurityCardAdapter adapter;
    /**
     * Edit mode: while true, each row shows its delete control. It starts false and is flipped
     * only by changeStatus.
     */
    private boolean IsCompile=false;
    /**
     * Row chosen for deletion. It is set before the confirm dialog opens.
     */
    private int selectPos=-1;
    /**
     * Set from the "IsSelect" extra. When true, each row shows a bind icon that returns the tapped
     * card as the activity result.
     */
    private boolean IsSelect=false;
    /**
     * Shown in each task's onPreExecute and dismissed at the start of its onPostExecute. After a
     * delete, the reload that follows shows it again.
     */
    private LoadProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_security_card);
        ViewUtils.inject(this);
        findViewById(R.id.ll_confirm).setVisibility(View.VISIBLE);
        IsSelect = getIntent().getBooleanExtra("IsSelect", false);
        txtTitle.setText("密保卡管理");
        cards = new ArrayList<SecurityCard>();
        adapter=new SecurityCardAdapter(getApplicationContext(),cards);
        lstCards.setAdapter(adapter);
        dialog = new LoadProgressDialog(this, R.style.my_dialog,
                R.layout.loadprogressdialog, "");
    }

    @Override
    public void onResume(){
        super.onResume();
        // Running the load in onResume rather than onCreate means a card added in
        // SecurityCardAddActivity appears as soon as this screen is back in front.
        setRightText();
        new GetSecurityCardTask().execute();
    }

    private void setRightText(){
        if(IsCompile){
            txtRight.setText("完成");
        }else{
            txtRight.setText("编辑");
        }
    }

    @OnClick(2131362147)
    public void changeStatus(View v){
        // Only the row controls change, so notifying the adapter redraws the visible rows without
        // a server reload.
        IsCompile=!IsCompile;
        setRightText();
        adapter.notifyDataSetChanged();
    }

    @OnClick(2131361828)
    public void back(View v){
        this.onBackPressed();
    }

    @OnClick(2131361917)
    public void add(View v){
        startActivity(new Intent(this,SecurityCardAddActivity.class));
    }

    /**
     * On confirm, the card at position goes back to the caller as the "card" extra with RESULT_OK,
     * and the screen closes; cancel only closes the dialog. The cast throws unless SecurityCard
     * implements Serializable.
     */
    private void selectSecurityCard(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认选择该密保卡吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent i = new Intent();
                        i.putExtra("card", (Serializable) cards.get(position));
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void deleteSecurityCard(final int position) {
        selectPos=position;
        // The name is captured now, so the request names the tapped card even if the list is
        // reloaded before the user confirms.
        final String cardName=cards.get(position).getCardName();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除该密保卡吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The card name is the only card-specific value the delete request sends.
                        new DeleteSecurityCardTask().execute(cardName);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    class SecurityCardAdapter extends BaseAdapter {
        public List<SecurityCard> cards;
        public Context context;
        public LayoutInflater layoutInflater;


        public SecurityCardAdapter(Context context, List<SecurityCard> cards) {
            this.cards=cards;
            this.context=context;
            layoutInflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return cards!=null?cards.size():0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the card; the code here reads cards by index
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView( int position,  View convertView,  ViewGroup parent) {
            ViewHolder viewHolder;
            // Holder pattern: a row view is inflated and its children are looked up once. After
            // that they are reused through the tag when the ListView recycles the row.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.card_item, null);
                viewHolder = new ViewHolder();
                viewHolder.txtName = (TextView) convertView.findViewById(R.id.item_name);
                viewHolder.txtAccount = (TextView) convertView.findViewById(R.id.item_account);
                viewHolder.imgBind = (ImageView) convertView.findViewById(R.id.img_bind);
                viewHolder.txtDel= (TextView) convertView.findViewById(R.id.text_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            SecurityCard card= cards.get(position);
            viewHolder.txtName.setText(card.getCardName());
            viewHolder.txtAccount.setText(card.getGameAccount());

            // The bind icon is hidden in both branches here because its final visibility is set by
            // the IsSelect check below. This block therefore only decides the delete control.
            if(IsCompile){
                viewHolder.imgBind.setVisibility(View.GONE);
                viewHolder.txtDel.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imgBind.setVisibility(View.GONE);
                viewHolder.txtDel.setVisibility(View.GONE);
            }

            if(IsSelect){
                viewHolder.imgBind.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.imgBind.setVisibility(View.GONE);
            }

            // The position is stored as a tag and read back in the listener, because a recycled
            // row view can be rebound to a different position.
            viewHolder.imgBind.setTag(position);
            viewHolder.imgBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSecurityCard((Integer)v.getTag());
                }
            });
            viewHolder.imgBind.setImageResource(R.drawable.uu_bindunselect_icon);
            viewHolder.txtDel.setTag(position);
            viewHolder.txtDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSecurityCard((Integer)v.getTag());
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView txtName;
            public TextView txtAccount;
            public TextView txtDel;
            public ImageView imgBind;
        }
    }

    class GetSecurityCardTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Dismissed before decoding, so the spinner closes even when the reply is null and
                // decode throws into the catch.
                dialog.dismiss();
                String Data = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Data: " + Data);
                // Cleared only after decoding succeeds, so a failed request keeps the previous
                // rows on screen.
                cards.clear();
                BaseEntity baseEntity=GsonHelper.getBaseEntity(Data);
                // The data field is turned back into a JSON string and parsed as a list of cards.
                // A null or empty result leaves the list empty.
                List<SecurityCard> tmp= new Gson().fromJson(baseEntity.getData().toString(), new TypeToken<List<SecurityCard>>(){}.getType());
                if(tmp!=null&&tmp.size()>0){
                    cards.addAll(tmp);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("获取密保卡失败");
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                // Only the session key pair identifies the user in this request.
                map.put(Contants.SSID_KEY, Contants.SSID);
                String msg = RequestJson.transJson("app", "App0078", null, null, map);
                Logs.debug("msg:***" + msg);
                restclient.AddParam("UU898_APP", msg);
                restclient.Execute(RestClient.RequestMethod.POST);
                result = restclient.getResponse();
            } catch (UnknownHostException uhe) {
                uhe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    class DeleteSecurityCardTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                dialog.dismiss();
                String Data = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Data: " + Data);
                // Here status "0" is treated as success. In either case the list is reloaded next,
                // so the rows match the server.
                if("0".equals(GsonHelper.getBaseEntity(Data).getStatus())){
                    ToastUtil.show("删除成功");
                }else{
                    ToastUtil.show("删除失败");
                }
                new GetSecurityCardTask().execute();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("删除失败");
                // Reloading after a failure as well keeps the rows in line with what the server
                // holds.
                new GetSecurityCardTask().execute();
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Null on any exception, and onPostExecute reports that as a failed delete.
            String result = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);
                // Uses the card name taken on the UI thread when the delete dialog opened.
                map.put("cardname",params[0]);
                String msg = RequestJson.transJson("app", "App0079", null, null, map);
                Logs.debug("msg:***" + msg);
                restclient.AddParam("UU898_APP", msg);
                restclient.Execute(RestClient.RequestMethod.POST);
                result = restclient.getResponse();
            } catch (UnknownHostException uhe) {
                uhe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
