/*
 * Stand-in for Google Play in-app billing (the billing service can't be had here). It answers
 * unpaid: set-up succeeds, the inventory is empty and a purchase flow fails with no purchase,
 * unless a test's own call has marked a SKU paid (markPaid) or put an owned purchase in (putOwned).
 * Each call answers at once, on the caller's thread.
 */
package com.google.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final String ITEM_TYPE_INAPP = "inapp";

	private static final Set<String> paidSkus = new HashSet<String>();
	private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final String packageName;
	private boolean debugLog;

	public IabHelper(Context ctx) {
		packageName = ctx.getPackageName();
	}

	/** For tests only: the next purchase flow of sku is paid. */
	public static synchronized void markPaid(String sku) {
		paidSkus.add(sku);
	}

	/** For tests only: an owned purchase that was never consumed. */
	public static synchronized void putOwned(Purchase purchase) {
		owned.put(purchase.getSku(), purchase);
	}

	/** For tests only: forgets every paid mark and owned purchase. */
	public static synchronized void reset() {
		paidSkus.clear();
		owned.clear();
	}

	private static Purchase newPurchase(String packageName, String sku, String payload) {
		try {
			String json = new org.json.JSONObject()
					.put("orderId", "GPA." + UUID.randomUUID())
					.put("packageName", packageName)
					.put("productId", sku)
					.put("purchaseTime", System.currentTimeMillis())
					.put("purchaseState", 0)
					.put("developerPayload", payload)
					.put("purchaseToken", UUID.randomUUID().toString())
					.toString();
			return new Purchase(ITEM_TYPE_INAPP, json, Purchase.sign(json));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	private void logDebug(String msg) {
		if (debugLog) {
			Log.d("IabHelper", msg);
		}
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		logDebug("startSetup");
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inv;
		synchronized (IabHelper.class) {
			inv = new Inventory(owned);
		}
		logDebug("queryInventory: " + inv);
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		logDebug("launchPurchaseFlow " + sku + " payload " + extraData);
		Purchase p = null;
		synchronized (IabHelper.class) {
			if (paidSkus.remove(sku)) {
				p = newPurchase(packageName, sku, extraData);
				owned.put(sku, p);
			}
		}
		if (p == null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid"), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), p);
		}
	}

	/** Purchase flows end at once here, so no activity result belongs to this helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		boolean ok;
		synchronized (IabHelper.class) {
			ok = owned.remove(purchase.getSku()) != null;
		}
		logDebug("consume " + purchase.getSku() + " " + ok);
		listener.onConsumeFinished(purchase, ok
				? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
				: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
	}

	public void dispose() {
		logDebug("dispose");
	}
}
