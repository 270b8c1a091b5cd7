/*
 * Feeds a list view with product rows: each row shows an icon, the product's name, its description
 * and a price button. A click on that button passes the row's Product to the fragment's handPay.
 * Rows are recycled through a holder kept in the view tag, and the icon is picked from four
 * drawables by where the row sits in the list. The list is read again on every call, so getCount,
 * getView and the click handler all see whatever setData last stored.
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

public class PayPalAdapter extends BaseAdapter {

    private List<Product> list = null;
    private PaySDKActivity activity;
    private BaseFragment payFragment;
    
    ButtonTouchStateListener touchStateListener = ButtonTouchStateListener.getTouchFilter();

    public PayPalAdapter(PaySDKActivity context, BaseFragment payFragment, List<Product> pList) {
        list = pList;
        activity = context;
        this.payFragment = payFragment;
    }
    
    /**
     * Only swaps the reference; the list view redraws once notifyDataSetChanged is called.
     */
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
    public View getView( final int position,  View view,  ViewGroup parent) {
    
        PayPalHolder holder;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // The holder is built only when a fresh row is inflated; a recycled view already
            // carries it in its tag.
            view = inflater.inflate(RTools.getLayout(activity, "gcard_list_item"), null);
            holder = new PayPalHolder();
            holder.icon = (ImageView)(view.findViewById(RTools.getId(activity, "pro_img")));
            holder.but1 = (TextView)(view.findViewById(RTools.getId(activity, "item1")));
            holder.but2 = (TextView)(view.findViewById(RTools.getId(activity, "item2")));
            holder.but3 = (TextView)(view.findViewById(RTools.getId(activity, "item3")));
            view.setTag(holder);
        } else {
            holder = (PayPalHolder) view.getTag();
        }

        // c is the count divided by the 1-based position, so it falls from the count down to 1
        // along the list. With 8 rows, row 0 gives 8 (pic4), row 3 gives 2 (pic2) and row 7 gives
        // 1 (pic).
        float c = 1.f*getCount()/(position+1);
        if (c<getCount()*0.25) {
            holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic"));
        }else if(c<getCount()*0.5){
            holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic2"));
        }else if(c<getCount()*0.75){
            holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic3"));
        }else{
            holder.icon.setBackgroundResource(RTools.getDrawable(activity, "pic4"));
        }
        holder.but1.setText(list.get(position).getPro_name());
        holder.but2.setText(list.get(position).getPro_desc());
        // The price is a float, so a price of 30 with currency USD prints as 30.0USD.
        holder.but3.setText(new StringBuilder().append(list.get(position).getPro_price()).append(list.get(position).getPro_currency()).toString());
        holder.but3.setOnTouchListener(touchStateListener);
        holder.but3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payFragment.handPay(list.get(position));
            }
        });
        return view;
    }

    final class PayPalHolder{
        public ImageView icon;
        public TextView but1;
        public TextView but2;
        public TextView but3;
    }
    
}
