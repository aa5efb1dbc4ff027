/*
 * Loads the service list and the user's cars for the main screen. Each method enqueues its own
 * request with an anonymous callback and sends the list, a generic error or the failure to the
 * view. Services use showprogressBar with hideProgressBar, while cars use showProgress with
 * hideProgress. Each pair therefore opens and closes only its own indicator, even if both requests
 * overlap.
 */
package com.solvatec.solvatec.presenter;

import com.solvatec.solvatec.interactor.MainInteractor;
import com.solvatec.solvatec.model.mycars.MyCar;
import com.solvatec.solvatec.model.service.Service;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter implements MainInteractor.IPresenter {

    MainInteractor.IView view;

    public MainPresenter(MainInteractor.IView view) {
        this.view = view;
    }


    @Override
    public void getServices(String lang) {
        // Paired with hideProgressBar in both callbacks below, not with hideProgress.
        view.showprogressBar();

        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .SERVICE_MODEL_CALL(lang)
                .enqueue(new Callback<List<Service>>() {
                    @Override
                    public void onResponse(Call<List<Service>> call, Response<List<Service>> response) {
                        view.hideProgressBar();
                        if (response.isSuccessful())
                            view.setServices(response.body());
                        else
                            view.Error();
                    }

                    @Override
                    public void onFailure(Call<List<Service>> call, Throwable t) {
                        view.hideProgressBar();
                        view.onFailure(t);
                    }
                });

    }

    @Override
    public void getMyCars(String lang,String token) {
        // The token is passed straight through with lang and is not checked here.
        view.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .MYCARS_CALL(lang,token)
                .enqueue(new Callback<List<MyCar>>() {
                    @Override
                    public void onResponse(Call<List<MyCar>> call, Response<List<MyCar>> response) {
                        view.hideProgress();
                        // A non-success status sends Error instead of a car list.
                        if (response.isSuccessful()) {
                            view.setCars(response.body());
                        }else {
                            view.Error();
                        }

                    }

                    @Override
                    public void onFailure(Call<List<MyCar>> call, Throwable t) {
                        view.hideProgress();
                        view.onFailure(t);
                    }
                });
    }
}
