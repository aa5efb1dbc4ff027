/*
 * Shows the user's services in two vertical lists: finished ones through CompleteServiceAdapter
 * and pending ones through PendingServiceAdapter. Both lists are filled from one
 * MyServicePresenter request made with the stored auth token, and the presenter hands each list to
 * its own callback. The first load passes true, while the reload on onRestart passes false.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.MyServiceInteractor;
import com.solvatec.solvatec.model.myservice.FinishedService;
import com.solvatec.solvatec.model.myservice.OngoingService;
import com.solvatec.solvatec.presenter.MyServicePresenter;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.adapter.CompleteServiceAdapter;
import com.solvatec.solvatec.view.adapter.PendingServiceAdapter;

import java.util.List;

/**
 * The user's finished services (each unrated one can be rated) and pending services.
 */
public class MyServicesActivity extends ParentActivity implements MyServiceInteractor.IView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_pending)
    RecyclerView recycler_pending;

    CompleteServiceAdapter completeAdapter;
    PendingServiceAdapter pendingAdapter;
    MyServicePresenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_service_list;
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
        tv_title.setText(getString(R.string.my_services));
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both lists turn off nested scrolling in the same way, so neither handles scrolling with
        // the parent layout on its own.
        recycler.setNestedScrollingEnabled(false);
        completeAdapter = new CompleteServiceAdapter(this);
        recycler.setAdapter(completeAdapter);

        recycler_pending.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_pending.setNestedScrollingEnabled(false);
        pendingAdapter = new PendingServiceAdapter(this);
        recycler_pending.setAdapter(pendingAdapter);

        mPresenter = new MyServicePresenter(this);
        // The true flag marks the first, visible load; compare the false passed in onRestart.
        mPresenter.getMyServices(globalPreferences.getAuthToken(), true);
    }

    @Override
    protected void onRestart() {
        // Android requires super.onRestart to be called before anything else here.
        super.onRestart();
        // Back from rating: reload quietly so the rated service shows its rate.
        mPresenter.getMyServices(globalPreferences.getAuthToken(), false);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.iv_back)
    void back() {
        // Takes the same path as the system Back key.
        onBackPressed();
    }

    @Override
    public void getCompSerVice(List<FinishedService> finishedServices) {
        // Finished services go only to the first list and pending ones only to the second; each
        // callback feeds its own adapter.
        completeAdapter.addAll(finishedServices);
    }

    @Override
    public void getPendingSerVice(List<OngoingService> ongoingServices) {
        pendingAdapter.addAll(ongoingServices);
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
        // Shows a timeout, no-connection or generic toast, chosen by exception type.
        Utils.handleException(this, t);
    }

    @Override
    public void noConnection() {

    }

    @Override
    public void slowConnection() {

    }

    /**
     * Unlike the other screens, an error shows nothing here.
     */
    @Override
    public void Error() {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
