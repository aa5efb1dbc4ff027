/*
 * Collects a company's registration details, logo and a map-picked address, and hands them to
 * CompanySignUpCarsPresenter, which reports back through the IView callbacks this activity
 * implements. Location is chosen through three cascading spinners: the country list from the
 * presenter fills the first, each selection maps the chosen name back to an id and requests that
 * id's regions, and a region selection requests its cities. The chosen ids, the logo string from a
 * camera or gallery result and the picked address sit in fields until signUp reads them. A
 * successful sign-up opens CodeActivationActivity in a fresh task.
 */
package com.solvatec.solvatec.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.AddressInteractor;
import com.solvatec.solvatec.interactor.CompanySignupInteractor;
import com.solvatec.solvatec.model.Cars.CarBrand;
import com.solvatec.solvatec.model.countries.CountryModel;
import com.solvatec.solvatec.presenter.CompanySignUpCarsPresenter;
import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.custome.DarkenedButton;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class CompanySignupActivity extends ParentActivity implements CompanySignupInteractor.IView, AddressInteractor.IView {

    @BindView(R.id.et_companyName)
    EditText et_companyName;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_confirmPass)
    EditText et_confirmPass;
    @BindView(R.id.et_commercialRecord)
    EditText et_commercialRecord;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_employer_name)
    EditText et_employer_name;
    @BindView(R.id.et_employer_mobile)
    EditText et_employer_mobile;
    @BindView(R.id.et_companyMobile)
    EditText et_companyMobile;
    @BindView(R.id.btn_logo)
    DarkenedButton btn_logo;
    @BindView(R.id.btn_gps)
    DarkenedButton btn_gps;
    /**
     * Built in init with this activity passed as both view arguments, so everything it reports
     * arrives through the callbacks below.
     */
    CompanySignUpCarsPresenter mPresenter;
    @BindView(R.id.sp_country)
    Spinner sp_country;
    @BindView(R.id.sp_region)
    Spinner sp_region;
    @BindView(R.id.sp_city)
    Spinner sp_city;
    /**
     * Created in init; showProgress and hideProgress open and close this instance.
     */
    CustomeProgressDialog progressDialog;
    /**
     * These lists keep the models behind each spinner so that a selected name can be turned back
     * into its id.
     */
    List<CountryModel> countries;
    List<CountryModel> areas;
    List<CountryModel> cities;
    List<CarBrand> brands;
    /**
     * Only ar or en; init derives it from the stored language, and every location request passes
     * it.
     */
    String lang = "en";
    /**
     * Each id stays 0 until a selection is matched; the region listener waits for a non-zero
     * countryId before resolving regions.
     */
    int countryId = 0;
    int cityId = 0;
    int areaId = 0;
    /**
     * Both stay empty strings, and are sent that way, until a logo result or a picked place fills
     * them.
     */
    String image = "";
    String address = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_company_signup;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        progressDialog = new CustomeProgressDialog(this);
        brands = new ArrayList<>();
        mPresenter = new CompanySignUpCarsPresenter(this, this);
        if (globalPreferences.getLang().equals("ar"))
            lang = "ar";
        else
            lang = "en";
        // Fetching countries starts the cascade, because the country list is what the country
        // listener searches.
        mPresenter.getCountries(lang);
        sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Finds the country whose name equals the selected entry, and with duplicate names
                // the first match wins. For example, selecting the entry at pos 2 compares its
                // text with each model's name in list order, stops at the first equal one, and
                // requests that country's regions.
                if (countries != null && countries.size() != 0) {
                    for (int i = 0; i < countries.size(); i++) {
                        if (adapterView.getItemAtPosition(pos).equals(countries.get(i).getName())) {
                            countryId = countries.get(i).getId();
                            mPresenter.getArea(lang, countryId);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Regions are resolved only once a country has been matched; a match then requests
                // that region's cities.
                if (areas != null && areas.size() != 0 && countryId != 0) {
                    for (int i = 0; i < areas.size(); i++) {
                        if (adapterView.getItemAtPosition(pos).equals(areas.get(i).getName())) {
                            areaId = areas.get(i).getId();
                            mPresenter.getCities(lang, areaId);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // City is the last level, so a match only records cityId and requests nothing
                // further.
                if (cities != null && cities.size() != 0) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (adapterView.getItemAtPosition(pos).equals(cities.get(i).getName())) {
                            cityId = cities.get(i).getId();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return true;
    }

    @OnClick(R.id.btn_exit)
    void exit() {
        finish();
    }

    @OnClick(R.id.btn_logo)
    void insertImage() {
        // onActivityResult turns a TAKE_PHOTO or CHOOSE_PHOTO result into the image string.
        Utils.selectImage(this, Constants.TAKE_PHOTO, Constants.CHOOSE_PHOTO);
    }

    @OnClick(R.id.btn_signup)
    void signUp() {
        // Sends the raw field texts with whatever ids, address and image are set at this moment,
        // so unselected ids go as 0 and a missing address or logo goes as an empty string. Nothing
        // is checked here; results come back through the IView callbacks below.
        mPresenter.companySignUp("en", et_companyName.getText().toString(), et_password.getText().toString(),
                et_confirmPass.getText().toString(), et_commercialRecord.getText().toString(),
                et_email.getText().toString(), et_employer_name.getText().toString(),
                et_employer_mobile.getText().toString(), et_companyMobile.getText().toString(),
                countryId, cityId, areaId, address,image);
    }

    @Override
    public void onClick(View view) {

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
        // A generic alert with no detail; errorBody instead shows a text passed in.
        Utils.Alert(this, R.string.error);
    }

    @Override
    public void countries(List<CountryModel> countries) {
        // Rebuilds the country spinner from the names in list order, so position i shows
        // countries.get(i); selecting position 0 makes the first country the default choice.
        this.countries = countries;
        List<String> countriesNames = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++)
            countriesNames.add(countries.get(i).getName());
        sp_country.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, countriesNames));
        sp_country.setSelection(0);
    }

    @Override
    public void areas(List<CountryModel> areas) {
        // Same pattern one level down: this list replaces the one the region listener searches.
        this.areas = areas;
        List<String> areasNames = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++)
            areasNames.add(areas.get(i).getName());
        sp_region.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, areasNames));
        sp_region.setSelection(0);
    }

    @Override
    public void cities(List<CountryModel> cities) {
        // Same for cities; cityId follows whatever sp_city then has selected.
        this.cities = cities;
        List<String> citiesNames = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++)
            citiesNames.add(cities.get(i).getName());
        sp_city.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, citiesNames));
        sp_city.setSelection(0);
    }

    //get current gps
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.btn_gps)
    void gps() {
        // Both location permissions must be held. Missing either one requests both under
        // GPS_SETTIG, and onRequestPermissionsResult calls gps again once both are granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, Constants.GPS_SETTIG);
        } else {
            // The picker's result comes back to onActivityResult under the same GPS_SETTIG code;
            // the permission callback that also uses this code is a separate method, so the two do
            // not collide.
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            try {
                // If Play services are missing or need repair, no picker appears and the error is
                // shown.
                startActivityForResult(builder.build(this), Constants.GPS_SETTIG);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                Utils.Alert(this, R.string.error);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                Utils.Alert(this, R.string.error);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK, so a cancelled result leaves image or address at its
        // previous value.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                image = Utils.onCaptureImageResult(this, data);
            }
        } else if (requestCode == Constants.CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                image = Utils.onSelectFromGalleryResult(this, data);
            }
        } else if (requestCode == Constants.GPS_SETTIG) {
            if (resultCode == RESULT_OK) {
                // The address is both stored for signUp and shown as the GPS button text, so the
                // user sees what was chosen.
                Place place = PlacePicker.getPlace(data, this);
                address=place.getAddress().toString();
                btn_gps.setText(place.getAddress().toString());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch resumes the action the permission was asked for: the camera, the gallery, or
        // the place picker.
        if (requestCode == Constants.TAKE_PHOTO) {
            // Index 1 is read here and in the GPS branch, as both permissions were requested; a
            // cancelled request has no results.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, Constants.TAKE_PHOTO);
            }
        } else if (requestCode == Constants.CHOOSE_PHOTO) {
            // The gallery branch checks a single result, so one granted entry is enough.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.chooseFromGallery(this, Constants.CHOOSE_PHOTO);
            }
        } else if (requestCode == Constants.GPS_SETTIG) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                gps();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void success() {
        Toast.makeText(this, R.string.code_recieved, Toast.LENGTH_SHORT).show();
        // CLEAR_TASK removes this form from the back stack, so the activation screen cannot go
        // back to sign-up.
        Intent i = new Intent(this, CodeActivationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.enter_from_left,R.anim.exit_out_right);
    }

    @Override
    public void emptyField() {
        Utils.Alert(this, R.string.fill_empty);
    }

    @Override
    public void invalidEmail() {
        // Field-level problems put the error on the field and focus it; the other failures use
        // alert dialogs.
        et_email.setError(getResources().getString(R.string.invalid_email));
        et_email.requestFocus();
    }

    @Override
    public void userExist() {
        Utils.Alert(this, R.string.user_exist);
    }

    @Override
    public void InvalidCarChoose() {
        Utils.Alert(this, R.string.choose_car);
    }

    @Override
    public void inValidAddressChoose() {
        Utils.Alert(this, R.string.choose_address);
    }

    @Override
    public void passwordDoesntMatch() {
        et_confirmPass.setError(getResources().getString(R.string.pass_not_match));
        et_confirmPass.requestFocus();
    }

    @Override
    public void errorBody(String body) {
        // Shows the text exactly as given, unlike the other alerts here, which use string
        // resources.
        Utils.Alert(this, body);
    }
}
