/*
 * Support-library version of the Android Pay dialog. It shows a masked wallet in a
 * SupportWalletFragment, takes the wallet and the environment from its fragment arguments, and
 * forwards Pay and Cancel clicks to an optional listener before closing. The fields are set in
 * onCreate and read in onViewCreated, so the wallet must be present in the arguments for the
 * dialog to stay open.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.zentero.mobile.connect.R;

/**
 * Dialog showing the Android Pay wallet fragment with Pay and Cancel buttons.
 *
 * @see SupportWalletFragment
 */
public class AndroidPaySupportDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Environment value taken from the arguments; it is 0 when none were passed and goes unchanged
     * to WalletFragmentFactory.createSupport.
     */
    private int environment;
    private MaskedWallet maskedWallet;

    /**
     * Not stored in the saved state, so a fragment rebuilt by the system has no listener until
     * setListener is called again.
     */
    private PaymentListener listener;

    private void setDialogStyle() {
        // From API 21 the Material light dialog theme is used, otherwise Holo light;
        // STYLE_NO_TITLE removes the title bar in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
        } else {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        }
    }

    private void showWallet(MaskedWallet maskedWallet) {
        SupportWalletFragment walletFragment = WalletFragmentFactory.createSupport(environment, maskedWallet);
        // The child fragment manager holds the wallet fragment inside this dialog; replace leaves
        // at most one child in R.id.container.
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
        // Dismisses after every click, even when no listener is set.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the Pay and Cancel buttons can end the dialog; back and outside taps are ignored.
        setCancelable(false);
        setDialogStyle();

        if (getArguments() != null) {
            environment = getArguments().getInt("com.zentero.mobile.connect.checkout.dialog.EXTRA_ENVIRONMENT");
            maskedWallet = getArguments().getParcelable("com.zentero.mobile.connect.checkout.dialog.EXTRA_MASKED_WALLET");
        }

        // A missing masked wallet closes the dialog right after creation.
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
