/*
 * Card-payment screen: the user types a card number and password, sees the products for
 * PayType.MYCARD_02 as HTML text, and confirms to place an order. The base-class map holds the
 * product lists by type, and changeProType puts the chosen one into list, which the click handler
 * and handPay then read. init resets the fields and reloads the map, and it runs on create, on
 * fresh and whenever the fragment is shown again. handPay sends the order on a ThreadTask worker
 * and shows the reply on the UI thread; status 1 clears the fields and calls
 * PaySDKActivity.payResult.
 */
package com.zalteno.unitpaysdk.fragement;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.PaySDKHelper;
import com.zalteno.unitpaysdk.common.DataManager;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.util.ButtonTouchStateListener;
import com.zalteno.unitpaysdk.util.RTools;
import com.zalteno.unitpaysdk.util.TaskInterface;
import com.zalteno.unitpaysdk.util.ThreadTask;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MyCard2 extends BaseFragment {
	private TextView confirm;
	private TextView content;
	private EditText num;
	private EditText pwd;
	private String numStr;
	private String pwdStr;
	
	/**
	 * HTML built by changeProType, with one line ending in "<br/>" per product; it is reset on
	 * each call so lines never pile up.
	 */
	private String productInfo="";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found by resource name through RTools, so the "mycard" layout must hold the
		// ids mycard_edit1, mycard_edit2, buy and right.
		num = (EditText)getView().findViewById(RTools.getId(getActivity(), "mycard_edit1"));
		pwd = (EditText)getView().findViewById(RTools.getId(getActivity(), "mycard_edit2"));
		confirm = (TextView)getView().findViewById(RTools.getId(getActivity(), "buy"));
		content = (TextView)getView().findViewById(RTools.getId(getActivity(), "right"));
		confirm.setOnTouchListener(ButtonTouchStateListener.getTouchFilter());
		confirm.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Adding "" turns the Editable into a String, and trim makes input of only spaces
				// count as empty: "  123 " becomes "123".
				numStr = (num.getText()+"").trim();
				pwdStr = (pwd.getText()+"").trim();
				// The checks run in this order, so an empty number is reported before an empty
				// password. Paying also needs a loaded, non-empty product list.
				if("".equals(numStr)){
					Toast.makeText(getActivity(), getString(RTools.getString(getActivity(), "mycard_text3")), Toast.LENGTH_SHORT).show();
				}else if("".equals(pwdStr)){
					Toast.makeText(getActivity(), getString(RTools.getString(getActivity(), "mycard_text4")), Toast.LENGTH_SHORT).show();
				}else if(list==null||list.isEmpty()){
					Toast.makeText(getActivity(), getString(RTools.getString(getActivity(), "no_paytype")), Toast.LENGTH_SHORT).show();
				}else{
					handPay(new String[]{numStr,pwdStr});
				}
				
			}
		});
		// init runs last because it writes to num, pwd and content, which must already be found.
		init();
	}
	
	private void init(){
		num.setText("");
		pwd.setText("");
		// The map may come back null while products are not loaded; changeProType handles that
		// case.
		map = PaySDKHelper.make().getProducts(PayType.MYCARD_02);
		// Each init goes back to PRO_TYPE_1, whatever type was picked before.
		changeProType(Product.PRO_TYPE_1);
	}

	@Override
	public void fresh() {
		init();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if(!hidden){
			init();
		}
	}

	@Override
	public void changeProType(String type) {
		if(map!=null){
			list = map.get(type);	
			if(list!=null){
				productInfo = "";
				for(Product p:list){
					// Each product adds its formatted price, dian, "=" and its name, so two
					// products give two lines split by "<br/>".
					productInfo+=float2String(p.getPro_price())+dian+"=" +p.getPro_name()+"<br/>";
				}
				// A non-null but empty list shows emptyCont rather than a blank view.
				if("".equals(productInfo))
					productInfo = emptyCont;
				content.setText(Html.fromHtml(productInfo));
			}else{
				content.setText(Html.fromHtml(emptyCont));
			}
		}else{
			// The map is fetched again but only shown on a later changeProType call; list keeps
			// its earlier value.
			map = PaySDKHelper.make().getProducts(PayType.MYCARD_02);
			content.setText(Html.fromHtml(emptyCont));
		}

	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return inflater.inflate(RTools.getLayout(getActivity(), "mycard"), parent,false);

	}

	@Override
	public void handBroadCast(int type) {
		// Only type 1 does anything, and only while no map is loaded; a loaded map is never
		// replaced here.
		if(type==1&&map==null){
			map = PaySDKHelper.make().getProducts(PayType.MYCARD_02);
			// A hidden fragment is not redrawn here; onHiddenChanged calls init when it is shown.
			if(isVisible()){
				changeProType(Product.PRO_TYPE_1);
			}
		}
	}

	@Override
	public void comeback() {

	}

	@Override
	public boolean onBackPressed() {

		return false;
	}

	@Override
	public void handPay(final Object obj) {
		// obj is the String array {number, password} built in onClick; null does nothing.
		if(obj!=null){
			ThreadTask.start(getActivity(), getString(RTools.getString(getActivity(), "order_loading")), false, new TaskInterface() {
				// Written by onThreadRun on the worker thread and read later in onAfterUIRun.
				JSONObject result = null;
				@Override
				public void onThreadRun() {
					Map<String,String> param = new TreeMap<String,String>();
					param.put("cardno", ((String[])obj)[0]);
					param.put("cardpwd", ((String[])obj)[1]);
					// The order always goes for the first product of the current list; with no
					// list, result stays null and no message is shown.
					if(list!=null)
						result = (new DataManager()).order(list.get(0).getPro_id(),PayType.MYCARD2+"", param);
				}

				@Override
				public void onAfterUIRun() {
					if(result!=null){
						int status = result.optInt("status", 0);
						String url = result.optString("url");
						// When the reply has no message, the pay_fail text is used.
						String message = result.optString("message", getString(RTools.getString(getActivity(),"pay_fail")));
						String amount = result.optString("amount","0");
						String currency = result.optString("currency","");
						String item = result.optString("item","");
						
						if(status==1){//成功
							// The "*" in pay_success2 is replaced by the amount plus dian, and the
							// item is added to the end; amount "50" puts "50" followed by dian
							// where "*" was.
							message = getString(RTools.getString(getActivity(), "pay_success2")).replace("*", amount+dian)+item;
							Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
							// The fields are cleared only on success, so after a failure the user
							// can correct the input.
							num.setText("");
							pwd.setText("");
							((PaySDKActivity)getActivity()).payResult();
						}else{
							// Any status other than 1, including a missing status that defaults to
							// 0, shows the server message or pay_fail.
							Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
						}
					}
				}

				@Override
				public void onUIBackPressed() {
					
				}
				
				
			});
		}
	}

}
