/*
 * Stand-in for the Zentero payment SDK's wallet fragment factory (outside code that is not served):
 * makes the (stand-in) Google wallet fragment, platform or support flavour, for an environment and a
 * masked wallet.
 */
package com.zentero.mobile.connect.checkout.dialog;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragment;

public final class WalletFragmentFactory {

    private WalletFragmentFactory() {
    }

    public static WalletFragment create(int environment, MaskedWallet maskedWallet) {
        return WalletFragment.newInstance(environment, maskedWallet);
    }

    public static SupportWalletFragment createSupport(int environment, MaskedWallet maskedWallet) {
        return SupportWalletFragment.newInstance(environment, maskedWallet);
    }
}
