/*
 * Contract for the home screen: the presenter loads the user's cars and the list of services, each
 * in a given language. The view exposes showprogressBar and hideProgressBar for the presenter to
 * call.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.model.mycars.MyCar;
import com.solvatec.solvatec.model.service.Service;
import com.solvatec.solvatec.view.BaseView;

import java.util.List;

public interface MainInteractor {

    interface IView extends BaseView {

        void showprogressBar();

        void hideProgressBar();

        void setCars(List<MyCar> models);

        void setServices(List<Service> services);

    }

    interface IPresenter {
        /**
         * Only the car list request takes the token.
         */
        void getMyCars(String lang,String token);

        void getServices(String lang);
    }

}
