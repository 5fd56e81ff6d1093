/*
 * A view that draws a pie-shaped sweep over a background circle, tracking the seconds of the
 * current minute. The constructor starts a Timer whose thread calls nextDraw once a second.
 * nextDraw updates the angle and countdown, calls postInvalidate, and sends mHand a message so
 * drawTime reports to the IChangeTime listener. The first tick syncs to the clock shifted by
 * Contants.TIME_MS; later ticks add SWEEP_STEP. onMeasure sizes the two ovals from mRight, mBottom
 * and mOffset.
 */
package com.jalsalia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cyratec.R;
import com.jalsalia.constants.Contants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ClickableViewAccessibility")
public class ProgressBarView extends View {

	/**
	 * 画笔
	 */
	private Paint mPaints;
	/**
	 * 背景的画笔
	 */
	private Paint mPaint_bg;
	private int mSweepText = 0;// 显示数值

	/**
	 * Sweep angle in degrees drawn clockwise from 12 o'clock; reset to 0 near a full circle.
	 */
	private float mSweep = 0;
	/**
	 * Degrees added per tick; drawArcsOnTime sets it to 6 for a 60-second cycle.
	 */
	private float SWEEP_STEP =0;//旋转速度

	
	
	
	/**
	 * Milliseconds elapsed in the current minute; used to derive the countdown after the first
	 * tick.
	 */
	private long mSweepTime;
	private long SWEEP_TIME = 1000l;
	

	/** 画圆所在的距形区域 */
	private RectF mBigOval;
	/**
	 * Size in dip of the foreground oval, converted to pixels in onMeasure.
	 */
	private int mRight=152;
	private int mBottom=152;

	/**
	 * 背景圆
	 */
	private RectF mBigOval_bg;
	private boolean mUseCenters;

	private int mWidth;
	private int mHeight;
	public Context context;
	public IChangeTime iChangeTime=null;
	/**true为第二个时间段 ,false第一个时间段*/
	public boolean isFirst=true;
	private DrawTimerTask timeTask;
	private Timer timer;
	/**
	 * Inset of the background oval relative to the foreground one.
	 */
	private int mOffset=2;
	
	public int getmRight() {
		return mRight;
	}

	public void setmRight(int mRight) {
		this.mRight = mRight;
	}

	public int getmBottom() {
		return mBottom;
	}

	public void setmBottom(int mBottom) {
		this.mBottom = mBottom;
	}

	public int getmWidth() {
		return mWidth;
	}

	public void setmWidth(int mWidth) {
		this.mWidth = mWidth;
	}
	
	public int getmHeight() {
		return mHeight;
	}

	public void setmHeight(int mHeight) {
		this.mHeight = mHeight;
	}

	
	
	public int getmOffset() {
		return mOffset;
	}

	public void setmOffset(int mOffset) {
		this.mOffset = mOffset;
	}

	public void setFirst(boolean isFirst){
		this.isFirst=isFirst;
	}
	
	
	/**
	 * Stops further ticks; the view keeps its last drawn angle.
	 */
	public void Stoptimer(){
		if(timer!=null){
			timer.cancel();
		}
	}
	/**
	 * A null listener is ignored, so the previous listener stays registered.
	 */
	public void setIchangeTime(IChangeTime iChangeTime){
		if(iChangeTime!=null){
			this.iChangeTime=iChangeTime;
		}
	}
	public ProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mPaints = new Paint();
		mPaints.setAntiAlias(true);
		mPaints.setStyle(Paint.Style.FILL);
		mPaints.setColor(getResources().getColor(R.color.gray1));

		mPaint_bg = new Paint();
		mPaint_bg.setAntiAlias(true);
		mPaint_bg.setStyle(Paint.Style.FILL);
		mPaint_bg.setColor(getResources().getColor(R.color.gray));

		mUseCenters = true;
		mBigOval = new RectF();
		mBigOval_bg = new RectF();
		Log.v("ddddddddd", "ddddddddddddddd");
			// The timer starts here, so ticks run before the view is measured or attached.
			drawArcsOnTime(60000L);

	

		
	}

	public void drawArcsOnTime(long times) {

		timeTask = new DrawTimerTask();
		timer=new Timer();
		// times/SWEEP_TIME uses long division: 60000/1000 = 60 ticks, so each tick adds 360/60 = 6
		// degrees.
		SWEEP_STEP=360.0f/(times/SWEEP_TIME);
		// The first tick runs at once, then once every SWEEP_TIME milliseconds on the Timer's own
		// thread.
		timer.schedule(timeTask, 0, SWEEP_TIME);
		
	}

	private class DrawTimerTask extends TimerTask {
		@Override
		public void run() {
			nextDraw();
		}
	}

	public void nextDraw() {
		if (isFirst) {
			try {
				String time=DateUtil.getNow2Date();
				SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");//设置格式
				long custom_millionSeconds=dateFormat.parse(time).getTime();//毫秒数
				
				// Shifts the local clock by the stored offset before reading the seconds.
				long Now=custom_millionSeconds-Contants.TIME_MS;
				
				Date d=new Date(Now);
				// Characters 12–13 of the yyyyMMddHHmmss text are the seconds. For 45 seconds the
				// angle is 270, the text is 60-45+1 = 16 and the elapsed time is 45000 ms.
				int sec=Integer.parseInt(dateFormat.format(d).substring(12, 14));//得到当前秒数，设置图像应旋转的角度
				mSweep=sec*6;
				mSweepText=60-sec+1;
				mSweepTime= sec*1000;
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		} else {
			mSweep += SWEEP_STEP;
			// For example, mSweepTime 46000 gives (60000-46000)/1000+1 = 15 seconds left.
			mSweepText=(int) ((60000L-mSweepTime)/1000+1);
		}
		// Advanced after the text is computed, so the next tick counts down one more second.
		mSweepTime += SWEEP_TIME;

		// With 6-degree steps, 354+6 reaches 360 and everything resets for a new minute; 359
		// rather than 360 allows for float rounding.
		if (mSweep >= 359) {
			mSweep = 0;
			mSweepText = 0;
			mSweepTime = 0;
		}
		// postInvalidate can be called from the timer thread; the listener call goes through mHand
		// so it runs on the handler's thread.
		this.postInvalidate();
		mHand.sendEmptyMessage(0);

	}

	public Handler mHand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			drawTime();
			super.handleMessage(msg);
		}

	};
	private void drawArcs(Canvas canvas, RectF oval, boolean useCenter, Paint paint) {
		// In Canvas angles, 270 is 12 o'clock, so the sweep grows clockwise from the top.
		canvas.drawArc(oval, 270, mSweep, useCenter, paint);
	}
	private void drawTime(){
		if(iChangeTime!=null){
			iChangeTime.changeTime(mSweepText,isFirst);
			// isFirst is cleared only after a listener has been notified, so until one is set each
			// tick syncs to the clock again.
			if(isFirst){
				isFirst=false;
			}
		}
	}
	protected void onDraw(Canvas canvas) {
		canvas.drawOval(mBigOval_bg, mPaint_bg);
		drawArcs(canvas, mBigOval, mUseCenters, mPaints);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		// Takes the spec sizes as given, whatever the measure mode.
		setMeasuredDimension(width, height);
		
		
		mBigOval.left = 0;
		mBigOval.top = 0;
		mBigOval.right = DiminsUtil.dip2px(context, getmRight());
		mBigOval.bottom = DiminsUtil.dip2px(context, getmBottom());
		

		mBigOval_bg.left = getmOffset();
		mBigOval_bg.top = getmOffset();
		// The background oval is inset by mOffset on each side, so the gray background shows
		// around the foreground sweep.
		mBigOval_bg.right =DiminsUtil.dip2px(context, (getmRight()-getmOffset()));
		mBigOval_bg.bottom =DiminsUtil.dip2px(context, (getmBottom()-getmOffset()));
	}

}
