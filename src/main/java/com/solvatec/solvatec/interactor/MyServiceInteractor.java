/*
 * Contract for the user's service history: one request made with the user's token, whose results
 * come back split into finished and ongoing services, each through its own view callback.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.model.myservice.FinishedService;
import com.solvatec.solvatec.model.myservice.OngoingService;
import com.solvatec.solvatec.view.BaseView;

import java.util.List;

public interface MyServiceInteractor {

    interface IView extends BaseView {
        void getCompSerVice(List<FinishedService> finishedServices);
        void getPendingSerVice(List<OngoingService> ongoingServices);

    }

    interface IPresenter {

        /**
         * The boolean flag chooses whether the progress dialog is shown while loading.
         */
        void getMyServices(String token, boolean progress);
    }


}
