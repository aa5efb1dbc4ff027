/*
 * Lists basket contents grouped by service: each row is one List<Public> whose first entry
 * supplies the service title and price, with all its items shown in a nested list. addAll appends
 * one group per call, so a caller builds the rows group by group. The delete button drops the
 * whole group from the stored cart, by its car-service id, and from this adapter. Every group must
 * be non-empty, since binding reads element 0.
 */
package com.solvatec.solvatec.view.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.util.GlobalPreferences;
import com.solvatec.solvatec.view.custome.DarkenedImageButton;

import java.util.ArrayList;
import java.util.List;

public class BasketServiceAdapter extends RecyclerView.Adapter<BasketServiceAdapter.BasketHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * One entry per row; each inner list is a group of cart items shown together under one service
     * header.
     */
    List<List<Public>> services;

    public BasketServiceAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        services = new ArrayList<>();
    }

    @Override
    public BasketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.basket_custome_item, parent, false);
        return new BasketHolder(root);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(BasketHolder holder, final int position) {
        // A new layout manager and nested adapter are set on every bind, since a recycled holder
        // may still show another group's items.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.recyclerView.setAdapter(new BasketServiceItemAdapter(context, services.get(position)));
        holder.privateServiceLayout.setVisibility(View.VISIBLE);
        holder.tv_serviceTitle.setText(services.get(position).get(0).getServiceTitle());
        // The price is joined to the currency string with a single space between them.
        String sPrice = services.get(position).get(0).getServicePrice() + " " + context.getResources().getString(R.string.ryal);
        holder.tv_servicePrice.setText(sPrice);
        holder.ibtn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored items are removed by the car-service id of the group's first item;
                // notifyDataSetChanged then rebinds the rows so each delete listener gets its new
                // position.
                new GlobalPreferences(context).removeItemFromCartByCarServiceId(services.get(position).get(0).getCarSercvieId());
                services.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void addAll(List<Public> items) {
        // Adds the given list as one new group rather than its elements, and keeps all earlier
        // groups.
        services.add(items);
        notifyDataSetChanged();
    }

    class BasketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler)
        RecyclerView recyclerView;
        @BindView(R.id.tv_serviceTitle)
        TextView tv_serviceTitle;
        @BindView(R.id.tv_servicePrice)
        TextView tv_servicePrice;
        @BindView(R.id.privateServiceLayout)
        LinearLayout privateServiceLayout;
        @BindView(R.id.ibtn_delete)
        DarkenedImageButton ibtn_delete;

        public BasketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
