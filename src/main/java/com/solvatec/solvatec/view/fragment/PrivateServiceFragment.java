package com.solvatec.solvatec.view.fragment;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.search.PrivateService;
import com.solvatec.solvatec.view.IRefresh;
import com.solvatec.solvatec.view.adapter.ServicesAdapter;

import java.util.List;

/**
 * The private services of a search; a row opens that service's goods. Pulling down asks the
 * IRefresh (the search screen) to search again.
 */
public class PrivateServiceFragment extends BaseFragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    ServicesAdapter adapter;
    IRefresh iRefresh;
    List<PrivateService> services;

    public PrivateServiceFragment() {

    }

    @SuppressLint("ValidFragment")
    public PrivateServiceFragment(IRefresh iRefresh) {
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
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Mode 2 rows only open the goods screen, so no basket callback is needed.
        adapter = new ServicesAdapter(getActivity(), 2, null);
        recycler.setAdapter(adapter);
        // Results that arrived before the view existed are shown now.
        if (services != null)
            adapter.addPrivates(services);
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
    public void addAll(List<PrivateService> services) {
        this.services = services;
        if (adapter != null)
            adapter.addPrivates(services);
    }
}
