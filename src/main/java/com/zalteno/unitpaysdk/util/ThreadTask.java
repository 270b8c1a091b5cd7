/*
 * Runs a TaskInterface job in an AsyncTask: onPreExecute may show a progress dialog,
 * doInBackground calls onThreadRun, and onPostExecute dismisses the dialog and calls onAfterUIRun.
 * When enableAbort is set, cancelling the dialog marks backPressed and calls onUIBackPressed,
 * after which onPostExecute skips onAfterUIRun.
 */
package com.zalteno.unitpaysdk.util;

import android.app.Activity;
import android.os.AsyncTask;

public class ThreadTask extends AsyncTask<Void, Void, Void>{
	private TaskInterface thread;
	private Activity context;
	private boolean enableAbort;
	/**
	 * Set on the background thread when onThreadRun throws, and read in onPostExecute.
	 */
	private boolean failed;

	/**
	 * Clears any dialog reference left from a previous run before starting.
	 */
	public static void start(Activity context, String tips, boolean enableAbort, TaskInterface task) {
		task.tips = tips;
		task.progressDialog = null;
		new ThreadTask(context, task, enableAbort).execute();
	}

	public ThreadTask(Activity context, TaskInterface thread, boolean enableAbort) {
		this.context = context;
		this.thread = thread;
		this.enableAbort = enableAbort;
	}

	@Override
	protected void onPreExecute() {
		// The dialog appears only for non-empty tips and a live activity; otherwise the job runs
		// with no cancel path.
		if (thread.tips != null && thread.tips.length() > 0 && context != null && !context.isFinishing()) {
			thread.progressDialog = ProgressDialog.show(context, thread.tips);
			if (enableAbort) {
				thread.progressDialog.setOnCancelListener(new ProgressDialog.onCancelListener() {
					public void onCancel() {
						if (thread.progressDialog != null) {
							thread.progressDialog.dismiss();
							thread.progressDialog = null;
						}
						thread.backPressed = true;
						thread.onUIBackPressed();
					}
				});
			}
		}
	}

	protected Void doInBackground(Void... arg0) {
		try {
			thread.onThreadRun();
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
		return null;
	}

	protected void onPostExecute(Void val) {
		if (thread.backPressed) {
			thread.progressDialog = null;
		} else {
			if (thread.progressDialog != null && context != null && !context.isFinishing()) {
				try {
					thread.progressDialog.dismiss();
					thread.progressDialog = null;
				} catch (Exception e) {}
			}
			// Work that threw leaves its results missing, so onAfterUIRun is not run for it.
			if (!failed)
				thread.onAfterUIRun();
		}
	}
}
