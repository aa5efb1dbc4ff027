package com.solvatec.solvatec.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.ConfirmationCallBack;
import com.solvatec.solvatec.model.time.Time;
import com.solvatec.solvatec.model.time.Times;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the free time slots of the chosen day as "start - end". Tapping a slot hands its start and
 * end to callback.checkout; a day with no free slot shows a message instead of the list.
 */
public class TimesDialog extends Dialog implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_times)
    ListView lv_times;

    @BindView(R.id.tv_no_times)
    TextView tv_no_times;

    ConfirmationCallBack callBack;
    List<Time> times = new ArrayList<>();

    public TimesDialog(Context context, ConfirmationCallBack callBack, Times times) {
        super(context);
        this.callBack = callBack;
        // A missing answer or list is shown as a day without free times.
        if (times != null && times.getTimes() != null) {
            this.times.addAll(times.getTimes());
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_times);
        ButterKnife.bind(this);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initViews();
    }

    private void initViews() {
        List<String> labels = new ArrayList<>();
        for (Time time : times) {
            labels.add(time.getStart() + " - " + time.getEnd());
        }
        lv_times.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        lv_times.setOnItemClickListener(this);
        if (times.isEmpty()) {
            lv_times.setVisibility(View.GONE);
            tv_no_times.setVisibility(View.VISIBLE);
        } else {
            lv_times.setVisibility(View.VISIBLE);
            tv_no_times.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Time time = times.get(position);
        // The callback normally dismisses the dialog itself; closing here as well covers one that
        // does not.
        callBack.checkout(time.getStart(), time.getEnd());
        if (isShowing()) {
            dismiss();
        }
    }
}
