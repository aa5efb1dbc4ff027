/*
 * Contract for loading car brands in a language; getModels returns, as a direct result, the model
 * names of the brand at a list position.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.model.Cars.CarBrand;
import com.solvatec.solvatec.view.BaseView;

import java.util.List;

public interface CarsInteractor {

    interface IView extends BaseView {
        void setBrands(List<CarBrand> brands);

    }

    interface IPresenter {
        void getCars(String language);

        List<String> getModels(List<CarBrand> brands, int pos);

    }
}
