/*
 * Application subclass that runs process-wide setup once, before any activity is created: it
 * applies a font override through Utils and then asks Google Play services to install or update
 * the security provider.
 */
package com.solvatec.solvatec;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.solvatec.solvatec.util.Utils;

public class SolvaTecApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Utils.overrideFont(getApplicationContext(), "SERIF", "fonts/franklin_gothic_book_regular");

        updateAndroidSecurityProvider();
    }

    private void updateAndroidSecurityProvider() {
        try {
            // installIfNeeded runs synchronously on the main thread; both failure cases are only
            // logged, so start-up goes on with the device's existing provider.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
            e.printStackTrace();
        }
    }

}
