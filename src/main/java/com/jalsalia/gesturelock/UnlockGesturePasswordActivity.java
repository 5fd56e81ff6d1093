/*
 * Shows a gesture-pattern screen, checks the drawn pattern against the saved one and, on a match,
 * routes by the checkType extra. Routing either starts an activity with extras or sets a static
 * isClick flag on a recharge fragment; it then records the unlock time and finishes. onCreate runs
 * the same routing without any drawing when the last recorded unlock is under 30 minutes old.
 * Wrong patterns of four or more cells count toward a limit of five, and the fifth starts a
 * 30-second lockout run by a Handler-posted runnable and a CountDownTimer.
 */
package com.jalsalia.gesturelock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCGameBuyActivity;
import com.jalsalia.recharge.fragment.GameFillFragment;
import com.jalsalia.recharge.fragment.PhoneDataFillFragment;
import com.jalsalia.recharge.fragment.PhoneFillFragment;
import com.jalsalia.recharge.fragment.QQFillFragment;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.fragment.Detail_To_Pay;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.way.view.LockPatternView;

import java.util.List;

public class UnlockGesturePasswordActivity extends ActivityInTab {

    private LockPatternView mLockPatternView;
    private Toast mToast;
    private TextView mHeadTextView;
    private TextView mForgetPwdTextView;
    private TextView mChangeAccTextView;
    private Animation mShakeAnim;
    /**
     * Both are copied from the launching intent in onCreate. checkType picks the route after
     * unlock, and liststate is passed on as the order number.
     */
    public String checkType,liststate;
	/**
	 * Holds the selfstate extra, or -1 when the intent lacks it.
	 */
	public int state;
	public TextView gesturepwd_unlock_title;

    /**
     * Reuses one Toast so that a second message replaces the text of the first instead of queueing
     * behind it.
     */
    private void showToast(CharSequence message) {
        if (null == mToast) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    /**
     * Counts only wrong patterns of at least four cells, and goes back to zero only when the
     * lockout countdown finishes.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;
    private CountDownTimer mCountdownTimer = null;
    private Handler mHandler = new Handler();
    /**
     * Posted two seconds after a wrong pattern so the red display stays visible briefly before the
     * grid resets.
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    /**
     * Receives drawing events from mLockPatternView; the checking and routing happen in
     * onPatternDetected.
     */
    protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

        public void onPatternStart() {
            // Drops any clear still pending from the previous wrong attempt, so it cannot wipe the
            // pattern now being drawn.
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
            patternInProgress();
        }

        public void onPatternCleared() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            if (pattern == null)
                return;
            // Compares the drawn cells with the pattern saved through the application's lock
            // pattern utilities.
            if (MobileApplication.getInstance().getLockPatternUtils().checkPattern(pattern)) {
                mLockPatternView
                        .setDisplayMode(LockPatternView.DisplayMode.Correct);
                 // Each branch matches one exact checkType value; "normal" and any unmatched value
                 // start nothing and only record the time and finish.
                 if(checkType!=null&&!checkType.equals("")&&checkType.equals("order")){
                 	Intent resultIntent = new Intent(UnlockGesturePasswordActivity.this, GCGameBuyActivity.class);
 					resultIntent.putExtra("isValidate", true);
 					resultIntent.putExtra("numberNo", liststate);
 					startActivity(resultIntent);  
                 }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("owninfo")){
                	Intent resultIntent = new Intent(UnlockGesturePasswordActivity.this, UU898Activity.class);
                	// The CLEAR_TOP flag is set only on this path; the same route in onCreate
                	// starts UU898Activity without it.
                	resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 					UU898Activity.isValidate = true;
 					startActivity(resultIntent);
                 }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("phoneCharge")){
                	 // The charge routes start no activity; they set a static flag on the
                	 // fragment, which is read after this screen finishes.
                	 PhoneFillFragment.isClick = true;
                 }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("phoneDataCharge")){
                	 PhoneDataFillFragment.isClick = true;
                 }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("gameCharge")){
                	 GameFillFragment.isClick = true;
                 }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("QQCharge")){
                	 QQFillFragment.isClick = true;
                 }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("normal")){
                	 
                 }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("orderpage")){
                	UU898Activity.isMobileorderActivity = true;
                 	Intent resultIntent = new Intent(UnlockGesturePasswordActivity.this, UU898Activity.class);
 					startActivity(resultIntent);  
                 }
                 else if(checkType!=null&&!checkType.equals("")&&checkType.equals("recharge")){
                	 Intent resultIntent = new Intent(UnlockGesturePasswordActivity.this, Detail_To_Pay.class);
                	 resultIntent.putExtra("orderNo", liststate);
  					startActivity(resultIntent);  
                 }
                else if(checkType!=null&&!checkType.equals("")&&checkType.startsWith("recharge,")){
                	// A value such as "recharge,3" yields type 3. Text after the comma that is not
                	// an integer makes parseInt throw NumberFormatException.
                	int type = Integer.parseInt(checkType.split(",")[1]);
                	Intent resultIntent = new Intent(UnlockGesturePasswordActivity.this, Detail_To_Pay.class);
                	resultIntent.putExtra("orderNo", liststate);
                	resultIntent.putExtra("type", type);
 					startActivity(resultIntent);  
                 }
                 //获取当前系统的毫秒数作为最后解绑时间
                 long currentTime = System.currentTimeMillis();
                 // Feeds the 30-minute window checked in onCreate, so the next unlock request
                 // within that window skips the pattern.
                 SharedPreferencesUtil.getInstance(UnlockGesturePasswordActivity.this).setValue(
                 		"lastUnlockTime", currentTime);
                 UnlockGesturePasswordActivity.this.finish();
            } else {
                mLockPatternView
                        .setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Patterns of three or fewer cells only show a toast and never count toward the
                // limit.
                if (pattern.size() >= 4) {
                    mFailedPatternAttemptsSinceLastTimeout++;
                    // After the third counted failure retry is 5 - 3 = 2. After the fifth it is 0,
                    // which adds the 30-second toast.
                    int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
                    if (retry >= 0) {
                        if (retry == 0)
                            showToast("您已5次输错密码，请30秒后再试");
                        mHeadTextView.setText("密码错误，还可以再输入" + retry + "次");
                        mHeadTextView.setTextColor(Color.RED);
                        mHeadTextView.startAnimation(mShakeAnim);
                    }

                } else {
                    showToast("输入长度不够，请重试");
                }
                // The count cannot pass five, because the lockout disables the view until onFinish
                // resets it.
                if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
                    // The two-second delay lets the wrong pattern and the message show before the
                    // grid is cleared and disabled.
                    mHandler.postDelayed(attemptLockout, 2000);
                } else {
                    mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
                }
            }
        }

        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        private void patternInProgress() {

        }
    };

	/**
	 * Reads the intent extras first, because the fast path below needs checkType and liststate
	 * before any view is set up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		checkType = getIntent().getStringExtra("checkType");
		liststate = getIntent().getStringExtra("selfliststate");
		state = getIntent().getIntExtra("selfstate", -1);
		//从偏好设置中获取最后解绑时间，如果没有的话则为0
		String lastTime = SharedPreferencesUtil.getInstance(this).getValue("lastUnlockTime", "0");
		// The stored default "0" means no unlock has been recorded, so the pattern is required.
		if(lastTime!=null&&!lastTime.equals("0")){
			double lastUnlockTime = Double.parseDouble(lastTime);
			double currentTime = System.currentTimeMillis();
			//和当前系统的时间比较，如果没有超过半个小时，则不绑定,进行跳转即可
			if((currentTime - lastUnlockTime) < (1000*60*30)){
	             if(checkType!=null&&!checkType.equals("")&&checkType.equals("order")){
	            	Intent resultIntent = new Intent(this, GCGameBuyActivity.class);
					resultIntent.putExtra("isValidate", true);
					resultIntent.putExtra("numberNo", liststate);
					startActivity(resultIntent);  
	             }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("owninfo")){
					Intent resultIntent = new Intent(this, UU898Activity.class);
					UU898Activity.isValidate = true;
					startActivity(resultIntent);
	             }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("phoneCharge")){
	            	 PhoneFillFragment.isClick = true;
	             }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("phoneDataCharge")){
	            	 PhoneDataFillFragment.isClick = true;
	             }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("gameCharge")){
	            	 GameFillFragment.isClick = true;
	             }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("QQCharge")){
	            	 QQFillFragment.isClick = true;
	             }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("normal")){
	            	 
	             }else if(checkType!=null&&!checkType.equals("")&&checkType.equals("orderpage")){
	            	UU898Activity.isMobileorderActivity = true;
	             	Intent resultIntent = new Intent(this, UU898Activity.class);
					startActivity(resultIntent);  
	             }
	             else if(checkType!=null&&!checkType.equals("")&&checkType.equals("recharge")){
	            	 Intent resultIntent = new Intent(this, Detail_To_Pay.class);
	            	 resultIntent.putExtra("orderNo", liststate);
 					startActivity(resultIntent);  
	             }
	             else if(checkType!=null&&!checkType.equals("")&&checkType.startsWith("recharge,")){
	            	 int type = Integer.parseInt(checkType.split(",")[1]);
	            	 Intent resultIntent = new Intent(this, Detail_To_Pay.class);
	            	 resultIntent.putExtra("orderNo", liststate);
	            	 resultIntent.putExtra("type", type);
 					 startActivity(resultIntent);  
	             }
	             // Refreshes the stored time, so repeated quick passes keep extending the window
	             // from the latest one.
	             SharedPreferencesUtil.getInstance(this).setValue(
	             		"lastUnlockTime", currentTime);
	             MobileApplication.lastActivity = getClass().getName();
	             // finish() does not return from onCreate, so the view setup below still runs on
	             // this finishing activity.
	             UnlockGesturePasswordActivity.this.finish();
			}
		}
		TextView tv_Title = (TextView) findViewById(R.id.tv_Title);
		LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_Title.setText("手势密码解锁");
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving from the order page or own-info route sets UU898Activity.isLoginFragment
				// before closing; onKeyDown does the same for the Back key.
				if("orderpage".equals(checkType)||"owninfo".equals(checkType)){
					UU898Activity.isLoginFragment = true;
    			}
				finish();
			}
		});
		
        gesturepwd_unlock_title = (TextView) findViewById(R.id.gesturepwd_unlock_title);
        mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
        // Wires the listener before any drawing can happen, so every detected pattern reaches the
        // check.
        mLockPatternView.setOnPatternListener( mChooseNewLockPatternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);
        mHeadTextView = (TextView) findViewById(R.id.gesturepwd_unlock_text);
        mForgetPwdTextView = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
        mChangeAccTextView = (TextView) findViewById(R.id.gesturepwd_unlock_change);

        mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        mForgetPwdTextView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Opens OtherActivity with the current route extras and selfstate 1, keeping the
                // session as it is.
                startActivity(new Intent(UnlockGesturePasswordActivity.this,OtherActivity.class).putExtra("checkType", checkType).putExtra("selfliststate", liststate).putExtra("selfstate", 1));
                UnlockGesturePasswordActivity.this.finish();
            }
        });

        mChangeAccTextView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	//清空SSID和清空所有登录标记
            	Contants.SSID = "";
        		// Writes the emptied SSID to preferences and clears the application login flag
        		// before starting OtherActivity, so that screen starts from a logged-out state.
        		SharedPreferencesUtil.getInstance(UnlockGesturePasswordActivity.this).setValue(Contants.KEY_SSID, Contants.SSID);
        		((MobileApplication)UnlockGesturePasswordActivity.this.getApplication()).isLogin = false;
            	
                Intent intentChange = new Intent(UnlockGesturePasswordActivity.this,OtherActivity.class);
                intentChange.putExtra("checkType", checkType);
                intentChange.putExtra("selfliststate", liststate);
                intentChange.putExtra("selfstate", 1);
    			startActivity(intentChange);
                UnlockGesturePasswordActivity.this.finish();
            }
        });

    }

    /**
     * Runs on every return to the screen, so the title follows the stored user ID and a pattern
     * deleted elsewhere leads to the guide screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        String UserID = "";
        String userName = SharedPreferencesUtil.getInstance(this).getValue(Contants.KEY_USERID, "");
        // An ID such as "abcdef" becomes "ab***ef"; one shorter than four characters leaves the
        // title empty.
        if (userName.length() >= 4) {
        	UserID = userName.substring(0, 2) + "***" + userName.substring(userName.length() - 2, userName.length());
		}
        gesturepwd_unlock_title.setText(UserID);

        // Without a saved pattern nothing can be checked, so the guide screen is opened and this
        // one closes.
        if (!MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
	        startActivity(new Intent(this, GuideGesturePasswordActivity.class));
	        finish();
		}
    }

    /**
     * Posted by onPatternDetected after the fifth counted failure. It clears and disables the
     * grid, then counts down before input is allowed again.
     */
    Runnable attemptLockout = new Runnable() {
        @Override
        public void run() {
            mLockPatternView.clearPattern();
            mLockPatternView.setEnabled(false);
            // Uses 30001 ms instead of 30000 so that, with the minus one below, the first tick
            // reads about 29 seconds.
            mCountdownTimer = new CountDownTimer(30001, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // A tick at 1999 ms left gives 1 - 1 = 0, so the prompt and white text return
                    // before onFinish runs.
                    int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
                    if (secondsRemaining > 0) {
                        mHeadTextView.setText(secondsRemaining + " 秒后重试");
                    } else {
                        mHeadTextView.setText("请绘制手势密码");
                        mHeadTextView.setTextColor(Color.WHITE);
                    }
                }

                @Override
                public void onFinish() {
                    // Enables drawing again and resets the failure count, giving another five
                    // counted attempts.
                    mLockPatternView.setEnabled(true);
                    mFailedPatternAttemptsSinceLastTimeout = 0;
                }
            }.start();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending lockout and stops a running timer, so neither acts on views after the
        // activity is destroyed.
        mHandler.removeCallbacks(attemptLockout);
        if (mCountdownTimer != null)
            mCountdownTimer.cancel();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only these two routes take over the Back key; every other key and route falls
			// through to the default handling.
			if("orderpage".equals(checkType)||"owninfo".equals(checkType)){
				UU898Activity.isLoginFragment = true;
				finish();
				return true;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
