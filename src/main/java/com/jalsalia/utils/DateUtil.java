/*
 * Formats the current time or a given Date in several patterns and converts between dash-separated
 * strings and TimeEntry. It also measures the offset between a phone timestamp and a server
 * timestamp. Every method builds its own SimpleDateFormat with the default locale and time zone.
 */
package com.jalsalia.utils;

import com.jalsalia.gamecoin.entity.TimeEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @apiNote 日期工具
 *
 */
public class DateUtil {
	public DateUtil(){
	}
	
	/**
	 * 获取年月日
	 * @return
	 */
	public static  String  getYMD(){
		SimpleDateFormat  formatter = new SimpleDateFormat("yyyyMMdd");
		return formatter.format(new java.util.Date());
	}
	/**
	 * 获取年月日时分秒
	 * @return
	 */
	public static String  getYMDHMS(){
		// hh is the 12-hour field, so 15:30 is written as 03:30 with no AM/PM marker.
		SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		return formatter.format(new java.util.Date());
	}
	/**
	 * 获取年月日时分秒
	 * @return
	 */
	public static String  getYMDHMSSimple(Date date){
		SimpleDateFormat  formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		return formatter.format(date == null ? new java.util.Date() : date);
	}
	
	/**
	 * Reads digits at fixed offsets and skips the separators at positions 4, 7, 10, 13 and 16.
	 * Input must be at least 19 characters in a yyyy-MM-dd HH:mm:ss layout, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String  getTimeConvert(String  string){
		String yyyy= string.substring(0, 4);
		String MM = string.substring(5, 7);
		String dd = string.substring(8, 10);
		String HH = string.substring(11, 13);
		String mm = string.substring(14, 16);
		String ss = string.substring(17, 19);
		String time = yyyy+MM+dd+HH+mm+ss;
		return time;
	}
	/**
	 * 获取年月日时分
	 * @return
	 */
	public static String  getYMDHM(){
		SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		return formatter.format(new java.util.Date());
	}
	
	public static String getEntryStringByEntry(TimeEntry entry){
		// getEntryByString reads this string back by splitting on '-', so the round trip holds
		// only while every field is non-negative.
		return entry.getCompare()+"-"+entry.getDay()+"-"+entry.getHour()+"-"+entry.getMinute()+"-"+entry.getSec();
	}
	
	
	public static  String  getNow2Date(){
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String retStrFormatNowDate = dateFormat.format(now);
		return retStrFormatNowDate;
	}
	
	
	
	
	
	/**
	 * Returns null when the string does not match yyyy-MM-dd hh:mm.
	 */
	public static Date FormatString2DateSimple(String dateString){
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
			date = sdf.parse(dateString);
		} catch (ParseException e) {
		}
	
		return date;
	}
	
	

	public static TimeEntry getEntryByString(String msg){
	
		TimeEntry entry = new TimeEntry();
		
		// Needs at least five integer fields. Fewer fields throw ArrayIndexOutOfBoundsException,
		// and non-numeric fields throw NumberFormatException.
		String[] entryString = msg.split("-");
		entry.setCompare(Integer.parseInt(entryString[0]));
		entry.setDay(Integer.parseInt(entryString[1]));
		entry.setHour(Integer.parseInt(entryString[2]));
		entry.setMinute(Integer.parseInt(entryString[3]));
		entry.setSec(Integer.parseInt(entryString[4]));
		
		return entry;
		
	}
	
	
	/**
	 * The result is the phone time minus the server time, both in yyyyMMddHHmmss. For example, a
	 * phone one second ahead gives 1000. If either string fails to parse, the millisecond value is
	 * left unset.
	 */
	public static TimeEntry Compare(String mobileTime,String serverTime){
		TimeEntry entry = new TimeEntry();
		   String st_000 = mobileTime;
	       try {
			SimpleDateFormat sdf = new SimpleDateFormat(
			               "yyyyMMddHHmmss");  
			       long custom_millionSeconds = sdf.parse(st_000).getTime();
			       long system_millionSeconds = sdf.parse(serverTime).getTime();
			       long millionSeconds = custom_millionSeconds - system_millionSeconds;
			       Logs.debug("mobileTime----"+mobileTime+"---serverTime----"+serverTime+"");
					entry.setMillisecond(millionSeconds);
		} catch (ParseException e) {
			e.printStackTrace();
			   
		}
		
		return entry;
	}
	
	
	
	
	/**
	 * 获取年月日时分秒
	 * @return
	 */
	public static String  getNowDate(){
		
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String retStrFormatNowDate = dateFormat.format(now);
		return retStrFormatNowDate;
	}	
	
	
	/**
	 * A null input gives the current time. A string that fails to parse gives -1.
	 */
	public static long getTimeMillis(String timeStr){
		if (timeStr == null) {
			return System.currentTimeMillis();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmmss");
		long time = -1 ;
		try {
			Date	date=formatter.parse(timeStr);
			time = date.getTime();
		} catch (ParseException e) {
			
		}
		return time;
		
	}

}
