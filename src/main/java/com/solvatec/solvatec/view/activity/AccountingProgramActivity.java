/*
 * Shows a vertical list of bills through BillAdapter under a localized title, with a back control
 * and an add button that opens the bill-entry screen. The ParentActivity hooks supply the layout
 * and return false for the back, full-screen and input-type options.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.adapter.BillAdapter;

public class AccountingProgramActivity extends ParentActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_program_accounting;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected void init() {
        tv_title.setText(getString(R.string.accounting_program_menu));
        // The linear manager is set before the adapter, so items lay out top to bottom and not
        // reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new BillAdapter(this));


    }

    @OnClick(R.id.backRelativeLayout)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_add)
    void addBill() {
        startActivity(new Intent(this, AddAccBillActivity.class));
        // The slide transition applies to the launch just started; this screen is not finished, so
        // going back from the entry screen returns here.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_left);
    }

    @Override
    public void onClick(View v) {

    }

}
