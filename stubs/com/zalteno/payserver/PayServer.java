/*
 * Stand-in for the pay server behind PRO_URL, ORDER_URL and SUCCESS_URL, and for the game server's
 * purchase check behind R.string.google_buy_back (neither can be had here). A local HTTP server
 * whose answers come from the request and from catalogue.json beside this file:
 *   /charge/nItems         product lists per type and pay method
 *   /charge/chargeSubmit2  orders: point cards checked against the card list, SMS numbers, or a
 *                          pay page on this server for the other methods
 *   /page/ORDER            the pay page; its link leads to SUCCESS_URL for that order
 *   /charge/success        marks the order paid
 *   /google_buy_back       "1" when INAPP_DATA_SIGNATURE is the billing stand-in's for the JSON
 */
package com.zalteno.payserver;

import com.google.pay.util.Purchase;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PayServer {
	public static final int DEFAULT_PORT = 18080;

	private final HttpServer server;
	private final JSONObject catalogue;
	private final Map<String, JSONObject> orders = new ConcurrentHashMap<String, JSONObject>();
	private final Set<String> usedCards = new HashSet<String>();

	/** Starts on port (0 takes a free one), on this machine only. */
	public PayServer(int port) throws Exception {
		InputStream in = PayServer.class.getResourceAsStream("catalogue.json");
		catalogue = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		in.close();
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String body;
				try {
					body = answer(ex.getRequestURI().getPath(), params(ex.getRequestURI().getRawQuery()));
				} catch (Exception e) {
					body = null;
				}
				byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", body != null && body.startsWith("<")
						? "text/html; charset=utf-8" : "application/json; charset=utf-8");
				ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
				OutputStream out = ex.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://localhost:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The order the server stored under that id, with its "paid" state. */
	public JSONObject getOrder(String id) {
		return orders.get(id);
	}

	private String answer(String path, Map<String, String> q) throws Exception {
		if (path.equals("/charge/nItems")) {
			return products(q);
		} else if (path.equals("/charge/chargeSubmit2")) {
			return order(q);
		} else if (path.startsWith("/page/") && orders.containsKey(path.substring(6))) {
			String id = path.substring(6);
			return "<html><body><p>" + orders.get(id).getString("name") + "</p><a id=\"pay\" href=\""
					+ getBaseUrl() + "/charge/success?order=" + id + "\">pay</a></body></html>";
		} else if (path.equals("/charge/success") && orders.containsKey(q.get("order"))) {
			orders.get(q.get("order")).put("paid", true);
			return "<html><body>paid</body></html>";
		} else if (path.equals("/google_buy_back")) {
			String data = q.get("INAPP_PURCHASE_DATA");
			String signature = q.get("INAPP_DATA_SIGNATURE");
			return data != null && Purchase.sign(data).equals(signature) ? "1" : "0";
		}
		return null;
	}

	private String products(Map<String, String> q) throws Exception {
		JSONObject data = new JSONObject();
		for (String type : q.get("types").split(",")) {
			JSONObject byMethod = new JSONObject();
			for (String method : q.get("methods").split(",")) {
				JSONArray list = new JSONArray();
				JSONArray all = catalogue.getJSONArray("products");
				for (int i = 0; i < all.length(); i++) {
					JSONObject p = all.getJSONObject(i);
					if (p.getString("type").equals(type) && offers(p, method)) {
						list.put(new JSONObject().put("id", p.getString("id")).put("g_id", q.get("gid"))
								.put("w_class", type).put("i_name", p.getString("name")).put("i_image", "")
								.put("i_price", p.getString("price")).put("i_currency", p.getString("currency"))
								.put("convert_value", p.getString("price")).put("convert_currency", p.getString("currency"))
								.put("i_group", method).put("i_desc", p.getString("desc")));
					}
				}
				byMethod.put(method, list);
			}
			data.put(type, byMethod);
		}
		return new JSONObject().put("status", 1).put("message", "").put("data", data).toString();
	}

	private static boolean offers(JSONObject product, String method) throws Exception {
		String methods = product.getString("methods");
		return methods.equals("*") || Arrays.asList(methods.split(",")).contains(method);
	}

	private String order(Map<String, String> q) throws Exception {
		String method = q.get("type");
		JSONObject product = null;
		JSONArray all = catalogue.getJSONArray("products");
		for (int i = 0; i < all.length(); i++) {
			JSONObject p = all.getJSONObject(i);
			if (p.getString("id").equals(q.get("itemid")) && offers(p, method)) {
				product = p;
			}
		}
		if (product == null) {
			return new JSONObject().put("status", 0).put("message", "unknown item " + q.get("itemid")).toString();
		}
		String id = UUID.randomUUID().toString().replace("-", "");
		orders.put(id, new JSONObject().put("item", product.getString("id")).put("name", product.getString("name"))
				.put("uid", q.get("uid")).put("username", q.get("username")).put("sid", q.get("sid")).put("method", method).put("paid", false));
		String kind = catalogue.getJSONObject("methods").optString(method, "web");
		if (kind.equals("card")) {
			return card(id, q.get("cardno"), q.get("cardpwd"), product);
		} else if (kind.equals("sms")) {
			return new JSONObject().put("status", 1).put("ext", new JSONObject().put("phasetype", "sms")
					.put("servicenum", catalogue.getString("sms_number")).put("token", id)).toString();
		}
		return new JSONObject().put("status", 1).put("url", getBaseUrl() + "/page/" + id).toString();
	}

	private String card(String orderId, String cardno, String cardpwd, JSONObject product) throws Exception {
		JSONArray cards = catalogue.getJSONArray("cards");
		for (int i = 0; i < cards.length(); i++) {
			JSONObject c = cards.getJSONObject(i);
			if (c.getString("cardno").equals(cardno) && c.getString("cardpwd").equals(cardpwd)) {
				synchronized (usedCards) {
					if (!usedCards.add(cardno)) {
						return new JSONObject().put("status", 0).put("message", "card already used").toString();
					}
				}
				orders.get(orderId).put("paid", true);
				return new JSONObject().put("status", 1).put("amount", c.getString("amount"))
						.put("currency", c.getString("currency")).put("item", product.getString("name")).toString();
			}
		}
		return new JSONObject().put("status", 0).put("message", "wrong card number or password").toString();
	}

	/** Splits a raw query at "&" and each pair at its first "=", then decodes each side ("+" stays "+"). */
	private static Map<String, String> params(String query) {
		Map<String, String> map = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
				}
			}
		}
		return map;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws Exception {
		PayServer s = new PayServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("pay server stand-in on " + s.getBaseUrl());
	}
}
