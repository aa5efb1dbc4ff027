/*
 * Exercises the payment library's checkout pieces directly, without the backend. A payment-method
 * broadcast must start CheckoutActivity in a new task carrying the checkout id. Both Android Pay
 * dialog fragments, the support one and the platform one, must place a wallet fragment set to the
 * environment from their arguments, forward Pay or Cancel to a PaymentListener, and then remove
 * themselves. A dialog shown without a masked wallet must remove itself. Listener records each
 * callback as a string, so the calls can be checked in order.
 */
package com.solvatec.solvatec;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragment;
import com.zentero.mobile.connect.checkout.dialog.AndroidPayDialogFragment;
import com.zentero.mobile.connect.checkout.dialog.AndroidPaySupportDialogFragment;
import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity;
import com.zentero.mobile.connect.checkout.dialog.PaymentListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment-method broadcast opens the checkout; the Android Pay dialogs report Pay and Cancel. */
public class CheckoutTest extends AppTestCase {

    /**
     * These are the argument keys the dialog fragments read; args() puts the environment and the
     * masked wallet under them.
     */
    private static final String ENVIRONMENT = "com.zentero.mobile.connect.checkout.dialog.EXTRA_ENVIRONMENT";
    private static final String MASKED_WALLET = "com.zentero.mobile.connect.checkout.dialog.EXTRA_MASKED_WALLET";

    @Test
    public void paymentMethodBroadcastOpensCheckout() {
        // The broadcast is sent through the application, and idling the main looper delivers it
        // before the started intent is read.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.zentero.mobile.connect.checkout.ACTION_CHECKOUT_PAYMENT_METHOD")
                .putExtra(CheckoutActivity.EXTRA_PAYMENT_BRAND, "VISA")
                .putExtra(CheckoutActivity.EXTRA_CHECKOUT_ID, "CHK42"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CheckoutActivity.ACTION_PAYMENT_METHOD_SELECTED, started.getAction());
        assertEquals("CHK42", started.getStringExtra(CheckoutActivity.EXTRA_CHECKOUT_ID));
        // The activity is started from the application rather than from an activity, which is why
        // the new-task flag must be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void androidPayDialogsReportPayAndCancel() {
        // A bare FragmentActivity hosts both dialogs, since it offers the support fragment manager
        // as well as the platform one.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaskedWallet wallet = new MaskedWallet("gtx-1", "Visa **** 1234");
        Listener listener = new Listener();

        AndroidPaySupportDialogFragment support = new AndroidPaySupportDialogFragment();
        support.setArguments(args(3, wallet));
        support.setListener(listener);
        support.show(host.getSupportFragmentManager(), "pay");
        // executePendingTransactions makes show() take effect at once, so the child wallet
        // fragment can be looked up right away.
        host.getSupportFragmentManager().executePendingTransactions();
        SupportWalletFragment shown = (SupportWalletFragment) support.getChildFragmentManager()
                .findFragmentById(com.zentero.mobile.connect.R.id.container);
        assertEquals(3, shown.getEnvironment());
        assertEquals("Visa **** 1234", ((TextView) shown.getView()).getText().toString());
        assertTrue(support.getDialog().isShowing());
        // Pay reports the wallet's transaction id and removes the dialog, which leaves the tag
        // "pay" free for the next dialog.
        press(support.getView(), com.zentero.mobile.connect.R.id.pay_button);
        assertEquals("pay gtx-1", listener.calls.get(0));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("pay"));

        // The platform variant goes through getFragmentManager and a WalletFragment, here with
        // environment 1. Its Cancel reports without a wallet.
        AndroidPayDialogFragment platform = new AndroidPayDialogFragment();
        platform.setArguments(args(1, wallet));
        platform.setListener(listener);
        platform.show(host.getFragmentManager(), "pay");
        host.getFragmentManager().executePendingTransactions();
        assertEquals(1, ((WalletFragment) platform.getChildFragmentManager()
                .findFragmentById(com.zentero.mobile.connect.R.id.container)).getEnvironment());
        press(platform.getView(), com.zentero.mobile.connect.R.id.cancel_button);
        assertEquals("cancel", listener.calls.get(1));
        assertNull(host.getFragmentManager().findFragmentByTag("pay"));
    }

    /** Without a masked wallet the dialog closes itself. */
    @Test
    public void androidPayDialogWithoutWalletCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AndroidPaySupportDialogFragment dialog = new AndroidPaySupportDialogFragment();
        // An empty Bundle carries no masked wallet, and the looper is idled so any pending
        // dismissal runs before the tag is checked.
        dialog.setArguments(new Bundle());
        dialog.show(host.getSupportFragmentManager(), "pay");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("pay"));
    }

    private static Bundle args(int environment, MaskedWallet wallet) {
        Bundle b = new Bundle();
        b.putInt(ENVIRONMENT, environment);
        b.putParcelable(MASKED_WALLET, wallet);
        return b;
    }

    /**
     * Clicks a button inside the dialog's view and idles the looper, so the listener call and the
     * dismissal both complete.
     */
    private static void press(View dialogView, int id) {
        dialogView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class Listener implements PaymentListener {
        /**
         * Calls are appended in order: index 0 comes from the support dialog and index 1 from the
         * platform dialog.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPayClicked(MaskedWallet maskedWallet) {
            calls.add("pay " + maskedWallet.getGoogleTransactionId());
        }

        @Override
        public void onCancelClicked() {
            calls.add("cancel");
        }
    }
}
