/*
 * Drives the client sign-up screen. At start it asks ClientPresenter for countries and car brands,
 * and each spinner choice then narrows the next list: country to area to city, and brand to model
 * to year to engine. Place lists arrive through the countries, areas and cities callbacks. Years
 * and engines are fetched directly from BackEndApi with Retrofit. Chosen ids, the photo value and
 * the picked place are kept in fields, and signUp passes them all to the presenter in one call.
 * The outcome comes back through the IView callbacks, which show alerts or field errors, or open
 * CodeActivationActivity.
 */
package com.solvatec.solvatec.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.solvatec.solvatec.interactor.CarsInteractor;
import com.solvatec.solvatec.interactor.ClientSignUpInteractor;
import com.solvatec.solvatec.interactor.CompanySignupInteractor;
import com.solvatec.solvatec.model.Cars.CarBrand;
import com.solvatec.solvatec.model.countries.CountryModel;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.presenter.ClientPresenter;
import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.custome.DarkenedButton;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for four interactors at once, so one presenter built in init reports to this
 * activity for places, cars, sign-up validation and server results.
 */
public class ClientSignupActivity extends ParentActivity implements AddressInteractor.IView , CarsInteractor.IView, CompanySignupInteractor.IView , ClientSignUpInteractor.IView {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_confirmPassword)
    EditText et_confirmPassword;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.btn_logo)
    DarkenedButton btn_car;

    @BindView(R.id.sp_carType)
    Spinner sp_carType;
    @BindView(R.id.sp_carModel)
    Spinner sp_carModel;
    @BindView(R.id.sp_caryear)
    Spinner sp_carYear;
    @BindView(R.id.sp_carEngine)
    Spinner sp_carEngine;

    @BindView(R.id.sp_country)
    Spinner sp_country;
    @BindView(R.id.sp_region)
    Spinner sp_region;
    @BindView(R.id.sp_city)
    Spinner sp_city;

    @BindView(R.id.btn_gps)
    DarkenedButton btn_gps;

    CustomeProgressDialog progressDialog;
    String lang = "en";
    /**
     * Ids of the chosen country, city and area. 0 means nothing has been matched yet, and the
     * region listener ignores selections while countryId is still 0.
     */
    int countryId = 0;
    int cityId = 0;
    int areaId = 0;
    /**
     * Holds whatever Utils returns for the photo taken or picked in onActivityResult, and stays
     * empty until then.
     */
    String image = "";
    /**
     * Coordinates of the place picked in PlacePicker. They stay 0.0 until a place comes back.
     */
    double lat = 0.0;
    double lng = 0.0;
    ClientPresenter mPresenter;

    List<CountryModel> countries;
    List<CountryModel> areas;
    List<CountryModel> cities;

    /**
     * Brands as loaded by setBrands. brands.get(i), carType.get(i) and carModel.get(i) describe
     * the same brand, so one spinner position indexes all three.
     */
    List<CarBrand> brands;

    List<String> carType = new ArrayList<>();
    List<List<String>> carModel = new ArrayList<List<String>>();
    List<List<String>> carYear = new ArrayList<List<String>>();
    /**
     * Ids of the chosen brand and model. Year holds the text of the chosen year item, not an id.
     */
    int brandId = 0;
    int modelId = 0;
    String Year = "";
    /**
     * Position of the chosen brand in brands, kept so the model listener can find the model id
     * among that brand's marks.
     */
    int pos = 0;
    /**
     * Address text of the picked place, sent with lat and lng at sign-up.
     */
    String address = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_client_signup;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        // Created before any request, so showProgress and hideProgress can be called from the
        // first load on.
        progressDialog = new CustomeProgressDialog(this);
        brands = new ArrayList<>();
        mPresenter = new ClientPresenter(this, this, this, this);
        // Any stored language other than "ar" falls back to "en", so lang only ever holds one of
        // those two values.
        if (globalPreferences.getLang().equals("ar")) {
            lang = "ar";
        } else {
            lang = "en";
        }

        // The adapter holds only names, so the chosen text is matched back to its country by name.
        // On a match, the areas of that country are requested. If two countries share a name, the
        // first one wins.
        sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // Ignores selections that fire before the country list has arrived.
                if (countries == null || countries.size() == 0)
                    return;
                for (int i = 0; i < countries.size(); i++) {
                    if (adapterView.getItemAtPosition(pos).equals(countries.get(i).getName())) {
                        countryId = countries.get(i).getId();
                        mPresenter.getArea(lang, countryId);
                        break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Uses the same name lookup for areas. The matched area id then loads that area's cities.
        sp_region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                if (areas == null || areas.size() == 0)
                    return;
                // Skips the lookup while no country has been matched.
                if (countryId == 0)
                    return;
                for (int i = 0; i < areas.size(); i++) {
                    if (adapterView.getItemAtPosition(pos).equals(areas.get(i).getName())) {
                        areaId = areas.get(i).getId();
                        mPresenter.getCities(lang, areaId);
                        break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Only records the city id. City is the last level, so nothing more is requested.
        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                if (cities == null || cities.size() == 0)
                    return;
                for (int i = 0; i < cities.size(); i++) {
                    if (adapterView.getItemAtPosition(pos).equals(cities.get(i).getName())) {
                        cityId = cities.get(i).getId();
                        break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // setBrands fills brands and carModel in the same loop, so position i indexes both.
        // Example: choosing the third brand (i = 2) shows carModel.get(2) in the model spinner and
        // stores brands.get(2)'s id.
        sp_carType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // brands starts empty in init, so selections before setBrands has run do nothing.
                if (brands.size() == 0)
                    return;

                sp_carModel.setAdapter(new ArrayAdapter<String>(ClientSignupActivity.this, android.R.layout.simple_spinner_dropdown_item,
                        carModel.get(i)));

                brandId = brands.get(i).getId();

                // Saved because the model listener receives only the model position, not the
                // brand.
                pos = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_carModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (brands.size() == 0)
                    return;
                // The model position indexes the marks of the brand at pos, the same list whose
                // names built carModel.get(pos).
                modelId = brands.get(pos).getMarks().get(i).getId();

                // A new model reloads the year list, and the year listener then requests the
                // engines.
                getYears(modelId);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_carYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (brands.size() == 0)
                    return;
                // The text may be the car_year placeholder when the server returned no years.
                // signUp turns that back into an empty year.
                Year = adapterView.getSelectedItem().toString();
                getEngines(modelId, Year);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Both first loads start here. Their results arrive in countries and setBrands, which fill
        // the first spinners and so start both chains.
        mPresenter.getCountries(lang);
        mPresenter.getCars(lang);
    }

    /**
     * Fetches engine names for the model and year directly from BackEndApi, without the presenter.
     * The progress dialog stays up until the call ends, whether it succeeds or fails.
     */
    private void getEngines(int modelId, String yearSt) {
        showProgress();
        WebServiceClient.getClient().create(BackEndApi.class).CAR_ENGINES_CALL(modelId, yearSt).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                hideProgress();
                // A reply that is not successful only hides the dialog, and the engine spinner
                // keeps its previous list.
                if (response.isSuccessful()) {
                    // An empty list gets the car_engine string added, so the spinner shows a
                    // prompt rather than nothing.
                    if (response.body().size() == 0)
                        response.body().add(getResources().getString(R.string.car_engine));
                    sp_carEngine.setAdapter(new ArrayAdapter<String>(ClientSignupActivity.this, android.R.layout.simple_spinner_dropdown_item,
                            response.body()));
                    sp_carEngine.setSelection(0);
                }

            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                hideProgress();
                // The qualifier is needed because, inside the callback, a plain onFailure(t) would
                // resolve to the callback's own two-argument onFailure.
                ClientSignupActivity.this.onFailure(t);
            }
        });
    }

    /**
     * Follows the same steps as getEngines, for the years of a model, with car_year as the prompt
     * when the list is empty.
     */
    private void getYears(int modelId) {
        showProgress();
        WebServiceClient.getClient().create(BackEndApi.class).CAR_YEARS_CALL(modelId).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body().size() == 0)
                        response.body().add(getResources().getString(R.string.car_year));
                    sp_carYear.setAdapter(new ArrayAdapter<String>(ClientSignupActivity.this, android.R.layout.simple_spinner_dropdown_item,
                            response.body()));
                    sp_carYear.setSelection(0);
                }

            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                hideProgress();
                ClientSignupActivity.this.onFailure(t);
            }
        });
    }

    /**
     * Matches results by the request codes used when launching the camera, the gallery or the
     * place picker. Any result other than RESULT_OK leaves the fields unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The camera returns a small bitmap in the "data" extra, which is drawn below the
                // photo button's text as its bottom drawable.
                Bitmap bm = (Bitmap) data.getExtras().get("data");
                Drawable drawable = new BitmapDrawable(getResources(), bm);
                btn_car.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
                // The preview and the stored image value both come from the same returned intent.
                image = Utils.onCaptureImageResult(this, data);
            }
        } else if (requestCode == Constants.CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = Utils.getImageFromData(this, data);
                Drawable drawable = new BitmapDrawable(getResources(), bm);
                btn_car.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
                image = Utils.onSelectFromGalleryResult(this, data);
            }
        } else if (requestCode == Constants.GPS_SETTIG) {
            if (resultCode == RESULT_OK) {
                // lat, lng and address are all taken from the picked Place, and the button text
                // shows the address so the choice is visible.
                Place place = PlacePicker.getPlace(data, this);
                lat = place.getLatLng().latitude;
                lng = place.getLatLng().longitude;
                address = place.getAddress().toString();
                btn_gps.setText(place.getAddress().toString());
            }
        }
    }

    /**
     * Resumes the action that asked for permission, keyed by the same request code. A denial does
     * nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == Constants.TAKE_PHOTO) {
            // The camera request asks for two permissions; both must be granted before the camera
            // opens. A cancelled request has no results.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                // Opens the camera with the capture action. Its result returns to onActivityResult
                // under TAKE_PHOTO.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                startActivityForResult(intent, Constants.TAKE_PHOTO);
            }
        } else if (requestCode == Constants.CHOOSE_PHOTO) {
            // The gallery needs a single permission, so only the first result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.chooseFromGallery(this, Constants.CHOOSE_PHOTO);
            }
        } else if (requestCode == Constants.GPS_SETTIG) {
            // gps asks for coarse and fine location together, so both results must be granted
            // before gps runs again.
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

    @OnClick(R.id.btn_exit)
    void exit() {
        // Closes the screen without sending anything.
        finish();
    }

    /**
     * Passes every field and selection to the presenter, which checks them and replies through the
     * callbacks below.
     */
    @OnClick(R.id.btn_signup)
    void signUp() {
        // The language is always "en" here, whatever lang holds. An engine not loaded yet, and the
        // year and engine placeholders shown when none come back, are sent as not chosen.
        String engine = sp_carEngine.getSelectedItem() == null ? "" : sp_carEngine.getSelectedItem().toString();
        mPresenter.clientSignUp("en", et_name.getText().toString(), et_password.getText().toString(),
                et_confirmPassword.getText().toString(), et_mobile.getText().toString(), et_email.getText().toString(),
                countryId, cityId, areaId, lat, lng, address, image, brandId, modelId,
                engine.equals(getResources().getString(R.string.car_engine)) ? "" : engine,
                Year.equals(getResources().getString(R.string.car_year)) ? "" : Year);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showProgress() {
        // The same dialog serves presenter requests and the direct year and engine calls.
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onFailure(Throwable t) {
        // Failures of the direct Retrofit calls also end up here.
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
    public void success() {
        // The toast says a code was received, then the code activation screen opens.
        Toast.makeText(this, R.string.code_recieved, Toast.LENGTH_SHORT).show();
        Intent i = new Intent(ClientSignupActivity.this, CodeActivationActivity.class);
        // These flags clear the existing task, so Back cannot return to the sign-up form.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
    }

    @Override
    public void emptyField() {
        Utils.Alert(this, R.string.fill_empty);
    }

    @Override
    public void invalidEmail() {
        // Puts the error on the email field and focuses it, rather than showing an alert.
        et_email.setError(getResources().getString(R.string.invalid_email));
        et_email.requestFocus();
    }

    @Override
    public void errorBody(String body) {
        // Shows the text the server sent, unchanged.
        Utils.Alert(this, body);
    }

    @Override
    public void userExist() {
        Utils.Alert(this, R.string.user_exist);
    }

    @Override
    public void InvalidCarChoose() {
    }

    @Override
    public void inValidAddressChoose() {
        Utils.Alert(this, R.string.choose_address);
    }

    @Override
    public void EmptyCarInformation() {
        Utils.Alert(this, R.string.complete_car_info);
    }

    @Override
    public void passwordDoesntMatch() {
        // Marks the confirm field, since that is the one that must be retyped.
        et_confirmPassword.setError(getResources().getString(R.string.pass_not_match));
        et_confirmPassword.requestFocus();
    }

    /**
     * Keeps the full list for the name lookup in the country listener, but shows only the names.
     * Position 0 is selected, so the first country is the one whose areas load.
     */
    @Override
    public void countries(List<CountryModel> countries) {
        this.countries = countries;

        final List<String> countriesNames = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            countriesNames.add(countries.get(i).getName());
        }
        sp_country.setAdapter(new ArrayAdapter<String>(ClientSignupActivity.this, android.R.layout.simple_spinner_dropdown_item,
                countriesNames));
        sp_country.setSelection(0);
    }

    @Override
    public void areas(List<CountryModel> areas) {
        // Replaces the areas the region listener searches, so later lookups use the current
        // country's areas.
        this.areas = areas;

        final List<String> areasNames = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            areasNames.add(areas.get(i).getName());
        }
        sp_region.setAdapter(new ArrayAdapter<String>(ClientSignupActivity.this, android.R.layout.simple_spinner_dropdown_item,
                areasNames));
        sp_region.setSelection(0);
    }

    @Override
    public void cities(List<CountryModel> cities) {
        // Replaces the cities the city listener searches. The first city becomes the default
        // choice.
        this.cities = cities;

        List<String> citiesNames = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            citiesNames.add(cities.get(i).getName());
        }
        sp_city.setAdapter(new ArrayAdapter<String>(ClientSignupActivity.this, android.R.layout.simple_spinner_dropdown_item,
                citiesNames));
        sp_city.setSelection(0);
    }

    @Override
    public Context getContext() {
        // Lets the presenter and Utils helpers use this activity as their Context.
        return this;
    }

    /**
     * Opens the place picker once both location permissions are held. Otherwise it requests them,
     * and onRequestPermissionsResult calls back here once both are granted.
     */
    @OnClick(R.id.btn_gps)
    @RequiresApi(api = Build.VERSION_CODES.M)
    void gps() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            try {
                // If Play Services is missing or needs repair, no picker appears and the error is
                // shown.
                startActivityForResult(builder.build(this), Constants.GPS_SETTIG);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                Utils.Alert(this, R.string.error);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                Utils.Alert(this, R.string.error);
            }
        } else {

            // Coarse is asked first and fine second. The result handler checks both indexes, 0 and
            // 1.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, Constants.GPS_SETTIG);
        }
    }

    /**
     * Copies the server list into a new brands list. It appends each brand's name to carType and
     * one list of model names to carModel, keeping index i the same brand in all three.
     */
    @Override
    public void setBrands(List<CarBrand> cars) {
        brands = new ArrayList<>();
        brands.clear();
        brands.addAll(cars);
        for (int i = 0; i < cars.size(); i++) {
            carType.add(cars.get(i).getName());
            List<String> carModelPer = new ArrayList<>();
            for (int j = 0; j < cars.get(i).getMarks().size(); j++) {
                carModelPer.add(cars.get(i).getMarks().get(j).getName());
            }
            carModel.add(carModelPer);
        }
        // Showing the names and selecting position 0 starts the chain for models and years.
        sp_carType.setAdapter(new ArrayAdapter<String>(ClientSignupActivity.this, android.R.layout.simple_spinner_dropdown_item,
                carType));
        sp_carType.setSelection(0);

    }

    @OnClick(R.id.btn_logo)
    void insertImage() {
        // Passes both request codes. onRequestPermissionsResult and onActivityResult test for
        // these same codes.
        Utils.selectImage(this, Constants.TAKE_PHOTO, Constants.CHOOSE_PHOTO);
    }
}
