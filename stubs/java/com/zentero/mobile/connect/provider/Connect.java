/*
 * Stand-in for the Zentero payment SDK's Connect holder (outside code that is not served): only its
 * provider mode enum, passed to IProviderBinder.initializeProvider.
 */
package com.zentero.mobile.connect.provider;

public final class Connect {

    public enum ProviderMode {
        TEST,
        LIVE
    }

    private Connect() {
    }
}
