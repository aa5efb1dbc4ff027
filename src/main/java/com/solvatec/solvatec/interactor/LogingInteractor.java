/*
 * Login contract: the presenter checks email and password, then logs in with a registration id. It
 * reports empty or malformed input, an inactive user, wrong credentials, or the resulting
 * LoginModel through the matching view callback.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.model.login.LoginModel;
import com.solvatec.solvatec.view.BaseView;

public interface LogingInteractor {
    interface IView extends BaseView {
        void EmptyEmail();
        void EmptyPassword();
        void InvalidEmail();
        void onSuccess(LoginModel model);
        void inActiveUser();
        void invalidCredentials();
    }

    interface IPresenter {
        void Login(String email, String password, String registrationId);

        boolean ValidEmail(String email);

        boolean validPassword(String password);
    }
}
