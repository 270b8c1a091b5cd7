/*
 * Shows a payment web page inside a fragment and hands control back to the fragment that opened
 * it. Once the view exists, onActivityCreated finds the WebView, progress bar and label by
 * resource name and calls showPage, which sets up the WebView and loads the URL. Three paths end
 * the page: navigation to a URL starting with PaySDKHelper.SUCCESS_URL, a page call to
 * js2android.close(), or a back press. Each selects the opening fragment again and asks
 * PaySDKActivity to remove this one, and each is skipped while the activity field, set in onAttach
 * and cleared in onDetach, is null.
 */
package com.zalteno.unitpaysdk.fragement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.PaySDKHelper;
import com.zalteno.unitpaysdk.util.RTools;

@SuppressLint("ValidFragment")
public class WebPay extends BaseFragment {

	private WebView webview = null;
	private BaseFragment from;
	private Activity activity;
	private ProgressBar pdDialog;
	private TextView text;
	private String url;

	public WebPay(BaseFragment from, String url) {
		this.from = from;
		this.url = url;
	}

	/**
	 * @Description: 打开页面
	 */
	@SuppressLint({ "JavascriptInterface" })
	public void showPage() {
		// Passing false clears the in-memory cache but keeps the files stored on disk.
		webview.clearCache(false);
		WebSettings webSetting = webview.getSettings();
		// 开启DOM storage API 功能
		webSetting.setDomStorageEnabled(true);
		// 缓存加载策略
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setAllowFileAccess(false);
		webSetting.setAppCacheEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setBuiltInZoomControls(false);
		webSetting.setSupportZoom(false);
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webview.setBackgroundColor(0);

		// Before Android 4.2 a page could reach any public method of the bridge through
		// reflection, so the bridge is only given where @JavascriptInterface limits it to close().
		JS2Android j2a = new JS2Android();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webview.addJavascriptInterface(j2a, "js2android");

		webview.requestFocusFromTouch();
		webview.requestFocus();

		webview.setWebViewClient(new MyWebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
		webview.loadUrl(url);
	}

	@Override
	public boolean onBackPressed() {
		// Returns false, leaving the back press unhandled, when there is no fragment to return to
		// or the fragment is detached.
		if (from == null || activity == null)
			return false;
		mBackHandledInterface.setSelectedFragment(from);
		((PaySDKActivity) activity).removeFragment(WebPay.this);
		return true;
	}

	private void showDialog(String msg) {
	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (activity == null)
				return false;
			// The success URL is checked before the http/https branch, so it triggers the result
			// instead of being loaded.
			if (url != null
					&& url.startsWith(PaySDKHelper.SUCCESS_URL)) {
				((PaySDKActivity) activity).payResult();
				if (from != null) {
					mBackHandledInterface.setSelectedFragment(from);
					((PaySDKActivity) activity).removeFragment(WebPay.this);
				}
			} else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
				// Only web pages are loaded here; file:, javascript: and other schemes are not.
				view.loadUrl(url);
			}
			// Always returning true stops the WebView from loading any URL by itself, so every
			// navigation goes through the checks above.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The progress bar and label are hidden both here and on error, so the loading
			// indicator does not stay on screen after a failed load.
			pdDialog.setVisibility(View.GONE);
			text.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			pdDialog.setVisibility(View.GONE);
			text.setVisibility(View.GONE);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These views exist only after onCreateView has inflated the layout, and showPage needs a
		// non-null webview, so it must run after these lookups.
		webview = (WebView) getView().findViewById(
				RTools.getId(getActivity(), "webview"));
		pdDialog = (ProgressBar) getView().findViewById(
				RTools.getId(getActivity(), "probar"));
		text = (TextView) getView().findViewById(
				RTools.getId(getActivity(), "text"));

		showPage();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(RTools.getLayout(getActivity(), "webview_layout"), container, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the activity makes the close, back and success paths do nothing if they run
		// after detach.
		activity = null;
	}

	private class JS2Android {

		@JavascriptInterface
		public void close() {
			// Called from page JavaScript through the js2android name and uses the same checks as
			// onBackPressed.
			if (from == null || activity == null)
				return;
			mBackHandledInterface.setSelectedFragment(from);
			((PaySDKActivity) activity).removeFragment(WebPay.this);
		}

	}

}
