/*
 * Displays one in-progress order passed in the launching intent under the key order. It fills in
 * client details, execution time, payment type, total and two lists. From here the worker can open
 * the location on a map, call the client or the company, and sign to finish the order. Calls go
 * through callIntent, which requests CALL_PHONE when it is missing and lets
 * onRequestPermissionsResult repeat the right call by request code. confirm uploads the signature
 * and, on success, replaces the whole task with the completed-orders screen.
 */
package com.solvatec.solvatec.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.inprogressorder.Good;
import com.solvatec.solvatec.model.inprogressorder.Order;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.adapter.CustomeServiceOrderAdapter;
import com.solvatec.solvatec.view.adapter.InProgressOrderAdapter;
import com.solvatec.solvatec.view.custome.DarkenedButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CurrentOrderDetailsActivity extends ParentActivity {

    InProgressOrderAdapter adapter;

    CustomeServiceOrderAdapter customeServiceOrderAdapter;
    @BindView(R.id.tv_clientName)
    TextView tv_clientName;
    @BindView(R.id.tv_paymentType)
    TextView tv_paymentType;
    @BindView(R.id.tv_clientMobile)
    TextView tv_clientMobile;
    @BindView(R.id.tv_clientAddress)
    TextView tv_clientAddress;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_execDate)
    TextView tv_execDate;

    @BindView(R.id.btn_showMap)
    DarkenedButton btn_showMap;

    @BindView(R.id.btn_callClient)
    DarkenedButton btn_callClient;
    @BindView(R.id.btn_companyCall)
    DarkenedButton btn_companyCall;

    @BindView(R.id.signature_pad)
    SignaturePad signature_pad;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_service)
    RecyclerView recycler_service;
    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Set once in init from the intent extra and read by every handler afterwards.
     */
    Order curOrder = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_current_order_details;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adapters are created and attached before the order is read, because injectViews hands
        // its data straight to them.
        adapter = new InProgressOrderAdapter(this);

        recycler_service.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        customeServiceOrderAdapter = new CustomeServiceOrderAdapter(this);

        recycler.setAdapter(adapter);
        recycler_service.setAdapter(customeServiceOrderAdapter);

        // The order comes as a Parcelable extra and is used right away without a null check, so
        // the activity must be started with this extra.
        curOrder = getIntent().getParcelableExtra("order");
        injectViews(curOrder);

        tv_title.setText(curOrder.getUsername());
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    private void emptyState() {
        linear.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_showMap)
    void showMap() {
        if (curOrder != null) {
            String lat = curOrder.getLat() + "";
            String lng = curOrder.getLng() + "";
            // The coordinates are turned into strings by joining them with an empty string, then
            // placed into a Google Maps query of the form lat,lng followed by a label. Any app
            // that handles that URI opens it.
            String url = "http://maps.google.com/maps?q=loc:" + lat + ","
                    + lng + " (location)";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.btn_callClient)
    void callClient() {
        // The client's number uses CALL_CLIENT_PERMISSION as its request code, so a later grant
        // calls the client again rather than the company.
        if (curOrder != null)
            callIntent(curOrder.getPhone(), Constants.CALL_CLIENT_PERMISSION);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.btn_companyCall)
    void callCompany() {
        if (curOrder != null)
            callIntent(curOrder.getCompanyPhone(), Constants.CALL_COMPANY_PERMISSION);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    void callIntent(String call, int requestPermission) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The tel: URI carries the raw number from the order; ACTION_CALL dials directly, which is
        // why CALL_PHONE is checked first.
        callIntent.setData(Uri.parse("tel:" + call));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Requesting permission discards this intent; the code passed in decides which handler
            // onRequestPermissionsResult runs again.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestPermission);
        } else {
            startActivity(callIntent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code maps back to its click handler, which rebuilds the intent from
        // curOrder and, now that permission is granted, starts the call. A refusal, or a request
        // cancelled with no results, shows the same denial alert for both.
        if (requestCode == Constants.CALL_CLIENT_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callClient();
            } else
                Utils.Alert(this, "permission denied!");
        } else if (requestCode == Constants.CALL_COMPANY_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callCompany();
            } else
                Utils.Alert(this, "permission denied!");
        }
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.btn_clear)
    void clearPad() {
        // Clears the drawing so a new signature can be made before confirm sends it.
        signature_pad.clear();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        progressDialog.show();
        // The order id and the signature bitmap, passed through Utils.getStringImage, go to
        // DONE_ORDER_CALL; whatever is on the pad at this moment is what gets sent.
        WebServiceClient.getClient().create(BackEndApi.class)
                .DONE_ORDER_CALL(curOrder.getId(), Utils.getStringImage(signature_pad.getSignatureBitmap()))
                .enqueue(new retrofit2.Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The dialog is dismissed on every response; a status that is not
                        // successful leaves the user on this screen with the error shown.
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            Intent i = new Intent(CurrentOrderDetailsActivity.this, CompletedOrdersActivity.class);
                            /**
                             * to clear all other activities
                             * FLAG_ACTIVITY_CLEAR_TASK ----> to clear all other activities
                             * FLAG_ACTIVITY_NEW_TASK ----->Create a task for new activity
                             */
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } else
                            Utils.Alert(CurrentOrderDetailsActivity.this, R.string.error);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Network or conversion failures dismiss the dialog and are passed to
                        // Utils.handleException.
                        t.printStackTrace();
                        progressDialog.dismiss();
                        Utils.handleException(CurrentOrderDetailsActivity.this, t);
                    }
                });
    }

    /**
     * Maps the numeric payment type to a string resource: 1 is visa, 2 is paypal and 3 is cash;
     * any other value returns 0, and no type is shown.
     */
    int getPaymentString(int type) {
        if (type == 1)
            return R.string.visa_type;
        else if (type == 2)
            return R.string.paypal_type;
        else if (type == 3)
            return R.string.cash_type;

        return 0;
    }

    private void injectViews(Order order) {
        tv_clientName.setText(order.getUsername());
        tv_clientMobile.setText(order.getPhone());
        tv_clientAddress.setText(order.getAddress());
        // The period is an hour held as text, and values above 12 are shown on a 12-hour clock: 15
        // becomes 3 PM, 12 is noon, 0 is 12 AM and 9 stays 9 AM. A value that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        int period = Integer.parseInt(order.getPeroid());
        String time;
        if (period > 12)
            time = (period - 12) + " PM";
        else
            time = (period == 0 ? 12 : period) + (period == 12 ? " PM" : " AM");
        tv_execDate.setText(order.getDate() + "\n" + time);
        int paymentType = getPaymentString(order.getPaymentType());
        if (paymentType != 0)
            tv_paymentType.setText(getResources().getString(paymentType));
        // Extra services go into the first list as they are.
        adapter.addAll(order.getOtherServs());

        List<Good> goods = new ArrayList<>();
        // Goods are gathered across all services into one list for the second adapter.
        for (int i = 0; i < order.getServices().size(); i++)
            goods.addAll(order.getServices().get(i).getGoods());

        customeServiceOrderAdapter.addAll(goods);

        // The displayed total comes from the order's own total price, followed by the currency
        // string.
        tv_totalPrice.setText(order.getTotalPrice() + " " + getResources().getString(R.string.ryal));
    }
}
