package com.zalteno.unitpaysdk.util;

import org.json.JSONObject;

/**
 * The reply of one request: json holds the body as text, obj its parsed form.
 */
public class HttpResult {
	public String json;
	public JSONObject obj;
}
