/*
 * Base class for the payment-channel fragments. In onCreate it reads its display strings and
 * requires the host activity to implement BackHandledInterface, and in onStart it registers itself
 * with that activity as the selected fragment. Subclasses fill the shared list and map fields and
 * override whichever empty hooks the activity calls for paying, refreshing, broadcasts and type or
 * button changes. onBackPressed is the only method a subclass must supply.
 */
package com.zalteno.unitpaysdk.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalteno.unitpaysdk.common.BackHandledInterface;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.util.RTools;

import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreate, so onStart relies on onCreate having run first.
     */
    protected BackHandledInterface mBackHandledInterface;
    public String dian;
    List<Product> list;
    Map<String, List<Product>> map;

    protected WebPay webPay;
    protected String emptyCont = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dian = getString(RTools.getString(getActivity(), "dian"));
        // Puts a run of HTML non-breaking space entities in front of the empty-list text.
        emptyCont = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
        		+getActivity().getString(RTools.getString(getActivity(), "empty_text"));
        // A host that does not implement the interface fails here, before onStart needs it.
        if(!(getActivity() instanceof BackHandledInterface)){
            throw new ClassCastException("cs");
        }else{
            mBackHandledInterface = (BackHandledInterface)getActivity();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        mBackHandledInterface.setSelectedFragment(this);
    }
    
    /**
     * These hooks do nothing by default; each subclass overrides only the ones it uses.
     */
    public void handPay(Object obj){
    	
    }
    
    public void comeback(){
    	
    }
    
    public void changeProType(String cpType){
    	
    }
    
    public void handBroadCast(int type){
    	
    }

    public abstract boolean onBackPressed();
    
    /**
     * Cuts the float's text form at its last dot, so 12.5f becomes "12.5" and then "12". It
     * truncates and does not round.
     */
    public String float2String(float amount){
        String temp="";
        String t = amount+"";
        temp = t.substring(0, t.lastIndexOf("."));
        return temp;
    }
    
    public void fresh(){
    	
    }
    
    public void changeChannel(Object channel){
    	
    }
    
    public void  butClick(int channel_id){
    	
    }
}
