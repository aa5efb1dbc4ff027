/*
 * Starts asynchronous Retrofit calls to the backend to search services, fetch the goods of a
 * service, and add public or custom services to the cart, then reports each outcome to a view
 * callback. Each constructor stores exactly one of three view interfaces and leaves the other two
 * null. A given instance can therefore serve only the methods that talk to its view. All four
 * methods show progress before enqueueing and hide it first in both callbacks. A 2xx response goes
 * to a success method, and a thrown failure goes to onFailure.
 */
package com.solvatec.solvatec.presenter;

import com.solvatec.solvatec.interactor.SearchInteractor;
import com.solvatec.solvatec.model.goods.ServiceGoods;
import com.solvatec.solvatec.model.search.SearchModel;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter implements SearchInteractor.iPresenter {
    /**
     * getServices uses view, addPublicService uses publicView, and addCustomeService and getGoods
     * use iGoodsView, so the presenter must be built with the matching view before calling each
     * method.
     */
    SearchInteractor.iView view;
    SearchInteractor.iPublicView publicView;
    SearchInteractor.iGoodsView iGoodsView;

    public SearchPresenter(SearchInteractor.iGoodsView iGoodsView) {
        this.iGoodsView = iGoodsView;
    }

    public SearchPresenter(SearchInteractor.iPublicView publicView) {
        this.publicView = publicView;
    }

    public SearchPresenter(SearchInteractor.iView view) {
        this.view = view;
    }

    @Override
    public void getServices(String lang, int brand, int model, String year, String engine) {
        // Shown before the request is queued; each callback path below hides it again before
        // reporting.
        view.showProgress();
        WebServiceClient.getClient().create(BackEndApi.class).SEARCH_CALL(lang, brand, model, year, engine).enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                view.hideProgress();
                // isSuccessful is true only for HTTP statuses 200 to 299; any other status reaches
                // Error with no body passed on.
                if (response.isSuccessful())
                    view.onGetServices(response.body());
                else
                    view.Error();

            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                view.hideProgress();
                // onFailure is reached when no usable response exists, such as a network error or
                // a body that could not be converted.
                view.onFailure(t);
            }
        });
    }

    @Override
    public void addPublicService(int id) {
        publicView.showProgress();
        WebServiceClient.getClient().create(BackEndApi.class).ADD_PUBLICsERVICE_TO_CART(id).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                publicView.hideProgress();
                if (response.isSuccessful())
                    publicView.onAddedSuccessfully();
                else
                    publicView.Error();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                publicView.hideProgress();
                publicView.onFailure(t);
            }
        });
    }

    @Override
    public void addCustomeService(int carId, String requestGoods, int pos) {
        iGoodsView.showProgress();
        // pos is not sent to the server; it is handed back to onAddedSuccessfully so the view can
        // tell which row the request came from.
        WebServiceClient.getClient().create(BackEndApi.class).ADD_CUSTOME_SERVICE_CALL(carId, requestGoods).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                iGoodsView.hideProgress();
                if (response.isSuccessful())
                    iGoodsView.onAddedSuccessfully(pos);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                iGoodsView.hideProgress();
                iGoodsView.onFailure(t);
            }
        });
    }

    @Override
    public void getGoods(String lang, int serviceId, int carId) {
        iGoodsView.showProgress();
        WebServiceClient.getClient().create(BackEndApi.class).SERVICE_GOODS_CALL(lang, carId).enqueue(new Callback<ServiceGoods>() {
            @Override
            public void onResponse(Call<ServiceGoods> call, Response<ServiceGoods> response) {
                iGoodsView.hideProgress();
                if (response.isSuccessful()) {
                    // A successful response is split on the size of its good list, e.g. size 0
                    // calls onEmptyGoods and size 3 calls onGetGoods with the whole body.
                    if (response.body().getGood().size() > 0)
                        iGoodsView.onGetGoods(response.body());
                    else
                        iGoodsView.onEmptyGoods();
                } else
                    iGoodsView.Error();
            }

            @Override
            public void onFailure(Call<ServiceGoods> call, Throwable t) {
                iGoodsView.hideProgress();
                iGoodsView.onFailure(t);
            }
        });
    }

}
