package com.obderel.mlzm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.widget.ListView;

import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.PaySDKHelper;
import com.zalteno.unitpaysdk.util.RTools;
import com.zalteno.unitpaysdk.fragement.MyCard1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		TestHost.prepare();
	}

	@Test
	public void mainActivityStartsAndSignInReachesUnity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.userLogin();
		ShadowLooper.idleMainLooper();
		String last = TestHost.unityMessages().get(TestHost.unityMessages().size() - 1);
		assertTrue(last, last.matches("ClientMain\\.SDKLoginResult\\(a1b2c3d4e5f60718\\|guest\\|[-0-9a-f]{36}\\|\\d+\\)"));
	}

	@Test
	public void payScreenStartsWithEightTabsAndFirstChannelShown() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PaySDKHelper.make().start(game, "u1", "player", "120", null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		PaySDKActivity pay = Robolectric.buildActivity(PaySDKActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		ListView tabs = (ListView) pay.findViewById(RTools.getId(pay, "payType_list"));
		assertEquals(8, tabs.getAdapter().getCount());
		assertTrue(pay.helper.getFragments()[0] instanceof MyCard1);
		assertTrue(pay.helper.getFragments()[0].isVisible());
	}
}
