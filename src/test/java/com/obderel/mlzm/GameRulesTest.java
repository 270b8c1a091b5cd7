/*
 * Tests of MainActivity's purchase rules. Each test signs in on a fresh activity with a PayServer
 * running on the default port, and tearDown stops the server. buyOnce marks a product paid,
 * charges it and waits until billing logs its consumption. The tests pin down how the shop list is
 * parsed, the order in which stored purchases are verified and consumed, and the network type
 * codes sent to Unity.
 */
package com.obderel.mlzm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.pay.util.IabHelper;
import com.zalteno.payserver.PayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private MainActivity game;
	private PayServer server;

	@Before
	public void setUp() throws Exception {
		game = Game.start().get();
		server = new PayServer(PayServer.DEFAULT_PORT);
		Game.login(game);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void buyOnce(String sku) throws Exception {
		IabHelper.markPaid(sku);
		game.onCharge(sku);
		TestHost.await(() -> Game.billing().contains("consume " + sku + " true"));
	}

	@Test
	public void shopListStopsAtTheFirstBadElement() throws Exception {
		// The number 5 is not a product object, and parsing stops there. Product a is kept and b
		// after it is dropped, so charging b launches no flow while a can still be bought.
		game.initRecharge("S1", "1", "1001", "Hero", "false",
				"[{\"productId\":\"a\",\"price\":\"30\",\"title\":\"A\"},5,{\"productId\":\"b\",\"price\":\"60\",\"title\":\"B\"}]");
		IabHelper.markPaid("b");
		game.onCharge("b");
		// The first onCharge performs the billing setup that initRecharge left undone.
		assertTrue(MainActivity.google_inited);
		assertFalse(Game.billing().toString(), Game.billing().toString().contains("launchPurchaseFlow b"));
		buyOnce("a");
	}

	@Test
	public void storedPurchasesAreVerifiedOneByOneBeforeTheWaitingProduct() throws Exception {
		// Both stored signed purchases must each be verified and consumed, gems60 before card,
		// before gems330 is launched.
		IabHelper.putOwned(Game.purchase("gems60", true));
		IabHelper.putOwned(Game.purchase("card", true));
		game.initRecharge("S1", "1", "1001", "Hero", "false", Game.SHOP);
		buyOnce("gems330");
		List<String> log = Game.billing();
		int first = log.indexOf("consume gems60 true"), second = log.indexOf("consume card true");
		int launch = log.indexOf("launchPurchaseFlow gems330 payload 1001|Gems|150");
		assertTrue(log.toString(), first >= 0 && first < second && second < launch);
	}

	@Test
	public void forgedStoredPurchaseIsNotConsumedAndBlocksTheQueue() throws Exception {
		// The server rejects the forged purchase with the toast "game server apply fail!". Nothing
		// is consumed, and the queued card purchase is never launched.
		IabHelper.putOwned(Game.purchase("gems60", false));
		game.initRecharge("S1", "1", "1001", "Hero", "false", Game.SHOP);
		IabHelper.markPaid("card");
		game.onCharge("card");
		TestHost.await(() -> "game server apply fail!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Game.billing().toString().contains("consume"));
		assertFalse(Game.billing().toString().contains("launchPurchaseFlow"));
	}

	@Test
	public void onChargeWaitsForSetUpThenBuysAtOnce() throws Exception {
		game.initRecharge("S1", "1", "1001", "Hero", "false", Game.SHOP);
		// initRecharge alone does not set up billing. The first onCharge does, even for an unknown
		// product, which itself launches nothing.
		assertFalse(MainActivity.google_inited);
		game.onCharge("unknown");
		assertTrue(MainActivity.google_inited);
		assertFalse(Game.billing().toString().contains("launchPurchaseFlow"));
		game.onCharge("card");
		assertTrue(Game.billing().contains("launchPurchaseFlow card payload 1001|Month|150"));
		// card was not marked paid, so its flow ends in the purchase error toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
	}

	@Test
	public void revenueEventTakesWholeNumberPricesOnly() {
		// DoRevenueEvent parses the price as a whole number, so "30.00" throws
		// NumberFormatException.
		assertThrows(NumberFormatException.class, () -> game.DoRevenueEvent("30.00"));
	}

	@Test
	public void networkTypeCodes() {
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The expected codes pair with the networks below: wifi gives 1; mobile with "CMNET" gives
		// 3; "internet" gives 2; LTE with lowercase "cmnet" gives 4; and mobile with no extra info
		// gives 2.
		String[] expected = {"1", "3", "2", "4", "2"};
		NetworkInfo[] infos = {
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true),
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, true),
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, true),
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, true),
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, true)};
		infos[1].setExtraInfo("CMNET");
		infos[2].setExtraInfo("internet");
		infos[3].setExtraInfo("cmnet");
		for (int i = 0; i < infos.length; i++) {
			shadowOf(cm).setActiveNetworkInfo(infos[i]);
			game.getAPNType();
			List<String> messages = TestHost.unityMessages();
			assertEquals("ClientMain.ReceiveAndroidNetWork(" + expected[i] + ")", messages.get(messages.size() - 1));
		}
	}
}
