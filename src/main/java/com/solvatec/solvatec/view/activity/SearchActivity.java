/*
 * Shows search results for a vehicle as two tabs, public and private services. init builds the
 * presenter and both fragments before the pager so the tabs have fragments to show, then reads
 * brand, model, year and engine from the launching intent and asks the presenter for services in
 * the stored language. The presenter answers through the view callbacks: showProgress and
 * hideProgress toggle the loading indicator, and onGetServices hands each list to its fragment. A
 * pull to refresh in a fragment calls refresh, which repeats the same request and keeps the swipe
 * layout so hideProgress can stop its spinner.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.SearchInteractor;
import com.solvatec.solvatec.model.search.SearchModel;
import com.solvatec.solvatec.presenter.SearchPresenter;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.IRefresh;
import com.solvatec.solvatec.view.adapter.ViewPagerAdapter;
import com.solvatec.solvatec.view.fragment.PrivateServiceFragment;
import com.solvatec.solvatec.view.fragment.PublicServiceFragment;
import com.wang.avi.AVLoadingIndicatorView;

public class SearchActivity extends ParentActivity implements SearchInteractor.iView, IRefresh {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    /**
     * Search filters kept from the intent so that refresh can resend the same query.
     */
    int brandId;
    int modelId;
    String year;
    String engine;

    SearchPresenter mPresenter;
    PublicServiceFragment publicServiceFragment;
    PrivateServiceFragment privateServiceFragment;

    /**
     * Last swipe layout that asked for a refresh; it is null until the first pull, so the first
     * load stops only the indicator.
     */
    SwipeRefreshLayout swipe = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_services;
    }

    @Override
    protected boolean isFullScreen() {
        return false;

    }

    @Override
    protected void init() {
        tv_title.setText(getString(R.string.search_result));

        mPresenter = new SearchPresenter(this);
        publicServiceFragment = new PublicServiceFragment(this);
        privateServiceFragment = new PrivateServiceFragment(this);

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // The intent must carry extras, with ints under brand and model and strings under year and
        // engine; missing ints read as 0 and missing strings as null.
        brandId = getIntent().getExtras().getInt("brand");
        modelId = getIntent().getExtras().getInt("model");
        year = getIntent().getExtras().getString("year");
        engine = getIntent().getExtras().getString("engine");

        mPresenter.getServices(
                globalPreferences.getLang(),
                brandId,
                modelId,
                year,
                engine);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tab order follows insertion, so public services come first and private services second.
        adapter.addFragment(publicServiceFragment, getResources().getString(R.string.public_service));
        adapter.addFragment(privateServiceFragment, getResources().getString(R.string.private_services));
        viewPager.setAdapter(adapter);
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

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        // Results or a failure end a pull to refresh too.
        if (swipe != null)
            swipe.setRefreshing(false);
    }

    @Override
    public void onFailure(Throwable t) {
        Utils.handleException(SearchActivity.this, t);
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
        return this;
    }

    @Override
    public void refresh(SwipeRefreshLayout swipe) {
        this.swipe = swipe;
        mPresenter.getServices(
                globalPreferences.getLang(),
                brandId,
                modelId,
                year,
                engine);
    }

    @Override
    public void onGetServices(SearchModel searchModel) {
        // The public list goes to the first tab and the services list to the second, matching the
        // order set in setupViewPager.
        publicServiceFragment.addAll(searchModel.getPublics());
        privateServiceFragment.addAll(searchModel.getServices());
    }

    @OnClick(R.id.rel_count)
    void openCart() {
        startActivity(new Intent(this, BasketActivity.class));
    }
}
