/*
 * Main screen. On init it sets the title, hides the worker menu for clients, and attaches a
 * vertical list backed by MainServicesAdapter. It then asks MainPresenter for the services in the
 * stored language, and the presenter answers through the IView callbacks (progress, setServices,
 * onFailure, Error). Each menu button starts another screen. Logout clears the stored settings
 * except the device token and the language, then restarts at the login screen in a fresh task.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.MainInteractor;
import com.solvatec.solvatec.model.mycars.MyCar;
import com.solvatec.solvatec.model.service.Service;
import com.solvatec.solvatec.presenter.MainPresenter;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.adapter.MainServicesAdapter;

import java.util.List;

/**
 * Main screen: the list of services and a menu of buttons to every other screen. The orders
 * entries are shown to workers and companies only.
 */
public class HomeActivity extends ParentActivity implements MainInteractor.IView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.workerLayout)
    LinearLayout workerLayout;

    MainPresenter mPresenter;
    MainServicesAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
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
        tv_title.setText(getString(R.string.app_name));
        // Only an exact "client" hides the layout; any other stored type, such as one saved by
        // LoginActivity.onSuccess for a company, leaves it visible.
        if (globalPreferences.getUserType().equals("client"))
            workerLayout.setVisibility(View.GONE);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list does not take part in nested scrolling with its parent layout.
        recycler.setNestedScrollingEnabled(false);
        adapter = new MainServicesAdapter(this);
        recycler.setAdapter(adapter);
        // The adapter is set before the request goes out, so setServices always has an adapter to
        // fill.
        mPresenter = new MainPresenter(this);
        mPresenter.getServices(globalPreferences.getLang());
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.btn_addCar)
    void addCar() {
        startActivity(new Intent(this, AddCarActivity.class));
    }

    @OnClick(R.id.btn_search)
    void search() {
        startActivity(new Intent(this, GeneralSearchActivity.class));
    }

    @OnClick(R.id.btn_myServices)
    void myServices() {
        startActivity(new Intent(this, MyServicesActivity.class));
    }

    @OnClick(R.id.btn_basket)
    void basket() {
        startActivity(new Intent(this, BasketActivity.class));
    }

    @OnClick(R.id.btn_contact)
    void contact() {
        startActivity(new Intent(this, ContactActivity.class));
    }

    @OnClick(R.id.btn_accounting)
    void accounting() {
        startActivity(new Intent(this, AccountingProgramActivity.class));
    }

    @OnClick(R.id.btn_reserve)
    void reserve() {
        startActivity(new Intent(this, ReserveActivity.class));
    }

    @OnClick(R.id.btn_order)
    void order() {
        startActivity(new Intent(this, OrderActivity.class));
    }

    @OnClick(R.id.btn_currentOrders)
    void currentOrders() {
        // The orders screen lists the in-progress orders when "current" is set.
        Intent i = new Intent(this, CompletedOrdersActivity.class);
        i.putExtra("current", true);
        startActivity(i);
    }

    @OnClick(R.id.btn_completedOrders)
    void completedOrders() {
        // No "current" extra is added, so the same screen opens without the in-progress flag.
        startActivity(new Intent(this, CompletedOrdersActivity.class));
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        // Clearing the settings file drops the token and the login status; the device token and
        // the language are kept for the next login.
        String fcm = globalPreferences.getFCM();
        // Both values must be read before LogOut; read afterwards, they would come from the
        // cleared settings.
        String lang = globalPreferences.getLang();
        globalPreferences.LogOut();
        globalPreferences.storeFCM(fcm);
        globalPreferences.storeLang(lang);
        Intent i = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops this screen and everything under it, so Back on the login
        // screen does not return to a logged-out home.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void showprogressBar() {
        // This is the inline bar in the layout, separate from the progressDialog that showProgress
        // and hideProgress use.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setCars(List<MyCar> models) {

    }

    @Override
    public void setServices(List<Service> services) {
        adapter.addAll(services);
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
        // The toast depends on the exception: a timeout, any other IOException as no connection,
        // and a generic message for the rest, including unreadable JSON.
        Utils.handleException(this, t);
    }

    /**
     * Left empty, so these two reports show nothing on this screen.
     */
    @Override
    public void noConnection() {

    }

    @Override
    public void slowConnection() {

    }

    @Override
    public void Error() {
        // Shows a dialog, or a toast if this screen is already finishing.
        Utils.Alert(this, R.string.error);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
