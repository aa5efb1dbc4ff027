/*
 * Fetches the contact entries and routes each value to a view setter chosen by its type string.
 * getContacts shows progress and enqueues with this object as the callback. onResponse hides
 * progress and, on a success status, walks the list in order.
 */
package com.solvatec.solvatec.presenter;

import com.solvatec.solvatec.interactor.ContactInteractor;
import com.solvatec.solvatec.model.contact.Contacts;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.MyCallBack;
import com.solvatec.solvatec.network.WebServiceClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ContactsPresenter extends MyCallBack<List<Contacts>> implements ContactInteractor.IPresenter {

    ContactInteractor.IView view;
    public ContactsPresenter(ContactInteractor.IView view) {
        super(view.getContext());
        this.view = view;
    }

    @Override
    public void getContacts() {
        view.showProgress();
        WebServiceClient.getClient()
                .create(BackEndApi.class)
                .CONTACTS_MODEL_CALL()
                .enqueue(this);

    }

    @Override
    public void onResponse(Call<List<Contacts>> call, Response<List<Contacts>> response) {
        // MyCallBack's own handling runs first for every response, before the status check below.
        super.onResponse(call, response);
        view.hideProgress();
        // An error status has no body to read.
        if (!response.isSuccessful()) {
            view.Error();
            return;
        }
        // Each entry triggers at most one setter: facebook, phone, twitter and instagram go to
        // their matching setters, email goes to setGPlus, and other types are skipped. Two entries
        // of the same type call the setter twice, in list order.
        for (int i =0 ;i<response.body().size();i++){
            if (response.body().get(i).getType().equals("facebook")){
                view.setFaceBook(response.body().get(i).getValue());
            }else if (response.body().get(i).getType().equals("phone")) {
                view.setPhone(response.body().get(i).getValue());
            }else if (response.body().get(i).getType().equals("email")){
                view.setGPlus(response.body().get(i).getValue());
            }else if (response.body().get(i).getType().equals("twitter")){
                view.setTwitter(response.body().get(i).getValue());
            }else if (response.body().get(i).getType().equals("instagram")){
                view.setInstgram(response.body().get(i).getValue());
            }
        }

    }

    @Override
    public void onFailure(Call<List<Contacts>> call, Throwable t) {
        super.onFailure(call, t);
        view.hideProgress();
        view.onFailure(t);
    }
}
