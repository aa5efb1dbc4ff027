/*
 * Validates and submits client sign-up, adding phone, address and car details to the address and
 * car loading inherited through CompanySignUpCarsPresenter and AddressCarsPresenter. clientSignUp
 * first runs Valid, which reports the first problem to the client view and returns false. Only
 * when Valid returns true is the request enqueued, with an anonymous callback. The reply is mapped
 * to success, the raw error body for 400 and 422, or a generic error. Company sign-up through the
 * parent needs the parent's view, which of these constructors only the one taking companyView
 * without carsView sets.
 */
package com.solvatec.solvatec.presenter;

import com.solvatec.solvatec.interactor.AddressInteractor;
import com.solvatec.solvatec.interactor.CarsInteractor;
import com.solvatec.solvatec.interactor.ClientSignUpInteractor;
import com.solvatec.solvatec.interactor.CompanySignupInteractor;
import com.solvatec.solvatec.model.DefaultResponse;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientPresenter extends CompanySignUpCarsPresenter implements ClientSignUpInteractor.IPresenter {

    /**
     * Hides the parent's field of the same name, so inside this class view is the client view
     * while the parent's own methods still use the company view.
     */
    ClientSignUpInteractor.IView view;

    public ClientPresenter(AddressInteractor.IView addressView, CarsInteractor.IView carsView) {
        // This form sets no client view, so Valid and clientSignUp, which both need one, find it
        // null.
        super(addressView, carsView);
    }

    /**
     * The company view goes to the parent, and clientView drives this class's validation and callbacks.
     */
    public ClientPresenter(AddressInteractor.IView addressView, CompanySignupInteractor.IView companyView, ClientSignUpInteractor.IView clientView) {
        super(addressView, companyView);
        this.view = clientView;
    }

    public ClientPresenter(AddressInteractor.IView addressView, CompanySignupInteractor.IView companyView, ClientSignUpInteractor.IView clientView, CarsInteractor.IView carsView) {
        // companyView is accepted but not passed on; the parent gets the car view, so the parent's
        // company view stays null.
        super(addressView, carsView);
        this.view = clientView;
    }

    @Override
    public boolean Valid(String userName, String pass, String confirmPass, String mobile, String email, int cityID, String image, int car ,int modelcar,String enginno,String caryear) {

        boolean isValid = false;
        if (userName.isEmpty()||pass.isEmpty()||email.isEmpty()||mobile.isEmpty()) {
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
                    }else {
                        if (image.equals("")||car==0||enginno.isEmpty()||caryear.isEmpty()){
                            view.EmptyCarInformation();
                        }else {
                            isValid = true;
                        }

                    }
                }
            }

        }
        return isValid;
    }

    @Override
    public void clientSignUp(String lang,
                             String userName,
                             String pass,
                             String confirmPass,
                             String phone,
                             String email,
                             int countryId,
                             int cityID,
                             int areaId,
                             double lat,
                             double lng,
                             String address,
                             String image,
                             int carBrand,
                             int carModel,
                             String enginno,
                             String caryear) {
        // Validation runs before progress is shown, so an invalid form never toggles the
        // indicator.
        if (Valid(userName, pass, confirmPass, phone, email, cityID,image, carBrand, carModel,enginno,caryear)){
            view.showProgress();
            // pass is sent in both password positions of CREAT_CLIENT_MODEL_CALL, so confirmPass
            // matters only through Valid.
            WebServiceClient.getClient()
                    .create(BackEndApi.class)
                    .CREAT_CLIENT_MODEL_CALL(lang,
                            userName,
                            email,
                            pass,
                            pass,
                            phone,
                            countryId,
                            cityID,
                            areaId,
                            address,
                            lat,
                            lng,
                            carBrand,
                            carModel,
                            image,
                            enginno,
                            caryear
                    )
                    .enqueue(new Callback<DefaultResponse>() {
                        @Override
                        public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                            view.hideProgress();
                            if (response.isSuccessful()){
                                view.success();
                            }else {
                                // For 400 and 422 the raw error body text is given to the view to
                                // interpret; any other non-success status gets the generic Error.
                                if (response.code() == 422 || response.code() == 400){
                                    try {
                                        view.errorBody(response.errorBody().string());

                                    } catch (IOException e) {
                                        // If the error body cannot be read, the trace is printed
                                        // and the view gets nothing beyond the hidden progress.
                                        e.printStackTrace();
                                    }
                                }else {

                                    view.Error();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DefaultResponse> call, Throwable t) {
                            view.hideProgress();
                            view.onFailure(t);
                        }
                    });
        }
    }


}
