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

/**
 * Web ATM tab for products 10001, with a left list of pay types from getPayTypes. The selected pay
 * type's id is both part of the product key and the pay type sent with the order.
 */
public class WebATM extends BaseFragment {

	private E2pAdapter adapter;
	private E2pTypeAdapter padapter;
	private TextView empty;
	private ListView proList;
	private ListView left;
	private String cpType = Product.PRO_TYPE_1;
	/**
	 * Id of the pay type picked in the left list. It starts at 0.
	 */
	private int type = 0;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		empty = (TextView)getView().findViewById(RTools.getId(getActivity(), "empty_text"));
		proList = (ListView) getView().findViewById(RTools.getId(getActivity(), "paylist"));
		left = (ListView) getView().findViewById(RTools.getId(getActivity(), "left"));
		adapter = new E2pAdapter((PaySDKActivity) getActivity(),this,null);
		proList.setAdapter(adapter);
		padapter = new E2pTypeAdapter((PaySDKActivity) getActivity(),this,PaySDKHelper.make().getPayTypes(getActivity(),PayType.WEBATM));
		left.setAdapter(padapter);
		init();
	}

	private void init(){
		cpType = Product.PRO_TYPE_1;
		map = PaySDKHelper.make().getProducts(PayType.WEBATM);
		// Selects the first pay type. The product list is filled through padapter.autoClick(0)
		// instead of a direct changeDate call.
		padapter.setSelectedIndex(0);
		padapter.autoClick(0);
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
			// The key is cpType followed by the pay type id. For example, cpType T with type 2
			// looks up "T2".
			list = map.get(cpType+""+type);
			
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			if(list!=null){
				empty.setVisibility(View.GONE);
			}else{
				empty.setVisibility(View.VISIBLE);
			}
		}else{
			map = PaySDKHelper.make().getProducts(PayType.WEBATM);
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
		return inflater.inflate(RTools.getLayout(getActivity(), "e2p"), parent,false);
	}

	@Override
	public void handBroadCast(int type) {
		if(type==1&&map==null){
			map = PaySDKHelper.make().getProducts(PayType.WEBATM);
			// Re-selects row 0 when products arrive late, but only while visible and after the
			// adapter exists.
			if(isVisible()&&padapter!=null){
				padapter.autoClick(0);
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
	public void butClick(int type) {
		// Must be set before changeDate, which reads it to build the key.
		this.type = type;
		
		changeDate();
		
		// 采用刷新啊list里面的对象，再刷新listview
		padapter.notifyDataSetChanged();
	}
	@Override
	public void handPay(final Object obj) {
		if(obj!=null){
			ThreadTask.start(getActivity(), getString(RTools.getString(getActivity(), "order_loading")), false, new TaskInterface() {
				JSONObject result = null;
				@Override
				public void onThreadRun() {
					Map<String,String> param = new TreeMap<String,String>();
					// The pay type is the id picked in the left list. It is read when the thread
					// runs.
					result = (new DataManager()).order(((Product)obj).getPro_id(),type+"", param);
				}

				@Override
				public void onAfterUIRun() {
					String url = result.optString("url");
					
					// An empty url from optString goes to order_fail. Otherwise the WebPay
					// fragment is kept in webPay and added on top.
					if(url!=null&&!"".equals(url)){
						webPay = new WebPay(WebATM.this,url);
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
