/*
 * Activates an account from a mobile number and a code the user received, and can ask the server
 * to send that code again. Both buttons first pass through valid, which always requires the mobile
 * number and requires the code only when sending. A successful activation stores the returned
 * user's token, type, serialized profile and a logged-in flag in globalPreferences, then replaces
 * the whole task with HomeActivity. Failures show alerts chosen by the HTTP status.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.active.ActiveModel;
import com.solvatec.solvatec.model.login.LoginModel;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodeActivationActivity extends ParentActivity {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_active;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Returns false on the first empty field it finds, putting an error on that field and focusing
     * it; the mobile number is checked before the code. With send false the code field is ignored,
     * so a filled mobile and an empty code give false for valid(true) but true for valid(false).
     */
    boolean valid(boolean send) {
        boolean isValid;
        if (et_mobile.getText().toString().isEmpty()) {
            et_mobile.setError(getResources().getString(R.string.empty_field));
            et_mobile.requestFocus();
            isValid = false;
        } else if (send && et_code.getText().toString().isEmpty()) {
            et_code.setError(getResources().getString(R.string.empty_field));
            et_code.requestFocus();
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    @OnClick(R.id.btn_send)
    void send() {
        if (valid(true)) {
            // The dialog is dismissed as the first step of both callbacks, so it closes whatever
            // the outcome.
            progressDialog.show();
            WebServiceClient.getClient().create(BackEndApi.class).ACTIVE_CALL(et_mobile.getText().toString(), et_code.getText().toString())
                    .enqueue(new Callback<ActiveModel>() {
                        @Override
                        public void onResponse(Call<ActiveModel> call, Response<ActiveModel> response) {
                            progressDialog.dismiss();
                            if (response.isSuccessful()) {
                                // The profile is kept as a Gson JSON string of the whole user
                                // object, alongside its token and type taken from the same object.
                                LoginModel userData = response.body().getUser();
                                globalPreferences.storeAuthToken(userData.getApiToken());
                                globalPreferences.storeUserType(userData.getType());
                                globalPreferences.storeMe(new Gson().toJson(userData));
                                globalPreferences.storeLoginStatus(true);
                                Intent i = new Intent(CodeActivationActivity.this, HomeActivity.class);
                                // NEW_TASK together with CLEAR_TASK drops this screen and
                                // everything below it, so Back from home cannot return to
                                // activation.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
                            } else if (response.code() == 401) {
                                Utils.Alert(CodeActivationActivity.this, R.string.not_found_user);
                            } else if (response.code() == 404) {
                                Utils.Alert(CodeActivationActivity.this, R.string.code_not_correct);
                            }
                        }

                        @Override
                        public void onFailure(Call<ActiveModel> call, Throwable t) {
                            progressDialog.dismiss();
                            // Transport errors, and exceptions Retrofit raises while building the
                            // request or reading the reply, arrive here and go to the shared
                            // handler.
                            Utils.handleException(CodeActivationActivity.this, t);
                        }
                    });
        }
    }

    /**
     * Resend needs only the mobile number and uses the one-argument ACTIVE_CALL, whose reply has
     * no body to read.
     */
    @OnClick(R.id.btn_resend)
    void resend() {
        if (valid(false)) {
            progressDialog.show();
            WebServiceClient.getClient().create(BackEndApi.class).ACTIVE_CALL(et_mobile.getText().toString())
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            progressDialog.dismiss();
                            if (response.isSuccessful()) {
                                Utils.Alert(CodeActivationActivity.this, R.string.code_sent);
                            } else if (response.code() == 401) {
                                Utils.Alert(CodeActivationActivity.this, R.string.not_found_user);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            progressDialog.dismiss();
                            Utils.handleException(CodeActivationActivity.this, t);
                        }
                    });
        }
    }
}
