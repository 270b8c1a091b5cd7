/*
 * Tests the pay library through a local HTTP server and the screen helpers in PayScreen: product
 * parsing, the order query, ThreadTask's failure path, point-card input checks, SMS pre-checks and
 * send results, and sub-type filtering. Each test that calls replyServer sets reply before making
 * a call, and then checks lastQuery, which the server handler overwrote. setUp runs before every
 * test and clears the static payment counter, so a count seen in one test comes only from that
 * test.
 */
package com.zalteno.unitpaysdk;

import static com.zalteno.unitpaysdk.PayScreen.tab;
import static com.zalteno.unitpaysdk.PayScreen.tapCell;
import static com.zalteno.unitpaysdk.PayScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obderel.mlzm.TestHost;
import com.sun.net.httpserver.HttpServer;
import com.zalteno.payserver.PayServer;
import com.zalteno.unitpaysdk.common.DataManager;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.util.ICallBack;
import com.zalteno.unitpaysdk.util.SmsUtil;
import com.zalteno.unitpaysdk.util.TaskInterface;
import com.zalteno.unitpaysdk.util.ThreadTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Body that the server handler sends back; the handler reads it at request time, so a test can
	 * change it between calls on the same server.
	 */
	private String reply;
	/**
	 * Raw, still percent-encoded query of the most recent request, so the regexes match the form
	 * that was sent.
	 */
	private String lastQuery;

	@Before
	public void setUp() {
		TestHost.prepare();
		// Paid.count is static and is otherwise never reset, so without this a payment in an
		// earlier test would break the zero check in
		// pointCardChecksNumberThenPasswordThenProducts.
		PayScreen.Paid.count = 0;
	}

	private String text(String name) {
		// Resolves a string resource by name, so assertions compare against the same localized
		// text the app shows.
		return ctx.getString(ctx.getResources().getIdentifier(name, "string", ctx.getPackageName()));
	}

	/** A server that answers every request with reply and remembers the query. */
	private HttpServer replyServer() throws Exception {
		// Port 0 lets the system pick a free port; the real one is read back from getAddress for
		// the URLs.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", ex -> {
			lastQuery = ex.getRequestURI().getRawQuery();
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			// The body is sent whole as bytes, so its exact length goes in the header.
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		PaySDKHelper.make();
		// Product and order requests both reach the single "/" handler, which ignores the "/x"
		// path.
		PaySDKHelper.PRO_URL = PaySDKHelper.ORDER_URL = "http://localhost:" + server.getAddress().getPort() + "/x";
		return server;
	}

	private static String item(String id, String price) {
		// The price stays a string so that a test can pass a non-numeric value such as "3x".
		return "{\"id\":\"" + id + "\",\"i_name\":\"n" + id + "\",\"i_price\":\"" + price + "\",\"i_currency\":\"TWD\"}";
	}

	@Test
	public void productParsingStopsAtMissingTypeOrBadPrice() throws Exception {
		HttpServer server = replyServer();
		try {
			String[] types = {"normal", "monthlycard"};
			int[] methods = {101, 102};
			// monthlycard has no entry in data and 102 has an empty list, so only normal with
			// method 101 is kept.
			reply = "{\"status\":1,\"data\":{\"normal\":{\"101\":[" + item("1", "30") + "],\"102\":[]}}}";
			Map<String, Map<Integer, List<Product>>> products = new DataManager().getProducts(types, methods);
			assertTrue(lastQuery, lastQuery.matches("gid=22&lang=zh_tw&types=normal,monthlycard&methods=101,102&time=\\d+"));
			assertEquals(1, products.size());
			assertEquals("[101]", products.get("normal").keySet().toString());
			assertEquals(30f, products.get("normal").get(101).get(0).getPro_price(), 0);

			// One bad price under normal empties the whole result, even though the monthlycard
			// entry is valid.
			reply = "{\"status\":1,\"data\":{\"normal\":{\"101\":[" + item("1", "3x") + "]},\"monthlycard\":{\"101\":[" + item("2", "5") + "]}}}";
			assertTrue(new DataManager().getProducts(types, methods).isEmpty());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void orderSendsItsExtrasAfterTheTimeAndNeverAnswersNull() throws Exception {
		HttpServer server = replyServer();
		try {
			PaySDKHelper.USER_NAME = "player";
			PaySDKHelper.USER_ID = "u1";
			reply = "{\"status\":1,\"url\":\"http://pay/1\"}";
			// A TreeMap puts cardno before cardpwd, which is the order the regex expects after
			// time.
			Map<String, String> extras = new TreeMap<String, String>();
			extras.put("cardpwd", "P1");
			extras.put("cardno", "C1");
			JSONObject result = new DataManager().order("9", "201", extras);
			assertEquals("http://pay/1", result.optString("url"));
			assertTrue(lastQuery, lastQuery.matches(
					"lang=zh_tw&username=player&sname=[^&]*&sid=[^&]*&gid=22&uid=u1&itemid=9&type=201&time=\\d+&cardno=C1&cardpwd=P1"));

			reply = "<html>busy</html>";
			// A non-JSON reply gives an empty JSONObject, not null.
			assertEquals(0, new DataManager().order("9", "201", null).length());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void taskThatThrowsSkipsItsAfterStep() {
		final List<String> steps = new ArrayList<String>();
		ThreadTask.start(null, "", false, new TaskInterface() {
			public void onThreadRun() {
				steps.add("run");
				throw new IllegalStateException("no reply");
			}

			public void onAfterUIRun() {
				steps.add("after");
			}

			public void onUIBackPressed() {
			}
		});
		// Runs anything posted to the main looper, so a skipped onAfterUIRun is proven absent and
		// not just pending.
		ShadowLooper.idleMainLooper();
		assertEquals("[run]", steps.toString());
	}

	@Test
	public void pointCardChecksNumberThenPasswordThenProducts() throws Exception {
		// Port 1 is not expected to answer, so products fail to load: the right pane shows
		// empty_text and a valid card ends at no_paytype.
		PaySDKHelper.PRO_URL = "http://localhost:1/none";
		PaySDKActivity pay = PayScreen.open("0");
		Fragment mycard2 = tab(pay, PayScreen.MYCARD2);
		EditText num = view(pay, mycard2.getView(), "mycard_edit1");
		EditText pwd = view(pay, mycard2.getView(), "mycard_edit2");
		View buy = view(pay, mycard2.getView(), "buy");
		assertTrue(((TextView) view(pay, mycard2.getView(), "right")).getText().toString().endsWith(text("empty_text")));

		// The checks run in order: an empty number gives mycard_text3; a number with a blank
		// password gives mycard_text4, so whitespace counts as empty; both filled reaches the
		// product check. Paid never fires.
		pwd.setText("4321");
		buy.performClick();
		assertEquals(text("mycard_text3"), ShadowToast.getTextOfLatestToast());
		num.setText("MC100001");
		pwd.setText(" ");
		buy.performClick();
		assertEquals(text("mycard_text4"), ShadowToast.getTextOfLatestToast());
		pwd.setText("4321");
		buy.performClick();
		assertEquals(text("no_paytype"), ShadowToast.getTextOfLatestToast());
		assertEquals(0, PayScreen.Paid.count);
	}

	@Test
	public void smsChecksSimAirplaneNumberAndTextBeforeSending() {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		// With no SIM both send calls fail, and the toast variant also shows sms_send_fail.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(SmsUtil.SMS_FAIL, SmsUtil.sendSms(ctx, "55123", "t"));
		assertEquals(SmsUtil.SMS_FAIL, SmsUtil.sendSmsAndToast(ctx, "55123", "t"));
		assertEquals(text("sms_send_fail"), ShadowToast.getTextOfLatestToast());
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		Settings.System.putInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		assertEquals(SmsUtil.SMS_FAIL, SmsUtil.sendSms(ctx, "55123", "t"));
		Settings.System.putInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		assertEquals(SmsUtil.SMS_DEST_ADDRESS_IS_EMPTY, SmsUtil.sendSms(ctx, "", "t"));
		assertEquals(SmsUtil.SMS_TEXT_IS_EMPTY, SmsUtil.sendSms(ctx, "55123", ""));
		// None of the rejected calls reached SmsManager.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		final List<Object> results = new ArrayList<Object>();
		SmsUtil.sendSmsAndToast(ctx, "55123", "t", new ICallBack() {
			public void onFail(Object fail) {
				results.add(fail);
			}

			public void onSuccess(Object success) {
				results.add("ok");
			}
		});
		// The intent saved inside the PendingIntent of the last send, which is the one the result
		// receiver answers to.
		Intent sent = shadowOf(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()).getSavedIntent();
		// A new intent with only the same action is ignored, leaving results empty.
		ctx.sendOrderedBroadcast(new Intent(SmsUtil.SENT_SMS_ACTION), null, null, null, Activity.RESULT_OK, null, null);
		ShadowLooper.idleMainLooper();
		assertTrue(results.isEmpty());
		// A generic failure on the saved intent calls onFail with 1 and shows the failure toast.
		ctx.sendOrderedBroadcast(sent, null, null, null, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null, null);
		ShadowLooper.idleMainLooper();
		assertEquals("[1]", results.toString());
		assertEquals(text("sms_send_fail"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void subTypeSelectionPicksProductsAndOrderType() throws Exception {
		PayServer server = new PayServer(0);
		try {
			PayScreen.useServer(server);
			PaySDKActivity pay = PayScreen.open("0");
			Fragment hongKong = tab(pay, PayScreen.HONGKONG);
			// Two sub-types on the left and three products; tapping the second sub-type leaves
			// two, and but_2 narrows that to one.
			assertEquals(2, PayScreen.count(hongKong, "left"));
			assertEquals(3, PayScreen.count(hongKong, "paylist"));
			tapCell(hongKong, "left", 1, "item2");
			assertEquals(2, PayScreen.count(hongKong, "paylist"));
			view(pay, pay.getWindow().getDecorView(), "but_2").performClick();
			assertEquals(1, PayScreen.count(hongKong, "paylist"));
			tapCell(hongKong, "paylist", 0, "item3");
			ShadowLooper.idleMainLooper();
			// Tapping the remaining product loads a pay page whose server order holds method 705
			// and the name 月卡.
			JSONObject order = PayScreen.shownOrder(server, pay);
			assertEquals("705", order.getString("method"));
			assertEquals("月卡", order.getString("name"));

			Fragment webAtm = tab(pay, PayScreen.WEBATM);
			ListView left = view(pay, webAtm.getView(), "left");
			View row = left.getAdapter().getView(0, null, left);
			// On the WEBATM tab the first row shows item2 and hides item3.
			assertEquals(View.VISIBLE, view(pay, row, "item2").getVisibility());
			assertEquals(View.GONE, view(pay, row, "item3").getVisibility());
			int saved = PayType.WEBATM2;
			// PayType.WEBATM2 is static, so it is saved and set back afterwards; with it at 0,
			// getPayTypes for WEBATM returns one entry.
			PayType.WEBATM2 = 0;
			assertEquals(1, pay.helper.getPayTypes(pay, PayType.WEBATM).size());
			PayType.WEBATM2 = saved;
		} finally {
			server.stop();
		}
	}
}
