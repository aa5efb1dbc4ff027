/*
 * Shows one list of orders fetched from the back end with the stored auth token. The boolean extra
 * read in init decides the title, the adapter's detail target, and which of the two endpoints
 * getOrders calls. getOrders runs once on start and again on each pull-to-refresh, showing the
 * swipe indicator during the request. Back, whether the hardware key or btn_back, opens
 * HomeActivity in a fresh task rather than returning to the previous screen.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.inprogressorder.InprogressOrders;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.adapter.CompletedOrdersAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the completed orders, or the orders in progress when started with the extra "current",
 * with pull to refresh.
 */
public class CompletedOrdersActivity extends ParentActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycelr;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    CompletedOrdersAdapter adapter;
    /**
     * Set once in init from the intent and read on every getOrders call, so refreshes keep hitting
     * the same endpoint.
     */
    boolean current;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_completed_orders;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        // A missing extra defaults to false, which selects completed orders.
        current = getIntent().getBooleanExtra("current", false);
        tv_title.setText(getResources().getString(current ? R.string.current_orders : R.string.completed_orders));
        // An order in progress opens the screen where the worker finishes it.
        adapter = current ? new CompletedOrdersAdapter(this, CurrentOrderDetailsActivity.class) : new CompletedOrdersAdapter(this);
        recycelr.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycelr.setAdapter(adapter);
        getOrders();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrders();
            }
        });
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

    @OnClick(R.id.btn_back)
    void back(){onBackPressed();}

    //get Completed (or current) orders
    public void getOrders() {
        // Set explicitly because the first load from init is not started by a swipe, so the
        // indicator would otherwise not show for it.
        swipe.setRefreshing(true);
        BackEndApi api = WebServiceClient.getClient().create(BackEndApi.class);
        (current ? api.CURRENT_ORDERS_CALL(globalPreferences.getAuthToken()) : api.DONE_ORDRES_CALL(globalPreferences.getAuthToken()))
                .enqueue(new Callback<InprogressOrders>() {
                    @Override
                    public void onResponse(Call<InprogressOrders> call, Response<InprogressOrders> response) {
                        swipe.setRefreshing(false);
                        // An unsuccessful response only stops the indicator and leaves the adapter
                        // untouched.
                        if (response.isSuccessful())
                            adapter.addAll(response.body().getOrders());
                    }

                    @Override
                    public void onFailure(Call<InprogressOrders> call, Throwable t) {
                        swipe.setRefreshing(false);
                        Utils.handleException(CompletedOrdersActivity.this, t);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour: CLEAR_TASK makes home the only screen, so Back
        // from home does not return here.
        Intent i=new Intent(CompletedOrdersActivity.this,HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
