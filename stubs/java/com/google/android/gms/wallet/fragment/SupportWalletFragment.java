/*
 * Stand-in for Google Wallet's SupportWalletFragment (play-services-wallet is not served): a support-library
 * (android.support.v4.app.Fragment) fragment that shows the masked wallet it was given as WalletFragment does.
 */
package com.google.android.gms.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.wallet.MaskedWallet;

public class SupportWalletFragment extends android.support.v4.app.Fragment {

    public static SupportWalletFragment newInstance(int environment, MaskedWallet maskedWallet) {
        SupportWalletFragment fragment = new SupportWalletFragment();
        fragment.setArguments(WalletFragment.arguments(environment, maskedWallet));
        return fragment;
    }

    public int getEnvironment() {
        return WalletFragment.environment(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return WalletFragment.walletView(inflater.getContext(), getArguments());
    }
}
