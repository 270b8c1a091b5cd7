/*
 * Stand-in for the NGames platform SDK's Facebook share helper: only its callback types.
 */
package com.weldavel.game321sdk.facebook;

public class FBShareHelper {

	public interface ShareCallBack {
		void onSuccess();

		void onFailure();
	}

	public interface InvitationCallBack {
		void onSuccess();

		void onFailure();
	}
}
