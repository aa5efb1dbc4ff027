package com.solvatec.solvatec.interactor;

import android.content.Context;

import com.solvatec.solvatec.model.countries.CountryModel;
import com.solvatec.solvatec.view.BaseView;

import java.util.List;

public interface AddressInteractor {

    /**
     * Countries, cities and areas all arrive as CountryModel lists.
     */
    interface IView extends BaseView {
        Context getContext();
        void countries(List<CountryModel> countries);
        void cities(List<CountryModel> cities);
        void areas(List<CountryModel> areas);
    }

    interface IPresenter {
        void getCountries(String language);
        /**
         * The position is passed alongside the country id, presumably the selected list index.
         */
        void getCities(String countryId, int position);
        void getArea(String cityId, int countryId);
    }
}
