package com.jalsalia.acticity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.cyratec.R;

/**
 * A screen that shows one fragment at a time in its own container. The first fragment is the
 * root; each one opened with navigateTo after it goes on the back stack, and back returns through
 * them and finishes the screen at the root. A subclass may instead set its own layout with
 * setContentView and not navigate at all.
 */
public class ActivityInTab extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_in_tab);
		ExitApplication.getInstance().addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/** Shows fragment with a slide; unless it is the first one, back returns to the one before. */
	public void navigateTo(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		boolean isRoot = fm.findFragmentById(R.id.fl_in_tab) == null;
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
				android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		ft.replace(R.id.fl_in_tab, fragment);
		if (!isRoot) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	/** Shows fragment as this screen's content, without animation and without a back step. */
	public void navigateToNoAnim(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_in_tab, fragment)
				.commit();
	}

	/** Returns to the previous fragment; at the root, closes the screen. */
	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		} else {
			finish();
		}
	}
}
