/*
 * Stand-in for Google Wallet's WalletFragment (play-services-wallet is not served): a platform
 * (android.app.Fragment) fragment that shows the masked wallet it was given (its payment
 * description) as plain text.
 */
package com.google.android.gms.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wallet.MaskedWallet;

public class WalletFragment extends android.app.Fragment {

    private static final String ARG_ENVIRONMENT = "environment";
    private static final String ARG_MASKED_WALLET = "maskedWallet";

    public static WalletFragment newInstance(int environment, MaskedWallet maskedWallet) {
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(arguments(environment, maskedWallet));
        return fragment;
    }

    public int getEnvironment() {
        return environment(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return walletView(inflater.getContext(), getArguments());
    }

    /** The arguments of both wallet fragments. */
    static Bundle arguments(int environment, MaskedWallet maskedWallet) {
        Bundle args = new Bundle();
        args.putInt(ARG_ENVIRONMENT, environment);
        args.putParcelable(ARG_MASKED_WALLET, maskedWallet);
        return args;
    }

    static int environment(Bundle args) {
        return args == null ? 0 : args.getInt(ARG_ENVIRONMENT);
    }

    /** The view of both wallet fragments: the wallet's payment description, else its transaction id. */
    static View walletView(Context context, Bundle args) {
        TextView text = new TextView(context);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        MaskedWallet maskedWallet = args == null ? null : args.getParcelable(ARG_MASKED_WALLET);
        if (maskedWallet != null) {
            String description = maskedWallet.getPaymentDescription();
            text.setText(description != null ? description : String.valueOf(maskedWallet.getGoogleTransactionId()));
        }
        return text;
    }
}
