/*
 * Lets the user pick cash, Visa or PayPal for an order, shows the discounted total and submits the
 * order. init reads the order from the intent and fetches the payment types, whose discounts and
 * ids fill the radio buttons, and each button's listener recomputes finalTotal. Confirm sends the
 * order with the chosen type id. Cash goes straight to the success call, while Visa and PayPal
 * store the returned order id, get a checkout id from the payment gateway and open the checkout
 * screen, whose result triggers the same success call. The checkout service is bound between
 * onStart and onStop.
 */
package com.solvatec.solvatec.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity;
import com.zentero.mobile.connect.checkout.meta.CheckoutSettings;
import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.exception.PaymentException;
import com.zentero.mobile.connect.provider.Connect;
import com.zentero.mobile.connect.provider.Transaction;
import com.zentero.mobile.connect.provider.TransactionType;
import com.zentero.mobile.connect.service.ConnectService;
import com.zentero.mobile.connect.service.IProviderBinder;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.model.DefaultResponse;
import com.solvatec.solvatec.model.PaymentModel;
import com.solvatec.solvatec.model.checkoutid.CheckOutID;
import com.solvatec.solvatec.model.login.LoginModel;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.HyperPayBackEndApi;
import com.solvatec.solvatec.network.HyperPayClient;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.custome.DarkenedButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends ParentActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.btn_confirm)
    DarkenedButton btn_confirm;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.rbtn_cash)
    RadioButton rbtn_cash;

    @BindView(R.id.rbtn_visa)
    RadioButton rbtn_visa;

    @BindView(R.id.rbtn_paypal)
    RadioButton rbtn_paypal;

    /**
     * Server ids of each payment type, sent as the order's payment type; each stays 0 when the
     * fetched list has no entry with that name.
     */
    int visaId = 0;
    int cashId = 0;
    /**
     * Payment types parsed from the server response, filled by getPayments and read by
     * InjectViews.
     */
    List<PaymentModel> payments = new ArrayList<>();
    /**
     * totalPrice is the undiscounted order total from the intent; finalTotal is the price after
     * the selected method's discount and is the amount sent to checkout, 0 until a button's
     * listener sets it.
     */
    double totalPrice = 0;
    double finalTotal = 0;

    /**
     * Discount percentages per method, so 10 means 10 percent off the total.
     */
    double visaDisk = 0;
    double cashDisk = 0;
    ConfrimModel confirmModel;

    private IProviderBinder binder;
    private double paypalDisk = 0;

    private int paypalId = 0;


    /**
     * Holds the checkout service's binder while bound; on connect it initializes the provider in
     * live mode and shows the exception message if that throws, and on disconnect it drops the
     * binder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (IProviderBinder) service;
            try {

                binder.initializeProvider(Connect.ProviderMode.LIVE);
            } catch (PaymentException e) {
                Utils.Alert(PaymentActivity.this, e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment;
    }

    @Override
    protected boolean isFullScreen() {
        return false;

    }

    @Override
    protected void init() {
        tv_title.setText(getResources().getString(R.string.payment_methods));
        // The launching intent must carry a ConfrimModel under confirm; the same object later
        // receives the payment type and is sent to the server.
        confirmModel = (ConfrimModel) getIntent().getSerializableExtra("confirm");
        totalPrice = confirmModel.getTotalPrice();
        tv_total.setText(getResources().getString(R.string.total_price) + "\n" + totalPrice + "\n" + getResources().getString(R.string.ryal));
        getPayments();

        // Each listener acts only on becoming checked and always recomputes from totalPrice, so
        // switching methods never compounds discounts: with a total of 200 and a cash discount of
        // 10, the label shows 180.0 and finalTotal becomes 180.
        rbtn_cash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_total.setText(getResources().getString(R.string.total_price) + "\n" + String.valueOf(totalPrice - (totalPrice * cashDisk / 100)) + "\n" + getResources().getString(R.string.ryal));
                    finalTotal = totalPrice - (totalPrice * cashDisk / 100);
                }
            }
        });

        rbtn_visa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_total.setText(getResources().getString(R.string.total_price) + "\n" + String.valueOf(totalPrice - (totalPrice * visaDisk / 100)) + "\n" + getResources().getString(R.string.ryal));
                    finalTotal = totalPrice - (totalPrice * visaDisk / 100);

                }
            }
        });


        rbtn_paypal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_total.setText(getResources().getString(R.string.total_price) + "\n" + String.valueOf(totalPrice - (totalPrice * paypalDisk / 100)) + "\n" + getResources().getString(R.string.ryal));
                    finalTotal = totalPrice - (totalPrice * paypalDisk / 100);

                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting the service before binding keeps it running apart from the binding until onStop
        // stops it, and BIND_AUTO_CREATE creates it if it is not yet running.
        Intent intent = new Intent(this, ConnectService.class);
        this.startService(intent);
        this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(serviceConnection);
        // Stopping after unbinding ends the service started in onStart, so each visible period of
        // this screen starts a fresh one.
        stopService(new Intent(this, ConnectService.class));
    }

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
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

    public void getPayments() {
        // The progress dialog covers the request until one of the two callbacks dismisses it.
        progressDialog.show();
        WebServiceClient.getClient().create(BackEndApi.class).PAYMENT_TYPES().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                // An error status has no payment types; confirm stays hidden until they are read.
                if (!response.isSuccessful()) {
                    Utils.Alert(PaymentActivity.this, R.string.error);
                    return;
                }
                try {
                    // The body is a JSON array, and each element is re-parsed with Gson into a
                    // PaymentModel; read or parse errors are only printed, which leaves any
                    // entries already added in the list and the confirm button hidden.
                    JSONArray js = new JSONArray(response.body().string());
                    for (int i = 0; i < js.length(); i++) {
                        JsonElement payment = new JsonParser().parse(js.get(i).toString());
                        payments.add(new Gson().fromJson(payment, PaymentModel.class));
                    }
                    InjectViews();
                    btn_confirm.setVisibility(View.VISIBLE);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Utils.handleException(PaymentActivity.this, t);
                btn_confirm.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Matches names case-insensitively against visa, cash and paypal, labels each button with its
     * discount and stores that discount and id; a later entry with the same name overwrites an
     * earlier one. Checking cash at the end makes it the default and, when that changes its state,
     * runs its listener to set finalTotal.
     */
    private void InjectViews() {
        for (int i = 0; i < payments.size(); i++) {
            if (payments.get(i).getName().equalsIgnoreCase("visa")) {
                rbtn_visa.setText("Visa, " + getResources().getString(R.string.discount) + " (" + payments.get(i).getDiscount() + "%)");
                visaDisk = payments.get(i).getDiscount();
                visaId = payments.get(i).getId();
            }
            if (payments.get(i).getName().equalsIgnoreCase("cash")) {
                rbtn_cash.setText("Cash, " + getResources().getString(R.string.discount) + " (" + payments.get(i).getDiscount() + "%)");
                cashDisk = payments.get(i).getDiscount();
                cashId = payments.get(i).getId();


            }
            if (payments.get(i).getName().equalsIgnoreCase("paypal")) {
                rbtn_paypal.setText("paypal, " + getResources().getString(R.string.discount) + " (" + payments.get(i).getDiscount() + "%)");
                paypalDisk = payments.get(i).getDiscount();
                paypalId = payments.get(i).getId();

            }
        }

        rbtn_cash.setChecked(true);
    }

    /**
     * Checks cash, then PayPal, then Visa, and uses the first checked button; only cash passes
     * true, meaning no online payment step follows. With none checked, nothing is sent.
     */
    @OnClick(R.id.btn_confirm)
    void confirm() {
        if (rbtn_cash.isChecked()) {
            confirmModel.setPaymentType(String.valueOf(cashId));
            confirmCall(true);
        } else if (rbtn_paypal.isChecked()) {
            confirmModel.setPaymentType(String.valueOf(paypalId));
            confirmCall(false);
        } else if (rbtn_visa.isChecked()) {
            confirmModel.setPaymentType(String.valueOf(visaId));
            confirmCall(false);
        }
    }

    /**
     * On a successful reply the cart is cleared before any payment step runs, and the success flag
     * chooses between the success call now and the gateway checkout. An unsuccessful status only
     * dismisses the progress dialog.
     */
    void confirmCall(final boolean success) {
        progressDialog.show();
        WebServiceClient.getClient().create(BackEndApi.class).CONFIRM_DATA_CALL(confirmModel).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    globalPreferences.clearCart();
                    if (success) {
                        successCall(response.body().getOrderId());
                    } else {
                        // The id is stored because both paymentCall and the later checkout result
                        // in onActivityResult read it back.
                        globalPreferences.storeorderId(response.body().getOrderId());

                        //Go to hyper pay
                        if (rbtn_visa.isChecked())
                            paymentCall("VISA");

                        else
                            paymentCall("PAYPAL");
                    }

                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                progressDialog.dismiss();
                Utils.handleException(PaymentActivity.this, t);

            }
        });
    }


    private void paymentCall(final String brand) {
        progressDialog.show();
        // me is null when no user JSON is stored, and then no email is sent.
        LoginModel me = new Gson().fromJson(globalPreferences.getMe(), LoginModel.class);

        // Requests a checkout id for finalTotal formatted with two decimals under Locale.ENGLISH,
        // so 180 is sent as 180.00 with a dot and Latin digits whatever the device language; the
        // stored order id goes as a string, and the user's email is included when known.
        HyperPayClient.getClient().create(HyperPayBackEndApi.class).CHEKOUT_ID_CALL("YOUR_USER_ID",
                "YOUR_PASSWORD",
                "YOUR_ENTITY_ID",
                String.format(Locale.ENGLISH, "%.2f", finalTotal),
                "SAR",
                "DB",
                "my.app://custom/url",
                "http://www.example.com/notify",
                "" + globalPreferences.getOrderId(),
                me == null ? null : me.getEmail()).enqueue(new Callback<CheckOutID>() {
            @Override
            public void onResponse(Call<CheckOutID> call, Response<CheckOutID> response) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    // A linked set keeps the chosen brand first; VISA also allows MASTER, so the
                    // card option accepts both card brands.
                    Set<String> paymentBrands = new LinkedHashSet<String>();
                    paymentBrands.add(brand);
                    if (brand.equals("VISA"))
                        paymentBrands.add("MASTER");
                    CheckoutSettings checkoutSettings = new CheckoutSettings(response.body().getId(), paymentBrands);

                    Intent intent = new Intent(PaymentActivity.this, CheckoutActivity.class);
                    intent.putExtra("com.zentero.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_SETTINGS", checkoutSettings);
                    // The checkout screen reports back to onActivityResult; an unsuccessful
                    // checkout-id reply shows a plain error alert instead.
                    startActivityForResult(intent, 242);
                } else Utils.Alert(PaymentActivity.this, "error");
            }

            @Override
            public void onFailure(Call<CheckOutID> call, Throwable t) {
                progressDialog.dismiss();
                Utils.handleException(PaymentActivity.this, t);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the result code only. A completed transaction reports success for the
        // order id stored in confirmCall, an error shows an alert, and a cancel or any other code
        // does nothing.
        switch (resultCode) {
            case CheckoutActivity.RESULT_TRANSACTION:
                /* transaction completed */
                Transaction transaction = data.getParcelableExtra("com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION");
                String resourcePath = data.getStringExtra("com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_RESOURCE_PATH");
                successCall(globalPreferences.getOrderId());


                if (transaction.getTransactionType() == TransactionType.SYNC) {

                }


                break;
            case CheckoutActivity.RESULT_ERROR:
                /* error occurred */
                PaymentError error = data.getParcelableExtra("com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR");
                Utils.Alert(this, R.string.error);
                break;
            default:
                break;
        }
    }


    /**
     * Reports the order id to the success endpoint; on a successful reply it opens
     * MyServicesActivity with a fade and finishes this screen, so back does not return here. An
     * unsuccessful status only hides the progress dialog.
     */
    private void successCall(int orderId) {
        progressDialog.show();
        WebServiceClient.getClient().create(BackEndApi.class).SUCCESS_CALL(orderId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    startActivity(new Intent(PaymentActivity.this, MyServicesActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressDialog.dismiss();
                Utils.handleException(PaymentActivity.this, t);

            }
        });
    }

}
