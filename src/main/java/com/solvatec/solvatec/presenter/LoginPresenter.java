/*
 * Checks login input and, if it passes, sends the email, password and token, mapping the reply to
 * view calls. The presenter is its own Retrofit callback, so onResponse and onFailure handle the
 * result of Login.
 */
package com.solvatec.solvatec.presenter;

import com.solvatec.solvatec.interactor.LogingInteractor;
import com.solvatec.solvatec.model.login.LoginModel;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements Callback<LoginModel> , LogingInteractor.IPresenter {

    LogingInteractor.IView view;

    public LoginPresenter(LogingInteractor.IView view) {
        this.view = view;
    }

    @Override
    public void Login(String email, String Password,String token) {

        // The && short-circuits: with a bad email, validPassword never runs, so an empty password
        // is not reported in the same attempt.
        if (ValidEmail(email)&&validPassword(Password)){
            view.showProgress();
            WebServiceClient.getClient()
                    .create(BackEndApi.class)
                    .LOGIN_MODEL_CALL(email,Password,token)
                    .enqueue(this);
        }

    }



    @Override
    public boolean ValidEmail(String email) {
        boolean validMail = false;

        if (email.isEmpty())
            view.EmptyEmail();
        else {
            if (Utils.isEmailValid(email)) {
                validMail = true;
            } else
                view.InvalidEmail();

        }
        return validMail;
    }

    @Override
    public boolean validPassword(String Password) {
        boolean validPassword = false;
        if (Password.isEmpty())
            view.EmptyPassword();
        else validPassword = true;
        return validPassword;    }

    @Override
    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
        view.hideProgress();
        if (response.isSuccessful()){

            view.onSuccess(response.body());
        }else {
            // 401 maps to invalidCredentials and 403 to inActiveUser; any other error status gets
            // the generic Error.
            if (response.code()== 401){
                view.invalidCredentials();
            }else if (response.code() == 403){
                view.inActiveUser();
            }else {
                view.Error();
            }

        }
    }

    @Override
    public void onFailure(Call<LoginModel> call, Throwable t) {
        view.hideProgress();
        view.onFailure(t);
    }
}
