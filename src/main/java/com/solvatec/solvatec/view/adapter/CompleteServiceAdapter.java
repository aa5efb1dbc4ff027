/*
 * Shows finished services, one row each, and lets the user rate those not rated yet. addAll
 * replaces the whole list. Each bind fills the order number, worker id and dates, then sets the
 * rate button either to an enabled prompt or to the stored rating, disabled. Tapping an enabled
 * button opens RatingActivity with the service id as the "order_id" extra.
 */
package com.solvatec.solvatec.view.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.solvatec.solvatec.model.myservice.FinishedService;
import com.solvatec.solvatec.view.activity.RatingActivity;
import com.solvatec.solvatec.view.custome.DarkenedButton;

import java.util.ArrayList;
import java.util.List;

public class CompleteServiceAdapter extends RecyclerView.Adapter<CompleteServiceAdapter.CompleteServiceHolder> {
    Context context;
    LayoutInflater inflater;
    List<FinishedService> compService;

    public CompleteServiceAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        compService = new ArrayList<>();
    }

    @Override
    public CompleteServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.complete_service_item, parent, false);
        return new CompleteServiceHolder(root);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(CompleteServiceHolder holder, final int position) {
        final FinishedService service = compService.get(position);
        holder.tv_date.setText(service.getDate());
        holder.tv_dateService.setText(service.getDate());
        // Appending a string gives setText text instead of a number, which the int overload would
        // read as a resource id; the next line does the same for the id.
        holder.tv_expert.setText(service.getWorkerId() + " ");
        holder.tv_orderNo.setText(service.getId() + "");
        // A rating of 0 or less counts as not rated: 0.0 shows the rate prompt and enables the
        // button, while 4.5 shows "4.5" and disables it.
        if (service.getRate() <= 0.0) {
            holder.tv_rate.setText(context.getResources().getString(R.string.rate));
            holder.tv_rate.setClickable(true);
            holder.tv_rate.setEnabled(true);
        } else {
            holder.tv_rate.setText(service.getRate() + "");
            holder.tv_rate.setClickable(false);
            holder.tv_rate.setEnabled(false);
        }
        // The listener is set on every row, but a disabled button does not deliver clicks, so only
        // unrated services open the rating screen.
        holder.tv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RatingActivity.class);
                i.putExtra("order_id", service.getId());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return compService.size();
    }

    public void addAll(List<FinishedService> items) {
        // Clearing first makes each call replace the list instead of appending to it.
        compService.clear();
        compService.addAll(items);
        notifyDataSetChanged();
    }

    class CompleteServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderNo)
        TextView tv_orderNo;
        @BindView(R.id.tv_expert)
        TextView tv_expert;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_dateService)
        TextView tv_dateService;
        @BindView(R.id.tv_rate)
        DarkenedButton tv_rate;

        public CompleteServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
