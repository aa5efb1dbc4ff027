/*
 * Stand-in for the Zentero payment SDK's checkout screen (outside code that is not served; billing is
 * not rebuilt). It takes the checkout settings (or, when started for a selected payment method, the
 * checkout id), makes no payment and always answers unpaid: result RESULT_ERROR (102) carrying a
 * PaymentError under CHECKOUT_RESULT_ERROR, then finishes.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentero.mobile.connect.checkout.meta.CheckoutSettings;
import com.zentero.mobile.connect.exception.PaymentError;

public class CheckoutActivity extends Activity {

    /** Extra (CheckoutSettings) of a normal checkout start. */
    public static final String EXTRA_CHECKOUT_SETTINGS = "com.zentero.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_SETTINGS";
    /** Result extra (Transaction) sent with RESULT_TRANSACTION. */
    public static final String CHECKOUT_RESULT_TRANSACTION = "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION";
    /** Result extra (String) sent with RESULT_TRANSACTION. */
    public static final String CHECKOUT_RESULT_RESOURCE_PATH = "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_RESOURCE_PATH";
    /** Result extra (PaymentError) sent with RESULT_ERROR. */
    public static final String CHECKOUT_RESULT_ERROR = "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR";

    /** Action of a start for a payment method chosen elsewhere; the checkout id comes in EXTRA_CHECKOUT_ID. */
    public static final String ACTION_PAYMENT_METHOD_SELECTED = "com.zentero.mobile.connect.checkout.ACTION_PAYMENT_METHOD_SELECTED";
    public static final String EXTRA_CHECKOUT_ID = "com.zentero.mobile.connect.checkout.EXTRA_CHECKOUT_ID";
    public static final String EXTRA_PAYMENT_BRAND = "com.zentero.mobile.connect.checkout.EXTRA_PAYMENT_BRAND";

    /** Result code: transaction completed (never sent by this stand-in). */
    public static final int RESULT_TRANSACTION = 100;
    /** Result code: an error occurred, nothing was paid. */
    public static final int RESULT_ERROR = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent start = getIntent();
        String checkoutId = null;
        CheckoutSettings settings = start.getParcelableExtra(EXTRA_CHECKOUT_SETTINGS);
        if (settings != null) {
            checkoutId = settings.getCheckoutId();
        } else if (ACTION_PAYMENT_METHOD_SELECTED.equals(start.getAction())) {
            checkoutId = start.getStringExtra(EXTRA_CHECKOUT_ID);
        }

        PaymentError error;
        if (checkoutId == null || checkoutId.isEmpty()) {
            error = new PaymentError(PaymentError.ERROR_CODE_NO_CHECKOUT, "No checkout settings or checkout id given");
        } else {
            error = new PaymentError(PaymentError.ERROR_CODE_PAYMENT_UNAVAILABLE,
                    "Payment is not available here; checkout " + checkoutId + " was not paid");
        }
        setResult(RESULT_ERROR, new Intent().putExtra(CHECKOUT_RESULT_ERROR, error));
        finish();
    }
}
