/*
 * Contract for the client sign-up screen: the presenter checks the form, sends the registration,
 * and answers through one view callback per outcome, which is a specific validation failure, a
 * server error message, or success. Valid takes only part of the sign-up fields, leaving out
 * language, country, area, coordinates and address text, and returns whether they pass.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.view.BaseView;

public interface ClientSignUpInteractor {

    interface IView extends BaseView {
        void InvalidCarChoose();
        void inValidAddressChoose();
        void invalidEmail();
        void passwordDoesntMatch();
        void errorBody(String message);
        void success();
        void emptyField();
        void EmptyCarInformation();
    }

    interface IPresenter {
        /**
         * Brand and model are passed as ids, engine and year as the chosen texts.
         */
        void clientSignUp(String lang, String userName, String password,String confirmPassword
                ,String phone,String email,int countryId, int cityId,int areaId,
                          double lat,double lng,String address,String image,int brandId,
                          int modelId,String engine, String year);

        boolean Valid(String userName, String password, String confirmPassword, String phone,
                        String email, int cityId, String image, int brandId, int modelId,
                String engine,String year);
    }
}
