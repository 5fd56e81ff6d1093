/*
 * Full-screen image viewer that pages through the "urls" string-list extra. Each page loads one
 * path under a fixed image host with BitmapUtils, and PhotoViewAttacher adds pinch zoom. A row of
 * dots, one per url, sits under the pager, and the page listener moves the focused dot as the user
 * swipes. Both urls and ads_dots are filled in onCreate before the dots are used, and the adapter
 * reads urls for its page count.
 */
package com.jalsalia.gamecoin.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailActivity extends BaseActivity {
	@ViewInject(R.id.layout_adv_title)
    private ViewPager layout_adv_title;
    @ViewInject(R.id.layout_advs)
    private LinearLayout layout_advs;
    /**
     * Holds the inner dot views in the same order as urls and pager positions, so onPageSelected
     * can find a dot by page number.
     */
    private List<View> ads_dots = null;
    private ArrayList<String> urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_detail);
		ads_dots = new ArrayList<View>();
		urls = new ArrayList<String>();
		// Copying into a list created here means a missing extra gives an empty pager and no dots
		// rather than a null list.
		if(getIntent()!=null && getIntent().getStringArrayListExtra("urls")!=null){
			urls.addAll(getIntent().getStringArrayListExtra("urls"));
		}
		// Must run after setContentView and before the pager and dot container are used below.
		ViewUtils.inject(this);
		AdvsPagerAdapter pagerAdapter = new AdvsPagerAdapter(this);
		layout_adv_title.setAdapter(pagerAdapter);
		layout_adv_title.setOnPageChangeListener(new MyPageChangeListener());
		
		layout_advs.removeAllViews();
		for (int i = 0; i < urls.size(); i++) {
			LinearLayout view_dot = (LinearLayout) getLayoutInflater().inflate(R.layout.ads_dots, null);
			View v_dot = view_dot.findViewById(R.id.v_dot);
			// Dot 0 starts focused because the pager opens on page 0, which matches oldPosition's
			// starting value.
			if(i == 0){
				v_dot.setBackgroundResource(R.drawable.dot_focused);
			}else{
				v_dot.setBackgroundResource(R.drawable.dot_normal2);
			}
			layout_advs.addView(view_dot);//加dot是显示出来的dot有margin
			ads_dots.add(v_dot);//加dot
		}
	}
	
	@OnClick(R.id.btn_back)
	public void back(View view){
		finish();
	}
	
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Index of the dot currently drawn as focused; it starts at 0 to match the dot focused in
		 * onCreate.
		 */
		private int oldPosition = 0;

		public void onPageScrollStateChanged(int arg0) {
			
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		public void onPageSelected(int position) {
			// The size check skips any page without a dot. For example, with 3 urls, selecting
			// page 2 resets the dot at oldPosition and focuses dot 2.
			if(ads_dots != null && ads_dots.size() > position){
				ads_dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal2);
				ads_dots.get(position).setBackgroundResource(R.drawable.dot_focused);
				oldPosition = position;
			}
		}
	}
	
	private class AdvsPagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private BitmapUtils bitmapUtils;
		public AdvsPagerAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			bitmapUtils = new BitmapUtils(context);
		}
		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			// Page count follows urls, so it always equals the number of dots built in onCreate.
			return urls.size();
		}

		@Override
		public Object instantiateItem(View arg0, int position) {
			View view = inflater.inflate(R.layout.adv_viewpager_item, null);
			ImageView iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
			// Each entry is appended to the fixed host prefix, so urls holds relative paths rather
			// than full addresses.
			bitmapUtils.display(iv_ad, "http://images.shop.example/" + urls.get(position));
		        (new PhotoViewAttacher(iv_ad)).update();  
			((ViewPager) arg0).addView(view);

			return view;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the inflated view itself, so an identity comparison ties a page
			// to its view.
			return arg0 == arg1;
		}

		@Override
		public void finishUpdate(View arg0) {
	        
		}

		@Override
		public Parcelable saveState() {
			// Returns no adapter state, so nothing of the adapter is saved by the pager.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			super.restoreState(state, loader);
		}
	}
}
