/*
 * Stand-in for Google Wallet's WalletFragment (play-services-wallet is not served): a platform
 * (android.app.Fragment) fragment that shows the masked wallet it was given (its payment
 * description) as plain text.
 */
package com.google.android.gms.wallet.fragment;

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

    private TextView text;
    /** The wallet, when the fragment was made without arguments. */
    private MaskedWallet updatedWallet;

    public static WalletFragment newInstance(int environment, MaskedWallet maskedWallet) {
        Bundle args = new Bundle();
        args.putInt(ARG_ENVIRONMENT, environment);
        args.putParcelable(ARG_MASKED_WALLET, maskedWallet);
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getEnvironment() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_ENVIRONMENT);
    }

    public MaskedWallet getMaskedWallet() {
        return getArguments() == null ? updatedWallet : (MaskedWallet) getArguments().getParcelable(ARG_MASKED_WALLET);
    }

    /** Replaces the wallet shown. */
    public void updateMaskedWallet(MaskedWallet maskedWallet) {
        if (getArguments() != null) {
            getArguments().putParcelable(ARG_MASKED_WALLET, maskedWallet);
        } else {
            updatedWallet = maskedWallet;
        }
        if (text != null) {
            text.setText(describe(maskedWallet));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        int pad = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setText(describe(getMaskedWallet()));
        return text;
    }

    @Override
    public void onDestroyView() {
        text = null;
        super.onDestroyView();
    }

    private static String describe(MaskedWallet maskedWallet) {
        if (maskedWallet == null) {
            return "";
        }
        String description = maskedWallet.getPaymentDescription();
        return description != null ? description : String.valueOf(maskedWallet.getGoogleTransactionId());
    }
}
