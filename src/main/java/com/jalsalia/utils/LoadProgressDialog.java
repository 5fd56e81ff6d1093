/*
 * A dialog that ignores outside touches and shows a layout supplied by the caller. The constructor
 * taking a layout and a message also sets the text and restarts the layout's frame animation.
 */
package com.jalsalia.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratec.R;

/**
 * 进度条，用于显示网络请求时的等待操作
 */
public class LoadProgressDialog extends Dialog {
	Context context=null;
	View view=null;
	private boolean flag=false;
	public LoadProgressDialog(Context context) {
		super(context);
		this.context=context;
		setCanceledOnTouchOutside(false);
	}
	public LoadProgressDialog(Context context,int theme, int layout, int anim,int frontDraw,int middleDraw,int lastDraw,String msg) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
		this.context=context;
		view=LayoutInflater.from(context).inflate(layout, null);
		setContentView(view);
	}
	
	public LoadProgressDialog(Context context, int theme, int layout,String msg) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
		this.context=context;
		view=LayoutInflater.from(context).inflate(layout, null);
		// Must run after view is inflated, because setWidget looks up its children in it.
		setWidget(layout,msg);
		setContentView(view);
	}
	
	/**
	 * 设置进度条上的信息以及动画效果
	 * @param layout
	 * @param msg
	 */
	private void setWidget(int layout,String msg){
		ImageView progress=(ImageView) view.findViewById(R.id.progress);
		// An empty message keeps the layout's own text; a null msg throws NullPointerException
		// here.
		if (!msg.equals("")) {
			TextView text=(TextView) view.findViewById(R.id.tv_message);
			text.setText(msg+"");
		}
		
		Drawable ob=progress.getBackground();
		// The progress view's background must be an AnimationDrawable, or the cast throws.
		// Stopping first makes start run the animation from its first frame.
		AnimationDrawable anim=(AnimationDrawable) ob;
			anim.stop();
			anim.start();
			
	}

	
}
