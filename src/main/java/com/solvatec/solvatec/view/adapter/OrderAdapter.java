/*
 * Shows rows inflated from the order_item layout without binding any data to them. getItemCount
 * returns a fixed 5, so five identical rows appear, and the holder keeps no view references.
 */
package com.solvatec.solvatec.view.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvatec.solvatec.R;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {
    Context context;
    LayoutInflater inflater;

    public OrderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        View root = inflater.inflate(R.layout.order_item, parent, false);
        return new OrderHolder(root);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 5;
    }

    class OrderHolder extends RecyclerView.ViewHolder{

        public OrderHolder(View itemView) {
            super(itemView);
        }
    }
}
