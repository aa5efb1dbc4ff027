/*
 * Displays the reservation screen with its header title set from resources; its code binds only
 * the title and the back icon, which goes through the normal back handling.
 */
package com.solvatec.solvatec.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;

public class ReserveActivity extends ParentActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reserve;
    }

    @Override
    protected boolean isFullScreen() {
        return false;

    }

    @Override
    protected void init() {
        tv_title.setText(getString(R.string.reserve));
    }

    @Override
    protected boolean isEnableBack() {
        return false;

    }

    @Override
    protected boolean hideInputeType() {
        return false;

    }

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }
}
