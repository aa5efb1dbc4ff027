/*
 * Loads address choices (countries, areas of a country, cities of an area) and car brands from the
 * back end, and derives a brand's model names locally. Each load shows the matching view's
 * progress and enqueues an asynchronous request. Both callbacks hide progress first, then pass on
 * the list, an error-status signal or the failure throwable. Address calls use addressView and car
 * calls use carsView, so the presenter must be built with the view the called methods need, since
 * the single-view constructors leave the other one null. The class is also a MyCallBack for
 * DefaultResponse, which subclasses use as their sign-up callback.
 */
package com.solvatec.solvatec.presenter;

import com.solvatec.solvatec.interactor.AddressInteractor;
import com.solvatec.solvatec.interactor.CarsInteractor;
import com.solvatec.solvatec.model.Cars.CarBrand;
import com.solvatec.solvatec.model.DefaultResponse;
import com.solvatec.solvatec.model.countries.CountryModel;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.MyCallBack;
import com.solvatec.solvatec.network.WebServiceClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressCarsPresenter extends MyCallBack<DefaultResponse> implements AddressInteractor.IPresenter, CarsInteractor.IPresenter {

    /**
     * Set only by constructors that take an address view; getCountries, getArea and getCities
     * dereference it without a check.
     */
    AddressInteractor.IView addressView;
    /**
     * Set only by constructors that take a car view; getCars needs it.
     */
    CarsInteractor.IView carsView;

    public AddressCarsPresenter(AddressInteractor.IView addressView, CarsInteractor.IView carsView) {
        // The base callback is given the address view's context, so addressView must be non-null
        // here.
        super(addressView.getContext());
        this.addressView = addressView;
        this.carsView = carsView;
    }

    public AddressCarsPresenter(AddressInteractor.IView addressView) {
        super(addressView.getContext());
        this.addressView = addressView;
    }

    public AddressCarsPresenter(CarsInteractor.IView carsView) {
        super(carsView.getContext());
        this.carsView = carsView;
    }

    @Override
    public void getCountries(String lang) {
        // Progress is shown before enqueueing and hidden first in both callbacks, so each request
        // leaves the indicator balanced whichever way it ends.
        addressView.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .COUNTRY_MODEL_CALL(lang)
                .enqueue(new Callback<List<CountryModel>>() {
                    @Override
                    public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                        addressView.hideProgress();
                        // An error status has no list and is reported instead.
                        if (response.isSuccessful())
                            addressView.countries(response.body());
                        else
                            addressView.Error();
                    }

                    @Override
                    public void onFailure(Call<List<CountryModel>> call, Throwable t) {
                        addressView.hideProgress();
                        // Network or conversion failures land here rather than in onResponse, and
                        // the throwable is handed to the view unchanged.
                        addressView.onFailure(t);
                    }
                });
    }

    @Override
    public void getArea(String lang, int coutry_id) {
        addressView.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .AREAS_MODEL_CALL(lang,coutry_id)
                .enqueue(new Callback<List<CountryModel>>() {
                    @Override
                    public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                        addressView.hideProgress();
                        // As with countries, an error status is reported instead of a list.
                        if (response.isSuccessful())
                            addressView.areas(response.body());
                        else
                            addressView.Error();
                    }

                    @Override
                    public void onFailure(Call<List<CountryModel>> call, Throwable t) {
                        addressView.hideProgress();
                        addressView.onFailure(t);
                    }
                });
    }

    @Override
    public void getCities(String lang,int area_id) {
        addressView.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .CITIES_MODEL_CALL(lang,area_id)
                .enqueue(new Callback<List<CountryModel>>() {
                    @Override
                    public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                        addressView.hideProgress();
                        // As with countries, an error status is reported instead of a list.
                        if (response.isSuccessful())
                            addressView.cities(response.body());
                        else
                            addressView.Error();
                    }

                    @Override
                    public void onFailure(Call<List<CountryModel>> call, Throwable t) {
                        addressView.hideProgress();
                        addressView.onFailure(t);
                    }
                });
    }

    @Override
    public void getCars(String lang) {
        // Uses carsView throughout, so this works on a presenter built with only a car view.
        carsView.showProgress();
        WebServiceClient
                .getClient()
                .create(BackEndApi.class)
                .CARS_BRANDS_MODEL_CALL(lang)
                .enqueue(new Callback<List<CarBrand>>() {
                    @Override
                    public void onResponse(Call<List<CarBrand>> call, Response<List<CarBrand>> response) {
                        carsView.hideProgress();
                        // A non-success status reaches carsView.Error with no brands set.
                        if (response.isSuccessful())
                            carsView.setBrands(response.body());
                        else
                            carsView.Error();
                    }

                    @Override
                    public void onFailure(Call<List<CarBrand>> call, Throwable t) {
                        carsView.hideProgress();
                        carsView.onFailure(t);
                    }
                });
    }

    @Override
    public List<String> getModels(List<CarBrand> brands, int position) {
        List<String> models = new ArrayList<>();
        if (brands.size() != 0){
            for (int j = 0; j < brands.get(position).getMarks().size(); j++) {
                models.add(brands.get(position).getMarks().get(j).getName());
            }
        }

        return models;
    }
}
