/*
 * Validates and submits company sign-up on top of the address and car loading from
 * AddressCarsPresenter. companySignUp runs Valid and, when it passes, enqueues the request with
 * this object as the callback. The overridden onResponse and onFailure then handle the result,
 * each first letting MyCallBack do its own handling. The inherited address and car loads use their
 * own anonymous callbacks and never come through these overrides.
 */
package com.solvatec.solvatec.presenter;

import com.solvatec.solvatec.interactor.AddressInteractor;
import com.solvatec.solvatec.interactor.CarsInteractor;
import com.solvatec.solvatec.interactor.CompanySignupInteractor;
import com.solvatec.solvatec.model.DefaultResponse;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class CompanySignUpCarsPresenter extends AddressCarsPresenter implements CompanySignupInteractor.IPresenter {

    /**
     * Set only by the constructor taking a company view; Valid, companySignUp and both callback
     * overrides dereference it.
     */
    CompanySignupInteractor.IView view;


    public CompanySignUpCarsPresenter(AddressInteractor.IView addressView, CarsInteractor.IView carsView) {
        super(addressView, carsView);
    }


    public CompanySignUpCarsPresenter(AddressInteractor.IView addressView, CompanySignupInteractor.IView view) {
        super(addressView);
        this.view = view;
    }



    @Override
    public boolean Valid(String userName,
                         String pass, String confirmPass,
                         String commRecord,
                         String email,
                         String empName,
                         String empMobile,
                         String compMobile,
                         int cityID) {

        boolean isValid = false;
        if (userName.isEmpty()||pass.isEmpty()||commRecord.isEmpty()||email.isEmpty()||empName.isEmpty()
        ||empMobile.isEmpty()||compMobile.isEmpty()) {
            view.emptyField();
        }else {
            if (!Utils.isEmailValid(email)){
                view.invalidEmail();
            } else{
                if (!pass.equals(confirmPass)){
                    view.passwordDoesntMatch();
                }else {
                    if (cityID == 0){
                        view.inValidAddressChoose();
                    }else isValid =true;

                }
            }

        }
        return isValid;
    }

    @Override
    public void companySignUp(String lang, String userName, String pass, String confirmPass, String commRecord, String email, String empName, String empMobile, String compMobile, int country, int cityID, int area, String address,String compImg) {

        // confirmPass only feeds Valid; the request carries pass alone.
        if (Valid(userName, pass, confirmPass, commRecord, email, empName, empMobile, compMobile, cityID)){
            view.showProgress();
            WebServiceClient.getClient()
                    .create(BackEndApi.class)
                    .CREAT_COMPANY_MODEL_CALL(lang,
                            userName,
                            email,
                            pass,
                            compMobile,
                            commRecord,
                            empName,
                            empMobile,
                            country,
                            cityID,
                            area,
                            address,
                            compImg)
                    .enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
        // The base MyCallBack handling runs before this class's own for every status, successful
        // or not.
        super.onResponse(call, response);
        view.hideProgress();
        if (response.isSuccessful()){
            view.success();
        }else {
            // Status 400 or 422 passes the raw error text to the view, and any other error status
            // uses the generic Error.
            if (response.code() == 422 || response.code() == 400){
                try {
                    view.errorBody(response.errorBody().string());

                } catch (IOException e) {
                    // An unreadable error body is only printed, leaving the view with progress
                    // hidden and no message.
                    e.printStackTrace();
                }
            }else {

                view.Error();
            }
        }
    }

    @Override
    public void onFailure(Call<DefaultResponse> call, Throwable t) {
        // As with responses, MyCallBack sees the failure before the view does.
        super.onFailure(call, t);
        view.hideProgress();
        view.onFailure(t);
    }

}
