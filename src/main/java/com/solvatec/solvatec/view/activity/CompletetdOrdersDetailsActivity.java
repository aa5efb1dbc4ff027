/*
 * Shows one finished order that arrives in the launching intent. init reads the Order, sets up two
 * vertical lists and then calls injectViews to fill the text fields. The first list uses
 * InProgressOrderAdapter for the order's other services. The second uses
 * CustomeServiceOrderAdapter for the goods of every service. The Order stays in curOrder so the
 * map button can later open its coordinates, and init relies on the bound views already being set.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.inprogressorder.Good;
import com.solvatec.solvatec.model.inprogressorder.Order;
import com.solvatec.solvatec.view.adapter.CustomeServiceOrderAdapter;
import com.solvatec.solvatec.view.adapter.InProgressOrderAdapter;
import com.solvatec.solvatec.view.custome.DarkenedButton;

import java.util.ArrayList;
import java.util.List;

public class CompletetdOrdersDetailsActivity extends ParentActivity {

    InProgressOrderAdapter adapter;
    /**
     * Holds the order read in init; showMap checks it for null, so a click before init does
     * nothing.
     */
    Order curOrder = null;
    CustomeServiceOrderAdapter customeServiceOrderAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_compelte_order_details;
    }

    @BindView(R.id.tv_clientName)
    TextView tv_clientName;

    @BindView(R.id.tv_clientMobile)
    TextView tv_clientMobile;

    @BindView(R.id.tv_clientAddress)
    TextView tv_clientAddress;

    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;

    @BindView(R.id.tv_execDate)
    TextView tv_execDate;


    @BindView(R.id.btn_showMap)
    DarkenedButton btn_showMap;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.recycler_service)
    RecyclerView recycler_Service;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        // The launching intent must carry a Parcelable Order under the key "order"; without it the
        // next line fails on a null order.
        curOrder = getIntent().getParcelableExtra("order");
        tv_title.setText(curOrder.getUsername());
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new InProgressOrderAdapter(this);
        recycler.setAdapter(adapter);

        recycler_Service.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        customeServiceOrderAdapter = new CustomeServiceOrderAdapter(this);
        recycler_Service.setAdapter(customeServiceOrderAdapter);

        // Runs only after both adapters are attached, because injectViews pushes its data straight
        // into them.
        injectViews(curOrder);
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Fills the text views from the order and loads both lists. The services list gets the order's
     * other services as they are. The goods list flattens the goods of all services into one list,
     * so two services with 2 and 3 goods give 5 rows.
     */
    private void injectViews(Order order) {
        tv_clientName.setText(order.getUsername());
        tv_clientMobile.setText(order.getPhone());
        tv_clientAddress.setText(order.getAddress());
        tv_execDate.setText(order.getDate());
        adapter.addAll(order.getOtherServs());
        List<Good> goods = new ArrayList<>();
        for (int i = 0; i < order.getServices().size(); i++) {
            goods.addAll(order.getServices().get(i).getGoods());
        }
        customeServiceOrderAdapter.addAll(goods);
        // The shown total is the order's own total price followed by the localized currency word.
        tv_totalPrice.setText(order.getTotalPrice() + " " + getResources().getString(R.string.ryal));
    }

    @OnClick(R.id.btn_showMap)
    void showMap() {
        if (curOrder != null) {
            // The query puts the order's latitude and longitude after loc: and adds a fixed label
            // in parentheses; the implicit view intent lets whichever app handles the URI show the
            // point.
            String uri = "http://maps.google.com/maps?q=loc:" + curOrder.getLat() + "," + curOrder.getLng() + " (" + "location" + ")";
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        }
    }

    @OnClick(R.id.backRelativeLayout)
    void back() {
        onBackPressed();
    }
}
