/*
 * Product list screen for PayType.MYCARD_03: a PayPalAdapter shows the list that cpType selects
 * from the base-class map, and the adapter is handed this fragment. handPay takes a Product and
 * orders it with PayType.MYCARD3 on a ThreadTask worker. A reply with a url opens a WebPay
 * fragment through PaySDKActivity.addFragment; any other reply shows order_fail. init resets
 * cpType to PRO_TYPE_1 and reloads the map on create, on fresh and when the fragment is shown.
 */
package com.zalteno.unitpaysdk.fragement;

import android.app.Activity;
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
import com.zalteno.unitpaysdk.util.TaskInterface;
import com.zalteno.unitpaysdk.util.ThreadTask;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class Mycard3 extends BaseFragment {
	private TextView empty;
	private ListView proList;
	private PayPalAdapter adapter;
	/**
	 * Key into map for the list on screen; changeProType sets it and init resets it.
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
		map = PaySDKHelper.make().getProducts(PayType.MYCARD_03);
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
			list = map.get(cpType);	
			// setData is called even when list is null, before the empty-text check.
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			// The empty text appears only when the key has no list; a non-null empty list hides
			// it.
			if(list!=null){
				empty.setVisibility(View.GONE);
			}else{
				empty.setVisibility(View.VISIBLE);
			}
		}else{
			// The fetched map is not shown now; it is used on the next changeDate call.
			map = PaySDKHelper.make().getProducts(PayType.MYCARD_03);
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
		// A broadcast of any type redraws while the fragment is visible, but only type 1 with no
		// map fetches the products.
		if(type==1&&map==null){
			map = PaySDKHelper.make().getProducts(PayType.MYCARD_03);
		}
		// The adapter check covers broadcasts that arrive before onActivityCreated has run.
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
		// obj must be a Product, because of the cast in onThreadRun.
		if(obj!=null){
			ThreadTask.start(getActivity(), getString(RTools.getString(getActivity(), "order_loading")), false, new TaskInterface() {
				JSONObject result = null;
				@Override
				public void onThreadRun() {
					// The map stays empty, so only the product id and the pay type are sent.
					Map<String,String> param = new TreeMap<String,String>();
					result = (new DataManager()).order(((Product)obj).getPro_id(),PayType.MYCARD3+"", param);
				}

				@Override
				public void onAfterUIRun() {
					
					String url = result.optString("url");
					
					// A missing or empty url counts as a failed order.
					if(url!=null&&!"".equals(url)){
						webPay = new WebPay(Mycard3.this,url);
						((PaySDKActivity)getActivity()).addFragment(webPay);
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
