/*
 * SMS payment screen: it lists the products for PayType.SMS through a PayPalAdapter, chosen by
 * cpType from the base-class map, the same way Mycard3 does. handPay orders a Product with
 * PayType.SMS1 on a ThreadTask worker and keeps only the reply's "ext" object. If that object
 * gives a phasetype and a non-zero servicenum, a dialog asks the user to confirm, and only the
 * positive button calls SmsUtil.sendSms with the service number and token. Every other reply shows
 * order_fail.
 */
package com.zalteno.unitpaysdk.fragement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.PaySDKHelper;
import com.zalteno.unitpaysdk.adapter.PayPalAdapter;
import com.zalteno.unitpaysdk.common.DataManager;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.util.RTools;
import com.zalteno.unitpaysdk.util.SmsUtil;
import com.zalteno.unitpaysdk.util.TaskInterface;
import com.zalteno.unitpaysdk.util.ThreadTask;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SmsFragment extends BaseFragment {
	private TextView empty;
	private ListView proList;
	private PayPalAdapter adapter;
	/**
	 * Key into map for the list on screen; changeProType sets it and init resets it to PRO_TYPE_1.
	 */
	private String cpType = Product.PRO_TYPE_1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		empty = (TextView)getView().findViewById(RTools.getId(getActivity(), "empty_text"));
		proList = (ListView) getView().findViewById(RTools.getId(getActivity(), "paylist"));
		// The adapter starts with no data, and changeDate supplies the list.
		adapter = new PayPalAdapter((PaySDKActivity) getActivity(),this,null);
		proList.setAdapter(adapter);
		init();
	}

	private void init(){
		cpType = Product.PRO_TYPE_1;
		map = PaySDKHelper.make().getProducts(PayType.SMS);
		changeDate();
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
	private void changeDate(){
		if(map!=null){
			// A type with no entry gives a null list, which shows the empty text.
			list = map.get(cpType);	
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			// Only a null list shows the empty text; a non-null empty list hides it.
			if(list!=null){
				empty.setVisibility(View.GONE);
			}else{
				empty.setVisibility(View.VISIBLE);
			}
		}else{
			// The fetched map is used on the next changeDate call; the view shows the empty text
			// for now.
			map = PaySDKHelper.make().getProducts(PayType.SMS);
			empty.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void changeProType(String type) {
		cpType = type;
		changeDate();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return inflater.inflate(RTools.getLayout(getActivity(), "paypal"), parent,false);
	}

	@Override
	public void handBroadCast(int type) {
		// Only type 1 with no map fetches products, but any type redraws while the fragment is
		// visible and the adapter exists.
		if(type==1&&map==null){
			map = PaySDKHelper.make().getProducts(PayType.SMS);
		}
		if(isVisible()&&adapter!=null){
			changeDate();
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
		// obj must be a Product, because of the casts below.
		if(obj!=null){
			ThreadTask.start(getActivity(), getString(RTools.getString(getActivity(), "order_loading")), false, new TaskInterface() {
				JSONObject result = null;
				@Override
				public void onThreadRun() {
					// Only the product id and the pay type go with the order, as the map stays
					// empty.
					Map<String,String> param = new TreeMap<String,String>();
					// Only the "ext" object of the reply is kept. A reply without one counts as
					// empty and leads to order_fail.
					result = (new DataManager()).order(((Product)obj).getPro_id(),PayType.SMS1+"", param)
							.optJSONObject("ext");
					// An empty object makes the reads below return their defaults, which leads to
					// the order_fail branch.
					if (result == null)
						result = new JSONObject();
				}

				@Override
				public void onAfterUIRun() {
					String phaseType = result.optString("phasetype");
					// servicenum comes as a string and is parsed; when it is missing it becomes
					// "0", which gives 0 and order_fail.
					final int serviceNum = Integer.parseInt(result.optString("servicenum","0"));
					// The token goes to SmsUtil.sendSms together with the service number.
					final String token = result.optString("token");
					// Both a non-empty phasetype and a non-zero service number are needed before
					// the dialog is shown.
					if(phaseType!=null&&!"".equals(phaseType)&&serviceNum!=0){
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setIcon(RTools.getDrawable(getActivity(), "ic_launcher"));
						String ss = getActivity().getString(RTools.getString(getActivity(), "sms_confirm"));
						// "*" in sms_confirm becomes the service number and "#" becomes the price
						// as turned into text by adding "": service number 1234 gives "1234" in
						// place of "*".
						builder.setMessage(ss.replace("*", serviceNum+"").replace("#", ((Product)obj).getPro_price()+""));
						builder.setPositiveButton("確定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0,
									int arg1) {
								// The SMS is sent only after the positive button; serviceNum and
								// token are final so this listener can use them.
								SmsUtil.sendSms(getActivity(),serviceNum+"",token);
							}
						});
						// The negative button closes the dialog without sending anything.
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0,
									int arg1) {
								
							}
						});
						builder.create();
						builder.show();
					}else{
						Toast.makeText(getActivity(), getString(RTools.getString(getActivity(), "order_fail")), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onUIBackPressed() {
					
				}
					
			});
		}
	}

}
