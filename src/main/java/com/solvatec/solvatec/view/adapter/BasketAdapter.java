/*
 * Shows the public services held in the basket as rows of title and price, loaded through addAll.
 * Each row's delete button removes that item from the basket stored in GlobalPreferences and then
 * from the list shown here, so the stored basket and the screen stay in step. The adapter owns its
 * own list, and removals change it directly.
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
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.presenter.BasketPresenter;
import com.solvatec.solvatec.util.GlobalPreferences;
import com.solvatec.solvatec.view.custome.DarkenedImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The public services in the basket, each with its price and a button that removes it from the
 * stored basket and from the list.
 */
public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.BasketItemHolder> {
    Context context;
    LayoutInflater inflater;
    List<Public> items;

    /**
     * The presenter is not used: a removal only touches the basket stored on the phone.
     */
    public BasketAdapter(Context context, BasketPresenter presenter) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts empty; rows appear only after addAll.
        items = new ArrayList<>();
    }

    @Override
    public BasketItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.basket_item, parent, false);
        return new BasketItemHolder(root);
    }

    @Override
    public void onBindViewHolder(final BasketItemHolder holder, int position) {
        Public item = items.get(position);
        holder.tv_title.setText(item.getTitle());
        // The price is followed by a space and the localized currency string from resources.
        holder.tv_price.setText(item.getPrice() + " " + context.getResources().getString(R.string.ryal));
        holder.ibtn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bind-time position, because
                // earlier removals shift rows without rebinding them.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or laid out, so there is nothing to
                // delete.
                if (pos == RecyclerView.NO_POSITION)
                    return;
                // The stored basket is changed first, by id, before the list index is dropped.
                new GlobalPreferences(context).removeItemByIdFromCart(items.get(pos).getId());
                items.remove(pos);
                // notifyItemRemoved animates just this row instead of rebinding the whole list.
                notifyItemRemoved(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list and redraws it.
     */
    public void addAll(List<Public> publics) {
        items.clear();
        items.addAll(publics);
        notifyDataSetChanged();
    }

    class BasketItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.ibtn_delete)
        DarkenedImageButton ibtn_delete;

        public BasketItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
