package com.zalteno.unitpaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.zalteno.payserver.PayServer;
import com.zalteno.unitpaysdk.common.IPaySDKCallBack;
import com.zalteno.unitpaysdk.util.RTools;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** Opens the pay screen as a game does and taps it as a person would. */
public class PayScreen {
	/** Tab positions, in the order of CHANNEL in channels.properties. */
	public static final int MYCARD1 = 0, MYCARD2 = 1, MYCARD3 = 2, CHINANET = 3, WEBATM = 4, CARD = 5, HONGKONG = 6, SMS = 7;

	public static class Paid implements IPaySDKCallBack {
		public static int count;

		@Override
		public void onPayfinish() {
			count++;
		}
	}

	/** Points the pay library at the server stand-in. */
	public static void useServer(PayServer server) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pro_url", server.getBaseUrl() + "/charge/nItems");
		map.put("order_url", server.getBaseUrl() + "/charge/chargeSubmit2");
		PaySDKHelper.make();
		PaySDKHelper.initParam(map);
		PaySDKHelper.SUCCESS_URL = server.getBaseUrl() + "/charge/success";
	}

	public static PaySDKActivity open(String money) {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PaySDKHelper.make().start(game, "u1", "player", money, new Paid());
		PaySDKActivity pay = Robolectric.buildActivity(PaySDKActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		return pay;
	}

	public static <T extends View> T view(Activity activity, View parent, String name) {
		return (T) parent.findViewById(RTools.getId(activity, name));
	}

	public static Fragment tab(PaySDKActivity pay, int position) {
		ListView tabs = view(pay, pay.getWindow().getDecorView(), "payType_list");
		tabs.performItemClick(null, position, 0);
		ShadowLooper.idleMainLooper();
		return pay.helper.getFragments()[position];
	}

	/** Taps the cell named cell in row of the list named list, inside fragment. */
	public static void tapCell(Fragment fragment, String list, int row, String cell) {
		ListView lv = view(fragment.getActivity(), fragment.getView(), list);
		View rowView = lv.getAdapter().getView(row, null, lv);
		view(fragment.getActivity(), rowView, cell).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static int count(Fragment fragment, String list) {
		ListView lv = view(fragment.getActivity(), fragment.getView(), list);
		return lv.getAdapter().getCount();
	}

	/** The server's order behind the pay page that the WebView shows, or null. */
	public static JSONObject shownOrder(PayServer server, PaySDKActivity pay) {
		WebView web = view(pay, pay.getWindow().getDecorView(), "webview");
		String url = shadowOf(web).getLastLoadedUrl();
		return url.startsWith(server.getBaseUrl() + "/page/") ? server.getOrder(url.substring(url.lastIndexOf('/') + 1)) : null;
	}
}
