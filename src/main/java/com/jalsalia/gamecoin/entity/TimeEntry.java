package com.jalsalia.gamecoin.entity;

/**
 * A time difference: Compare, Day, Hour, Minute and Sec as DateUtil joins and splits them, and
 * Millisecond, the phone clock minus the server clock.
 */
public class TimeEntry {

	private int compare;
	private int day;
	private int hour;
	private int minute;
	private int sec;
	private long millisecond;

	public int getCompare() {
		return compare;
	}

	public void setCompare(int compare) {
		this.compare = compare;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getSec() {
		return sec;
	}

	public void setSec(int sec) {
		this.sec = sec;
	}

	public long getMillisecond() {
		return millisecond;
	}

	public void setMillisecond(long millisecond) {
		this.millisecond = millisecond;
	}
}
