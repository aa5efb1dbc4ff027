/*
 * Fetches the user's services and hands the finished ones and the ongoing ones to separate view
 * methods. The presenter is its own callback, and error statuses and transport failures also pass
 * through MyCallBack's handling.
 */
package com.solvatec.solvatec.presenter;

import android.util.Log;

import com.solvatec.solvatec.interactor.MyServiceInteractor;
import com.solvatec.solvatec.model.myservice.MyServiceModel;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.MyCallBack;
import com.solvatec.solvatec.network.WebServiceClient;

import retrofit2.Call;
import retrofit2.Response;

public class MyServicePresenter extends MyCallBack<MyServiceModel> implements MyServiceInteractor.IPresenter {
    MyServiceInteractor.IView view;

    public MyServicePresenter(MyServiceInteractor.IView view) {
        super(view.getContext());
        this.view = view;
    }


    @Override
    public void getMyServices(String token,boolean progress) {
        // With progress false nothing is shown, yet both callbacks still call hideProgress, so the
        // view must accept a hide with no matching show.
        if (progress)
        view.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .MY_SERVICE_MODEL_CALL(token)
                .enqueue(this);
    }



    @Override
    public void onResponse(Call<MyServiceModel> call, Response<MyServiceModel> response) {
        view.hideProgress();
        if (response.isSuccessful()) {
            // Both lists come from the same body's data, finished services first; only a success
            // status reaches here.
            view.getCompSerVice(response.body().getData().getFinishedServices());
            view.getPendingSerVice(response.body().getData().getOngoingServices());
        }else {
            // Only error statuses are passed to MyCallBack here, unlike the presenters that call
            // it for every response.
            super.onResponse(call, response);
        }

    }

    @Override
    public void onFailure(Call<MyServiceModel> call, Throwable t) {
        super.onFailure(call, t);
        // Log rejects a null message, and many throwables have none
        Log.d("services",String.valueOf(t.getMessage()));
        view.hideProgress();
        view.onFailure(t);

    }

}
