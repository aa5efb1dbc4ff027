/*
 * Holds a list of OngoingService objects and binds each one to a pending_service_item row. The
 * list is replaced as a whole by addAll. The rows have no click handling.
 */
package com.solvatec.solvatec.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.myservice.OngoingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the order number and date of each pending service.
 */
public class PendingServiceAdapter extends RecyclerView.Adapter<PendingServiceAdapter.PendingHolder> {
    Context context;
    LayoutInflater inflater;
    List<OngoingService> services;

    public PendingServiceAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        services = new ArrayList<>();
    }

    @Override
    public PendingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.pending_service_item, parent, false);
        return new PendingHolder(root);
    }

    @Override
    public void onBindViewHolder(PendingHolder holder, int position) {
        // Appending an empty string turns the id into text, so setText does not treat it as a
        // resource id.
        holder.tv_orderNo.setText(services.get(position).getId() + "");
        holder.tv_date.setText(services.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Clears the old list before adding, so repeated loads never duplicate rows.
     */
    public void addAll(List<OngoingService> items) {
        services.clear();
        services.addAll(items);
        notifyDataSetChanged();
    }

    class PendingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderNo)
        TextView tv_orderNo;
        @BindView(R.id.tv_date)
        TextView tv_date;

        public PendingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
