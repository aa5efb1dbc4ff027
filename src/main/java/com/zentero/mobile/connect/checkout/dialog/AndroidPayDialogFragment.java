/*
 * A dialog that cannot be cancelled, shows a masked wallet inside a wallet fragment, and reports
 * the user's choice. The masked wallet and the environment arrive as fragment arguments, are read
 * in onCreate, and are used in onViewCreated to build the child wallet fragment. A click on Pay or
 * Cancel is passed to the listener if one is set, and the dialog then closes. This variant extends
 * the platform DialogFragment.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.fragment.WalletFragment;
import com.zentero.mobile.connect.R;

/**
 * Dialog showing the Android Pay wallet fragment with Pay and Cancel buttons.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class AndroidPayDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate; it stays 0 when no arguments were given and goes
     * unchanged to WalletFragmentFactory.
     */
    private int environment;
    private MaskedWallet maskedWallet;

    /**
     * Set only through setListener and not stored in the arguments, so a recreated fragment has a
     * null listener until it is set again.
     */
    private PaymentListener listener;

    private void setDialogStyle() {
        // Material light dialog theme from API 21, Holo light before that; both without a title
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
        } else {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        }
    }

    private void showWallet(MaskedWallet maskedWallet) {
        WalletFragment walletFragment = WalletFragmentFactory.create(environment, maskedWallet);
        // replace instead of add, so showing the wallet again swaps out any earlier child in
        // R.id.container rather than stacking a second one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, walletFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int viewId = v.getId();
            if (viewId == R.id.pay_button) {
                listener.onPayClicked(maskedWallet);
            } else if (viewId == R.id.cancel_button) {
                listener.onCancelClicked();
            }
        }
        // Runs for every click, with or without a listener, so pressing either button ends the
        // dialog.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false);
        setDialogStyle();

        if (getArguments() != null) {
            environment = getArguments().getInt("com.zentero.mobile.connect.checkout.dialog.EXTRA_ENVIRONMENT");
            maskedWallet = getArguments().getParcelable("com.zentero.mobile.connect.checkout.dialog.EXTRA_MASKED_WALLET");
        }

        // With no wallet there is nothing to show, so the dialog closes at once.
        if (maskedWallet == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.android_pay_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showWallet(maskedWallet);
        view.findViewById(R.id.pay_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }
}
