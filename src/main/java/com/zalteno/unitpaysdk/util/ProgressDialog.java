/*
 * A small wait dialog: a spinner beside a line of text, with no title bar. The constructor is
 * private, so the static show is the only way to get one, and it is already visible on return.
 * setOnCancelListener is what makes it cancelable at all.
 */
package com.zalteno.unitpaysdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The wait shown while a task runs: a spinner and the tips text. It can be cancelled only once a
 * cancel listener is set.
 */
public class ProgressDialog extends Dialog {

	public interface onCancelListener {
		void onCancel();
	}

	private ProgressDialog(Activity activity, String tips) {
		super(activity);
		// requestWindowFeature has to come before setContentView, or Android rejects it, so it
		// runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(activity));
		TextView text = new TextView(activity);
		text.setPadding(20, 0, 0, 0);
		text.setText(tips);
		layout.addView(text);
		setContentView(layout);
		setCancelable(false);
	}

	public static ProgressDialog show(Activity activity, String tips) {
		ProgressDialog dialog = new ProgressDialog(activity, tips);
		dialog.show();
		return dialog;
	}

	/**
	 * Takes this class's own callback type, which has no arguments. It wraps that callback in
	 * Dialog's listener and turns cancelling on, so each call replaces the previous listener.
	 */
	public void setOnCancelListener(final onCancelListener listener) {
		setCancelable(true);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancel();
			}
		});
	}
}
