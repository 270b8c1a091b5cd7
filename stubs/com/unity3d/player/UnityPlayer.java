/*
 * Stand-in for the Unity engine's player view. No game runs in it: what the engine would receive
 * is logged under the tag "Unity", so a run or a test can read it.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	/** Logs "object.method(text)". */
	public static void UnitySendMessage(String object, String method, String text) {
		Log.i(TAG, object + "." + method + "(" + text + ")");
	}
}
