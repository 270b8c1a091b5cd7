/*
 * Stand-in for the NGames platform SDK's floating user-centre view: it keeps only whether the view
 * is showing.
 */
package com.weldavel.game321sdk.pop;

import android.app.Activity;

public class PopWindowManager {
	private static boolean showing;

	public static void createPopView(Activity activity) {
		showing = true;
	}

	public static void removePopView(Activity activity) {
		showing = false;
	}

	public static boolean isWindowShowing() {
		return showing;
	}
}
