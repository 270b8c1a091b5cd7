/*
 * Lists the payment methods as a column of image rows and keeps one of them highlighted. choseItem
 * records the previous and new positions and asks the activity to switch fragments between them.
 * It then refreshes the list, so getView paints the btn_h background on the chosen row and btn on
 * the rest.
 */
package com.zalteno.unitpaysdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalteno.unitpaysdk.PaySDKActivity;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.util.RTools;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
    
    private List<PayType> list = null;
    private PaySDKActivity activity;
    /**
     * Both indices start at 0, so the first row is highlighted before any choice is made.
     */
    private int oldIndex = 0;
    private int currentIndex = 0;
    
    public PayTypeAdapter(PaySDKActivity context, List<PayType> pList) {
        list = pList;
        activity = context;
    }
    
    public void choseItem(int index){
        // If the same index is chosen again, changeFragment receives equal old and new values.
        oldIndex = currentIndex;
        currentIndex = index;
        activity.changeFragment(oldIndex, currentIndex);
        notifyDataSetChanged();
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
        
        MyHolder holder;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(RTools.getLayout(activity, "paytype_list_item"), null);
            holder = new MyHolder();
            holder.iv = (ImageView)(view.findViewById(RTools.getId(activity, "item_bg")));
            holder.item_bg1 = (ImageView)(view.findViewById(RTools.getId(activity, "item_bg1")));
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        
        // Every bound row sets both backgrounds again, so a recycled view never keeps the
        // highlight of the row it last showed.
        if (position == currentIndex) {
            holder.iv.setBackgroundResource(list.get(position).getPayType_res());
            holder.item_bg1.setBackgroundResource(RTools.getDrawable(activity, "btn_h"));
        }else{
            holder.iv.setBackgroundResource(list.get(position).getPayType_res());
            holder.item_bg1.setBackgroundResource(RTools.getDrawable(activity, "btn"));
        }
        return view;
    }

    final class MyHolder {
        public ImageView iv;
        public ImageView item_bg1;
        
    }
}
