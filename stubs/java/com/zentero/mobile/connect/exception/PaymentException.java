/*
 * Stand-in for the Zentero payment SDK's checked payment exception (outside code that is not served),
 * thrown by IProviderBinder.initializeProvider.
 */
package com.zentero.mobile.connect.exception;

public class PaymentException extends Exception {

    public PaymentException(String message) {
        super(message);
    }

    public PaymentException(String message, Throwable cause) {
        super(message, cause);
    }
}
