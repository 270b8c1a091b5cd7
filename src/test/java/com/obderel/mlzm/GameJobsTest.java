/*
 * Robolectric tests of the calls Unity makes into MainActivity and of its lifecycle. Each test
 * builds a fresh activity through Game.start and drives one feature. It then checks the messages
 * Unity received (read through TestHost), the NGamesAgent and billing logs, AppsFlyer event data,
 * and shadows of system services. Many steps idle the main looper, because the activity posts its
 * work there and nothing is visible until that queue has run.
 */
package com.obderel.mlzm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;

import com.appsflyer.AppsFlyerProperties;
import com.facebook.FacebookSdk;
import com.google.pay.util.IabHelper;
import com.weldavel.game321sdk.pop.PopWindowManager;
import com.zalteno.payserver.PayServer;
import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.PaySDKHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	/**
	 * The controller is kept alongside the activity so tests can drive lifecycle steps such as
	 * pause, stop, restart and destroy.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity game;

	@Before
	public void setUp() {
		controller = Game.start();
		game = controller.get();
	}

	/**
	 * Returns the newest Unity message. It throws IndexOutOfBoundsException if nothing has been
	 * sent yet.
	 */
	private String last() {
		List<String> messages = TestHost.unityMessages();
		return messages.get(messages.size() - 1);
	}

	@Test
	public void startAndLifecycle() throws Exception {
		// Startup is expected to set AppsFlyer's key and currency, log a key hash, and report the
		// language and lifecycle to NGamesAgent. It must also install its own uncaught-exception
		// handler and initialize Facebook.
		assertEquals("local-dev-key", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
		assertEquals("TWD", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.CURRENCY_CODE));
		assertFalse(ShadowLog.getLogsForTag("KeyHash:").isEmpty());
		assertTrue(Game.ngames().containsAll(java.util.Arrays.asList("setConfigLang zh_tw", "create", "createFacebook", "resume")));
		// The handler's class name must start with MainActivity's name, so it is MainActivity
		// itself or one of its nested classes.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(MainActivity.class.getName()));
		assertTrue(FacebookSdk.isInitialized());

		NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification and a daily alarm are created before the lifecycle round trip. After
		// resume both must be gone, which shows that resuming clears notifications and cancels the
		// alarms.
		nm.notify(2, new Notification());
		game.setAlarmB("9", "t", "c");
		controller.pause().stop().restart().start().resume();
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		controller.saveInstanceState(new Bundle());
		game.startActivityForResult(new Intent("pick"), 5);
		// Result code -1 is RESULT_OK. The activity must forward it to NGamesAgent together with
		// request code 5, as "activityResult 5,-1".
		shadowOf(game).receiveResult(new Intent("pick"), -1, null);
		assertTrue(Game.ngames().containsAll(java.util.Arrays.asList("pause", "restart", "saveInstanceState", "activityResult 5,-1")));

		Game.login(game);
		// With a shop list present, onCharge shows a pop-up window. Destroying the activity must
		// close that window and end with "dispose" as the last billing log line.
		game.initRecharge("S1", "3", "1001", "Hero", "false", Game.SHOP);
		game.onCharge("gems60");
		assertTrue(PopWindowManager.isWindowShowing());
		controller.pause().stop().destroy();
		assertFalse(PopWindowManager.isWindowShowing());
		assertTrue(Game.ngames().contains("destroy"));
		assertEquals("dispose", Game.billing().get(Game.billing().size() - 1));

		// A crash on a thread without a looper still reaches the handler that was set before.
		List<Throwable> crashes = new ArrayList<Throwable>();
		// This handler is installed before the second activity is built, so that activity's
		// handler finds it as the previous one. Resetting to null afterwards keeps it from
		// affecting later tests.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		Robolectric.buildActivity(MainActivity.class).setup();
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		worker.start();
		worker.join();
		Thread.setDefaultUncaughtExceptionHandler(null);
		// Exactly one crash must arrive: none would mean the handler chain broke, and two would
		// mean the crash was passed on twice.
		assertEquals(1, crashes.size());
	}

	@Test
	public void signInSendsLoginAndShowsUserCentre() {
		Game.login(game);
		// The login result joins four fields with "|": the ANDROID_ID that TestHost sets, the
		// login type "guest", a 36-character token of hex digits and dashes, and a number.
		assertTrue(last(), last().matches("ClientMain\\.SDKLoginResult\\(a1b2c3d4e5f60718\\|guest\\|[-0-9a-f]{36}\\|\\d+\\)"));
		assertTrue(PopWindowManager.isWindowShowing());
	}

	@Test
	public void bindAccountOpensNGamesBind() {
		// bindAccount posts its work to the main looper, so the looper must be idled before the
		// log shows "toBind".
		game.bindAccount();
		ShadowLooper.idleMainLooper();
		assertEquals("toBind", Game.ngames().get(Game.ngames().size() - 1));
	}

	@Test
	public void rechargeSetUp() throws Exception {
		Game.login(game);
		game.initRecharge("S3", "3", "1001", "Hero", "true", Game.SHOP);
		// NGames receives the user id, the login type, the server id "3" and the role name.
		assertTrue(Game.ngames().contains("setRechargeUserInfo a1b2c3d4e5f60718,guest,3,Hero"));
		assertEquals("S3", PaySDKHelper.SERVER_NAME);
		assertEquals("3", PaySDKHelper.SID);
		String data = Game.appsFlyerEvent("Registration");
		// The AppsFlyer log line holds the event JSON escaped inside a string, which is why the
		// expected fragments contain backslash-quote.
		assertTrue(data, data.contains("af_registration_method\\\":\\\"guest") && data.contains("af_param_2\\\":\\\"Hero"));
	}

	@Test
	public void emptyShopListOpensNGamesRecharge() {
		Game.login(game);
		// An empty shop list makes onCharge open the NGames recharge screen instead of starting
		// the billing flow.
		game.initRecharge("S1", "1", "1001", "Hero", "false", "");
		game.onCharge("gems60");
		ShadowLooper.idleMainLooper();
		assertEquals("toRecharge", Game.ngames().get(Game.ngames().size() - 1));
	}

	@Test
	public void googlePlayPurchaseIsVerifiedThenConsumed() throws Exception {
		// The PayServer on the default port verifies purchases before they are consumed. It is
		// stopped in finally so the port is free for the next test.
		PayServer server = new PayServer(PayServer.DEFAULT_PORT);
		try {
			Game.login(game);
			game.initRecharge("S1", "1", "1001", "Hero", "false", Game.SHOP);
			// gems60 was never marked paid, so the billing flow fails and shows a toast beginning
			// "Error purchasing".
			game.onCharge("gems60");
			ShadowLooper.idleMainLooper();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));

			// markPaid makes the next purchase of gems330 succeed. The test waits for the consume
			// entry, and the af_purchase revenue must equal the shop price, 150.
			IabHelper.markPaid("gems330");
			game.onCharge("gems330");
			assertTrue(Game.billing().contains("launchPurchaseFlow gems330 payload 1001|Gems|150"));
			TestHost.await(() -> Game.billing().contains("consume gems330 true"));
			assertTrue(Game.appsFlyerEvent("af_purchase").contains("af_revenue\\\":\\\"150"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void payLibraryOpensForTheSignedInUser() {
		Game.login(game);
		game.initRecharge("S1", "1", "1001", "Hero", "false", "");
		// The activity must start PaySDKActivity with the amount in the "money" extra and copy the
		// signed-in user id and role name into PaySDKHelper.
		game.DoUnitPaySDKPay("250");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(PaySDKActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("250", intent.getStringExtra("money"));
		assertEquals("a1b2c3d4e5f60718", PaySDKHelper.USER_ID);
		assertEquals("Hero", PaySDKHelper.USER_NAME);
	}

	@Test
	public void deviceFacts() {
		game.GetTotalMemory();
		assertTrue(last(), last().matches("ClientMain\\.GetTotalMemory\\(\\d+\\.\\d+\\)"));
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// 512,000,000 bytes free must be reported as "512 ": megabytes counted as 1000 × 1000
		// bytes, followed by a space.
		mi.availMem = 512L * 1000 * 1000;
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		game.GetAvailMemory();
		assertEquals("ClientMain.GetAvailMemory(512 )", last());
		game.GetCpuName();
		assertTrue(last(), last().startsWith("ClientMain.GetCpuName("));
		game.GetNumCores();
		// The expected core count is the number of single-digit cpuN entries under
		// /sys/devices/system/cpu on the machine that runs the test.
		assertEquals("ClientMain.GetNumCores(" + new File("/sys/devices/system/cpu/").listFiles(f -> f.getName().matches("cpu[0-9]")).length + ")", last());
		game.GetMaxCpuFreq();
		assertTrue(last(), last().matches("ClientMain\\.GetMaxCpuFreq\\((N/A|\\d+\\.\\d+)\\)"));
		game.GetVersion();
		assertTrue(last(), last().contains(Build.MODEL) && last().contains(Build.VERSION.RELEASE));
		// The data directory is given 1000 blocks, 100 free and 40 available. The reply must be
		// two whole numbers, each followed by "$".
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 100, 40);
		game.GetRomMemroy();
		assertTrue(last(), last().matches("ClientMain\\.GetRomMemroy\\((\\d+)\\$(\\d+)\\$\\)"));
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		game.requestMacId();
		assertTrue(last(), last().matches("ClientMain\\.getPhoneState\\(.*,356938035643809," + Build.MODEL + "\\)"));
		// With no active network, getAPNType must report -1.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		game.getAPNType();
		assertEquals("ClientMain.ReceiveAndroidNetWork(-1)", last());
		game.GetVersionName();
		assertEquals("ClientMain.SetVersionName(1.0)", last());
		// GetLanguage returns its value directly rather than messaging Unity. The default is
		// "en|us".
		assertEquals("en|us", game.GetLanguage());
	}

	@Test
	public void dailyPushPostsNotificationsThatResumeClears() {
		Calendar hour = Calendar.getInstance();
		// Alarm A is set for the current hour, which has already begun, so its first trigger falls
		// on the next day. The middle argument is labelled "ignored" because the title checked
		// below is the app name.
		game.setAlarmA(String.valueOf(hour.get(Calendar.HOUR_OF_DAY)), "ignored", "Energy is full");
		game.setAlarmB("12", "ignored", "Boss is here");
		game.setAlarmC("20", "ignored", "Arena opens");
		List<ShadowAlarmManager.ScheduledAlarm> alarms =
				shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(3, alarms.size());
		// This hour has begun already, so its first alarm is tomorrow.
		hour.set(Calendar.MINUTE, 0);
		hour.set(Calendar.SECOND, 0);
		hour.set(Calendar.MILLISECOND, 0);
		hour.add(Calendar.DAY_OF_MONTH, 1);
		boolean hourFound = false;
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			// Every alarm must be an RTC_WAKEUP alarm that repeats every 86,400,000 ms, which is
			// 24 hours.
			assertEquals(86400000L, alarm.getIntervalMs());
			hourFound |= alarm.getTriggerAtMs() == hour.getTimeInMillis();
			// Broadcasting each alarm's saved intent runs MyBroadcastReceiver the way the firing
			// alarm would.
			game.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
		}
		assertTrue(hourFound);
		ShadowLooper.idleMainLooper();
		NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification first = shadowOf(nm).getNotification(1);
		// The notification title must be the app name, not the title argument, and the text must
		// be the content argument.
		assertEquals(game.getString(R.string.app_name), first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Energy is full", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Arena opens", shadowOf(nm).getNotification(3).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(), shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());

		// Resuming must clear every notification the alarms posted.
		controller.pause().resume();
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void appControl() {
		// restartActivity must start MainActivity again with FLAG_ACTIVITY_NO_ANIMATION set.
		game.restartActivity();
		Intent again = shadowOf(game).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
		// RestartGame must kill the package's background processes, start MainActivity in a
		// cleared task and kill its own process.
		game.RestartGame();
		ShadowLooper.idleMainLooper();
		assertEquals(game.getPackageName(), shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
		Intent anew = shadowOf(game).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), anew.getComponent().getClassName());
		assertTrue((anew.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		game.CopyText("GIFT-2026");
		ShadowLooper.idleMainLooper();
		assertEquals("GIFT-2026", ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		// Language "1" must switch the game to "zh|tw" and pass "zh_tw" to NGames.
		game.SetLanguage("1");
		assertEquals("zh|tw", game.GetLanguage());
		assertEquals("setConfigLang zh_tw", Game.ngames().get(Game.ngames().size() - 1));
	}

	@Test
	public void updateDialogShowsProgressUntilDone() {
		// Progress set before any dialog exists must be accepted without error.
		game.setDownLoadProgress("10");
		game.showDownLoadDialog();
		ShadowLooper.idleMainLooper();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.soft_update_info), shadowOf(prompt).getMessage().toString());
		// Confirming the prompt sends startUpdate to Unity and shows a progress dialog. A value of
		// 40 sets the bar, and 100 closes the dialog.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("ClientMain.startUpdate()", last());
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress.isShowing());
		game.setDownLoadProgress("40");
		assertEquals(40, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
		game.setDownLoadProgress("100");
		assertFalse(progress.isShowing());
	}

	@Test
	public void exitDialogPausesAndNoResumes() {
		// Opening the exit dialog sends "pause" to Unity, and the negative button sends "resume"
		// and dismisses the dialog.
		game.showExitGameDia();
		ShadowLooper.idleMainLooper();
		assertEquals("pause", last());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.areyousure), shadowOf(dialog).getMessage().toString());
		// The positive button is only checked to exist and is never clicked.
		assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("resume", last());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void facebookHandedToNGames() throws Exception {
		File photo = File.createTempFile("shot", ".png");
		// Sharing a file that exists must report success, and sharing a missing path must report
		// failure.
		game.sharePhoto2FaceBook(photo.getPath());
		ShadowLooper.idleMainLooper();
		assertEquals("ClientMain.SharePhotoSuccessCallBack()", last());
		game.sharePhoto2FaceBook(photo.getPath() + ".missing");
		ShadowLooper.idleMainLooper();
		assertEquals("ClientMain.SharePhotoFaildCallBack()", last());
		game.shareURL2Facebook("Come", "play", "http://game.example/mlzm", "http://game.example/p.png");
		ShadowLooper.idleMainLooper();
		assertEquals("ClientMain.SharePhotoSuccessCallBack()", last());
		game.facebookInvitation("http://game.example/get", "http://game.example/p.png");
		game.cleanFaceBookSession();
		game.markRecharge(4.99, "USD");
		game.markRegistration();
		game.markLevelAchieve("12");
		// A level that is not a number, such as "x", must be passed to Facebook as level 0.
		game.markLevelAchieve("x");
		ShadowLooper.idleMainLooper();
		assertTrue(Game.ngames().containsAll(java.util.Arrays.asList("facebookInvitation http://game.example/get", "clearFacebookSession",
				"facebookLogPurchase 4.99 USD", "facebookCompletedRegistration", "facebookLevel 12", "facebookLevel 0")));
	}

	@Test
	public void appsFlyerEvents() throws Exception {
		Game.login(game);
		game.DoRegistration("7", "Mage");
		assertTrue(Game.appsFlyerEvent("Registration").contains("af_param_1\\\":\\\"7"));
		game.DoRevenueEvent("60");
		String data = Game.appsFlyerEvent("af_purchase");
		assertTrue(data, data.contains("af_currency\\\":60") && data.contains("af_content_id\\\":\\\"a1b2c3d4e5f60718"));
	}
}
