/*
 * Contract for the company sign-up screen, like the client one but with commercial record,
 * employer and company contact fields instead of car details, and an extra userExist callback.
 * Valid checks the text fields plus cityId and returns a boolean; it leaves out the language,
 * country, area, address and image that companySignUp also takes.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.view.BaseView;

public interface CompanySignupInteractor {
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
         * The address and the logo image go in as strings, after the country, city and area ids.
         */
        void companySignUp(String lang, String userName, String password,String confirmPassword
                ,String commercialRecord, String email, String employerName,String employerMobile,
                           String companyMobile, int countryId
                ,int cityId,int areaId,String address,String image);

        boolean Valid(String userName, String password, String confirmPassword, String commercialRecord,
                      String email, String employerName,
                      String employerMobile, String companyMobile, int cityId);
    }
}
