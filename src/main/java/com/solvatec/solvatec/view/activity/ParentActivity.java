package com.solvatec.solvatec.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.util.GlobalPreferences;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

import java.util.Locale;

/**
 * Base of every screen. onCreate applies the window options, sets getLayoutResource() as the
 * content, binds the views, creates globalPreferences and progressDialog, and only then calls
 * init(), so init can use all of them. Every screen is shown in the language stored in
 * GlobalPreferences ("ar" or "en").
 */
public abstract class ParentActivity extends AppCompatActivity implements View.OnClickListener {

    protected GlobalPreferences globalPreferences;

    /**
     * Some screens declare their own progressDialog field, which hides this one; both work the
     * same way.
     */
    protected CustomeProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localize(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag must be set before the content view is added.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        globalPreferences = new GlobalPreferences(this);
        progressDialog = new CustomeProgressDialog(this);
        if (hideInputeType()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        init();
    }

    /**
     * Returns a context whose resources use the stored language, so the layout direction follows
     * the language.
     */
    private static Context localize(Context base) {
        String lang = new GlobalPreferences(base).getLang();
        Locale locale = new Locale(Constants.ARABIC.equals(lang) ? Constants.ARABIC : Constants.ENGLISH);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    protected abstract int getLayoutResource();

    protected abstract boolean isEnableBack();

    protected abstract boolean isFullScreen();

    protected abstract boolean hideInputeType();

    protected abstract void init();
}
