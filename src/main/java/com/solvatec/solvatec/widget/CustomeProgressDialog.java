package com.solvatec.solvatec.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.solvatec.solvatec.R;

public class CustomeProgressDialog extends ProgressDialog {

    public CustomeProgressDialog(Context context) {
        super(context);
        setMessage(context.getResources().getString(R.string.loading));
        // The value 1 is Window.FEATURE_NO_TITLE; it must be requested before the dialog is shown.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(false); // Cannot touch outside the dialog box
        // Together with the line above, only dismiss() can close the dialog, so every show needs a
        // matching hide.
        setCancelable(false); // Cannot cancel with the Back Key phone

    }

    public CustomeProgressDialog(Context context, int resourceRstringId) {
        super(context);

        requestWindowFeature(1);
        setMessage(context.getResources().getString(resourceRstringId));
        setCanceledOnTouchOutside(false); // Cannot touch outside the dialog box
        setCancelable(false); // Cannot cancel with the Back Key phone

    }

}
