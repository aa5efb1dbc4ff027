package com.solvatec.solvatec.view.activity;

import android.content.Intent;
import android.view.View;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.view.custome.DarkenedButton;

/**
 * Launcher: the user picks Arabic or English, then goes to Home when already logged in, else to
 * Login. Its binding (SplashActivity_ViewBinding) is written by hand, so the two buttons and
 * handlers below carry no ButterKnife annotations.
 */
public class SplashActivity extends ParentActivity {

    DarkenedButton btn_arabic;
    DarkenedButton btn_english;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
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

    }

    @Override
    public void onClick(View v) {

    }

    void changeLangToArabic() {
        openNext(Constants.ARABIC);
    }

    void changeLangToEnglish() {
        openNext(Constants.ENGLISH);
    }

    /**
     * Stores the language, which every request then sends.
     */
    private void openNext(String lang) {
        globalPreferences.storeLang(lang);
        if (globalPreferences.getLoginStatus())
            startActivity(new Intent(this, HomeActivity.class));
        else
            startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
