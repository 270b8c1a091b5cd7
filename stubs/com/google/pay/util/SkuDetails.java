/*
 * Stand-in for Google Play in-app billing: a shop product, read from the game's shop list JSON
 * (productId, type, price, title, description).
 */
package com.google.pay.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	private final String json;
	private final String sku;
	private final String price;
	private final String title;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		json = jsonSkuDetails;
		JSONObject o = new JSONObject(jsonSkuDetails);
		sku = o.getString("productId");
		price = o.optString("price");
		title = o.optString("title");
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return "SkuDetails:" + json;
	}
}
