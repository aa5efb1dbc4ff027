package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.view.BaseView;

public interface ClientSignUpInteractor {

    interface IView extends BaseView {
        /**
         * Callbacks report individual validation failures before any request is sent.
         */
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
         * Brand and model are passed as int indices here, but Valid takes them as strings.
         */
        void clientSignUp(String name, String email, String password,String confirmPassword
                ,String phone,String lang,int countryId, int cityId,int areaId,
                          double lat,double lng,String address,String addressInfo,int chooseBrand,
                          int mChooseModel,String plateNumber, String deviceToken);

        /**
         * Returns false when a field fails; matching IView callbacks report which.
         */
        boolean Valid(String userName, String email, String password, String confirmPassword,
                        String phone, int chooseCountry, String address, int chooseCity, int chooseArea,
                String chooseBrand,String chooseModel);
    }
}
