package com.obderel.mlzm;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalteno.payserver.PayServer;
import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.util.RTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn test -Dtest=StartApp`. Robolectric hosts the game as Android would; the pay
 * server stand-in runs on its configured port. Unity's part is only to sign in and open the pay
 * screen; what Unity receives and what the pay screen lists are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		TestHost.prepare();
		PayServer server = new PayServer(PayServer.DEFAULT_PORT);
		try {
			MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
			game.userLogin();
			TestHost.await(() -> TestHost.unityMessages().toString().contains("SDKLoginResult"));
			for (String msg : TestHost.unityMessages()) {
				System.out.println("Unity <- " + msg);
			}
			game.DoUnitPaySDKPay("120");
			PaySDKActivity pay = Robolectric.buildActivity(PaySDKActivity.class,
					shadowOf(game).getNextStartedActivity()).setup().get();
			ListView list = (ListView) pay.helper.getFragments()[0].getView().findViewById(RTools.getId(pay, "paylist"));
			TestHost.await(() -> list.getAdapter().getCount() > 0);
			for (PayType tab : pay.helper.getData()) {
				System.out.println("channel tab: " + tab.getPayType_name());
			}
			ListAdapter products = list.getAdapter();
			for (int i = 0; i < products.getCount(); i++) {
				Product p = (Product) products.getItem(i);
				System.out.println("first channel lists: " + p.getPro_name() + " " + p.getPro_price() + p.getPro_currency());
			}
		} finally {
			server.stop();
		}
	}
}
