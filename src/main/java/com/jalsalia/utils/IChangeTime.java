/*
 * Callback that ProgressBarView.drawTime uses to report the countdown value and phase.
 */
package com.jalsalia.utils;

public interface IChangeTime {
	public abstract void changeTime(int sweepText,boolean isFirst);
}
