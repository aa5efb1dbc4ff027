/*
 * Shows a contact screen whose social links and phone number arrive asynchronously. init creates a
 * ContactsPresenter and asks it for contacts, and the presenter reports back through the IView
 * callbacks. Those callbacks store each value in a string field and show or hide the progress
 * dialog. Button handlers read the fields later, opening links with ACTION_VIEW or placing a call
 * with ACTION_CALL. Calling needs the CALL_PHONE runtime permission: when it is missing, the
 * permission is requested, and onRequestPermissionsResult retries the call once it is granted.
 */
package com.solvatec.solvatec.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.ContactInteractor;
import com.solvatec.solvatec.presenter.ContactsPresenter;
import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

public class ContactActivity extends ParentActivity implements ContactInteractor.IView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    ContactsPresenter mPresenter;
    CustomeProgressDialog progressDialog;
    /**
     * Each value starts empty and stays empty until its setter runs; the link handlers treat an
     * empty string as no link and do nothing.
     */
    String fb = "", gPlus = "", tw = "", phone = "", insta = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contact;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        tv_title.setText(getString(R.string.contact_mneu));
        progressDialog = new CustomeProgressDialog(this);
        // getContacts is called last, so the dialog used by showProgress and hideProgress already
        // exists if the presenter calls back.
        mPresenter = new ContactsPresenter(this);
        mPresenter.getContacts();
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

    @OnClick(R.id.back_arrow)
    void back() {
        onBackPressed();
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
        // Failures go to Utils.handleException with this activity as context, and the stored
        // values keep whatever they held before.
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

    @Override
    public void setGPlus(String gPlus) {
        this.gPlus = gPlus;
    }

    @Override
    public void setFaceBook(String fb) {
        this.fb = fb;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setTwitter(String tw) {
        this.tw = tw;
    }

    @Override
    public void setInstgram(String insta) {
        this.insta = insta;
    }

    @OnClick(R.id.btn_gplus)
    void gplus() {
        if (!gPlus.equals("")) {
            startIntent(gPlus);
        }
    }

    @OnClick(R.id.btn_twitter)
    void twitter() {
        if (!tw.equals("")) {
            startIntent(tw);
        }
    }

    @OnClick(R.id.btn_instgram)
    void instgram() {
        if (!insta.equals("")) {
            startIntent(insta);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.btn_currCount)
    void call() {
        // Dials whatever phone value the presenter last supplied, through the permission-checked
        // path in startCallIntent.
        startCallIntent(phone);
    }

    void startIntent(String url) {
        // prepend a scheme only when the link has none
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = "http://" + url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    void startCallIntent(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        // Without a granted CALL_PHONE the ACTION_CALL intent cannot start, so permission is
        // requested under CALL_CLIENT_PERMISSION and the intent built above is dropped. The call
        // is rebuilt from phone when the result arrives.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, Constants.CALL_CLIENT_PERMISSION);
        } else {
            startActivity(callIntent);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used by startCallIntent is handled here. A grant retries with the
        // current phone value; a refusal, or a request cancelled with no results, shows a denial
        // alert.
        if (requestCode == Constants.CALL_CLIENT_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCallIntent(phone);
            } else
                Utils.Alert(this, "permission denied!");
        }
    }
}
