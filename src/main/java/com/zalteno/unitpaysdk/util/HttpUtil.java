/*
 * A one-shot GET client. initGet stores the URL and returns the same object, so getURL can be
 * chained onto it. getURL fills only result.json and never sets result.obj.
 */
package com.zalteno.unitpaysdk.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET: the body of the reply goes into HttpResult.json.
 */
public class HttpUtil {
	private String url;

	public HttpUtil initGet(String url) {
		this.url = url;
		return this;
	}

	/**
	 * On a network error or a status other than 200, result.json stays null.
	 */
	public void getURL(HttpResult result, int timeout, boolean followRedirects) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setInstanceFollowRedirects(followRedirects);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				in.close();
				// The whole body is buffered before decoding, so a multibyte UTF-8 character split
				// across two 4096-byte reads still decodes correctly.
				result.json = out.toString("UTF-8");
			}
		} catch (Exception e) {
			// The exception is logged and swallowed. The caller learns of a failure only because
			// result.json keeps whatever value it had before the call.
			Log.e("HttpUtil", "GET " + url + " failed: " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
