/*
 * Stand-in for the Zentero payment SDK's connect service (outside code that is not served). Bound by
 * PaymentActivity; its binder implements IProviderBinder and only records the provider mode it is
 * initialized with (no payment provider is contacted).
 */
package com.zentero.mobile.connect.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zentero.mobile.connect.exception.PaymentException;
import com.zentero.mobile.connect.provider.Connect;

public class ConnectService extends Service {

    private final ProviderBinder binder = new ProviderBinder();

    /** The binder handed to bound clients. */
    public class ProviderBinder extends Binder implements IProviderBinder {

        private Connect.ProviderMode providerMode;

        @Override
        public void initializeProvider(Connect.ProviderMode mode) throws PaymentException {
            if (mode == null) {
                throw new PaymentException("Provider mode is missing");
            }
            providerMode = mode;
        }

        /** The mode given to initializeProvider, or null before it was called. */
        public Connect.ProviderMode getProviderMode() {
            return providerMode;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
