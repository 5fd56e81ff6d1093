/*
 * Single callback contract whose one method asks the implementer to go back.
 */
package com.jalsalia.self;

public interface ICallBack {
	void goBack();
}
