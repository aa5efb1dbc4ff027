/*
 * Login screen. The login button sends the typed email and password, plus the stored device token,
 * to LoginPresenter, which answers through the IView callbacks. Field problems put an error on the
 * field and focus it. Success stores the token, user type, the whole model as JSON and the login
 * flag, then opens home and closes this screen. An inactive account shows an alert and opens the
 * activation screen, and wrong credentials show an alert. The sign-up and forgot-password buttons
 * only start their screens.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.LogingInteractor;
import com.solvatec.solvatec.model.login.LoginModel;
import com.solvatec.solvatec.presenter.LoginPresenter;
import com.solvatec.solvatec.util.Utils;

/**
 * Logs in with email and password; the presenter validates the fields and reports each outcome
 * through the IView callbacks.
 */
public class LoginActivity extends ParentActivity implements LogingInteractor.IView {
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_password)
    EditText et_password;

    LoginPresenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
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
        return true;
    }

    @Override
    protected void init() {
        // Nothing is requested at start; the presenter acts only when login() calls it.
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.btn_login)
    void login() {
        // The stored device token goes with the credentials.
        mPresenter.Login(et_email.getText().toString(), et_password.getText().toString(), globalPreferences.getFCM());
    }

    @OnClick(R.id.btn_clientSignup)
    void clientSignup() {
        startActivity(new Intent(this, ClientSignupActivity.class));
    }

    @OnClick(R.id.btn_companySignup)
    void companySignup() {
        startActivity(new Intent(this, CompanySignupActivity.class));
    }

    @OnClick(R.id.tv_forgetPassword)
    void forgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @Override
    public void EmptyEmail() {
        // setError shows the message on the field, and requestFocus moves the cursor there so the
        // user sees which field is wrong.
        et_email.setError(getString(R.string.empty_field));
        et_email.requestFocus();
    }

    @Override
    public void EmptyPassword() {
        et_password.setError(getString(R.string.empty_field));
        et_password.requestFocus();
    }

    @Override
    public void InvalidEmail() {
        et_email.setError(getString(R.string.invalid_email));
        et_email.requestFocus();
    }

    @Override
    public void onSuccess(LoginModel model) {
        // Everything is stored before HomeActivity starts, because its init reads the user type at
        // once. A stored "client", for example, hides the worker menu there.
        globalPreferences.storeAuthToken(model.getApiToken());
        globalPreferences.storeUserType(model.getType());
        // Gson serialises the whole login model into one JSON string, kept beside the separate
        // token and type entries.
        globalPreferences.storeMe(new Gson().toJson(model));
        globalPreferences.storeLoginStatus(true);
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes login from the back stack, so Back on home does not return here.
        finish();
    }

    @Override
    public void inActiveUser() {
        // The account exists but is not activated yet: the activation screen opens over the alert
        // and takes the mobile and the code.
        Utils.Alert(this, R.string.inactive_user);
        startActivity(new Intent(this, CodeActivationActivity.class));
    }

    @Override
    public void invalidCredentials() {
        // Only an alert; the typed fields stay as they are for another try.
        Utils.Alert(this, R.string.invalid_credentials);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onFailure(Throwable t) {
        // Chooses a timeout, no-connection or generic toast from the exception type.
        Utils.handleException(this, t);
    }

    @Override
    public void noConnection() {

    }

    @Override
    public void slowConnection() {

    }

    @Override
    public void Error() {
        Utils.Alert(this, R.string.error);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
