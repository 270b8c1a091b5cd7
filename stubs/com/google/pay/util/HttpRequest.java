/*
 * Stand-in for the billing sample's HTTP helper: a real GET of url?param. Characters that may not
 * stand in a URL (quotes, braces, spaces, non-ASCII) are percent-quoted; the rest goes as it is.
 */
package com.google.pay.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class HttpRequest {

	public static String sendGet(String url, String param) throws Exception {
		URL u = new URL(url);
		String full = new URI(u.getProtocol(), null, u.getHost(), u.getPort(), u.getPath(), param, null).toASCIIString();
		HttpURLConnection conn = (HttpURLConnection) new URL(full).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		StringBuilder result = new StringBuilder();
		BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				result.append(line);
			}
		} finally {
			in.close();
			conn.disconnect();
		}
		return result.toString();
	}
}
