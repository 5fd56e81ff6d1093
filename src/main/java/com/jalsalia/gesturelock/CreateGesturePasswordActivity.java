/*
 * Takes a new gesture pattern in two drawings and stores it once they agree. The pattern listener
 * holds the state: mChosenPattern is null while the first drawing is awaited and holds a copy of
 * it during confirmation. The reset button, shown only in that second phase, sets it back to null.
 * Each drawing ends by posting mClearPatternRunnable on the view to wipe the board after a delay,
 * and starting or clearing a drawing cancels that post. After saving, goNext uses checkType and
 * liststate, read from the intent in onCreate, to pick where the user goes, and the screen
 * finishes.
 */
package com.jalsalia.gesturelock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.gamecoin.activity.GCGameBuyActivity;
import com.jalsalia.recharge.fragment.GameFillFragment;
import com.jalsalia.recharge.fragment.PhoneDataFillFragment;
import com.jalsalia.recharge.fragment.PhoneFillFragment;
import com.jalsalia.recharge.fragment.QQFillFragment;
import com.jalsalia.self.fragment.Detail_To_Pay;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.way.view.LockPatternView;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets the gesture password of the logged-in user: the pattern (at least 4 points) is drawn once
 * and then again to confirm. When both match it is saved through LockPatternUtils, counts as an
 * unlock, and the user goes on according to the "checkType" extra, the same way as after
 * UnlockGesturePasswordActivity.
 */
public class CreateGesturePasswordActivity extends ActivityInTab {

	/**
	 * Only the first drawing is checked against this; the confirmation must equal the accepted
	 * first drawing, so it cannot be shorter.
	 */
	private static final int MIN_CELLS = 4;

	private LockPatternView mLockPatternView;
	private TextView mHeadTextView;
	private Button mResetButton;
	/**
	 * checkType picks the destination in goNext and the tab flag in leave; liststate is the order
	 * number handed to the buy or pay screen.
	 */
	public String checkType, liststate;
	/** The first drawing, null until it is accepted. */
	private List<LockPatternView.Cell> mChosenPattern = null;

	/**
	 * Posted with a delay after each drawing so the result stays visible for a moment before the
	 * board is blank again.
	 */
	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

		public void onPatternStart() {
			// Cancels a pending clear so a wipe scheduled by the previous drawing cannot erase the
			// stroke now being drawn.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

		}

		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (pattern == null)
				return;
			if (mChosenPattern == null) {
				// 第一次绘制
				if (pattern.size() < MIN_CELLS) {
					mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					showHead("至少连接" + MIN_CELLS + "个点，请重新绘制", Color.RED);
					mLockPatternView.postDelayed(mClearPatternRunnable, 1000);
					return;
				}
				// Stored as its own list so it does not share the list object the view passed in.
				mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
				showHead("请再次绘制手势密码", Color.WHITE);
				mResetButton.setVisibility(View.VISIBLE);
				// A shorter delay (500 ms) than the error cases, which keep the Wrong display mode
				// and message up for 1000 ms.
				mLockPatternView.postDelayed(mClearPatternRunnable, 500);
			} else {
				// 确认绘制
				if (!mChosenPattern.equals(pattern)) {
					// A mismatch keeps mChosenPattern, so the user retries only the confirmation;
					// the reset button is the way back to the first drawing.
					mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					showHead("与上次绘制不一致，请重新绘制", Color.RED);
					mLockPatternView.postDelayed(mClearPatternRunnable, 1000);
					return;
				}
				mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				MobileApplication.getInstance().getLockPatternUtils().saveLockPattern(mChosenPattern);
				Toast.makeText(CreateGesturePasswordActivity.this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
				// Setting the pattern counts as an unlock for the 30-minute grace period.
				SharedPreferencesUtil.getInstance(CreateGesturePasswordActivity.this).setValue(
						"lastUnlockTime", System.currentTimeMillis());
				goNext();
				CreateGesturePasswordActivity.this.finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_create);
		checkType = getIntent().getStringExtra("checkType");
		// Callers pass selfliststate as text (an order number) or as a number.
		Object state = getIntent().getExtras() == null ? null : getIntent().getExtras().get("selfliststate");
		// For example an int extra 12345 becomes "12345", so goNext hands text to the next screen
		// whichever type was sent.
		liststate = state == null ? null : String.valueOf(state);

		TextView tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("设置手势密码");
		LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leave();
			}
		});

		mHeadTextView = (TextView) findViewById(R.id.gesturepwd_create_text);
		mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);
		mResetButton = (Button) findViewById(R.id.gesturepwd_create_reset);
		mResetButton.setVisibility(View.INVISIBLE);
		mResetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the first drawing dropped, the next drawing goes through the first-drawing
				// branch and its MIN_CELLS check again.
				mChosenPattern = null;
				mLockPatternView.clearPattern();
				showHead("请绘制手势密码", Color.WHITE);
				mResetButton.setVisibility(View.INVISIBLE);
			}
		});
		showHead("请绘制手势密码", Color.WHITE);
	}

	private void showHead(String text, int color) {
		mHeadTextView.setText(text);
		mHeadTextView.setTextColor(color);
	}

	/**
	 * The same destinations as a successful unlock in UnlockGesturePasswordActivity.
	 */
	private void goNext() {
		// With no checkType nothing is started; onPatternDetected still finishes the screen right
		// after goNext.
		if (checkType == null || checkType.equals("")) {
			return;
		}
		if (checkType.equals("order")) {
			Intent resultIntent = new Intent(this, GCGameBuyActivity.class);
			resultIntent.putExtra("isValidate", true);
			resultIntent.putExtra("numberNo", liststate);
			startActivity(resultIntent);
		} else if (checkType.equals("owninfo")) {
			Intent resultIntent = new Intent(this, UU898Activity.class);
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			UU898Activity.isValidate = true;
			startActivity(resultIntent);
		} else if (checkType.equals("phoneCharge")) {
			// The four charge types only set a static flag on the matching fragment and start no
			// screen.
			PhoneFillFragment.isClick = true;
		} else if (checkType.equals("phoneDataCharge")) {
			PhoneDataFillFragment.isClick = true;
		} else if (checkType.equals("gameCharge")) {
			GameFillFragment.isClick = true;
		} else if (checkType.equals("QQCharge")) {
			QQFillFragment.isClick = true;
		} else if (checkType.equals("normal")) {

		} else if (checkType.equals("orderpage")) {
			UU898Activity.isMobileorderActivity = true;
			startActivity(new Intent(this, UU898Activity.class));
		} else if (checkType.equals("recharge")) {
			Intent resultIntent = new Intent(this, Detail_To_Pay.class);
			resultIntent.putExtra("orderNo", liststate);
			startActivity(resultIntent);
		} else if (checkType.startsWith("recharge,")) {
			// "recharge,2" pays the order as type 2.
			int type = Integer.parseInt(checkType.split(",")[1]);
			// type holds the number after the comma: "recharge,2" splits into "recharge" and "2",
			// giving 2; a non-integer after the comma makes parseInt throw NumberFormatException.
			Intent resultIntent = new Intent(this, Detail_To_Pay.class);
			resultIntent.putExtra("orderNo", liststate);
			resultIntent.putExtra("type", type);
			startActivity(resultIntent);
		}
	}

	/**
	 * Leaving without a pattern: for the tab gates the shell goes back to its home tab, as on the
	 * unlock screen.
	 */
	private void leave() {
		// The title-bar back button and the hardware back key both end here; for the two tab gates
		// UU898Activity.isLoginFragment is set before finishing.
		if ("orderpage".equals(checkType) || "owninfo".equals(checkType)) {
			UU898Activity.isLoginFragment = true;
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave();
			// Returning true consumes the key, so the default back handling does not run as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
