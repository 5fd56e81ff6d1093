/*
 * Shows a swipeable guide: image pages in a ViewPager, tracked by a CirclePageIndicator. The
 * stored Contants.isFirst flag picks only the fifth page, and the first four are the same in both
 * cases. On a first run that page has two image buttons that open UU898Activity, one of them with
 * isLogin set, and both clear the flag. Otherwise it shows a different image that just closes the
 * guide.
 */
package com.jalsalia.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.more.adapter.GuidePagerAdapter;
import com.jalsalia.more.view.CirclePageIndicator;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	private ViewPager  guide_pager;
	private GuidePagerAdapter adapter;
	private CirclePageIndicator indicator ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
		ExitApplication.getInstance().addActivity(this);
		initMainView();
	}
	/**
     * 初始化视图
     */
	@Override
	public void initMainView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		View view1,view2, view3,view4,view5;
		guide_pager = (ViewPager) findViewById(R.id.guide_pager);
		final List<View> views = new ArrayList<View>();
		view1 = LayoutInflater.from(this).inflate(R.layout.guide_item1, null);
		ImageView  imageview1 = (ImageView)view1.findViewById(R.id.iv_guide);
		// Each page's bitmap comes from MobileApplication.transbitmap for its drawable, not from
		// the layout's own image.
		imageview1.setImageBitmap(MobileApplication.transbitmap(this, R.drawable.guide1));
		view2 = LayoutInflater.from(this).inflate(R.layout.guide_item2, null);
		ImageView  imageview2 = (ImageView)view2.findViewById(R.id.iv_guide);
		imageview2.setImageBitmap(MobileApplication.transbitmap(this, R.drawable.guide2));
		view3 = LayoutInflater.from(this).inflate(R.layout.guide_item3, null);
		ImageView  imageview3 = (ImageView)view3.findViewById(R.id.iv_guide);
		imageview3.setImageBitmap(MobileApplication.transbitmap(this, R.drawable.guide3));
		view4 = LayoutInflater.from(this).inflate(R.layout.guide_item4, null);
		ImageView  imageview4 = (ImageView)view4.findViewById(R.id.iv_guide);
		imageview4.setImageBitmap(MobileApplication.transbitmap(this, R.drawable.guide4));
		boolean isFirst = SharedPreferencesUtil.getInstance(this).getValuesBoolean(Contants.isFirst);
		// When the flag is true the first-run final page is built. Otherwise the revisit version
		// is built, so either way five views are added.
		if(isFirst){
			views.add(view1);
			views.add(view2);
			views.add(view3);
			views.add(view4);
			view5 = LayoutInflater.from(this).inflate(R.layout.guide_item5, null);
			ImageView  imageview5 = (ImageView)view5.findViewById(R.id.iv_guide);
			imageview5.setImageBitmap(MobileApplication.transbitmap(this, R.drawable.guide5));
			ImageView iv_guide_left = (ImageView)view5.findViewById(R.id.iv_guide_left);
			ImageView iv_guide_right = (ImageView)view5.findViewById(R.id.iv_guide_right);
			iv_guide_left.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 直接进入首页
					Intent intent = new Intent(GuideActivity.this,
							UU898Activity.class);
					// finish only schedules the close, so the flag is still written on the next
					// line. After that, later launches take the revisit branch.
					startActivity(intent);
					GuideActivity.this.finish();
					SharedPreferencesUtil.getInstance(GuideActivity.this).setValues(Contants.isFirst, false);
				}
			});
			iv_guide_right.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 进入首页并转到登录
					Intent intent = new Intent(GuideActivity.this,
							UU898Activity.class);
					// Apart from this extra, this handler is the same as the left one.
					intent.putExtra("isLogin", true);
					startActivity(intent);
					GuideActivity.this.finish();
					SharedPreferencesUtil.getInstance(GuideActivity.this).setValues(Contants.isFirst, false);
				}
			});
			views.add(view5);
		}else{
			views.add(view1);
			views.add(view2);
			views.add(view3);
			views.add(view4);
			view5 = LayoutInflater.from(this).inflate(R.layout.guide_item4, null);
			ImageView  imageview5 = (ImageView)view5.findViewById(R.id.iv_guide);
			imageview5.setImageBitmap(MobileApplication.transbitmap(this, R.drawable.guide5a));
			// Tapping the final image just closes the guide and returns to whichever screen opened
			// it, leaving the flag unchanged.
			imageview5.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					GuideActivity.this.finish();
				}
			});
			views.add(view5);
		}
		// The order of the views list is the page order the adapter presents.
		adapter = new GuidePagerAdapter(this,views);
		guide_pager.setAdapter(adapter);
		indicator = (CirclePageIndicator) findViewById(R.id.viewflowindic);
		// The listener is handed to the indicator before the pager is attached, rather than set on
		// the pager directly.
		indicator.setmListener(new GuidepageChangeListener());
		indicator.setViewPager(guide_pager);
	}
	
	 /**
	  * All three callbacks are empty, so page changes run no code of this activity.
	  */
	 private class GuidepageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
		}
		 
	 }
}
