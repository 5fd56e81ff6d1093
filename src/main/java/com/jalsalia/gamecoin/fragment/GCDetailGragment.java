/*
 * Shows one commodity's detail screen as a two-tab pager, "商品信息" (goods info) and "卖家信用" (seller
 * credit), with a radio-button strip whose sliding indicator stays in step with the pager.
 * Creating the view starts GetGoodsDetailTask. Only a successfully parsed GoodsDetailEntry builds
 * the tabs, wires the listeners and hands the goods data to XNUtil. A drop-down menu offers chat
 * and, for "selling" orders, price change and deletion, each run through its own AsyncTask chain.
 * Those chains share the fields id, goodsEntry and progress, and every network result is
 * URL-decoded and parsed into a BaseEntity before it is used.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCResultActivity;
import com.jalsalia.gamecoin.entity.GoodsDetailEntry;
import com.jalsalia.gamecoin.entity.GoodsEntry;
import com.jalsalia.self.activity.SellingActivity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;
import com.jalsalia.view.SyncHorizontalScrollView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * The non-default constructors below would trigger the ValidFragment lint check, so it is
 * suppressed. A framework-recreated instance goes through the empty constructor, with id null and
 * orderType "".
 */
@SuppressLint("ValidFragment")
public class GCDetailGragment extends Fragment implements View.OnClickListener {

	public LinearLayout ll_back;
	private ImageView btnMore;
	public LinearLayout progress;
	public TextView tv_title;

	/** 导航 */
	private RelativeLayout rl_nav;
	private SyncHorizontalScrollView mHsv;
	private RadioGroup rg_nav_content;
	private ImageView iv_nav_indicator;
	private ImageView iv_nav_left;
	private ImageView iv_nav_right;

	private ImageView ll_progress;
	private ViewPager mViewPager;
	private LayoutInflater mInflater;
	private int indicatorWidth;

	/**
	 * Static fields initialize before instance fields, so this reads the two-element tabTitle
	 * array and tabLength is 2.
	 */
	private int tabLength = tabTitle.length;

	/**
	 * Holds the x offset the indicator was last animated to, used as the start point of the next
	 * TranslateAnimation.
	 */
	private int currentIndicatorLeft = 0;

	private TabFragmentPagerAdapter mAdapter;

	private PopMenu popMenu;

	private String id;

	/**
	 * Passed on to both child fragments. It stays 0 when the four-argument constructor is used.
	 */
	private int seller_in = 0;
	public GoodsDetailEntry goodsEntry;

	private boolean buy_immediate = false;

	public GCDetailGragment() {

	}

	/**
	 * The entry argument is not stored, because goodsEntry is filled only by GetGoodsDetailTask.
	 */
	public GCDetailGragment(GoodsEntry entry, String id, int in, boolean isSelf, String orderType) {
		this.id = id;
		this.seller_in = in;
		this.buy_immediate = isSelf;
		this.orderType = orderType;
	}
	
	public GCDetailGragment(GoodsEntry entry, String id,  boolean isSelf, String orderType) {
		this.id = id;
		this.buy_immediate = isSelf;
		this.orderType = orderType;
	}

	public static String[] tabTitle = new String[] { "商品信息", "卖家信用" };
	
	
	private String orderType = "";

	private List<Fragment> fragments = new ArrayList<Fragment>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.gc_detail, container, false);
		initMainView(v);

		// 更多下拉菜单
				popMenu = new PopMenu(getActivity());
				// Menu positions matter: clickPop maps position 0 to chat, 1 to price change and 2
				// to delete. Positions 1 and 2 exist only when orderType is exactly "selling".
				List<PopMenuBean> childes = new ArrayList<PopMenuBean>();
				childes.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
				if ("selling".equals(orderType)){
					childes.add(new PopMenuBean(R.drawable.modify, "修改价格"));
					childes.add(new PopMenuBean(R.drawable.modify, "删除商品"));
					
				}
				
				popMenu.addItems(childes);
				
				popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id2) {
						popMenu.dismiss();
						clickPop(position);
					}
				});
		return v;
	}
	
	/**
	 * Price change is not offered directly: CheckCanModifyTask asks the server first and opens
	 * ConfirmDialog only when the status is "0". Delete first asks for confirmation through
	 * ConfirmDelDialog.
	 */
	private void clickPop(int position) {
		if (position == 0) {
			XNUtil.startSimpleChat(getActivity(), 0);
		}else if (position == 1) {
			MobclickAgent.onEvent(getActivity(), "modifyPrice");
			new CheckCanModifyTask().execute(id);
		} else if (position == 2) { 
			MobclickAgent.onEvent(getActivity(), "deleteCommodity");
			new ConfirmDelDialog(getActivity()).show();
		}
	}

	public void initMainView(View v) {
		ll_back = (LinearLayout) v.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_title = (TextView) v.findViewById(R.id.tv_Title);
		tv_title.setText("详细信息");
		progress = (LinearLayout) v.findViewById(R.id.progress);
		progress.setVisibility(View.VISIBLE);
		rl_nav = (RelativeLayout) v.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) v.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) v.findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) v.findViewById(R.id.iv_nav_indicator);
		iv_nav_left = (ImageView) v.findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) v.findViewById(R.id.iv_nav_right);

		ll_progress = (ImageView) v.findViewById(R.id.ll_progress);
		// The cast assumes the layout gives this ImageView an AnimationDrawable. Calling stop
		// before start restarts the frame animation from the beginning.
		Drawable rp = ll_progress.getDrawable();
		AnimationDrawable rpAnimtion = (AnimationDrawable) rp;
		rpAnimtion.stop();
		rpAnimtion.start();

		mViewPager = (ViewPager) v.findViewById(R.id.mViewPager);

		
		// Without a connection no request is sent, so the progress view stays visible and the
		// pager never gets an adapter.
		if (CheckNet.isConnect(getActivity())) {
			new GetGoodsDetailTask().execute(id);
		}
		btnMore = (ImageView) v.findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			// Clears the static flag on SellingActivity before back handling is delegated. The
			// cast requires the host activity to be an ActivityInTab.
			SellingActivity.iSFristInto = false;
			((ActivityInTab) getActivity()).onBackPressed();
			break;
		case R.id.ll_confirm:
			startActivity(new Intent(getActivity(), GCResultActivity.class));
			break;
		case R.id.btn_more:
			popMenu.showAsDropDown(v);
			break;
		default:
			break;
		}
	}

	/**
	 * Called after every successful detail load, which includes the reload after a price change.
	 * Each call rebuilds the radio strip, the fragment list and a new adapter around the current
	 * goodsEntry.
	 */
	private void initView() {
		DisplayMetrics dm = getResources().getDisplayMetrics();

		if (dm == null)
			dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Gives each tab an equal share of the screen width, for example 1080 px / 2 tabs = 540 px
		// for both the indicator and each radio button.
		indicatorWidth = dm.widthPixels / tabLength;
		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);

		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, getActivity());
		mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		initNavigationHSV();

		getFargments();
		// The adapter keeps a reference to the fragments list itself, so getFargments must fill
		// the list before this line.
		mAdapter = new TabFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

	}

	private void getFargments() {
		// Clearing first keeps a reload from stacking new fragments after the old ones.
		fragments.clear();
		for (int i = 0; i < 2; i++) {
			fragments.add(getFragment(i));
		}
	}

	private Fragment getFragment(int position) {
		Fragment fragment;
		switch (position) {
		case 0:
			// Both child fragments receive the goodsEntry loaded at the time of creation. A later
			// reload builds new instances instead of updating these.
			fragment = new GCDetailGoodsGragment(goodsEntry, id, seller_in, buy_immediate, orderType);
			break;
		case 1:
			fragment = new SellerInfoGragment(goodsEntry, seller_in);
			break;
		default:
			fragment = new GCDetailGoodsGragment(goodsEntry, id, seller_in, buy_immediate, orderType);
			break;
		}

		Bundle data = new Bundle();
		// The tab index is stored under "state" in the arguments. The parent is registered as
		// target fragment with request code 100.
		data.putInt("state", position);
		fragment.setTargetFragment(this, 100);
		fragment.setArguments(data);

		return fragment;
	}

	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
			// View ids 0 and 1 equal the child indexes, so the checkedId passed to the change
			// listener doubles as the pager page and the getChildAt index.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			// The buttons use the same width as the indicator, so a button's left edge is where
			// the indicator must slide to.
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			if (i == 0) {
				rb.setChecked(true);
			}
			rg_nav_content.addView(rb);
		}
	}

	private void setListener() {
		// 界面被改变时，顶部指示条的点击切换状态
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// A swipe checks the matching radio button through performClick. Clicking a button
				// that is already checked fires no change event, and setCurrentItem on the current
				// page does nothing, so the two listeners do not loop.
				if (rg_nav_content != null && rg_nav_content.getChildCount() > position)

					((RadioButton) rg_nav_content.getChildAt(position)).performClick();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (rg_nav_content.getChildAt(checkedId) != null) {
					// Slides from the last recorded offset to the chosen button's left edge.
					// fillAfter keeps the indicator there, because the animation does not move the
					// view's real position.
					TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100);
					animation.setFillAfter(true);

					iv_nav_indicator.startAnimation(animation); // 下标滑动到选中项
					mViewPager.setCurrentItem(checkedId); // ViewPager 跟随一起 切换
															// 页面
					Map<String, String> map = new HashMap<String, String>();
					// The analytics event labels the tab by its Chinese title: "卖家信用" for id 1 and
					// "商品信息" for every other id.
					if (checkedId == 1) {
						map.put("type", "卖家信用");
					} else {
						map.put("type", "商品信息");
					}
					MobclickAgent.onEvent(getActivity(), "detailBtnInfo", map);

					// 记录当前 下标的距最左侧的 距离
					currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
					// With two tabs checkedId is only 0 or 1, so the first term is 0. The scroll
					// target is then minus the last tab's left edge, for example 0 − 540 = −540
					// px, which is at or left of the strip's start.
					mHsv.smoothScrollTo(((checkedId > 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() : 0) - ((RadioButton) rg_nav_content.getChildAt(tabLength - 1)).getLeft()), 0);
				}

			}
		});
	}
	

	

	class GetGoodsDetailTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try { 
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("商品详情"+result);
				Gson gson = new Gson();			 
				BaseEntity base = GsonHelper.getBaseEntity(result);
				// Only the data part of the BaseEntity envelope is deserialized into the detail
				// entry.
				GoodsDetailEntry item = gson.fromJson(base.getData().toString(), GoodsDetailEntry.class);
				if (item != null){
					goodsEntry = item;
					// Order matters: initView creates the radio buttons and the adapter that
					// setListener attaches to, and setXNAction reads the goodsEntry set just
					// above.
					initView();
					setListener();
					setXNAction();
				} 
			} catch (Exception e) {
				if (getActivity() != null && !getActivity().isFinishing())
					getActivity().finish();
				e.printStackTrace();
			}
			// Runs after both success and failure, so the spinner is always hidden once a response
			// or exception has been handled.
			progress.setVisibility(View.GONE);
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
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("commodityNo", params[0]);
				// The request is wrapped by RequestJson with an operation code and a map holding
				// the session key and commodity number. It is sent as the single form parameter
				// "uu898_app" in a POST.
				String build = RequestJson.transJson("app", "App0024", null, null, map);
				Logs.debug(build);
				client.AddParam("uu898_app", build);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stays null when any exception is caught, and onPostExecute then treats it as a
			// failure.
			return result;
		}
	}
	
	
	class ConfirmDelDialog extends Dialog {
        private Button btn_reset,btn_sure;
		public ConfirmDelDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE); 
			setContentView(R.layout.dlg_delete_commodity);
			btn_sure = (Button) findViewById(R.id.btn_sure);
			btn_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// The dialog closes before the request starts, and the request deletes the
					// commodity held in the id field.
					new DeleteTask().execute(id); 
				}
			});
			btn_reset = (Button) findViewById(R.id.btn_reset);
			btn_reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		
	}
	
	class ConfirmDialog extends Dialog {

        private Button btn_sure,btn_reset;
        private EditText edtPrice;
		public ConfirmDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE); 
			setContentView(R.layout.dlg_modify_price);
			edtPrice = (EditText) findViewById(R.id.edt_price);
			btn_sure = (Button) findViewById(R.id.btn_sure);
			btn_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty price leaves the dialog open with a prompt. Any non-empty text is
					// sent as typed, with no number check here.
					if (!TextUtils.isEmpty(edtPrice.getText().toString())) {
						dismiss(); 
						new ModifyTask().execute(edtPrice.getText().toString());
					}else{
						ToastUtil.show("请输入价格"); 
					}
				}
			});
			btn_reset = (Button) findViewById(R.id.btn_reset);
			btn_reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		
	}


	class ModifyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try { 
				result = URLDecoder.decode(result, "UTF-8");
				BaseEntity b = GsonHelper.getBaseEntity(result);
				if ("0".equals(b.getStatus())){
					ToastUtil.show("修改成功"); 
					// On success the server message is taken as the commodity number and the
					// detail is reloaded with it. That reload rebuilds the tabs through initView.
					id = b.getMessage();
					new GetGoodsDetailTask().execute(id);
				}else{
					ToastUtil.show(b.getMessage()); 
				}			
			} catch (Exception e) {
				if (getActivity() != null && !getActivity().isFinishing())
					getActivity().finish();
				e.printStackTrace();
			}
			progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {  
				RestClient client = new RestClient( Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// The commodity comes from the current id field, while params[0] carries only the
				// new price.
				map.put("commodityNo", id);
				map.put("price", params[0]);
				
				String build = RequestJson.transJson("app", "App0083", null, null, map);
				Logs.debug(build);
				client.AddParam("uu898_app", build);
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
	

	class CheckCanModifyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				result = URLDecoder.decode(result, "UTF-8");
				BaseEntity base = GsonHelper.getBaseEntity(result);
				if ("0".equals(base.getStatus())){
					// A status of "0" means modifying is allowed, and only then is the price
					// dialog shown. Any other status shows the server's message instead.
					new ConfirmDialog(getActivity()).show(); 
				}else{
					ToastUtil.show(base.getMessage()); 
				}
			} catch (Exception e) {
				if (getActivity() != null && !getActivity().isFinishing())
					getActivity().finish();
				e.printStackTrace();
			}
			progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {  
				RestClient client = new RestClient( Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("commodityNo", params[0]);
				
				String build = RequestJson.transJson("app", "App0082", null, null, map);
				Logs.debug(build);
				client.AddParam("uu898_app", build);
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
	
	class DeleteTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try { 
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("删除商品"+result);
				BaseEntity base = GsonHelper.getBaseEntity(result);
				if ("0".equals(base.getStatus())){
					ToastUtil.show("删除商品成功"); 
					// A successful delete closes the host activity, because the commodity no
					// longer exists to be shown.
					getActivity().finish();
				} else {
					ToastUtil.show(base.getMessage()); 
				}
			} catch (Exception e) {
				if (getActivity() != null && !getActivity().isFinishing())
					getActivity().finish();
				e.printStackTrace();
			}
			progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {  
				RestClient client = new RestClient( Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("commodityNo", params[0]);
				
				String build = RequestJson.transJson("app", "App0084", null, null, map);
				Logs.debug(build);
				client.AddParam("uu898_app", build);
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
	 * Serves the fragment instances already in the shared list instead of creating them in
	 * getItem. Replacing the list contents only shows up through a new adapter, as initView does.
	 */
	public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
		private List<Fragment> arrayList;

		public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> arrayList) {
			super(fm);
			this.arrayList = arrayList;
		}

		@Override
		public Fragment getItem(int position) {
			Logs.debug("视图：" + position);
			return arrayList.get(position);
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

	}
	
	/**
	 * Builds a JSON object from the loaded goods title, commodity number and price and passes it
	 * to XNUtil.startAction. The nested param1 object is placed under "ntalkerparam" as a
	 * serialized string, not as an object. Any exception is silently ignored.
	 */
	private void setXNAction() {
		try {
			JSONObject ntjson = new JSONObject();
			JSONObject param1 = new JSONObject();
			JSONObject ntalkerparam = new JSONObject();
			ntjson.put("ttl", goodsEntry.getTitle());
			ntjson.put("url", goodsEntry.getCommodityNo());
			ntjson.put("isvip", "0");
			ntjson.put("userlevel", "1");
			ntjson.put("orderid", "");
			ntjson.put("orderprice", "");
			ntjson.put("ref", "");
			
			param1.put("goodsid", goodsEntry.getCommodityNo());
			param1.put("sellerid", Contants.xn_sellerid);
			param1.put("goodsname", goodsEntry.getTitle());
			param1.put("goodsimageurl", "");
			param1.put("goodsurl", "");
			param1.put("goodsmarketprice", goodsEntry.getPrice());
			param1.put("goodssiteprice", goodsEntry.getPrice());
			ntalkerparam.put("param1", param1);

			ntjson.put("ntalkerparam", ntalkerparam.toString());
			XNUtil.startAction(getActivity(), ntjson);
		} catch (Exception e) {
		}
	}

}
