/*
 * Logs through Log.v only when STATE equals DEBUGGER. Both are 0, so every call logs under the msg
 * tag.
 */
package com.jalsalia.utils;

import android.content.Context;
import android.util.Log;

/**
 * 打印日志工具类
 */
public class Logs {
	
	//日志的状态,1代表无日志,0代表有日志
	public final static int STATE=0;
	//日志Tag
	public static String msg="uu898_log:";
	//日志Stage，1:显示所有日志，0：只显示非Demo类的日志
	public final static int Demo=1;
	public final static int DEBUGGER=0;
	
	
	public static void debug(Object obj){
		switch (STATE) {
		case DEBUGGER:
			Log.v(msg, String.valueOf(obj));
			break;

		default:
			break;
		}
		
	}
	
	public static void debug(Context ct, Object obj){
		switch (STATE) {
		case DEBUGGER:
			// This overload appends the caller context's class name to the tag.
			Log.v(msg+ct.getClass().getName(), String.valueOf(obj));
			break;
		default:
			break;
		}
		
	}
}
