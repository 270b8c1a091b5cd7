/*
 * Stand-in for Google Play in-app billing: the owned purchases at query time (see IabHelper).
 */
package com.google.pay.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> purchases) {
		this.purchases = new HashMap<String, Purchase>(purchases);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	@Override
	public String toString() {
		return "Inventory" + purchases.keySet();
	}
}
