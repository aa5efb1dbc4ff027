/*
 * Contract for a confirm step: a view with no callbacks of its own and a confirm request that
 * takes no arguments.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.view.BaseView;

public interface ConfirmInteractor {

    interface IView extends BaseView {

    }

    interface IPresenter {
        void confirm();
    }
}
