/*
 * Shows CHINANET products in two lists: a left list of pay types from PaySDKHelper.getPayTypes,
 * and a product list drawn from a map keyed by product type plus the selected pay type. init
 * reloads the map and auto-clicks the first pay type. butClick stores the chosen type and redraws
 * both lists, while changeProType switches the product type. handPay orders the chosen product in
 * the background with the selected type as its pay type, then opens WebPay with the returned url
 * or shows a failure toast.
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
import com.zalteno.unitpaysdk.adapter.E2pAdapter;
import com.zalteno.unitpaysdk.adapter.E2pTypeAdapter;
import com.zalteno.unitpaysdk.common.DataManager;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.util.RTools;
import com.zalteno.unitpaysdk.util.TaskInterface;
import com.zalteno.unitpaysdk.util.ThreadTask;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ChinaNet extends BaseFragment {
	
	private E2pTypeAdapter padapter;
	private E2pAdapter adapter;
	private ListView left;
	/**
	 * The selected pay type. It is both the suffix of the map key and the pay type sent with an
	 * order.
	 */
	private int type = 0;
	private String cpType = Product.PRO_TYPE_1;
	private ListView proList;
	private TextView empty;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		empty = (TextView) getView().findViewById(RTools.getId(getActivity(), "empty_text"));  
		proList = (ListView) getView().findViewById(RTools.getId(getActivity(), "paylist"));
		// The "left" list holds the pay types; "paylist" holds the products for the selected one.
		left = (ListView) getView().findViewById(RTools.getId(getActivity(), "left"));
		adapter = new E2pAdapter((PaySDKActivity) getActivity(),this,null);
		proList.setAdapter(adapter);
		padapter = new E2pTypeAdapter((PaySDKActivity) getActivity(), this,PaySDKHelper.make().getPayTypes(getActivity(),PayType.CHINANET));
		left.setAdapter(padapter);
		init();
	}
	
	/**
	 * Does not call changeDate itself; the product list changes through the type adapter's
	 * autoClick(0).
	 */
	private void init(){
		cpType = Product.PRO_TYPE_1;
		map = PaySDKHelper.make().getProducts(PayType.CHINANET);
		padapter.setSelectedIndex(0);
		padapter.autoClick(0);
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
		if(map != null){
			// The key joins both selections, so cpType "x" with type 2 looks up "x2". A missing
			// key leaves the list null and shows the empty message.
			list = map.get(cpType+""+type);
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			if(list != null){
				empty.setVisibility(View.GONE);
			}else{
				empty.setVisibility(View.VISIBLE);
			}
		}else{
			// The refetched map is only displayed on the next changeDate call.
			map = PaySDKHelper.make().getProducts(PayType.CHINANET);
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
		View v = inflater.inflate(RTools.getLayout(getActivity(), "e2p"), container,
				false);
		return v;
	}
	
	
	/**
	 * Acts only when the flag is 1 and no map has loaded yet. It then loads the map and, if the
	 * fragment is visible and the type list exists, selects the first type again. In every other
	 * case nothing is refreshed.
	 */
	public void handBroadCast(int flag){
		if(flag==1){
			if(map==null){
				map = PaySDKHelper.make().getProducts(PayType.CHINANET);
				if(isVisible() && padapter!=null){
					padapter.autoClick(0);
				}
			}
		}
	}
	
	/**
	 * Receives the chosen pay type. Notifying the type adapter makes the left list redraw.
	 */
	public void butClick(int type){
		this.type = type;
		changeDate();
		padapter.notifyDataSetChanged();
	}
	
	public void handPay(final Object obj){
		if(obj != null){
			ThreadTask.start(getActivity(),getString(RTools.getString(getActivity(), "order_loading")),false,new TaskInterface(){
				JSONObject result = null;
				public void onThreadRun() {
					Map<String,String> param = new TreeMap<String, String>();
					// Runs off the UI thread and reads the type field at the moment the task runs.
					result = new DataManager().order(((Product)obj).getPro_id(),type+"",param);
				}

				public void onAfterUIRun() {
					// A missing "url" comes back from optString as an empty string and is treated
					// as failure.
					String resultUrl = result.optString("url");
		            if(resultUrl==null||"".equals(resultUrl)){
		            	Toast.makeText(getActivity(), getString(RTools.getString(getActivity(), "order_fail")), Toast.LENGTH_SHORT).show();
		            }else{
                        webPay = new WebPay(ChinaNet.this, resultUrl);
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
        // Always returns false; back presses are not handled here.
        return false;
    }
}
