/*
 * Helpers shared by the game tests. start clears static state and builds a fully set-up
 * MainActivity. login signs in and drains the main looper. The log readers turn Robolectric's
 * captured log lines for a tag into plain messages, which is how the tests see what NGamesAgent,
 * the billing helper and AppsFlyer were told. appsFlyerEvent polls through TestHost.await because
 * AppsFlyer sends its data asynchronously.
 */
package com.obderel.mlzm;

import com.appsflyer.AppsFlyerLib;
import com.google.pay.util.IabHelper;
import com.google.pay.util.Purchase;
import com.weldavel.game321sdk.util.NGamesAgent;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as Android does and reads what its partners were told. */
public class Game {
	/**
	 * Three products as JSON. In the tests the purchase payload joins the initRecharge user id
	 * with a product's title and price, for example "1001|Gems|150" for gems330.
	 */
	public static final String SHOP = "[{\"productId\":\"gems60\",\"type\":\"inapp\",\"price\":\"30\",\"title\":\"Gems\",\"description\":\"60\"},"
			+ "{\"productId\":\"gems330\",\"type\":\"inapp\",\"price\":\"150\",\"title\":\"Gems\",\"description\":\"330\"},"
			+ "{\"productId\":\"card\",\"type\":\"inapp\",\"price\":\"150\",\"title\":\"Month\",\"description\":\"30 days\"}]";

	public static ActivityController<MainActivity> start() {
		TestHost.prepare();
		// Billing state and google_inited are static and survive from one test to the next in the
		// same JVM, so they are cleared before each new activity is built.
		IabHelper.reset();
		MainActivity.google_inited = false;
		AppsFlyerLib.getInstance().setDebugLog(true);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	public static void login(MainActivity game) {
		game.userLogin();
		ShadowLooper.idleMainLooper();
	}

	public static List<String> logs(String tag) {
		List<String> list = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			list.add(item.msg);
		}
		return list;
	}

	public static List<String> ngames() {
		return logs(NGamesAgent.TAG);
	}

	public static List<String> billing() {
		return logs("IabHelper");
	}

	/** The data AppsFlyer sent for event name, once it has sent it. */
	public static String appsFlyerEvent(String name) throws Exception {
		String tag = AppsFlyerLib.LOG_TAG;
		TestHost.await(() -> dataOf(tag, name) != null);
		return dataOf(tag, name);
	}

	private static String dataOf(String tag, String name) {
		String found = null;
		for (String msg : logs(tag)) {
			// Every line is scanned and the last match is kept, so an event sent more than once
			// yields its newest data.
			if (msg.startsWith("data: ") && msg.contains("\"eventName\":\"" + name + "\"")) {
				found = msg;
			}
		}
		return found;
	}

	/** A purchase as the billing service would keep it, signed by it or forged. */
	public static Purchase purchase(String sku, boolean signed) throws Exception {
		// The payload here is fixed, whatever the sku. Only the signature differs: Purchase.sign
		// for a signed purchase, the literal "forged" otherwise.
		String json = new JSONObject().put("orderId", "GPA." + sku).put("packageName", "com.obderel.mlzm")
				.put("productId", sku).put("purchaseState", 0).put("developerPayload", "1001|Gems|30")
				.put("purchaseToken", "token-" + sku).toString();
		return new Purchase(IabHelper.ITEM_TYPE_INAPP, json, signed ? Purchase.sign(json) : "forged");
	}
}
