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
import com.solvatec.solvatec.model.inprogressorder.OtherServ;

import java.util.ArrayList;
import java.util.List;

/**
 * The other services of an order: title and price of each.
 */
public class InProgressOrderAdapter extends RecyclerView.Adapter<InProgressOrderAdapter.ServiceHolder> {
    Context context;
    LayoutInflater inflater;
    List<OtherServ> services;

    public InProgressOrderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        services = new ArrayList<>();
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.title_price_item, parent, false);
        return new ServiceHolder(root);
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        holder.tv_title.setText(services.get(position).getTitle());
        holder.tv_price.setText(services.get(position).getPrice() + " " + context.getResources().getString(R.string.ryal));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void addAll(List<OtherServ> items) {
        services.clear();
        services.addAll(items);
        notifyDataSetChanged();
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
