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
import com.solvatec.solvatec.model.search.Public;

import java.util.List;

/**
 * The goods of one service group in the basket: title and price of each.
 */
public class BasketServiceItemAdapter extends RecyclerView.Adapter<BasketServiceItemAdapter.ItemHolder> {
    Context context;
    LayoutInflater inflater;
    List<Public> items;

    public BasketServiceItemAdapter(Context context, List<Public> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.title_price_item, parent, false);
        return new ItemHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.tv_title.setText(items.get(position).getTitle());
        holder.tv_price.setText(items.get(position).getPrice() + " " + context.getResources().getString(R.string.ryal));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
