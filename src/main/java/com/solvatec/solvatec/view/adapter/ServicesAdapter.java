/*
 * Drives one service_item row layout in three modes fixed at construction: 1 for public services,
 * 2 for private services, and any other value for goods. In modes 1 and 3, a basket tap is handed
 * to SearchCallBack. The screen then confirms the add by calling addedItem or addedGood with the
 * row position. That records the row in added and rebinds it so its button reads "remove". A later
 * tap on a marked row unmarks it at once and calls removeFromBasket with the item's id.
 */
package com.solvatec.solvatec.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.SearchCallBack;
import com.solvatec.solvatec.model.goods.Good;
import com.solvatec.solvatec.model.search.PrivateService;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.view.activity.ServiceGoodsActivity;
import com.solvatec.solvatec.view.custome.DarkenedButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One row layout for three lists, chosen by mode: 1 public services and 3 goods (title, price and
 * a basket button), 2 private services (title only; a tap opens the service's goods). A row the
 * callback has marked as added shows a remove button, and its next tap removes it from the basket.
 */
public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * 1 means publics, 2 means privates, and any other value means goods; bind, count and click
     * handling all branch on it.
     */
    int mode;
    /**
     * May be null in mode 2, since those rows never reach the basket code.
     */
    SearchCallBack callBack;
    List<Public> publics;
    List<PrivateService> privates;
    List<Good> goods;
    /**
     * Row positions, not item ids, of the rows shown as already in the basket.
     */
    Set<Integer> added;

    public ServicesAdapter(Context context, int mode, SearchCallBack callBack) {
        this.context = context;
        this.mode = mode;
        this.callBack = callBack;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        publics = new ArrayList<>();
        privates = new ArrayList<>();
        goods = new ArrayList<>();
        added = new HashSet<>();
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.service_item, parent, false);
        return new ServiceHolder(root);
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, final int position) {
        // Private services carry no price or basket button; the row itself opens
        // ServiceGoodsActivity, which receives the service's title, car service id and id as
        // extras.
        if (mode == 2) {
            final PrivateService service = privates.get(position);
            holder.tv_title.setText(service.getTitle());
            holder.tv_price.setVisibility(View.GONE);
            holder.btn_add.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ServiceGoodsActivity.class);
                    i.putExtra("title", service.getTitle());
                    i.putExtra("carId", service.getCarServiceId());
                    i.putExtra("id", service.getId());
                    context.startActivity(i);
                }
            });
            return;
        }
        // Captured as final so the click listener can send the removal by id rather than by
        // position.
        final int id;
        if (mode == 1) {
            Public item = publics.get(position);
            id = item.getId();
            holder.tv_title.setText(item.getTitle());
            holder.tv_price.setText(item.getPrice() + " " + context.getResources().getString(R.string.ryal));
        } else {
            Good good = goods.get(position);
            id = good.getId();
            holder.tv_title.setText(good.getName());
            holder.tv_price.setText(good.getPrice() + " " + context.getResources().getString(R.string.ryal));
        }
        // The label comes from the set on every bind, because recycled rows would otherwise keep
        // another row's label.
        holder.btn_add.setText(context.getResources().getString(added.contains(position) ? R.string.remove_from_basket : R.string.add_to_basket));
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is done at once on the screen, while an add waits for the callback to
                // confirm through addedItem or addedGood.
                if (added.contains(position)) {
                    // position is autoboxed, so this removes the Integer value from the set, not
                    // an element at an index.
                    added.remove(position);
                    callBack.removeFromBasket(id);
                    notifyItemChanged(position);
                } else if (mode == 1) {
                    callBack.addToBasket(publics.get(position), position);
                } else {
                    callBack.addGoodToBasket(goods.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mode == 1)
            return publics.size();
        if (mode == 2)
            return privates.size();
        // Any mode other than 1 or 2 counts goods.
        return goods.size();
    }

    /**
     * Each add replaces the list and forgets which rows were marked.
     */
    public void addPublics(List<Public> items) {
        publics.clear();
        publics.addAll(items);
        added.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike the other loaders, this does not clear added; mode 2 rows never read it.
     */
    public void addPrivates(List<PrivateService> items) {
        privates.clear();
        privates.addAll(items);
        notifyDataSetChanged();
    }

    public void addGoods(List<Good> items) {
        goods.clear();
        goods.addAll(items);
        added.clear();
        notifyDataSetChanged();
    }

    /**
     * Called back once the screen has put the public service in the basket; for example,
     * addedItem(3) marks row 3 and rebinds only that row.
     */
    public void addedItem(int position) {
        added.add(position);
        notifyItemChanged(position);
    }

    /**
     * Works the same as addedItem but for the goods list; both write to the one set of positions.
     */
    public void addedGood(int position) {
        added.add(position);
        notifyItemChanged(position);
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.btn_add)
        DarkenedButton btn_add;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
