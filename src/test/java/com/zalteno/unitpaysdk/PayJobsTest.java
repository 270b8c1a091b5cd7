/*
 * Robolectric tests of the pay library. setUp prepares the device through TestHost, starts a
 * PayServer on a free port, points PayScreen at it and resets the static Paid counter, so each
 * test counts only its own successful payments. Tests open PaySDKActivity, switch channel tabs,
 * tap list cells and check what follows: orders the server recorded, toasts, dialogs, sent SMS and
 * callbacks. SmsUtil and SimUtil are also exercised directly against shadowed telephony services.
 */
package com.zalteno.unitpaysdk;

import static com.zalteno.unitpaysdk.PayScreen.tab;
import static com.zalteno.unitpaysdk.PayScreen.tapCell;
import static com.zalteno.unitpaysdk.PayScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obderel.mlzm.TestHost;
import com.zalteno.payserver.PayServer;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.fragement.Card;
import com.zalteno.unitpaysdk.fragement.MyCard1;
import com.zalteno.unitpaysdk.util.HttpResult;
import com.zalteno.unitpaysdk.util.HttpUtil;
import com.zalteno.unitpaysdk.util.ICallBack;
import com.zalteno.unitpaysdk.util.SimUtil;
import com.zalteno.unitpaysdk.util.SmsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
	private PayServer server;

	@Before
	public void setUp() throws Exception {
		TestHost.prepare();
		// Port 0 lets the system pick any free port, so these tests never clash with the default
		// port that the game tests use.
		server = new PayServer(0);
		PayScreen.useServer(server);
		PayScreen.Paid.count = 0;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Looks up a string resource in the app package, for comparison with toast and dialog texts.
	 */
	private static String text(int stringId) {
		return RuntimeEnvironment.getApplication().getString(stringId);
	}

	private static WebView webView(PaySDKActivity pay) {
		return view(pay, pay.getWindow().getDecorView(), "webview");
	}

	@Test
	public void settingsOverridesAndStartForResult() {
		PaySDKHelper.make();
		// make returns the shared helper. Its defaults are APP_ID "22", product type "normal" and
		// the channel constants 102 and 801.
		assertEquals("22", PaySDKHelper.APP_ID);
		assertEquals("normal", Product.PRO_TYPE_1);
		assertEquals(102, PayType.MYCARD1_2);
		assertEquals(801, PayType.SMS1);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("gid", "77");
		PaySDKHelper.initParam(map);
		assertEquals("77", PaySDKHelper.APP_ID);
		// APP_ID is set back to "22" because the helper is static and later tests expect the
		// default.
		map.put("gid", "22");
		PaySDKHelper.initParam(map);

		// As the first start of a process: no activity remembered yet.
		ReflectionHelpers.setField(PaySDKHelper.make(), "activity", null);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// The request code 7 and the amount "50" must reach the started intent, and the screen it
		// opens lists 8 channels.
		PaySDKHelper.make().startForResult(game, 7, "u2", "name", "50", new PayScreen.Paid());
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(7, started.requestCode);
		assertEquals("50", started.intent.getStringExtra("money"));
		assertEquals("u2", PaySDKHelper.USER_ID);
		PaySDKActivity pay = Robolectric.buildActivity(PaySDKActivity.class, started.intent).setup().get();
		assertEquals(8, pay.helper.getData().size());

		// A channels.properties without CHANNEL: the screen opens with no channels.
		Object types = ReflectionHelpers.getField(PaySDKHelper.make(), "typesArr");
		ReflectionHelpers.setField(PaySDKHelper.make(), "typesArr", null);
		try {
			PaySDKHelper.make().start(game, "u2", "name", "50", null);
			pay = Robolectric.buildActivity(PaySDKActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
			assertEquals(0, pay.helper.getData().size());
		} finally {
			ReflectionHelpers.setField(PaySDKHelper.make(), "typesArr", types);
		}
	}

	@Test
	public void payScreenTabsProductTypesAndClose() {
		PaySDKActivity pay = PayScreen.open("120");
		// coin_lay shows the amount that was passed in.
		assertEquals("120", ((TextView) view(pay, pay.getWindow().getDecorView(), "coin_lay")).getText().toString());
		ListView tabs = view(pay, pay.getWindow().getDecorView(), "payType_list");
		assertEquals(8, tabs.getAdapter().getCount());
		// The first tab must be MyCard1, visible and listing 3 products.
		assertTrue(pay.helper.getFragments()[0] instanceof MyCard1);
		assertTrue(pay.helper.getFragments()[0].isVisible());
		assertEquals(3, PayScreen.count(pay.helper.getFragments()[0], "paylist"));

		// Switching to the card tab must show its fragment and hide the first one.
		Fragment card = tab(pay, PayScreen.CARD);
		assertTrue(card instanceof Card);
		assertTrue(card.isVisible());
		assertFalse(pay.helper.getFragments()[0].isVisible());
		assertEquals(3, PayScreen.count(card, "paylist"));
		// but_2 narrows the card list from 3 products to 1.
		view(pay, pay.getWindow().getDecorView(), "but_2").performClick();
		assertEquals(1, PayScreen.count(card, "paylist"));

		// The close button must finish the activity.
		view(pay, pay.getWindow().getDecorView(), "close").performClick();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void subTypeGridPicksListAndOrderOpensWebPay() throws Exception {
		PaySDKActivity pay = PayScreen.open("0");
		Fragment chinaNet = tab(pay, PayScreen.CHINANET);
		// The ChinaNet tab has one sub-type in its "left" grid. Tapping it narrows the product
		// list from 3 to 2.
		assertEquals(1, PayScreen.count(chinaNet, "left"));
		assertEquals(3, PayScreen.count(chinaNet, "paylist"));
		tapCell(chinaNet, "left", 0, "item2");
		assertEquals(2, PayScreen.count(chinaNet, "paylist"));

		// Tapping item3 of a product places an order. shownOrder reads that order back from the
		// server, and its method must be 403.
		tapCell(chinaNet, "paylist", 0, "item3");
		ShadowLooper.idleMainLooper();
		assertEquals("403", PayScreen.shownOrder(server, pay).getString("method"));

		// Back closes the web view. Once the server is stopped, a new order fails with the
		// order_fail toast.
		pay.onBackPressed();
		server.stop();
		tapCell(chinaNet, "paylist", 0, "item3");
		ShadowLooper.idleMainLooper();
		assertEquals(text(R("order_fail")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listChannelOrderOpensWebPay() throws Exception {
		PaySDKActivity pay = PayScreen.open("0");
		Fragment mycard3 = tab(pay, PayScreen.MYCARD3);
		assertEquals(3, PayScreen.count(mycard3, "paylist"));
		// A name with "&", "=" and non-ASCII characters must reach the server unchanged, so the
		// order request has to encode it.
		PaySDKHelper.USER_NAME = "Tom & 玩家=1";
		// Index 2 is the third product, which the server must record under the name "1000鑽石".
		tapCell(mycard3, "paylist", 2, "item3");
		ShadowLooper.idleMainLooper();
		assertEquals("1000鑽石", PayScreen.shownOrder(server, pay).getString("name"));
		assertEquals("Tom & 玩家=1", PayScreen.shownOrder(server, pay).getString("username"));
	}

	@Test
	public void pointCardPaysAndReportsOrShowsServerMessage() throws Exception {
		PaySDKActivity pay = PayScreen.open("0");
		Fragment mycard2 = tab(pay, PayScreen.MYCARD2);
		String listed = ((TextView) view(pay, mycard2.getView(), "right")).getText().toString();
		// The MyCard2 tab shows its rates in "right", beginning "30點=60鑽石".
		assertTrue(listed, listed.startsWith("30點=60鑽石"));
		EditText num = view(pay, mycard2.getView(), "mycard_edit1");
		EditText pwd = view(pay, mycard2.getView(), "mycard_edit2");

		num.setText("MC100001");
		// With password 0000 the server's own message is shown and nothing counts as paid. With
		// 4321 the success toast appears, Paid.count becomes 1 and the card number field is
		// cleared.
		pwd.setText("0000");
		view(pay, mycard2.getView(), "buy").performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("wrong card number or password", ShadowToast.getTextOfLatestToast());
		assertEquals(0, PayScreen.Paid.count);

		pwd.setText("4321");
		view(pay, mycard2.getView(), "buy").performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("儲值成功，獲得150點60鑽石", ShadowToast.getTextOfLatestToast());
		assertEquals(1, PayScreen.Paid.count);
		assertEquals("", num.getText().toString());
	}

	@Test
	public void smsOrderConfirmSendsTheToken() throws Exception {
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		PaySDKActivity pay = PayScreen.open("0");
		Fragment sms = tab(pay, PayScreen.SMS);
		tapCell(sms, "paylist", 0, "item3");
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The SMS tab asks for confirmation first, and nothing is sent until the positive button
		// is clicked.
		assertEquals("將發送簡訊至55123，費用30.0元，確定支付？", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The text sent to 55123 is a token that the server can resolve to an order with method
		// 801.
		String token = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		assertEquals("55123", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("801", server.getOrder(token).getString("method"));

		// With the server stopped, placing the order fails with the order_fail toast.
		server.stop();
		tapCell(sms, "paylist", 0, "item3");
		ShadowLooper.idleMainLooper();
		assertEquals(text(R("order_fail")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webPaySuccessBackAndJsClose() throws Exception {
		PaySDKActivity pay = PayScreen.open("0");
		Fragment card = tab(pay, PayScreen.CARD);
		tapCell(card, "paylist", 0, "item3");
		ShadowLooper.idleMainLooper();
		WebView web = webView(pay);
		HttpResult page = new HttpResult();
		// Fetches the page the web view loaded and finds its first link, which the test follows
		// later to finish the payment.
		new HttpUtil().initGet(shadowOf(web).getLastLoadedUrl()).getURL(page, 5000, true);
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page.json);
		assertTrue(link.find());
		// A link on the server loads in the web view. A file URL is refused and leaves the last
		// loaded URL as it was, and file access is off.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.getBaseUrl() + "/elsewhere");
		assertEquals(server.getBaseUrl() + "/elsewhere", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///data/data/com.obderel.mlzm/shared_prefs/a.xml");
		assertEquals(server.getBaseUrl() + "/elsewhere", shadowOf(web).getLastLoadedUrl());
		assertFalse(web.getSettings().getAllowFileAccess());
		assertEquals(0, PayScreen.Paid.count);
		// Following the page's link counts as success: Paid.count becomes 1, the web view is
		// removed and the card tab shows again.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
		ShadowLooper.idleMainLooper();
		assertEquals(1, PayScreen.Paid.count);
		assertNull(webView(pay));
		assertTrue(card.isVisible());

		tapCell(card, "paylist", 0, "item3");
		ShadowLooper.idleMainLooper();
		// Back with the web view open only closes the web view and does not finish the activity.
		pay.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertNull(webView(pay));
		assertFalse(pay.isFinishing());

		tapCell(card, "paylist", 0, "item3");
		ShadowLooper.idleMainLooper();
		Object js = shadowOf(webView(pay)).getJavascriptInterface("js2android");
		Method close = js.getClass().getMethod("close");
		// setAccessible lets reflection call close even when the class behind the JavaScript
		// interface is not public.
		close.setAccessible(true);
		// Closing from JavaScript removes the web view, so the next back finishes the activity.
		close.invoke(js);
		ShadowLooper.idleMainLooper();
		assertNull(webView(pay));
		pay.onBackPressed();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void smsSendingFormsAndResultCallback() {
		Context ctx = RuntimeEnvironment.getApplication();
		StringBuilder longText = new StringBuilder();
		// "token0" to "token39" add up to 10 × 6 + 30 × 7 = 270 characters, more than one SMS
		// holds. The last part sent must therefore be a strict tail of the text.
		for (int i = 0; i < 40; i++) {
			longText.append("token").append(i);
		}
		assertEquals(SmsUtil.SMS_SUCCESS, SmsUtil.sendSms(ctx, "55123", longText.toString()));
		String lastPart = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		assertTrue(lastPart.length() < longText.length() && longText.toString().endsWith(lastPart));

		final List<Object> results = new ArrayList<Object>();
		ICallBack callback = new ICallBack() {
			public void onFail(Object fail) {
				results.add("fail" + fail);
			}

			public void onSuccess(Object success) {
				results.add("ok" + success);
			}
		};
		assertEquals(SmsUtil.SMS_SUCCESS, SmsUtil.sendSmsAndToast(ctx, "55123", "abc", callback));
		Intent sent = shadowOf(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()).getSavedIntent();
		// RESULT_OK is -1, so the callback must record "ok-1" and the sms_send_succ toast must
		// appear.
		ctx.sendOrderedBroadcast(sent, null, null, null, Activity.RESULT_OK, null, null);
		ShadowLooper.idleMainLooper();
		assertEquals("[ok-1]", results.toString());
		assertEquals(text(R("sms_send_succ")), ShadowToast.getTextOfLatestToast());

		// An empty destination returns SMS_DEST_ADDRESS_IS_EMPTY and shows the sms_send_fail
		// toast.
		assertEquals(SmsUtil.SMS_DEST_ADDRESS_IS_EMPTY, SmsUtil.sendSmsAndToast(ctx, "", "abc"));
		assertEquals(text(R("sms_send_fail")), ShadowToast.getTextOfLatestToast());

		assertEquals(SmsUtil.SMS_SUCCESS, SmsUtil.sendSmsAndToast(ctx, "55123", "abc", callback));
		sent = shadowOf(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()).getSavedIntent();
		// RESULT_ERROR_NO_SERVICE is 4, so the failure callback must record "fail4".
		ctx.sendOrderedBroadcast(sent, null, null, null, SmsManager.RESULT_ERROR_NO_SERVICE, null, null);
		ShadowLooper.idleMainLooper();
		assertEquals("[ok-1, fail4]", results.toString());

		assertEquals(SmsUtil.SMS_DEST_ADDRESS_IS_EMPTY, SmsUtil.sendBindSms(ctx, "", "bind"));
		assertEquals(SmsUtil.SMS_SUCCESS, SmsUtil.sendBindSms(ctx, "600", "bind"));
		assertEquals("bind", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		Map<Integer, String> to = new HashMap<Integer, String>();
		to.put(1, "601");
		// sendMultiSms sends to the destination stored as the map's value.
		SmsUtil.sendMultiSms(ctx, to, "multi");
		assertEquals("601", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	public void simFacts() {
		Context ctx = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSubscriberId("460011234567890");
		// The SIM operator is left empty, yet both operator codes are expected to be 46001, as set
		// for the network operator.
		shadowOf(tm).setSimOperator("");
		shadowOf(tm).setNetworkOperatorName("Unicom");
		shadowOf(tm).setNetworkOperator("46001");
		shadowOf(tm).setLine1Number("+8613800000000");
		shadowOf(tm).setSimCountryIso("cn");
		assertTrue(SimUtil.isChinaUnicom(ctx));
		assertFalse(SimUtil.isChinaMobile(ctx));
		assertFalse(SimUtil.isChinaTelecom(ctx));
		assertEquals("Unicom", SimUtil.getOperatorName(ctx));
		// getSimInfo joins the operator name and the empty SIM operator with "=".
		assertEquals("Unicom=", SimUtil.getSimInfo(ctx));
		assertEquals("46001", SimUtil.getSimOperatorCode(ctx));
		assertEquals("46001", SimUtil.getOperatorCode(ctx));
		assertEquals("+8613800000000", SimUtil.getPhoneNumbers(ctx));
		assertEquals("cn", SimUtil.getSimCountryIso(ctx));

		// Each SIM operator code decides which one of isE2pSupported and isMaDiCelSupported holds.
		shadowOf(tm).setSimOperator("52003");
		assertTrue(SimUtil.isE2pSupported(ctx));
		assertFalse(SimUtil.isMaDiCelSupported(ctx));
		shadowOf(tm).setSimOperator("50216");
		assertTrue(SimUtil.isMaDiCelSupported(ctx));

		// With the SIM absent, the operator name becomes "HAVE NO SIM CARD", the SIM operator is
		// empty and haveSimCard is false.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("HAVE NO SIM CARD", SimUtil.getOperatorName(ctx));
		assertEquals("", SimUtil.getSimOperator(ctx));
		assertFalse(SimUtil.haveSimCard(ctx));
	}

	/**
	 * Looks up a string resource id by name in the app's package, as RTools.getString does.
	 */
	private static int R(String name) {
		Context ctx = RuntimeEnvironment.getApplication();
		return ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
	}
}
