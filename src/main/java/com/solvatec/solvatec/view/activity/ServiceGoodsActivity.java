/*
 * Shows the goods offered for one service on one car and lets the user put them in the cart. init
 * reads the title, car id and service id from the launching intent's extras, sets up a vertical
 * list with a ServicesAdapter, and asks SearchPresenter for the goods; results come back through
 * the iGoodsView callbacks such as showProgress, onFailure, onGetGoods and onEmptyGoods. The
 * adapter is given this activity as its SearchCallBack, and addGoodToBasket turns a Good into a
 * Public cart entry stored through globalPreferences. That entry carries the car id, the displayed
 * title and the service price remembered from onGetGoods.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.SearchCallBack;
import com.solvatec.solvatec.interactor.SearchInteractor;
import com.solvatec.solvatec.model.goods.Good;
import com.solvatec.solvatec.model.goods.ServiceGoods;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.presenter.SearchPresenter;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.adapter.ServicesAdapter;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

public class ServiceGoodsActivity extends ParentActivity implements SearchInteractor.iGoodsView, SearchCallBack {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    ServicesAdapter adapter;
    CustomeProgressDialog progressDialog;
    SearchPresenter mPresenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    int carId;
    int serviceId;
    /**
     * Starts at 0 and is set only in onGetGoods, so a good added before any goods arrive is stored
     * with a service price of 0.
     */
    double servicePrice = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_offers;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        // getExtras() must be non-null and carry "title", "carId" and "id"; a missing int key
        // reads as 0.
        tv_title.setText(getIntent().getExtras().getString("title"));
        carId = getIntent().getExtras().getInt("carId");
        progressDialog = new CustomeProgressDialog(ServiceGoodsActivity.this);
        serviceId = getIntent().getExtras().getInt("id");
        mPresenter = new SearchPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The number 3 is passed to ServicesAdapter as is; this activity is also passed as the
        // callback that receives basket actions from the rows.
        adapter = new ServicesAdapter(this, 3, this);
        recyclerView.setAdapter(adapter);
        // Runs last, after the adapter is attached, so goods delivered to onGetGoods have a list
        // to fill.
        mPresenter.getGoods(globalPreferences.getLang(), serviceId, carId);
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
    public void onClick(View v) {
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }


    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onFailure(Throwable t) {
        Utils.handleException(ServiceGoodsActivity.this, t);
    }

    @Override
    public void noConnection() {

    }

    @Override
    public void slowConnection() {

    }

    @Override
    public void Error() {
        Utils.Alert(this, R.string.error);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onAddedSuccessfully(int pos) {
        // A position of -1 skips the row update in the adapter, but the success alert below is
        // still shown.
        if (pos != -1)
            adapter.addedGood(pos);
        Utils.Alert(this, R.string.add_success);
    }

    @Override
    public void onGetGoods(ServiceGoods goods) {
        // Remembered so that each later addGoodToBasket can copy it into the cart entry.
        servicePrice = goods.getPrice();
        adapter.addGoods(goods.getGood());
    }

    @Override
    public void onEmptyGoods() {
        Toast.makeText(this, getResources().getString(R.string.no_goods), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addToBasket(Public item, int pos) {

    }

    @Override
    public void addGoodToBasket(Good g, int position) {
        Public item = new Public();
        item.setId(g.getId());
        item.setTitle(g.getName());
        item.setPublicService(false);
        item.setCarSercvieId(carId);
        // The service title is read back from the header text, which init filled from the "title"
        // extra.
        item.setServiceTitle(tv_title.getText().toString());
        item.setPrice(g.getPrice());
        item.setServicePrice(servicePrice);
        globalPreferences.StoreCart(item);
        // Passes the same row position on so the adapter can update that row.
        onAddedSuccessfully(position);
    }

    @Override
    public void removeFromBasket(int id) {
        // Removes by the good's id only; carId plays no part here.
        globalPreferences.removeItemByIdFromCart(id);
    }

    @OnClick(R.id.imgCart)
    void openCart() {
        startActivity(new Intent(this, BasketActivity.class));
    }
}
