/*
 * Drives the basket screen: fetching the cart, removing a service, fetching available times for a
 * date, checking out, and checking a confirmation form. The four network methods share one
 * pattern: show progress, enqueue a request, hide progress in both callbacks, and hand transport
 * failures to view.onFailure. A non-success status in removeService, getTimes or checkout only
 * hides progress and tells the view nothing else. confirm makes no request and reports only the
 * first missing field.
 */
package com.solvatec.solvatec.presenter;

import com.solvatec.solvatec.interactor.BasketInteractor;
import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.model.cart.Cart;
import com.solvatec.solvatec.model.time.Times;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasketPresenter implements BasketInteractor.iPresenter {

    /**
     * The one view every callback reports to; it must be non-null before any method is called.
     */
    BasketInteractor.IView view;

    public BasketPresenter(BasketInteractor.IView view) {
        this.view = view;
    }

    @Override
    public void getBasket(String lang, String token) {

        view.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .CART_CALL(lang,token)
                .enqueue(new Callback<Cart>() {
                    @Override
                    public void onResponse(Call<Cart> call, Response<Cart> response) {
                        view.hideProgress();


                    }

                    @Override
                    public void onFailure(Call<Cart> call, Throwable t) {
                        view.hideProgress();
                        view.onFailure(t);
                    }
                });
    }

    @Override
    public void removeService(int serviceId, int pos) {

        view.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .REMOVE_SERVICE_CALL(serviceId)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        view.hideProgress();
                        if (response.isSuccessful()) {
                            view.onServiceRemoved(pos);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        view.hideProgress();
                        view.onFailure(t);
                    }
                });
    }

    @Override
    public void getTimes(String date) {

        view.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .TIMES_CALL(date)
                .enqueue(new Callback<Times>() {
                    @Override
                    public void onResponse(Call<Times> call, Response<Times> response) {
                        view.hideProgress();
                        if (response.isSuccessful()) {
                            view.setTimes(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<Times> call, Throwable t) {
                        view.hideProgress();
                        view.onFailure(t);
                    }
                });
    }

    @Override
    public void checkout(String date, String time) {
        view.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .CHEKOUT_CALL(date, time)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        view.hideProgress();
                        if (response.isSuccessful()) {
                            view.onCheckoutSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        view.hideProgress();
                        view.onFailure(t);
                    }
                });
    }

    @Override
    public void confirm(ConfrimModel confrimModel) {
        if (confrimModel.getPhone().isEmpty()){
            view.onEmptyPhone();
        }else {
            if (confrimModel.getAddress().isEmpty()){
                view.onEmptyAddress();
            }else {

                if (confrimModel.getPeriod().isEmpty()){
                    view.onNonTime();
                }else {
                    if (confrimModel.getLat() != 0 && confrimModel.getLng() != 0){
                        if (confrimModel.isPolicyCheck() == false){
                            view.onNotAgreeWithPolicy();
                        }else {
                            view.onConfirmed(confrimModel);
                        }
                    }else {
                        view.onEmptyGps();
                    }
                }

            }
        }
    }

}
