/*
 * View and presenter contract for the country, area and city lists used when choosing an address;
 * each presenter request takes a language, and its result comes back as CountryModel objects
 * through the view callback for the same level.
 */
package com.solvatec.solvatec.interactor;

import android.content.Context;

import com.solvatec.solvatec.model.countries.CountryModel;
import com.solvatec.solvatec.view.BaseView;

import java.util.List;

public interface AddressInteractor {

    interface IView extends BaseView {
        Context getContext();
        void countries(List<CountryModel> countries);
        void cities(List<CountryModel> cities);
        void areas(List<CountryModel> areas);
    }

    interface IPresenter {
        void getCountries(String language);
        /**
         * Cities are asked for by area, and areas by country.
         */
        void getCities(String language, int areaId);
        void getArea(String language, int countryId);
    }
}
