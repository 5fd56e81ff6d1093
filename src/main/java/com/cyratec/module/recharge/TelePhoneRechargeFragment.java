/*
 * Runs a phone top-up screen: it loads the commodity list on start, then takes a phone number from
 * typing, a history list or the system contact picker, and shows its region and operator. That
 * operator is used to load sell prices. Prices arrive in two stages. getPhonePriceList fills
 * rechargeBeanList and commodityIds, and the grid shows face values only. getSellPrice then swaps
 * in sell-price beans, which take their face values by position from the first list, and turns on
 * selection. A tap on an item sets index and money. The recharge button needs a login, creates an
 * order, fetches pre-pay info and opens a payment screen; one order error status instead leads to
 * real-name verification.
 */
package com.cyratec.module.recharge;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.utils.ContextUtil;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.util.Constance;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.PermissionsUtils;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.NoTouchLinearLayout;
import com.cyratec.view.dialog.BaseHintDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * EasyPermissions.PermissionCallbacks lets onRequestPermissionsResult pass the contacts permission
 * result back to onPermissionsGranted and onPermissionsDenied.
 */
public class TelePhoneRechargeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.fragment_tele_tv_phone)
    TextView mFragmentTeleTvPhone;
    @BindView(R.id.fragment_tele_iv_address)
    ImageView mFragmentTeleIvAddress;
    @BindView(R.id.fragment_tele_tv_region)
    TextView mFragmentTeleTvRegion;
    @BindView(R.id.fragment_tele_rv)
    RecyclerView mFragmentTeleRv;
    @BindView(R.id.fragment_tele_ll_recharge)
    LinearLayout mFragmentTeleLlRecharge;
    /**
     * The input field sits inside the mDialogLl overlay, which is shown when the phone text view
     * is clicked and hidden again by getRechargePhone.
     */
    @BindView(R.id.dialog_et)
    EditText mEtDialog;
    @BindView(R.id.dialog_ll)
    NoTouchLinearLayout mDialogLl;
    @BindView(R.id.dialog_list)
    ListView mDialogList;

    private List<RechargeBean> historyList;
    private RechargeHistory historyAdapter;
    /**
     * Holds the number as last typed or picked, starting empty. getRealSellPrice and createOrder
     * read it and refuse an empty value; onActivityResult can set it to null when the contact has
     * no number.
     */
    private String phoneNo = "";
    private TeleRechargeAdapter adapter;

    /**
     * The position of the selected grid item, or -1 for none. getSellPrice resets it to -1 on
     * every price reload, so the user has to choose again before createOrder will accept the
     * order.
     */
    private int index = -1;
    private List<RechargeBean> rechargeList;//实际构造要显示的列表的集合
    private List<RechargeBean> rechargeBeanList;//官方充值本来的售价列表的集合（无实际售价）
    /**
     * Stays false until getSellPrice succeeds, so taps on the face-value-only grid are ignored.
     */
    private boolean isCanChoose = false;//能否可以选择列表项
    private RechargeBean bean;//选择了哪一项的列表Bean
    /**
     * Set from the tapped bean's commodityId and sent as model.commodityId when the order is
     * created.
     */
    private int money;//实际要充值的商品id
    /**
     * Filled by getPhonePriceList from each commodity's id, in list order, and sent with every
     * sell-price request.
     */
    private List<Integer> commodityIds;//获取售价需要的商品id的请求参数

    public TelePhoneRechargeFragment() {
        commodityIds = new ArrayList<>();
    }

    public static TelePhoneRechargeFragment newInstance() {
        return new TelePhoneRechargeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_telephone_recharge, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // The commodity list is fetched once, when the view is created; all later price requests
        // need commodityIds from it.
        getPhonePriceList();
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The input overlay and history list are set up here, before the grid, so both are ready
        // before any network result arrives.
        initEditText();
        //设置RecyclerView的布局管理器为网格式
        mFragmentTeleRv.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        adapter = new TeleRechargeAdapter(null);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        mFragmentTeleRv.setAdapter(adapter);
        //列表项被点击时的处理
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter here shadows the field. The click stores the position and
                // the bean's commodityId, then marks only that position as chosen.
                if (isCanChoose) {
                    index = position;
                    bean = (RechargeBean) adapter.getItem(position);
                    if (bean != null) {
                        money = bean.commodityId;
                        refreshChoose(position);
                    }
                }
            }
        });
    }

    /**
     * 网络请求获取还要实际售价列表
     */
    private void getRealSellPrice() {
        // Nothing is sent when no number is known; the reason is shown in the region label
        // instead.
        if (StringUtils.isEmpty(phoneNo)) {
            mFragmentTeleTvRegion.setText("手机号码不能为空");
            return;
        }
        RequestModel model = new RequestModel();
        model.phoneNo = phoneNo;
        // This is the first step of a two-request chain. On success the region label shows
        // province plus operator name, and getSellPrice is called with that operator name.
        UURequestExcutor.doGetOperator(null, model, new JsonCallBack<RechargeBean>() {

            @Override
            protected void onSuccess(final RechargeBean bean) {
                // The label update and the follow-up request are posted to the UI thread, because
                // the text view must be changed on the main thread.
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            mFragmentTeleTvRegion.setText(bean.provice + bean.operatorName);
                            getSellPrice(bean.operatorName);
                        }
                    }
                });
            }

            @Override
            public void onError(Response<RechargeBean> response) {
                super.onError(response);
                // Only UUException errors have a message shown; other failures leave the region
                // label unchanged.
                if (response.getException() instanceof UUException) {
                    UUException uuException = (UUException) response.getException();
                    String errorMsg = uuException.message;
                    mFragmentTeleTvRegion.setText(errorMsg);
                }
            }

            @Override
            public void onStart(Request<RechargeBean, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }


    /**
     * The parameter receives the operator name, not a phone number, and is sent as
     * model.operatorName together with commodityIds.
     */
    private void getSellPrice(String phoneNo) {
        RequestModel model = new RequestModel();
        model.operatorName = phoneNo;
        UURequestExcutor.doGetSellPrice(null, model, commodityIds, new JsonCallBack<List<RechargeBean>>() {
            @Override
            protected void onSuccess(List<RechargeBean> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Log.e("获取售价", "commodityId = " + list.get(i).commodityId + "sellprice = " + list.get(i).sellPrice);
                    }
                    // rechargeList holds the same bean objects the adapter shows. When
                    // refreshChoose sets isChoose on its items, the displayed items change too.
                    rechargeList = new ArrayList<>();
                    rechargeList.addAll(list);
                    for (int i = 0; i < list.size(); i++) {
                        RechargeBean bean = list.get(i);
                        // Beans are paired by position: item i takes its face value from commodity
                        // i. The sell-price list must therefore come back in the same order as the
                        // commodity list and be no longer than it.
                        bean.faceValue = rechargeBeanList.get(i).faceValue;//给实际售价的列表数据源增加面值数据
                        bean.isChoose = false;//设置没有任何一个被选中了
                    }
                    // Selection becomes possible only now. The index is cleared because the old
                    // position may not match the new list.
                    isCanChoose = true;
                    index = -1;
                    adapter.setNewData(list);
                    adapter.isGetRealSellPrice(true);//代表获取到了售价列表
                }
            }
        });
    }


    /**
     * The flag is set on exactly one item and cleared on the rest. For example, with six items and
     * index 2, only the third becomes chosen. Passing -1 clears them all.
     */
    public void refreshChoose(int index) {
        for (int i = 0; i < rechargeList.size(); i++) {
            if (index == i) {
                rechargeList.get(i).isChoose = true;
            } else {
                rechargeList.get(i).isChoose = false;
            }

        }
        //刷新列表。
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 初始化输入框的相关处理
     */
    private void initEditText() {

        // The list is created empty before the adapter is attached, because RechargeHistory reads
        // its size from it.
        historyList = new ArrayList<>();
        historyAdapter = new RechargeHistory();
        mDialogList.setAdapter(historyAdapter);
        // A resize of the overlay (for example, when the soft keyboard closes) confirms the number
        // entered so far. Exceptions are caught here so a resize cannot crash the screen.
        mDialogLl.setOnResizeListener(new NoTouchLinearLayout.OnResizeListener() {
            @Override
            public void OnResize() {
                try {
                    getRechargePhone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Any touch on the overlay also confirms the number. Returning false lets the touch carry
        // on to the overlay's children.
        mDialogLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getRechargePhone();
                return false;
            }
        });
        mEtDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows and refreshes the history list; any text hides it.
                if (StringUtils.isEmpty(s.toString())) {
                    getPhoneRechargeDialog();
                } else {
                    mDialogList.setVisibility(View.GONE);
                }
                phoneNo = s.toString();
                // Exactly 11 characters confirm the number right away. For example, typing the
                // 11th digit of 12345678901 hides the overlay and starts the operator lookup.
                if (phoneNo.length() == 11) {
                    getRechargePhone();
                }
            }
        });
        mEtDialog.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus entering the field opens the history list, even when text is already
                // present.
                if (hasFocus) {
                    getPhoneRechargeDialog();
                }
            }
        });
    }

    /**
     * @Description: 充值界面获取手机号码的dialog
     */
    private void getRechargePhone() {
        // This is the single point that ends number entry. It hides the overlay and keyboard,
        // shows the number as 3-4-4 groups, and starts the two-step price lookup.
        mDialogLl.setVisibility(View.GONE);
        hideSoftInput();
        String phone = switchPhoneStyle(phoneNo);
        mFragmentTeleTvPhone.setText(phone);
        getRealSellPrice();
    }

    /**
     * 获取商品列表
     */
    private void getPhonePriceList() {
        // On a non-empty result the grid shows face values only, with the flag set to false. The
        // commodity ids are kept for getSellPrice. A null or empty result leaves everything as it
        // was.
        UURequestExcutor.doGetCommodity(null, new JsonCallBack<List<RechargeBean>>() {
            @Override
            protected void onSuccess(List<RechargeBean> list) {
                if (list != null && !list.isEmpty()) {
                    rechargeBeanList = new ArrayList<>();
                    rechargeBeanList.addAll(list);

                    adapter.isGetRealSellPrice(false);//代表没有获取到了售价列表
                    adapter.setNewData(list);

                    commodityIds.clear();
                    for (int i = 0; i < list.size(); i++) {
                        int id = list.get(i).id;
                        commodityIds.add(id);
                    }

                }
            }

        });
    }


    /**
     * @Description: 充值界面获取手机号历史记录的dialog
     */
    private void getPhoneRechargeDialog() {
        // The list is made visible at once and filled when the request returns. A failed or empty
        // response keeps the earlier entries.
        mDialogList.setVisibility(View.VISIBLE);

        //获取历史充值手机号列表
        UURequestExcutor.doGetPhoneRechargeRecord(null, new JsonCallBack<List<RechargeBean>>() {
            @Override
            protected void onSuccess(List<RechargeBean> list) {
                if (list != null && !list.isEmpty()) {
                    if (historyList.size() > 0) historyList.clear();

                    historyList.clear();
                    // Only the first three records are kept. For example, five records returned
                    // gives three rows.
                    if (list.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            historyList.add(list.get(i));
                        }
                    } else {
                        historyList.addAll(list);
                    }
                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<List<RechargeBean>> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<List<RechargeBean>, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * @Description: 充值界面电话历史记录适配器
     */
    private class RechargeHistory extends BaseAdapter {

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A row is inflated for every call; convertView is not reused.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(_mActivity).inflate(R.layout.phone_or_accout_dialog_list_item, null);
            TextView tv = convertView.findViewById(R.id.phone_or_account_item_tv_number);
            tv.setText(historyList.get(position).phoneNo);
            ImageView iv = convertView.findViewById(R.id.phone_or_account_item_iv_delete);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon removes the row from the local list only; no request is
                    // sent.
                    historyList.remove(position);
                    historyAdapter.notifyDataSetChanged();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the field text fires afterTextChanged. That hides the list and, for
                    // an 11-character number, confirms it at once.
                    mEtDialog.setText(historyList.get(position).phoneNo);
                }
            });
            return convertView;
        }
    }

    @OnClick({R.id.fragment_tele_iv_address, R.id.fragment_tele_ll_recharge, R.id.fragment_tele_tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_tele_iv_address:
                // Below Android M, runtime permission checks are not needed, so the picker opens
                // directly. From M on, request code 100 sends the result to onPermissionsGranted
                // or onPermissionsDenied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionsUtils.checkPermission(_mActivity, Constance.CONTACTSPERMISSION)) {
                        intentToContact();
                    } else {
                        PermissionsUtils.requestPermission(_mActivity, "为了正常使用，请允许读取联系人权限!", 100, Constance.CONTACTSPERMISSION);
                    }
                } else {
                    intentToContact();
                }
                break;
            case R.id.fragment_tele_ll_recharge:
                // A logged-out user is sent to login instead of creating an order.
                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                createOrder();
                break;
            case R.id.fragment_tele_tv_phone:
                // The overlay is shown and the keyboard opened on the input field; focus there
                // then shows the history list.
                mDialogLl.setVisibility(View.VISIBLE);
                showSoftInput(mEtDialog);
                break;
            default:
                break;
        }
    }

    /**
     * 生成订单
     */
    private void createOrder() {
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (index == -1) {
            ToastUtil.showToast("请选择充值的面值");
            return;
        }

        // The loading indicator is shown here rather than in onStart, so both onSuccess and
        // onError hide it themselves.
        showLoading();
        RequestModel model = new RequestModel();
        Log.e("doGetPhoneRechargeOrder", "commodityId=(" + money + ")");
        model.commodityId = money;
        model.phoneNo = phoneNo;

        //获取订单编号
        UURequestExcutor.doGetPhoneRechargeOrder(null, model, new JsonCallBack<String>() {

            @Override
            protected void onSuccess(String s) {
                Log.e("doGetPhoneRechargeOrder", "GetPhoneRechargeOrder=(" + s + ")");
                hideLoading();
                if (s != null) {
                    // The order number goes straight to pre-pay info, with isType 0, which becomes
                    // model.isMall "0".
                    doGetPrePayInfo(s, 0);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                if (response.getException() instanceof UUException) {
                    UUException e = (UUException) response.getException();
                    // Only status -800002 gets this dialog, whose text asks for real-name
                    // verification. Its positive button looks up the verification state through
                    // doGetWithdraw.
                    if (e.status == -800002) {
                        new BaseHintDialog.Builder(_mActivity)
                                .setTitle("根据《网络游戏管理暂行办法》，未成年人不得参与网游虚拟交易")
                                .setTitleTwoShow(true)
                                .setTitleTwo("由于您的账号还未完成实名，需要完成实名认证以后，才能购买商品")
                                .setNegative((dialog, view) -> dialog.dismiss())
                                .setPositiveText(getString(R.string.uu_go_RealName))
                                .setPositive((dialog, view) -> {
                                    dialog.dismiss();
                                    doGetWithdraw();
                                }).build().show();
                    }
                }
            }
        });
    }

    /**
     * 获取实名认证的状态
     */
    private void doGetWithdraw() {
        UURequestExcutor.doGetWithdrawInfo(null, new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel withdrawModel) {
                // A returned model opens the certification screen with it. A failed request opens
                // the apply screen with false instead.
                if (withdrawModel != null) {
                    IntentUtil.intentCertification(_mActivity, withdrawModel);
                }
            }

            @Override
            public void onError(Response<WithdrawModel> response) {
                hideLoading();
                IntentUtil.intentMyApply(_mActivity, false);
            }

            @Override
            public void onStart(Request<WithdrawModel, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * @Description: 将用户输入的电话格式转化为正常的电话号码格式
     */
    public String switchPhoneStyle(String account) {
        // The number is rebuilt as groups of 3, 4 and 4. Spaces are dropped, except at input
        // positions 3 and 8, which are always kept. A space is inserted before the character that
        // makes the result 4 or 9 characters long, unless that character is already a space.
        if (account == null || account.length() == 0) return "";
        StringBuilder resultAccount = new StringBuilder();
        for (int i = 0; i < account.length(); i++) {
            // Example: 12345678901 becomes "123" and then "1234", which is shifted to "123 4".
            // Later it reaches "123 45678", which becomes "123 4567 8", and the result is "123
            // 4567 8901". Input that is already "123 4567 8901" keeps its own spaces at positions
            // 3 and 8 and comes out unchanged.
            if (i == 3 || i == 8) {//第3位与第8位的字符（包括空格）总是保留
                resultAccount.append(account.charAt(i));
                if (resultAccount.length() == 4 || resultAccount.length() == 9) {
                    if (resultAccount.charAt(resultAccount.length() - 1) != ' ') {
                        resultAccount.insert(resultAccount.length() - 1, ' ');
                    }
                }
            } else {
                if (account.charAt(i) != ' ') {
                    resultAccount.append(account.charAt(i));
                }
                if (resultAccount.length() == 4 || resultAccount.length() == 9) {
                    if (resultAccount.charAt(resultAccount.length() - 1) != ' ') {
                        resultAccount.insert(resultAccount.length() - 1, ' ');
                    }
                }
            }
        }
        return resultAccount.toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String phone = null;
        String contactName;
        Uri contactData;
        // Request code 48 matches the contact picker started in intentToContact.
        if (requestCode == 48 && data != null) {
            contactData = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            ContentResolver cr = _mActivity.getContentResolver();
            Cursor cursor = null;
            if (contactData != null) {
                cursor = cr.query(contactData, projection, null, null, null);
            }
            // When the cursor has several rows, the last row's number wins.
            while (cursor != null && cursor.moveToNext()) {
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (cursor != null) {
                cursor.close();
            }
            //替换-或者空格
            if (phone != null) {
                // Dashes become spaces and then all spaces are removed. For example, "123-4567
                // 8901" becomes "12345678901" before it is formatted again for display.
                String sub1 = phone.replaceAll("-", " ");
                String sub2 = sub1.replaceAll(" ", "");
                phone = sub2;
            }
            // The raw digits are stored for requests, while the label gets the grouped form; a
            // null number is shown as an empty string.
            this.phoneNo = phone;
            phone = switchPhoneStyle(phone);
            mFragmentTeleTvPhone.setText(phone);
            getRealSellPrice();
        }
    }

    /**
     * 获取手机通讯
     */
    private String getPhoneNumber(Intent data) {
        // The contact ID and has-phone flag are read from the picked contact URI; only when the
        // flag is above 0 is the phone table searched by that ID. The last matching number is
        // returned, and null is returned on any exception or an empty first cursor. Both cursors
        // are closed in finally.
        Cursor cursor = null;
        Cursor phones = null;
        String phoneNum = null;
        try {
            // getData() method will have the Content Uri of the selected contact
            Uri uri = data.getData();
            //Query the content uri
            String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER};
            cursor = _mActivity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // contact id, used to look up the contact's phone numbers
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                // column index of the has-phone-number flag
                int phoneIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                if (cursor.getInt(phoneIndex) > 0) {
                    phones = _mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + "=?", new String[]{id}, null);
                    while (phones.moveToNext()) {
                        phoneNum = phones.getString(phones
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
            if (phones != null) phones.close();
        }
        return phoneNum;
    }


    /**
     * An empty order number stops here without a request.
     */
    private void doGetPrePayInfo(String billNno, int isType) {
        if (TextUtils.isEmpty(billNno)) return;

        RequestModel model = new RequestModel();
        model.orderNo = billNno;
        model.type = "4";  //订单类型：手机充值
        model.isMall = String.valueOf(isType);

        UURequestExcutor.doGetPayPreInfo(null, model, new JsonCallBack<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo orderInfo) {
                if (orderInfo != null) {
                    orderInfo.payType = "4";
                    // The isOnlyZuan flag decides which payment screen opens with the order info;
                    // payType is set to "4" first, the same value as the request type.
                    if (orderInfo.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(_mActivity, orderInfo);
                    } else {
                        IntentUtil.intent2CheckStand(_mActivity, orderInfo);
                    }
                }
            }

            @Override
            public void onStart(Request<OrderInfo, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * 跳转到联系人列表，并通过回调接口，拿到数据
     */
    private void intentToContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        // The picker is limited to phone-number rows, so the returned URI can be queried for
        // DISPLAY_NAME and NUMBER in onActivityResult.
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // 选择联系人的电话号码
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, 48);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework result is passed on to EasyPermissions, which calls this fragment's
        // granted or denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 100) {
            ToastUtil.showToast("用户授权成功");
            intentToContact();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 100) {
            // A plain denial does nothing. A permanent denial opens the settings screen for this
            // device's brand. Other brands go to the standard app details page, because the system
            // dialog can no longer be shown.
            if (EasyPermissions.somePermissionPermanentlyDenied(_mActivity, perms)) {
                ToastUtil.showToast("请先获联系人权限!");
                String brand = Build.BRAND;//手机厂商
                if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                    gotoMiuiPermission();//小米
                } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                    gotoMeizuPermission();
                } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
                    gotoHuaweiPermission();
                } else {
                    startActivity(getAppDetailSettingIntent());
                }
            }
        }
    }

    /**
     * 小米
     */
    private void gotoMiuiPermission() {
        // Two vendor editor activities are tried in turn. startActivity throws when a component is
        // missing, and each catch moves to the next option, ending at the app details page.
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", ContextUtil.getPackageName());
            startActivity(localIntent);
        } catch (Exception e) {
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", ContextUtil.getPackageName());
                startActivity(localIntent);
            } catch (Exception e1) { // 否则跳转到应用详情
                startActivity(getAppDetailSettingIntent());
            }
        }
    }

    /**
     * 魅族
     */
    private void gotoMeizuPermission() {
        // If the vendor security screen cannot be started, the exception is logged and the
        // standard app details page opens instead.
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", ContextUtil.getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(getAppDetailSettingIntent());
        }
    }

    /**
     * 华为
     */
    private void gotoHuaweiPermission() {
        try {
            Intent intent = new Intent();
            // An explicit ComponentName targets the vendor permission manager. A missing component
            // throws and falls back to the app details page.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            intent.putExtra("packageName", ContextUtil.getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(getAppDetailSettingIntent());
        }
    }

    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From GINGERBREAD on, the details page is reached through the settings action with a
        // package URI. Older versions name the settings activity directly and pass the package as
        // an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
        }
        return localIntent;
    }

    class TeleRechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {

        /**
         * This is false while only face values are known, and true once sell prices have been
         * loaded. It decides whether sell price and selection styling are drawn.
         */
        private boolean isGetSellPrice;

        public void isGetRealSellPrice(boolean isGetSellPrice) {

            this.isGetSellPrice = isGetSellPrice;
        }

        public TeleRechargeAdapter(@Nullable List<RechargeBean> data) {
            // The data argument is not passed to the superclass; rows arrive only through
            // setNewData.
            super(R.layout.recharge_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RechargeBean item) {

            RelativeLayout recharge_list_item_rl_bg = helper.getView(R.id.recharge_list_item_rl_bg);
            TextView recharge_list_item_tv_price = helper.getView(R.id.recharge_list_item_tv_price);
            TextView recharge_list_item_tv_sell_price = helper.getView(R.id.recharge_list_item_tv_sell_price);
            ImageView iv_choose = helper.getView(R.id.recharge_list_item_iv_choose);

            recharge_list_item_tv_price.setText(item.faceValue + "元");
            // With sell prices, the chosen item gets a blue border, blue text and a check icon,
            // and the other items get the black style. Without sell prices, every item uses the
            // black style and the sell-price text and icon are hidden.
            if (isGetSellPrice) {
                boolean isChoose = item.isChoose;
                recharge_list_item_tv_sell_price.setVisibility(View.VISIBLE);
                if (isChoose) {
                    recharge_list_item_rl_bg.setBackground(getResources().getDrawable(R.drawable.shape_corner_blue_5));
                    recharge_list_item_tv_price.setTextColor(getResources().getColor(R.color.uu_blue));
                    recharge_list_item_tv_sell_price.setTextColor(getResources().getColor(R.color.uu_blue));
                    iv_choose.setVisibility(View.VISIBLE);
                } else {
                    recharge_list_item_rl_bg.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_5));
                    recharge_list_item_tv_price.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    recharge_list_item_tv_sell_price.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    iv_choose.setVisibility(View.GONE);
                }
                recharge_list_item_tv_sell_price.setText("售价" + item.sellPrice + "元");

            } else {
                recharge_list_item_rl_bg.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_5));
                recharge_list_item_tv_price.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                recharge_list_item_tv_sell_price.setVisibility(View.GONE);
                iv_choose.setVisibility(View.GONE);
            }
        }
    }


}
