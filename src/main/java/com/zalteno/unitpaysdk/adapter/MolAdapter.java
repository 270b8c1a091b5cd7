/*
 * Shows pay types two to a row and tracks the selected one by its index in the flat list. A tap or
 * autoClick stores that index and passes the pay type id to the fragment's changeChannel. On each
 * bind, the selected type's background is dimmed and the filters on the others are cleared.
 */
package com.zalteno.unitpaysdk.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.fragement.BaseFragment;
import com.zalteno.unitpaysdk.util.ButtonTouchStateListener;
import com.zalteno.unitpaysdk.util.RTools;

import java.util.List;

public class MolAdapter extends BaseAdapter{
    private List<PayType> list = null;
    private PaySDKActivity activity;
    private BaseFragment mol ;
    /**
     * True when the list size is even, so every row has a second item; it stays true for a null
     * list.
     */
    private boolean isDouble = true;
    ButtonTouchStateListener touchStateListener = ButtonTouchStateListener.getTouchFilter();
    private int selectedIndex = 0 ;

    public MolAdapter(PaySDKActivity context, BaseFragment mol, List<PayType> pList) {
        this.list = pList;
        this.activity = context;
        this.mol = mol;
        if(list != null){
            isDouble =  list.size()%2 != 0 ? false : true ;
        }
    }

    public void setSelectedIndex(int index){
    	this.selectedIndex = index ;
    }

	/**
	 * Indexes at or above the list size are ignored.
	 */
	public void autoClick(int index){
		if(list != null && index < list.size()){
			selectedIndex = index ;
			mol.changeChannel(list.get(index).getPayType_id());
		}
	}
    @Override
    public int getCount() {
        // The row count is half the size, plus one for an odd size: 5 types give 3 rows and 4
        // types give 2; an empty or null list gives 0.
        return list != null && list.size()>0 ? (isDouble? list.size()/2 : list.size()/2+1) : 0;
    }

    @Override
    public Object getItem(int index) {
    	return list != null ? list.get(index) : null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    // each row shows up to two pay types
    @Override
    public View getView(final int index, View convertView, ViewGroup arg2) {
        MolHolder holder;
        if(convertView == null) {
            LayoutInflater f = activity.getLayoutInflater();
            convertView = f.inflate(RTools.getLayout(activity, "mol_list_item"),null);
            holder = new MolHolder();
            holder.but1 = (TextView)convertView.findViewById(RTools.getId(activity, "item1"));
            holder.but2 = (TextView)convertView.findViewById(RTools.getId(activity, "item2"));
            convertView.setTag(holder);
        }else{
            holder = (MolHolder) convertView.getTag();
        }        
        // The second slot shows only when it exists. With 5 types, row 2 has index*2+1 = 5, which
        // is not below 5, and isDouble is false, so the slot is hidden.
        if(isDouble || index*2+1 < list.size()){
	        holder.but2.setBackgroundResource(list.get(index*2+1).getPayType_res());
	        if(selectedIndex == index*2+1){
	  	  		// DST_IN with alpha 100 draws the selected background at reduced opacity.
	  	  		holder.but2.getBackground().setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.DST_IN);
	  	  	}else{
	  	  		holder.but2.getBackground().clearColorFilter();
	  	  	}
	        // Made visible again because a recycled view may come from a row where it was hidden.
	        holder.but2.setVisibility(View.VISIBLE);
	        holder.but2.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	            	selectedIndex = index*2+1 ;
	            	mol.changeChannel(list.get(index*2+1).getPayType_id());
	            }
	        });
        }else{
        	holder.but2.setVisibility(View.GONE);
        }
        // The first slot always exists, because index*2 stays below the size for any row below
        // getCount.
        holder.but1.setBackgroundResource(list.get(index*2).getPayType_res());
        if(selectedIndex == index*2){
  	  		holder.but1.getBackground().setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.DST_IN);
  	  	}else{
  	  		holder.but1.getBackground().clearColorFilter();
  	  	}
        holder.but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	selectedIndex = index*2 ;
            	mol.changeChannel(list.get(index*2).getPayType_id());
            }
        });
        return convertView;
    }

    final class MolHolder {
        public TextView but1 ;
        public TextView but2;
    }

}
