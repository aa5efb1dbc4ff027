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
import com.solvatec.solvatec.model.inprogressorder.Good;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the services of an order: name and price of each.
 */
public class CustomeServiceOrderAdapter extends RecyclerView.Adapter<CustomeServiceOrderAdapter.GoodHolder> {
    Context context;
    LayoutInflater inflater;
    List<Good> goods;

    public CustomeServiceOrderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        goods = new ArrayList<>();
    }

    @Override
    public GoodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.title_price_item, parent, false);
        return new GoodHolder(root);
    }

    @Override
    public void onBindViewHolder(GoodHolder holder, int position) {
        holder.tv_title.setText(goods.get(position).getName());
        holder.tv_price.setText(goods.get(position).getPrice() + " " + context.getResources().getString(R.string.ryal));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void addAll(List<Good> items) {
        goods.clear();
        goods.addAll(items);
        notifyDataSetChanged();
    }

    class GoodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public GoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
