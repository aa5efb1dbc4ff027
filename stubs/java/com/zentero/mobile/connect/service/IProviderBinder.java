/*
 * Stand-in for the Zentero payment SDK's provider binder interface (outside code that is not served):
 * what ConnectService's binder offers to a bound activity.
 */
package com.zentero.mobile.connect.service;

import com.zentero.mobile.connect.exception.PaymentException;
import com.zentero.mobile.connect.provider.Connect;

public interface IProviderBinder {

    void initializeProvider(Connect.ProviderMode mode) throws PaymentException;
}
