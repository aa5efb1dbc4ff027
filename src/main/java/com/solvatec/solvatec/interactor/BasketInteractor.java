/*
 * Contract between the basket screen and its presenter: the presenter loads the basket items and
 * the time slots for a date, removes services, confirms and checks out. The view gets one callback
 * for each missing input or refusal. removeService takes a list position along with the service
 * id, and onServiceRemoved receives a position.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.model.time.Times;
import com.solvatec.solvatec.view.BaseView;

import java.util.List;

public interface BasketInteractor {

    interface IView extends BaseView {
        void onServiceRemoved(int position);

        void onNotAgreeWithPolicy();

        void onEmptyPhone();

        void onEmptyGps();

        void onEmptyAddress();

        void onNonTime();

        void setBasket(List<Public> model);

        void setTimes(Times times);

        void onCheckoutSuccess();

        void onConfirmed(ConfrimModel model);
    }

    interface iPresenter {
        void removeService(int serviceId, int position);

        void getBasket(String language, String token);

        void getTimes(String date);

        void confirm(ConfrimModel confirmModel);

        void checkout(String date, String time);
    }

}
