/*
 * Callback for moving on to a next step identified by an int type, with an optional attached
 * object.
 */
package com.jalsalia.gamecoin.activity;

public interface INavOnClick {
	public void onNext(int type);
	public void onNext(int type, Object obj);
}
