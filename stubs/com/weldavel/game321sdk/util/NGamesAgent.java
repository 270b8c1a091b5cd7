/*
 * Stand-in for the NGames platform SDK (sign-in, recharge, user centre and Facebook sharing), which
 * can't be had here. Sign-in makes a local guest; recharge and bind only log; sharing checks its
 * input and answers through the callbacks given to createFacebook.
 */
package com.weldavel.game321sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.weldavel.game321sdk.facebook.FBShareHelper;

import java.io.File;
import java.util.UUID;

public class NGamesAgent {
	public static final String TAG = "NGames";

	public interface NGamesAgentCallBack {
		void onLogin(UserInfo userInfo);
	}

	private static NGamesAgentCallBack callBack;
	private static FBShareHelper.ShareCallBack shareCallBack;
	private static FBShareHelper.InvitationCallBack invitationCallBack;

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void setConfigLang(Context context, String lang) {
		Log.d(TAG, "setConfigLang " + lang);
	}

	public static void create(Activity activity, NGamesAgentCallBack agentCallBack) {
		callBack = agentCallBack;
		Log.d(TAG, "create");
	}

	public static void createFacebook(Activity activity, FBShareHelper.ShareCallBack share, FBShareHelper.InvitationCallBack invitation) {
		shareCallBack = share;
		invitationCallBack = invitation;
		Log.d(TAG, "createFacebook");
	}

	/** Signs the device in as a guest: its ANDROID_ID is the user id, with a fresh token. */
	public static void toLogin(Activity activity) {
		String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d(TAG, "toLogin " + id);
		callBack.onLogin(new UserInfo(id, "guest", UUID.randomUUID().toString()));
	}

	public static void toRecharge(Activity activity) {
		Log.d(TAG, "toRecharge");
	}

	public static void toBind(Activity activity) {
		Log.d(TAG, "toBind");
	}

	public static String getRechargeUserType(String userType) {
		return userType;
	}

	public static void setRechargeUserInfo(String userId, String userType, String zone, String roleName) {
		Log.d(TAG, "setRechargeUserInfo " + userId + "," + userType + "," + zone + "," + roleName);
	}

	public static boolean canFacebookSharePhotos() {
		return true;
	}

	public static void facebookShare(Activity activity, String title, String des, String url, String preImageURL) {
		Log.d(TAG, "facebookShare " + url);
		if (url != null && url.length() > 0) {
			shareCallBack.onSuccess();
		} else {
			shareCallBack.onFailure();
		}
	}

	public static void facebookSharePhotos(Activity activity, String path) {
		Log.d(TAG, "facebookSharePhotos " + path);
		if (path != null && new File(path).isFile()) {
			shareCallBack.onSuccess();
		} else {
			shareCallBack.onFailure();
		}
	}

	public static void facebookInvitation(String appDownURL, String preImageURL) {
		Log.d(TAG, "facebookInvitation " + appDownURL);
		if (appDownURL != null && appDownURL.length() > 0) {
			invitationCallBack.onSuccess();
		} else {
			invitationCallBack.onFailure();
		}
	}

	public static void clearFacebookSession() {
		Log.d(TAG, "clearFacebookSession");
	}

	public static void facebookLogPurchase(Activity activity, double amount, String currencyCode) {
		Log.d(TAG, "facebookLogPurchase " + amount + " " + currencyCode);
	}

	public static void facebookCompletedRegistration(Activity activity) {
		Log.d(TAG, "facebookCompletedRegistration");
	}

	public static void facebookLevel(Activity activity, int level) {
		Log.d(TAG, "facebookLevel " + level);
	}

	public static void restart() {
		Log.d(TAG, "restart");
	}

	public static void pause() {
		Log.d(TAG, "pause");
	}

	public static void resume() {
		Log.d(TAG, "resume");
	}

	public static void activityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "activityResult " + requestCode + "," + resultCode);
	}

	public static void saveInstanceState(Bundle outState) {
		Log.d(TAG, "saveInstanceState");
	}

	public static void destroy() {
		Log.d(TAG, "destroy");
	}
}
