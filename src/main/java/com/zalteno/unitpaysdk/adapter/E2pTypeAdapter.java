/*
 * Shows pay types as a grid, three to a row, and tracks which one is selected by its index in the
 * flat list. A tap, or autoClick, stores that index and passes the pay type id to the fragment's
 * butClick. getView dims the selected type's background and clears the filter on the others.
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

public class E2pTypeAdapter extends BaseAdapter{
    private List<PayType> list = null;
    private PaySDKActivity activity;
    private BaseFragment e2p ;
    private boolean isDouble = true;
    ButtonTouchStateListener touchStateListener = ButtonTouchStateListener.getTouchFilter();
    /**
     * Flat index into the list, not a row number; 0 selects the first pay type by default.
     */
    private int selectedIndex = 0 ;

    public E2pTypeAdapter(PaySDKActivity context, BaseFragment e2p, List<PayType> pList) {
        this.list = pList;
        this.activity = context;
        this.e2p = e2p;
        if(list != null){
            isDouble =  list.size()%2 != 0 ? false : true ;
        }
    }

    public void setSelectedIndex(int index){
    	this.selectedIndex = index ;
    }

	/**
	 * Selects a pay type by flat index without a tap; indexes at or above the list size are
	 * ignored.
	 */
	public void autoClick(int index){
		if(list != null && index < list.size()){
			selectedIndex = index ;
			e2p.butClick(list.get(index).getPayType_id());
		}
	}
    @Override
    public int getCount() {
        // The row count is the item count divided by three, rounded up: 7 pay types give 7/3+1 = 3
        // rows, and the last row holds only item 6.
        return list != null && list.size()>0 ? (list.size()%3 == 0? list.size()/3 : list.size()/3+1) : 0;
    }

    @Override
    public Object getItem(int index) {
    	return list != null ? list.get(index) : null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    // each row shows up to three pay types
    @Override
    public View getView(final int index, View convertView, ViewGroup arg2) {
        E2pTypeHolder holder;
        if(convertView == null) {
            LayoutInflater f = activity.getLayoutInflater();
            convertView = f.inflate(RTools.getLayout(activity, "e2p_list_item"),null);
            holder = new E2pTypeHolder();
            holder.but1 = (TextView)convertView.findViewById(RTools.getId(activity, "item1"));
            holder.but2 = (TextView)convertView.findViewById(RTools.getId(activity, "item2"));
            holder.but3 = (TextView)convertView.findViewById(RTools.getId(activity, "item3"));
            convertView.setTag(holder);
        }else{
            holder = (E2pTypeHolder) convertView.getTag();
        }
        // The first slot always has an item, because any row index below getCount gives an index*3
        // below the size.
        holder.but1.setBackgroundResource(list.get(index*3).getPayType_res());
        if(selectedIndex == index*3){
  	  		// DST_IN with an alpha of 100 keeps the background at about 100/255 of its opacity,
  	  		// which marks the selected type.
  	  		holder.but1.getBackground().setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.DST_IN);
  	  	}else{
  	  		holder.but1.getBackground().clearColorFilter();
  	  	}
        holder.but1.setOnTouchListener(touchStateListener);
	  	holder.but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
              	selectedIndex = index*3 ;
            	e2p.butClick(list.get(index*3).getPayType_id());
            }
        });
	  	// The second and third slots are hidden first so a recycled row does not keep buttons from
	  	// an earlier, fuller row.
	  	holder.but2.setVisibility(View.GONE);
	  	holder.but3.setVisibility(View.GONE);
	  	// Example: with 7 types, row 2 has index*3+1 = 7, which is not below 7, so only its first
	  	// slot shows.
	  	if(index*3+1 <list.size()){
	  		holder.but2.setBackgroundResource(list.get(index*3+1).getPayType_res());
		  	if(selectedIndex == index*3+1){
		  		holder.but2.getBackground().setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.DST_IN);
		  	}else{
		  		holder.but2.getBackground().clearColorFilter();
		  	}
		  	holder.but2.setVisibility(View.VISIBLE);
		  	holder.but2.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	            	selectedIndex = index*3+1 ;
	            	e2p.butClick(list.get(index*3+1).getPayType_id());
	            }
	        });
		  	holder.but2.setOnTouchListener(touchStateListener);
	  	}
	  	if(index*3+2 <list.size()){
	  		holder.but3.setBackgroundResource(list.get(index*3+2).getPayType_res());
	  	 	if(selectedIndex == index*3+2){
		  		holder.but3.getBackground().setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.DST_IN);
		  	}else{
		  		holder.but3.getBackground().clearColorFilter();
		  	}
		  	holder.but3.setVisibility(View.VISIBLE);
	        holder.but3.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	              	selectedIndex = index*3+2 ;
	              	e2p.butClick(list.get(index*3+2).getPayType_id());
	            }
	        });
	        holder.but3.setOnTouchListener(touchStateListener);
	  	}	  	
        return convertView;
    }
    
	final class E2pTypeHolder {
		public TextView but1;
	    public TextView but2;
	    public TextView but3;
	}

}
