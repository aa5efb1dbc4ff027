/*
 * Lists orders as rows of number, client name and date, filled through addAll. A tap on a row
 * starts the details activity chosen at construction and passes the whole Order in the intent.
 * This lets more than one order list share this row layout while opening a different details
 * screen.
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
import com.solvatec.solvatec.model.inprogressorder.Order;
import com.solvatec.solvatec.view.activity.CompletetdOrdersDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A worker's orders; a row opens the details screen with the order as the "order" extra. The
 * details screen is the completed-order one unless another is given.
 */
public class CompletedOrdersAdapter extends RecyclerView.Adapter<CompletedOrdersAdapter.OrderHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Activity class started on a row tap, fixed for the adapter's life.
     */
    Class<?> detailsActivity;
    List<Order> orders;

    public CompletedOrdersAdapter(Context context) {
        this(context, CompletetdOrdersDetailsActivity.class);
    }

    /**
     * Lets other order lists reuse these rows but open their own details screen.
     */
    public CompletedOrdersAdapter(Context context, Class<?> detailsActivity) {
        this.context = context;
        this.detailsActivity = detailsActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        orders = new ArrayList<>();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.completed_order_item, parent, false);
        return new OrderHolder(root);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        final Order order = orders.get(position);
        // Appending an empty string turns the id into text; if the id were an int passed straight
        // to setText, it would be read as a string resource id.
        holder.tv_orderNo.setText(order.getId() + "");
        holder.tv_clientName.setText(order.getUsername());
        holder.tv_date.setText(order.getDate());
        // The listener is set again on every bind, so a recycled row always opens the order it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, detailsActivity);
                // This putExtra overload needs Order to be Parcelable or Serializable, and the
                // details screen reads it back under the same "order" key.
                i.putExtra("order", order);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Replaces the list, so each refresh shows exactly the orders given.
     */
    public void addAll(List<Order> items) {
        orders.clear();
        orders.addAll(items);
        notifyDataSetChanged();
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderNo)
        TextView tv_orderNo;
        @BindView(R.id.tv_clientName)
        TextView tv_clientName;
        @BindView(R.id.tv_date)
        TextView tv_date;

        public OrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
