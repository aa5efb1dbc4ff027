package com.solvatec.solvatec.view.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.SearchCallBack;
import com.solvatec.solvatec.interactor.SearchInteractor;
import com.solvatec.solvatec.model.goods.Good;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.presenter.SearchPresenter;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.IRefresh;
import com.solvatec.solvatec.view.adapter.ServicesAdapter;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

import java.util.List;

public class PublicServiceFragment extends BaseFragment implements SearchInteractor.iPublicView, SearchCallBack {


    @BindView(R.id.toolbarLayout)
    AppBarLayout toolbarLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    SearchPresenter searchPresenter;
    ServicesAdapter adapter;
    CustomeProgressDialog progressDialog;
    IRefresh iRefresh;
    int adapterPos;

    public PublicServiceFragment() {

    }

    @SuppressLint("ValidFragment")
    public PublicServiceFragment(IRefresh iRefresh) {
        this.iRefresh = iRefresh;
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_offers;
    }

    @Override
    protected void init(View view) {
        toolbarLayout.setVisibility(View.GONE);
        searchPresenter = new SearchPresenter(this);
        progressDialog = new CustomeProgressDialog(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives this fragment as its SearchCallBack, so basket taps come back to
        // addToBasket and removeFromBasket.
        adapter = new ServicesAdapter(getActivity(), 1, this);
        recycler.setAdapter(adapter);


    }

    /**
     * Callers must wait until init has run; before that the adapter is null.
     */
    public void addAll(List<Public> results) {
        adapter.addPublics(results);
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
        Utils.handleException(getActivity(), t);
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
    public void onAddedSuccessfully() {
        Utils.Alert(getActivity(), R.string.add_success);
        adapter.addedItem(adapterPos);
    }

    @Override
    public void addToBasket(Public id, int pos) {
        // The adapter position is stored before the cart write so onAddedSuccessfully can mark
        // that row; only the latest position is kept, so overlapping adds would update only the
        // last row.
        adapterPos = pos;
        // Items added here are flagged as public services with car service id 0, so they are
        // stored without a car service.
        id.setPublicService(true);
        id.setCarSercvieId(0);
        globalPreferences.StoreCart(id);
        // Success is reported at once after storing locally, with no network round trip.
        onAddedSuccessfully();
    }

    @Override
    public void addGoodToBasket(Good id, int position) {

    }

    @Override
    public void removeFromBasket(int id) {
        globalPreferences.removeItemByIdFromCart(id);
    }
}
