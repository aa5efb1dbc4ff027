/*
 * Shows an order's details screen: init sets the header title and attaches an OrderAdapter to a
 * vertical list, and the back icon closes the screen through the normal back handling.
 */
package com.solvatec.solvatec.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.adapter.OrderAdapter;

public class OrderActivity extends ParentActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order;
    }

    @Override
    protected boolean isFullScreen() {
        return false;

    }

    @Override
    protected void init() {
        tv_title.setText(getResources().getString(R.string.order_details));
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(new OrderAdapter(this));

    }

    @Override
    protected boolean isEnableBack() {
        return false;

    }

    @Override
    protected boolean hideInputeType() {
        return false;

    }

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }
}
