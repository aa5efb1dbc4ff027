/*
 * Base adapter for lists where every row shows just a title and a price. Subclasses only map an
 * item to its title and price. Binding, counting and replacing the list are shared here.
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

import java.util.List;

/**
 * Rows of a title and a price (title_price_item): the goods of a basket group and the other
 * services and goods of an order. Subclasses say which title and price an item shows.
 */
public abstract class TitlePriceAdapter<T> extends RecyclerView.Adapter<TitlePriceAdapter.TitlePriceHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * The list passed to the constructor is kept, not copied, so addAll clears and refills the
     * caller's own list.
     */
    List<T> items;

    TitlePriceAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    abstract String getTitle(T item);

    /**
     * Returned as a double, so a whole price such as 25 is shown as "25.0" followed by a space and
     * the currency string.
     */
    abstract double getPrice(T item);

    @Override
    public TitlePriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.title_price_item, parent, false);
        return new TitlePriceHolder(root);
    }

    @Override
    public void onBindViewHolder(TitlePriceHolder holder, int position) {
        holder.tv_title.setText(getTitle(items.get(position)));
        holder.tv_price.setText(getPrice(items.get(position)) + " " + context.getResources().getString(R.string.ryal));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears before adding, so the rows are exactly the given list.
     */
    public void addAll(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Static, so it holds no reference to the adapter and does not depend on its type parameter.
     */
    static class TitlePriceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;

        TitlePriceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
