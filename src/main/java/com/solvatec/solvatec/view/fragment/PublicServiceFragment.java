/*
 * Shows public search results in a vertical pull-to-refresh list and lets each row add its item
 * to, or remove it from, the cart kept in globalPreferences. Results given to addAll are kept in a
 * field so init can display them if the view is built later. init creates the adapter and progress
 * dialog, so it must run before the progress or add-success callbacks. A pull is handed to the
 * IRefresh given to the constructor, and adding stores the item, alerts, then marks the row in the
 * adapter.
 */
package com.solvatec.solvatec.view.fragment;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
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


    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    SearchPresenter searchPresenter;
    ServicesAdapter adapter;
    CustomeProgressDialog progressDialog;
    IRefresh iRefresh;
    /**
     * Row position of the last item passed to addToBasket, read by onAddedSuccessfully to mark
     * that row.
     */
    int adapterPos;
    /**
     * Last list given to addAll, kept so a newly created adapter in init can be filled.
     */
    List<Public> results;

    public PublicServiceFragment() {

    }

    /**
     * Keeps the callback that handles pull-to-refresh; the no-argument constructor leaves it
     * unset.
     */
    @SuppressLint("ValidFragment")
    public PublicServiceFragment(IRefresh iRefresh) {
        this.iRefresh = iRefresh;
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_services;
    }

    @Override
    protected void init(View view) {
        searchPresenter = new SearchPresenter(this);
        progressDialog = new CustomeProgressDialog(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The fragment itself is passed to the adapter so its rows can call back into this class.
        adapter = new ServicesAdapter(getActivity(), 1, this);
        recycler.setAdapter(adapter);
        // Results that arrived before the view existed are shown now.
        if (results != null)
            adapter.addPublics(results);
        // A pull asks the search screen to search again; it stops the indicator when done.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                iRefresh.refresh(swipe);
            }
        });

    }

    /**
     * Results may arrive before init has run (the pager creates the view later); they are kept and
     * shown by init.
     */
    public void addAll(List<Public> results) {
        // Stored even when the adapter already exists, so a later rebuilt view shows the latest
        // list.
        this.results = results;
        if (adapter != null)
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
        Utils.Alert(getActivity(), R.string.error);
    }

    @Override
    public void onAddedSuccessfully() {
        Utils.Alert(getActivity(), R.string.add_success);
        // Relies on addToBasket having set adapterPos just before.
        adapter.addedItem(adapterPos);
    }

    @Override
    public void addToBasket(Public item, int pos) {
        adapterPos = pos;
        // The item is flagged as a public service with a car service id of 0 before storing, so
        // the cart copy carries these values.
        item.setPublicService(true);
        item.setCarSercvieId(0);
        globalPreferences.StoreCart(item);
        // Success is reported right after storing, without going through the presenter.
        onAddedSuccessfully();
    }

    @Override
    public void addGoodToBasket(Good good, int position) {

    }

    @Override
    public void removeFromBasket(int id) {
        // Only the stored cart changes here; the adapter is not notified.
        globalPreferences.removeItemByIdFromCart(id);
    }
}
