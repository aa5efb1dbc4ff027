package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.view.BaseView;

public interface CompanySignupInteractor {
    /**
     * Adds userExist compared with the client sign-up view.
     */
    interface IView extends BaseView {
        void InvalidCarChoose();
        void inValidAddressChoose();
        void invalidEmail();
        void passwordDoesntMatch();
        void errorBody(String message);
        void success();
        void userExist();
        void emptyField();
    }

    interface IPresenter {
        /**
         * Coordinates go in as strings here, unlike the doubles of client sign-up.
         */
        void companySignUp(String s_name, String s_email, String s_password,String s_cpassword
                ,String s_phone, String s_address, String s_crNumber,String taxNumber,
                           String lang, int mCountry
                ,int cityId,int mCars,String lat,String lng);

        /**
         * Checks the fields before companySignUp is called.
         */
        boolean Valid(String s_name, String s_email, String s_password, String s_cPassword,
                      String s_phone, String s_crNumber,
                      String s_address, String taxNumber, int mChooseCity);
    }
}
