/*
 * Collects contact data, a location, a date and a time slot for a basket order, then builds a
 * ConfrimModel and hands it to BasketPresenter. The chosen items arrive as a map from service id
 * to item list, with key 0 holding standalone items; confirm turns this map into comma-joined id
 * strings and a total price. The location comes from the place picker after permission checks, and
 * the date from a date dialog that asks the presenter for times. The slot comes from TimesDialog
 * through checkout. The presenter answers through the IView and ConfirmationCallBack methods,
 * flagging a missing field or moving on in onConfirmed.
 */
package com.solvatec.solvatec.view.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.BasketInteractor;
import com.solvatec.solvatec.interactor.ConfirmationCallBack;
import com.solvatec.solvatec.model.ConfirmService;
import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.model.login.LoginModel;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.model.time.Times;
import com.solvatec.solvatec.presenter.BasketPresenter;
import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.custome.DarkenedButton;
import com.solvatec.solvatec.view.dialog.TimesDialog;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfirmDataActivity extends ParentActivity implements BasketInteractor.IView, ConfirmationCallBack {

    String lang = "en";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_confirm_data;
    }

    @BindView(R.id.et_mobile)
    EditText et_mobile;

    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.check_policy)
    CheckBox check_policy;

    @BindView(R.id.btn_time)
    DarkenedButton btn_time;

    @BindView(R.id.btn_gps)
    DarkenedButton btn_gps;

    @BindView(R.id.tv_title)
    TextView tv_title;

    CustomeProgressDialog progressDialog;

    /**
     * Maps a car service id to its chosen items, where key 0 means items with no service; it is
     * read once in init.
     */
    HashMap<Integer, List<Public>> goodsHash;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    BasketPresenter mPresenter;


    @Override
    protected void init() {
        // The launching intent must carry this map as a Serializable extra under "goods"; the
        // unchecked cast assumes Integer keys and List<Public> values.
        goodsHash = (HashMap<Integer, List<Public>>) getIntent().getExtras().getSerializable("goods");
        progressDialog = new CustomeProgressDialog(this);
        tv_title.setText(getResources().getString(R.string.confirm_data));
        mPresenter = new BasketPresenter(this);
        // Any stored language other than "ar" falls back to "en".
        if (globalPreferences.getLang().equals("ar")) {
            lang = "ar";
        } else {
            lang = "en";
        }
        // The stored profile is JSON text, parsed here into LoginModel so phone and address can be
        // filled in ahead of time.
        initViews(new Gson().fromJson(globalPreferences.getMe(), LoginModel.class));
    }


    private void initViews(LoginModel loginModel) {
        // When no profile was parsed the model is null; the exception is caught and logged, and
        // the fields stay empty for the user to fill.
        try {
            et_mobile.setText(loginModel.getPhone());
            et_address.setText(loginModel.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The coordinates stay 0 until a place is picked, and confirm sends whatever values they hold
     * at that moment.
     */
    double lat = 0;
    double lng = 0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GPS_SETTIG is both the picker's request code and the location permission request code,
        // so both callbacks check for it.
        if (requestCode == Constants.GPS_SETTIG) {
            if (resultCode == RESULT_OK) {
                // The picked place supplies the coordinates, and its address text replaces the
                // button label.
                Place place = PlacePicker.getPlace(data, this);
                lat = place.getLatLng().latitude;
                lng = place.getLatLng().longitude;
                btn_gps.setText(place.getAddress().toString());
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the photo request codes, the camera needs both granted entries before the capture
        // intent opens, while the gallery needs only the first.
        if (requestCode == Constants.TAKE_PHOTO) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, Constants.TAKE_PHOTO);
            }
        } else if (requestCode == Constants.CHOOSE_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.chooseFromGallery(this, Constants.CHOOSE_PHOTO);
            }
        } else if (requestCode == Constants.GPS_SETTIG) {
            // Once both location permissions are granted, gps runs again and this time reaches the
            // picker.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                gps();
            }
        }
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.btn_gps)
    void gps() {
        // The picker opens only when fine and coarse location are both granted; otherwise both are
        // requested, and onRequestPermissionsResult retries.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            // If Play services are missing or need repair, no picker appears and the error is shown.
            try {
                startActivityForResult(builder.build(this), Constants.GPS_SETTIG);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                Utils.Alert(this, R.string.error);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                Utils.Alert(this, R.string.error);
            }
        } else {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constants.GPS_SETTIG);
        }
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        double totalPrice = 0;
        ConfrimModel confrimModel = new ConfrimModel();
        confrimModel.setLng(lng);
        confrimModel.setLat(lat);
        confrimModel.setApiToken(globalPreferences.getAuthToken());
        confrimModel.setAddress(et_address.getText().toString());
        confrimModel.setDate(date);
        confrimModel.setPeriod(period);
        confrimModel.setPhone(et_mobile.getText().toString());
        confrimModel.setPolicyCheck(check_policy.isChecked());
        String publics_str = "";
        List<Public> publics = new ArrayList<>();
        // Standalone items live under key 0; if the map lacks that key, the list stays empty and
        // publics_str stays "".
        if (goodsHash.size() > 0) {
            if (goodsHash.get(0) != null)
                publics.addAll(goodsHash.get(0));
        }
        // Ids are joined with commas and prices are added up: items with ids 3 and 7 priced 10 and
        // 15 give "3,7" and 25.
        for (int i = 0; i < publics.size(); i++) {
            totalPrice = totalPrice + publics.get(i).getPrice();
            publics_str = publics_str + publics.get(i).getId();
            if (i < publics.size() - 1) {
                publics_str = publics_str + ",";
            }
        }
        confrimModel.setPublics(publics_str);
        List<ConfirmService> confirmServices = new ArrayList<>();
        Set set = goodsHash.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<Public>> mentry = (Map.Entry<Integer, List<Public>>) iterator.next();
            // Key 0 was handled above, so only service entries continue here; each becomes one
            // ConfirmService carrying its key as text.
            if (mentry.getKey() != 0) {
                String services_str = "";
                List<Public> services = mentry.getValue();
                for (int i = 0; i < services.size(); i++) {
                    totalPrice = totalPrice + services.get(i).getPrice();
                    services_str = services_str + services.get(i).getId();
                    // Every item adds its own price, and only the last item also adds its service
                    // price, so each service is charged once. Items with ids 4 and 9 priced 10 and
                    // 20, whose last item reports service price 30, add 60 and give "4,9". An
                    // empty list adds nothing and sends an empty goods string.
                    if (i < services.size() - 1) {
                        services_str = services_str + ",";
                    }
                    else {
                        totalPrice = totalPrice + services.get(i).getServicePrice();
                    }
                }
                ConfirmService confirmService = new ConfirmService();
                confirmService.setCarServiceId(mentry.getKey()+"");
                confirmService.setGoods(services_str);
                confirmServices.add(confirmService);
            }
        }
        confrimModel.setServices(confirmServices);
        confrimModel.setTotalPrice(totalPrice);
        // The username comes from the stored profile again, not from the form; without a profile
        // none is sent.
        LoginModel me = new Gson().fromJson(globalPreferences.getMe(), LoginModel.class);
        confrimModel.setUsername(me == null ? null : me.getUsername());
        mPresenter.confirm(confrimModel);
    }

    /**
     * date is set when a day is picked and period when a time slot is chosen; both stay empty
     * until then.
     */
    String date = "";
    String period = "";

    @OnClick(R.id.btn_time)
    void addTime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Each new dialog starts counting its callbacks afresh.
        noOfTimesCalled = 0;
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only every other callback of a dialog is handled.
                if (noOfTimesCalled % 2 == 0) {
                    // monthOfYear is zero-based, hence the +1, and nothing is zero-padded, so
                    // month and day can be one digit. The presenter is then asked for that day's
                    // times, and setTimes receives the answer.
                    date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    mPresenter.getTimes(date);
                }
                noOfTimesCalled++;
            }
        }, year, month, day);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The minimum date is tomorrow, so today and earlier days cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(tomorrow.getTimeInMillis());
        datePickerDialog.show();
        // The dialog closes only through its own buttons, not with back or an outside tap.
        datePickerDialog.setCancelable(false);
        datePickerDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    TimesDialog timesDialog = null;
    DatePickerDialog datePickerDialog = null;
    int noOfTimesCalled = 0;

    @Override
    public void onFailure(Throwable t) {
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

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setBasket(List<Public> cart) {

    }

    @Override
    public void onServiceRemoved(int pos) {

    }

    @Override
    public void setTimes(Times time) {
        // Each time list opens a new TimesDialog with this activity as both context and callback;
        // the chosen slot comes back in checkout.
        timesDialog = new TimesDialog(this, this, time);
        timesDialog.show();
    }

    @Override
    public void onCheckoutSuccess() {

    }

    @Override
    public void onEmptyPhone() {
        et_mobile.setError(getResources().getString(R.string.empty_field));
        et_mobile.requestFocus();
    }

    @Override
    public void onEmptyAddress() {
        et_address.setError(getResources().getString(R.string.empty_field));
        et_address.requestFocus();
    }

    @Override
    public void onEmptyGps() {
        Utils.Alert(this, R.string.enable_gps);
    }

    @Override
    public void onNonTime() {
        Utils.Alert(this, R.string.choose_time);
    }

    @Override
    public void onNotAgreeWithPolicy() {
        Utils.Alert(this, R.string.should_agree_policy);
    }

    /**
     * The confirmed model goes to PaymentActivity as an extra, and this screen finishes, so back
     * from payment does not return here.
     */
    @Override
    public void onConfirmed(ConfrimModel confrimModel) {
        Intent i = new Intent(this, PaymentActivity.class);
        i.putExtra("confirm", confrimModel);
        startActivity(i);
        finish();
    }

    @Override
    public void checkout(String startTime, String endTime) {
        if (timesDialog != null)
            timesDialog.dismiss();
        // Only the end time is stored as the period, while the button shows the date followed by
        // the start time.
        period = endTime;
        btn_time.setText(date + ".." + startTime);
    }

    @OnClick(R.id.backRelativeLayout)
    void back() {
        onBackPressed();
    }
}
