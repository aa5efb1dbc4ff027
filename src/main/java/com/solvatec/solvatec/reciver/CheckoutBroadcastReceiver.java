/*
 * Turns an incoming broadcast into a launch of the checkout activity with the
 * payment-method-selected action, copying the checkout id extra from the received intent into the
 * new one.
 */
package com.solvatec.solvatec.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity;

public class CheckoutBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String paymentBrand = intent.getStringExtra("com.zentero.mobile.connect.checkout.EXTRA_PAYMENT_BRAND");
        String checkoutId = intent.getStringExtra("com.zentero.mobile.connect.checkout.EXTRA_CHECKOUT_ID");
        Intent myIntent = new Intent(context, CheckoutActivity.class);
        myIntent.setAction("com.zentero.mobile.connect.checkout.ACTION_PAYMENT_METHOD_SELECTED");
        // A missing checkout id extra arrives as null and is forwarded as null.
        myIntent.putExtra("com.zentero.mobile.connect.checkout.EXTRA_CHECKOUT_ID", checkoutId);
        // A receiver context has no task of its own, so the activity starts in a new one.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(myIntent);
    }
}
