/*
 * Shows the stored cart as two lists and passes it on for confirmation. getConfirmedGoods groups
 * cart entries by their service id, and getSeprateData puts the group under id 0 into the goods
 * adapter and every other group into the services adapter. Confirm opens ConfirmDataActivity with
 * the grouped map as the "goods" extra, but only when either list has items. Most IView callbacks
 * are left empty here.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.BasketInteractor;
import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.model.time.Times;
import com.solvatec.solvatec.presenter.BasketPresenter;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.adapter.BasketAdapter;
import com.solvatec.solvatec.view.adapter.BasketServiceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasketActivity extends ParentActivity implements BasketInteractor.IView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_services)
    RecyclerView recycler_services;
    BasketAdapter adapter;
    BasketServiceAdapter basketServiceAdapter;
    BasketPresenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_basket;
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
        tv_title.setText(getResources().getString(R.string.basket));
        mPresenter = new BasketPresenter(this);

        recycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The goods adapter receives the presenter; the services adapter receives only the
        // context.
        adapter = new BasketAdapter(this, mPresenter);
        recycler.setAdapter(adapter);

        recycler_services.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        basketServiceAdapter = new BasketServiceAdapter(this);
        recycler_services.setAdapter(basketServiceAdapter);
        // Fills both lists once the adapters exist, since getSeprateData adds into them.
        setBasket(globalPreferences.getCart());
    }

    @Override
    public void onClick(View v) {

    }


    @OnClick(R.id.backRelativeLayout)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Both adapters are counted, so a cart holding only services can still be confirmed.
        if (adapter.getItemCount() > 0 || basketServiceAdapter.getItemCount() > 0) {
            Intent i = new Intent(this, ConfirmDataActivity.class);
            // The map is regrouped from stored preferences rather than read from the adapters;
            // HashMap is Serializable, so it travels as an extra.
            i.putExtra("goods", getConfirmedGoods());
            startActivity(i);
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(Throwable t) {
        Utils.handleException(this, t);

    }

    @Override
    public void noConnection() {

    }

    @Override
    public void slowConnection() {

    }

    @Override
    public void Error() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setBasket(List<Public> cart) {
        // The lists are built from the stored cart that getConfirmedGoods reads, not from the cart
        // argument.
        getSeprateData();
    }

    @Override
    public void onServiceRemoved(int pos) {

    }

    @Override
    public void setTimes(Times time) {

    }

    @Override
    public void onCheckoutSuccess() {

    }

    @Override
    public void onEmptyPhone() {

    }

    @Override
    public void onEmptyAddress() {

    }

    @Override
    public void onEmptyGps() {

    }

    @Override
    public void onNonTime() {

    }

    @Override
    public void onNotAgreeWithPolicy() {

    }

    @Override
    public void onConfirmed(ConfrimModel confirm) {

    }

    void getSeprateData() {
        List<Public> publics = new ArrayList<>();


        // Example: groups {0:[a,c], 5:[b], 7:[d]} put a and c in the goods list and b and d in the
        // services list.
        HashMap<Integer, List<Public>> goodsHash = getConfirmedGoods();
        if (goodsHash.size() > 0) {
            if (goodsHash.get(0) != null)
                publics.addAll(goodsHash.get(0));
        }
        adapter.addAll(publics);
        List<Public> services = new ArrayList<>();

        // Every non-zero group is appended to the services adapter; HashMap iteration decides the
        // order between groups.
        for (Map.Entry<Integer, List<Public>> entry : goodsHash.entrySet()) {
            if (entry.getKey() != 0) {
                services = entry.getValue();
                basketServiceAdapter.addAll(services);
            }
        }

    }


    /**
     * Builds a new map on each call, with entries sharing a service id joined in one list in cart
     * order. Example: cart [a(0), b(5), c(0)] gives {0:[a,c], 5:[b]}, and an empty cart gives an
     * empty map.
     */
    public HashMap<Integer, List<Public>> getConfirmedGoods() {
        HashMap<Integer, List<Public>> goodHash = new HashMap<Integer, List<Public>>();
        List<Public> services = globalPreferences.getCart();
        for (int i = 0; i < services.size(); i++) {
            if (goodHash.containsKey(services.get(i).getCarSercvieId())) {
                goodHash.get(services.get(i).getCarSercvieId()).add(services.get(i));
            } else {
                List<Public> publics = new ArrayList<>();
                publics.add(services.get(i));
                goodHash.put(services.get(i).getCarSercvieId(), publics);
            }
        }
        Log.d("hash", new Gson().toJson(goodHash));

        return goodHash;
    }
}
