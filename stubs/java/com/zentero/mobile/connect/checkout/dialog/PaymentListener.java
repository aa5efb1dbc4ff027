/*
 * Stand-in for the Zentero payment SDK's payment listener (outside code that is not served): told by
 * AndroidPayDialogFragment / AndroidPaySupportDialogFragment which button was pressed.
 */
package com.zentero.mobile.connect.checkout.dialog;

import com.google.android.gms.wallet.MaskedWallet;

public interface PaymentListener {

    void onPayClicked(MaskedWallet maskedWallet);

    void onCancelClicked();
}
