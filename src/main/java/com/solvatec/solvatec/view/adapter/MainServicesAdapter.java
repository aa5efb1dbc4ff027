/*
 * Shows a list of services as rows that display only each title. addAll replaces the current list
 * and refreshes every row; the items are copied into the adapter's own list, so later changes to
 * the passed list are not seen.
 */
package com.solvatec.solvatec.view.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.service.Service;

import java.util.ArrayList;
import java.util.List;

public class MainServicesAdapter extends RecyclerView.Adapter<MainServicesAdapter.ServicesHolder> {
    Context context;
    LayoutInflater inflater;
    List<Service> services;

    public MainServicesAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        services = new ArrayList<>();
    }

    @Override
    public ServicesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.main_service_item, parent, false);
        return new ServicesHolder(root);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ServicesHolder holder, int position) {
        // position runs from 0 to size minus 1, since getItemCount reports the list size.
        holder.tv_serviceTitle.setText(services.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void addAll(List<Service> items) {
        // Clearing before adding makes each call a full replacement rather than an append.
        services.clear();
        services.addAll(items);
        notifyDataSetChanged();
    }

    class ServicesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_serviceTitle)
        TextView tv_serviceTitle;

        public ServicesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
