package com.solvatec.solvatec.interactor;

public interface ConfirmationCallBack {
    /**
     * Receives the start and end of the time slot picked for the order.
     */
    void checkout(String startTime, String endTime);
}
