/*
 * Lists products as rows of picture, name, description and a price button. Tapping the price
 * button hands that row's Product to the owning fragment's handPay. setData only replaces the list
 * reference; the view is redrawn when the adapter is notified.
 */
package com.zalteno.unitpaysdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.fragement.BaseFragment;
import com.zalteno.unitpaysdk.util.ButtonTouchStateListener;
import com.zalteno.unitpaysdk.util.RTools;

import java.util.List;

public class E2pAdapter extends BaseAdapter{
    /**
     * May be null; the list then shows no rows.
     */
    private List<Product> list = null;
    private PaySDKActivity activity;
    private BaseFragment e2p ;
    /**
     * One touch listener from ButtonTouchStateListener.getTouchFilter() is shared by all price
     * buttons.
     */
    ButtonTouchStateListener touchStateListener = ButtonTouchStateListener.getTouchFilter();

    public E2pAdapter(PaySDKActivity context, BaseFragment e2p, List<Product> pList) {
        this.list = pList;
        this.activity = context;
        this.e2p = e2p ;
    }

	public void setData(List<Product> list){
		this.list = list ;
	}
	
    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
    	return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; every row reports 0.
        return 0;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup arg2) {
        E2pHolder holder;
        // Views are inflated and looked up once, then kept in the tag so recycled rows skip
        // findViewById.
        if(convertView == null) {
            LayoutInflater f = activity.getLayoutInflater();
            convertView = f.inflate(RTools.getLayout(activity, "gcard_list_item"),null);
            holder = new E2pHolder();
            holder.icon = (ImageView) convertView.findViewById(RTools.getId(activity, "pro_img"));
            holder.but1 = (TextView)convertView.findViewById(RTools.getId(activity, "item1"));
            holder.but2 = (TextView)convertView.findViewById(RTools.getId(activity, "item2"));
            holder.but3 = (TextView)convertView.findViewById(RTools.getId(activity, "item3"));
            convertView.setTag(holder);
        }else{
            holder = (E2pHolder) convertView.getTag();
        }
        // pick the item picture from the row's position relative to the item count
        float x = (float) getCount()/(index+1);
        // Because x is count/(index+1), only the position decides. With 8 items, index 0 gives x=8
        // and pic4, index 1 gives 4 and pic3, indexes 2 and 3 give 2.67 and 2 and pic2, and index
        // 4 onward gives 1.6 or less and pic.
        if(x<getCount()*0.25){
        	holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic"));
        }else if (x<getCount()*0.5) {
        	holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic2"));
		}else if(x<getCount()*0.75){
			 holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic3"));
		}else {
			 holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic4"));
		}
        holder.but1.setText(list.get(index).getPro_name());
        holder.but2.setText(list.get(index).getPro_desc());
        // Price and currency are joined with no separator.
        holder.but3.setText(new StringBuilder().append(list.get(index).getPro_price()).append(list.get(index).getPro_currency()).toString());
        holder.but3.setOnTouchListener(touchStateListener);
        // The listener is set on every bind so a recycled row pays for its current item, not the
        // one it showed before.
        holder.but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	e2p.handPay(list.get(index));
            }
        });
        return convertView;
    }

    final class E2pHolder {
        public ImageView icon;
        public TextView but1 ;
        public TextView but2;
        public TextView but3;
    }

}
