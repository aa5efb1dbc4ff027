/*
 * Bill-entry screen that only sets its title from the add string and returns on the back control;
 * the ParentActivity hooks give its layout and return false for the back, full-screen and
 * input-type options.
 */
package com.solvatec.solvatec.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;

public class AddAccBillActivity extends ParentActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_acc_bill;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected void init() {
        tv_title.setText(getString(R.string.add));
    }

    @OnClick(R.id.backRelativeLayout)
    void back() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }
}
