/*
 * Runs a three-step password reset: the user enters a phone number, then a received code, then a
 * new password. The `state` field (1 to 3) decides which panel `show` makes visible, which field
 * `valid` checks and which request `sendAction` sends. The send button goes through `send`, which
 * hides the keyboard, validates, then dispatches. Each request shows the inherited
 * `progressDialog` and dismisses it in both callbacks. Success in step 1 stores the phone in
 * `mobile` and moves to step 2, success in step 2 moves to step 3, and success in step 3 opens
 * `LoginActivity`, so steps 2 and 3 depend on step 1 having succeeded first.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends ParentActivity {

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.et_mobile)
    EditText et_mobile;

    @BindView(R.id.et_newPass)
    EditText et_newPass;

    @BindView(R.id.first)
    LinearLayout first;

    @BindView(R.id.second)
    LinearLayout second;

    @BindView(R.id.third)
    LinearLayout third;

    /**
     * Current step: 1 is phone entry, 2 is code entry and 3 is new password. It changes only in
     * the success callbacks of `sendPhone` and `sendCode`, so a failed request leaves the user on
     * the same step.
     */
    int state = 1;

    /**
     * Phone number that step 1 succeeded with. Steps 2 and 3 send this value rather than
     * re-reading `et_mobile`, and it stays empty until `sendPhone` succeeds.
     */
    String mobile = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        // Starts on the phone panel, because `state` begins at 1.
        show(state);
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
    public void onClick(View v) {

    }

    /**
     * Checks only the field of the given step. For example, with state 2 an empty `et_code` gets
     * an error and focus and the method returns false, while empty phone or password fields are
     * ignored. Text is not trimmed, so spaces alone pass, and a state outside 1 to 3 returns true.
     */
    boolean valid(int state) {
        if (state == 1 && et_mobile.getText().toString().isEmpty()) {
            et_mobile.setError(getResources().getString(R.string.empty_field));
            et_mobile.requestFocus();
            return false;
        } else if (state == 2 && et_code.getText().toString().isEmpty()) {
            et_code.setError(getResources().getString(R.string.empty_field));
            et_code.requestFocus();
            return false;
        } else if (state == 3 && et_newPass.getText().toString().isEmpty()) {
            et_newPass.setError(getResources().getString(R.string.empty_field));
            et_newPass.requestFocus();
            return false;
        } else
            return true;

    }

    @OnClick(R.id.btn_send)
    void send() {
        hideKeyboard();
        // Nothing is sent while the current step's field is empty.
        if (valid(state))
            sendAction(state);
    }

    /**
     * A state outside 1 to 3 matches no branch, so no request is made.
     */
    void sendAction(int state) {
        if (state == 1)
            sendPhone(et_mobile.getText().toString());
        else if (state == 2)
            sendCode(et_code.getText().toString());
        else if (state == 3)
            sendPass(et_newPass.getText().toString());

    }

    private void sendPass(String pass) {
        progressDialog.show();
        // Pairs the stored `mobile` with the new password. The response type is `Void`, so success
        // is judged only by the HTTP status.
        WebServiceClient.getClient().create(BackEndApi.class).RESET_NEWPASS_CALL(mobile, pass).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Utils.Alert(ForgetPasswordActivity.this, R.string.pass_change_successfull);
                    // Switches to `LoginActivity` 700 ms after the success alert is shown.
                    // `finish()` removes this screen, so going back from login does not return
                    // here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                            startActivity(i);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                        }
                    }, 700);
                } else {
                    // 401 is reported as a wrong code and 404 as an unknown user. Any other error
                    // status shows the raw error-body text, and if reading that body throws, the
                    // trace is printed and no alert appears.
                    if (response.code() == 401) {
                        Utils.Alert(ForgetPasswordActivity.this, R.string.code_not_correct);
                    } else if (response.code() == 404)
                        Utils.Alert(ForgetPasswordActivity.this, R.string.not_found_user);
                    else
                        try {
                            Utils.Alert(ForgetPasswordActivity.this, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressDialog.dismiss();
                Utils.handleException(ForgetPasswordActivity.this, t);
            }
        });
    }

    private void sendCode(String code) {
        progressDialog.show();
        // Sends the stored `mobile` with the code through the two-argument `RESET_PASS_CALL`
        // overload; success moves the screen to the password panel.
        WebServiceClient.getClient().create(BackEndApi.class).RESET_PASS_CALL(mobile, code).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    state = 3;
                    show(state);

                } else {
                    // In this step both 401 and 404 show the wrong-code message.
                    if (response.code() == 401) {
                        Utils.Alert(ForgetPasswordActivity.this, R.string.code_not_correct);
                    } else if (response.code() == 404)
                        Utils.Alert(ForgetPasswordActivity.this, R.string.code_not_correct);
                    else
                        try {
                            Utils.Alert(ForgetPasswordActivity.this, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressDialog.dismiss();
                Utils.handleException(ForgetPasswordActivity.this, t);
            }
        });
    }

    private void sendPhone(String phone) {
        progressDialog.show();
        // Uses the one-argument `RESET_PASS_CALL` overload with the number as typed, not the
        // stored `mobile`.
        WebServiceClient.getClient().create(BackEndApi.class).RESET_PASS_CALL(phone).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The number is saved only on success, so a failed attempt never changes the
                    // number that later steps send.
                    mobile = phone;
                    Utils.Alert(ForgetPasswordActivity.this, R.string.code_sent);
                    state = 2;
                    show(state);
                } else {
                    // Here 401 means an unknown user. 404 gets no special case and falls through
                    // to the error-body text.
                    if (response.code() == 401) {
                        Utils.Alert(ForgetPasswordActivity.this, R.string.not_found_user);
                    } else
                        try {
                            Utils.Alert(ForgetPasswordActivity.this, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressDialog.dismiss();
                Utils.handleException(ForgetPasswordActivity.this, t);
            }
        });
    }


    /**
     * Makes exactly one of the three panels visible for states 1 to 3; any other value leaves
     * visibility as it was.
     */
    void show(int state) {
        if (state == 1) {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.GONE);
            third.setVisibility(View.GONE);
        } else if (state == 2) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.VISIBLE);
            third.setVisibility(View.GONE);
        } else if (state == 3) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
            third.setVisibility(View.VISIBLE);
        }
    }

    void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so the keyboard is hidden whichever field holds
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }
}
