/*
 * Lists products for the owning fragment as rows of picture, name, description and a pay button. A
 * tap on the pay button passes that row's product id to handPay. Pictures follow the same position
 * rule as E2pAdapter; the name line differs when the fragment is a MyCard1.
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
import com.zalteno.unitpaysdk.fragement.MyCard1;
import com.zalteno.unitpaysdk.util.ButtonTouchStateListener;
import com.zalteno.unitpaysdk.util.RTools;

import java.util.List;

public class MimopayProAdapter extends BaseAdapter{
    private List<Product> list = null;
    private PaySDKActivity activity;
    private BaseFragment mimoPay ;
    ButtonTouchStateListener touchStateListener = ButtonTouchStateListener.getTouchFilter();

    public MimopayProAdapter(PaySDKActivity context,BaseFragment mimoPay, List<Product> pList) {
        this.list = pList;
        this.activity = context;
        this.mimoPay = mimoPay;
    }

	public void setData(List<Product> list){
		this.list = list;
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
        return 0;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup arg2) {
        E2pHolder holder;
        // Views are looked up once per inflated row and cached in the tag.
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
        float x = (float)getCount()/(index+1);
        // Only the position matters: index 0 gets pic4, index 1 pic3, indexes 2 and 3 pic2, and
        // later ones pic. For example, with 10 items, index 2 gives x=3.33, which is below 5 but
        // not below 2.5, so pic2.
        if (x<getCount()*0.25) {
        	holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic"));
        }else if (x<getCount()*0.5) {
        	holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic2"));
		}else if (x<getCount()*0.75) {
			holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic3"));
		}else {
			holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic4"));
		}
        // For a MyCard1 fragment, the name line reads the name, "=", the price formatted by
        // float2String, then the fragment's dian text; other fragments show the name alone.
        if (mimoPay instanceof MyCard1) {
        	holder.but1.setText(new StringBuilder().append(list.get(index).getPro_name())
                    .append("=").append(mimoPay.float2String(list.get(index).getPro_price()))
                    .append(mimoPay.dian).toString());
		}else {
			holder.but1.setText(list.get(index).getPro_name());
		}
        holder.but2.setText(list.get(index).getPro_desc());
        // The button's text is never set here, so it keeps the text from the inflated layout.
        holder.but3.setOnTouchListener(touchStateListener);
        holder.but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Only the product id is passed, and the listener is reset on each bind so a
            	// recycled row pays for its current item.
            	mimoPay.handPay(list.get(index).getPro_id());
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
