/*
 * Shows a progress overlay fragment linked to an AsyncTask on a FragmentActivity. It returns the
 * fragment so the caller can dismiss it later.
 */
package com.jalsalia.utils;

import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.jalsalia.view.OverlayProgressFragment;

public class AlertUtil {

	public static DialogFragment showDialog(FragmentActivity fActivity,
			String message, AsyncTask<?, ?, ?> asynTask, boolean isRunning) {
		FragmentTransaction ft = fActivity.getSupportFragmentManager().beginTransaction();

		OverlayProgressFragment overlayProgressFragment = OverlayProgressFragment
				.newInstance();
		overlayProgressFragment.setAsynTask(asynTask);
		overlayProgressFragment.setMessage(message);
		// The message text is also used as the fragment's tag. show commits the transaction ft.
		overlayProgressFragment.show(ft, message);

		return overlayProgressFragment;
	}
}
