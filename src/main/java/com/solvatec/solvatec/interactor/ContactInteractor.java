/*
 * Contract for loading contact details: one getContacts request, answered through a separate view
 * setter for the phone number and for each social link.
 */
package com.solvatec.solvatec.interactor;

import com.solvatec.solvatec.view.BaseView;

public interface ContactInteractor {
    interface IView extends BaseView {
        void setPhone(String phone);

        void setGPlus(String gplus);

        void setInstgram(String intsgram);

        void setTwitter(String twitter);

        void setFaceBook(String facebook);

    }

    interface IPresenter {
        void getContacts();
    }

}
