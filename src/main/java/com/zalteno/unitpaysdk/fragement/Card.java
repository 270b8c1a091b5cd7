/*
 * Shows the products of the CARD1 pay type in a single list and places an order when one is
 * chosen. PaySDKHelper supplies a map of product lists keyed by product type. init resets the
 * selection to the first product type, and changeDate shows the matching list or the empty
 * message. handPay sends the order through ThreadTask and then, on the UI thread, either opens a
 * WebPay fragment with the returned url or shows a failure toast.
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

public class Card extends BaseFragment {
	
	private PayPalAdapter adapter;
	private String cpType = Product.PRO_TYPE_1;
	private ListView proList;
	private TextView empty;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views exist only after onCreateView has inflated the "paypal" layout, so they are
		// looked up here.
		empty = (TextView) getView().findViewById(RTools.getId(getActivity(), "empty_text"));  
		proList = (ListView) getView().findViewById(RTools.getId(getActivity(), "paylist"));
		// The adapter starts with no data; changeDate gives it the list.
		adapter = new PayPalAdapter((PaySDKActivity) getActivity(),this,null);
		proList.setAdapter(adapter);
		init();
	}
	
	/**
	 * Runs at creation, on fresh and each time the fragment is shown again. Each run reloads the
	 * map and returns the selection to the first product type.
	 */
	private void init(){
		cpType = Product.PRO_TYPE_1;
		map = PaySDKHelper.make().getProducts(PayType.CARD1);
		changeDate();
	}
	
	public void fresh(){
		init();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		if(!hidden){
			init();
		}
	}
	
	private void changeDate(){
		// A product type missing from the map yields a null list, which goes to the adapter and
		// brings up the empty message.
		if(map != null){
			list = map.get(cpType);
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			if(list != null){
				empty.setVisibility(View.GONE);
			}else{
				empty.setVisibility(View.VISIBLE);
			}
		}else{
			// The map is fetched again but not displayed; its list only appears on the next
			// changeDate call.
			map = PaySDKHelper.make().getProducts(PayType.CARD1);
			empty.setVisibility(View.VISIBLE);
		}
	}
	
	public void changeProType(String type){
		cpType = type;
		changeDate();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(RTools.getLayout(getActivity(), "paypal"), container,
				false);
		return v;
	}
	
	
	/**
	 * Flag 1 loads the map only if it is still missing. The list refreshes only while the fragment
	 * is visible and after onActivityCreated has built the adapter.
	 */
	public void handBroadCast(int flag){
		if(flag==1){
			if(map==null){
				map = PaySDKHelper.make().getProducts(PayType.CARD1);
			}
		}
		if(isVisible() && adapter!=null){
			changeDate();
		}
	}
	
	public void handPay(final Object obj){
		if(obj != null){
			ThreadTask.start(getActivity(),getString(RTools.getString(getActivity(), "order_loading")),false,new TaskInterface(){
				JSONObject result = null;
				public void onThreadRun() {
					Map<String,String> param = new TreeMap<String, String>();
					// Runs off the UI thread and sends the product id with the CARD pay type and
					// an empty parameter map.
					result = new DataManager().order(((Product)obj).getPro_id(),PayType.CARD+"",param);
				}

				public void onAfterUIRun() {
					// optString returns an empty string when "url" is absent, and that counts as a
					// failed order here.
					String resultUrl = result.optString("url");
		            if(resultUrl==null||"".equals(resultUrl)){
		            	Toast.makeText(getActivity(), getString(RTools.getString(getActivity(), "order_fail")), Toast.LENGTH_SHORT).show();
		            }else{
                        // The new WebPay is kept in the shared webPay field and receives this
                        // fragment.
                        webPay = new WebPay(Card.this, resultUrl);
                        ((PaySDKActivity) getActivity()).addFragment(webPay);
                    }
				}

				public void onUIBackPressed() {
					
				}});
		}
	}
	
	public void comeback(){
		
	}

    @Override
    public boolean onBackPressed() {
        // Always returns false; this fragment takes no action of its own on back.
        return false;
    }
}
