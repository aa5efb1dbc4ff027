package com.solvatec.solvatec.interactor;

public interface ConfirmationCallBack {
    /**
     * Receives the language and token needed to start checkout.
     */
    void checkout(String lang, String token);
}
