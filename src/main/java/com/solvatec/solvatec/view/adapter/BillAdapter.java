/*
 * Binds the bill_item layout to a RecyclerView but reports a count of zero, so the bill list
 * always shows no rows.
 */
package com.solvatec.solvatec.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvatec.solvatec.R;

/**
 * The accounting program's bills. No bills are loaded anywhere, so the list is empty.
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {
    Context context;
    LayoutInflater inflater;

    public BillAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.bill_item, parent, false);
        return new BillHolder(root);
    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView never calls onCreateViewHolder or onBindViewHolder,
        // so both exist only to fill in the adapter's required methods.
        return 0;
    }

    class BillHolder extends RecyclerView.ViewHolder {

        public BillHolder(View itemView) {
            super(itemView);
        }
    }
}
