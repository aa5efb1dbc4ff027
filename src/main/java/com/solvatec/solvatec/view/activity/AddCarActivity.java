/*
 * Collects a car's brand, model, year, engine and photo and posts them to the back end. Brands
 * come through the presenter into setBrands, which fills the brand spinner, and each selection
 * then drives the next: a brand fills the model spinner from its marks, a model fetches years, and
 * a year fetches engines. The chosen ids and strings live in fields that the listeners write and
 * that confirm reads after valid() checks them. A photo from the camera or gallery is shown on the
 * logo button and kept as the image string sent with the request. Success opens the home screen
 * and closes this one.
 */
package com.solvatec.solvatec.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.CarsInteractor;
import com.solvatec.solvatec.model.Cars.CarBrand;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.presenter.AddressCarsPresenter;
import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.view.custome.DarkenedButton;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCarActivity extends ParentActivity implements CarsInteractor.IView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_logo)
    DarkenedButton btn_car;
    @BindView(R.id.sp_carEngine)
    Spinner sp_carEngine;
    /**
     * Picture string from the camera or gallery result; it stays empty until one returns, and
     * valid() refuses it while empty.
     */
    String image = "";
    @BindView(R.id.sp_carType)
    Spinner sp_carType;
    @BindView(R.id.sp_carModel)
    Spinner sp_carModel;
    @BindView(R.id.sp_carYear)
    Spinner sp_carYear;
    /**
     * Brand names, index-aligned with brands and carModel because setBrands builds all three in
     * one loop.
     */
    List<String> carType = new ArrayList<>();
    /**
     * One list of model names per brand, picked by the brand spinner position.
     */
    List<List<String>> carModel = new ArrayList<>();
    List<CarBrand> brands;
    CustomeProgressDialog progressDialog;
    AddressCarsPresenter mPresenter;
    /**
     * Zero means not chosen, and valid() rejects it.
     */
    int brandId = 0;
    int modelId = 0;
    String year = "";
    String engine = "";
    /**
     * Language code sent with the brand and add-car requests; init sets it to "ar" or "en".
     */
    String lang = "en";
    /**
     * Brand spinner position, kept so the model listener can reach the selected brand's marks.
     */
    int pos;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_car;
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
        tv_title.setText(getResources().getString(R.string.add_car_menu));
        progressDialog = new CustomeProgressDialog(this);
        brands = new ArrayList<>();
        mPresenter = new AddressCarsPresenter(this);
        // Any stored language other than "ar" falls back to English.
        if (globalPreferences.getLang().equals("ar")) {
            lang = "ar";
        } else {
            lang = "en";
        }
        sp_carType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Listeners can fire before any brands have loaded; the size check ignores those
                // calls.
                if (brands.size() != 0) {
                    // Example: picking the third brand (position 2) shows carModel.get(2) and sets
                    // brandId from brands.get(2), because the lists share index order.
                    sp_carModel.setAdapter(new ArrayAdapter(AddCarActivity.this, android.R.layout.simple_spinner_dropdown_item, carModel.get(position)));
                    // A brand with no models selects none, so no model of the last brand is kept.
                    modelId = 0;
                    brandId = brands.get(position).getId();
                    pos = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_carModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (brands.size() != 0) {
                    // Example: with brand position 2 and the second model chosen, modelId is the
                    // id of brands.get(2).getMarks().get(1); its years are then fetched, and each
                    // new year list replaces the year spinner.
                    modelId = brands.get(pos).getMarks().get(position).getId();
                    getYears(modelId);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_carYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (brands.size() != 0) {
                    // When no years come back this is the placeholder string, which valid() refuses.
                    year = parent.getSelectedItem().toString();
                    // Engines depend on both the model and the year, so a new year reloads the
                    // engine spinner.
                    getEngines(modelId, year);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the cascade: the brand list reaches setBrands, and selecting the first item of
        // each filled spinner loads the next one.
        mPresenter.getCars(lang);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showProgress() {
        // The one dialog is used by the year and engine lookups and by confirm; overlapping
        // lookups share it, so the first reply dismisses it.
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
        Utils.Alert(this, R.string.error);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setBrands(List<CarBrand> cars) {
        // Replaces the brand list, then appends each brand's name and its model names, so on a
        // first load position i in carType, carModel and brands describes the same brand.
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
        sp_carType.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, carType));
        // Selecting position 0 lets the brand listener fill the model spinner for the first brand.
        sp_carType.setSelection(0);

    }

    @OnClick(R.id.backRelativeLayout)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_logo)
    void insertImage() {
        // Offers camera or gallery; the results come back through onActivityResult under these
        // same request codes.
        Utils.selectImage(this, Constants.TAKE_PHOTO, Constants.CHOOSE_PHOTO);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches show the picture as the bottom drawable of the logo button and store the
        // picture string for confirm; a cancelled pick leaves the earlier image unchanged.
        if (requestCode == Constants.TAKE_PHOTO) {

            if (resultCode == Activity.RESULT_OK) {
                // The camera result carries a thumbnail bitmap under the "data" extra, which is
                // used here only for display.
                Bitmap bm = (Bitmap) data.getExtras().get("data");

                Drawable drawable = new BitmapDrawable(getResources(), bm);
                btn_car.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
                image = Utils.onCaptureImageResult(this, data);

            }
        } else if (requestCode == Constants.CHOOSE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bm = Utils.getImageFromData(this, data);
                Drawable drawable = new BitmapDrawable(getResources(), bm);
                btn_car.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
                image = Utils.onSelectFromGalleryResult(this, data);

            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the permission is granted, the camera or gallery action tied to this request code
        // runs again.
        if (requestCode == Constants.TAKE_PHOTO) {

            // Camera needs two grants, read as indexes 0 and 1; a cancelled request has none.
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(i, Constants.TAKE_PHOTO);

            }
        } else if (requestCode == Constants.CHOOSE_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.chooseFromGallery(this, Constants.CHOOSE_PHOTO);
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        if (valid()) {
            progressDialog.show();
            // Sends the language, auth token, ids, engine, year and picture string; the dialog
            // shown just before is dismissed in both callbacks.
            WebServiceClient.getClient().create(BackEndApi.class).ADD_CAR_CALL(lang, globalPreferences.getAuthToken(), brandId, modelId, engine, year, image).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        // On success this goes home and finishes, so back does not return to this
                        // form.
                        startActivity(new Intent(AddCarActivity.this, HomeActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                        finish();
                    } else
                        Utils.Alert(AddCarActivity.this, R.string.error);

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    progressDialog.dismiss();
                    Utils.handleException(AddCarActivity.this, t);


                }
            });
        }
    }

    private boolean valid() {
        // Engine is read from the spinner, which has no selection before engines load, into the field
        // that confirm sends. The year and engine placeholders shown when none come back count as
        // not chosen.
        engine = sp_carEngine.getSelectedItem() == null ? "" : sp_carEngine.getSelectedItem().toString();
        // Any one failing check shows the same complete_car_info alert; for example, a chosen
        // brand and model with no photo yet still returns false.
        if (brandId == 0 || modelId == 0 || year.isEmpty() || year.equals(getResources().getString(R.string.car_year))
                || engine.isEmpty() || engine.equals(getResources().getString(R.string.car_engine)) ||
                image.isEmpty()) {
            Utils.Alert(this, R.string.complete_car_info);
            return false;
        } else
            return true;
    }

    /**
     * Loads engine names for a model and year into the engine spinner; on failure the dialog is
     * hidden and the error goes to onFailure.
     */
    private void getEngines(int modelId, String yearSt) {
        showProgress();
        WebServiceClient.getClient().create(BackEndApi.class).CAR_ENGINES_CALL(modelId, yearSt).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // An empty reply gets the car_engine placeholder, so the spinner still shows
                    // one item.
                    if (response.body().size() == 0) {
                        response.body().add(getResources().getString(R.string.car_engine));
                    }

                    sp_carEngine.setAdapter(new ArrayAdapter(AddCarActivity.this, android.R.layout.simple_spinner_dropdown_item, response.body()));
                    // Selects the first engine; valid() reads the engine from the spinner itself
                    // rather than from a listener.
                    sp_carEngine.setSelection(0);
                }

            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                hideProgress();
                AddCarActivity.this.onFailure(t);
            }
        });
    }

    /**
     * Loads years for a model; showing them selects the first year, whose listener then fetches
     * engines.
     */
    private void getYears(int modelId) {
        showProgress();

        WebServiceClient.getClient().create(BackEndApi.class).CAR_YEARS_CALL(modelId).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // An empty reply gets the car_year placeholder, keeping the spinner non-empty.
                    if (response.body().size() == 0) {
                        response.body().add(getResources().getString(R.string.car_year));
                    }
                    sp_carYear.setAdapter(new ArrayAdapter(AddCarActivity.this, android.R.layout.simple_spinner_dropdown_item, response.body()));
                    sp_carYear.setSelection(0);

                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                hideProgress();
                AddCarActivity.this.onFailure(t);


            }
        });

    }
}
