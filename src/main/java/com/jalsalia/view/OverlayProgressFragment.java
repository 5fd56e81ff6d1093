/*
 * Shows an indeterminate ProgressDialog while an AsyncTask runs and cancels that task when the
 * dialog is cancelled.
 */
package com.jalsalia.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A progress dialog with a message, tied to a running task: closing it (back) cancels the task.
 */
public class OverlayProgressFragment extends DialogFragment {

	private AsyncTask<?, ?, ?> asynTask;
	private String message;

	public static OverlayProgressFragment newInstance() {
		return new OverlayProgressFragment();
	}

	public void setAsynTask(AsyncTask<?, ?, ?> asynTask) {
		this.asynTask = asynTask;
	}

	/**
	 * The message is read only when the dialog is created, so it must be set before the fragment
	 * is shown.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		dialog.setMessage(message);
		// Touches outside do not close it, so cancellation comes from back.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (asynTask != null) {
			// cancel(true) also interrupts the task's thread if the task is running.
			asynTask.cancel(true);
		}
	}
}
