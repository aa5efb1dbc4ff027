/*
 * Lets the user pick one of their saved cars through four spinners (brand, model, year, engine)
 * that are kept on the same index, then opens `SearchActivity` with that car's details. `init`
 * builds the presenter, chooses "ar" or "en" from preferences, installs the spinner listeners and
 * then asks the presenter for the cars. The presenter reports back through the
 * `MainInteractor.IView` methods, mainly `setCars` and the progress methods. A selection in any
 * spinner copies its position to the other three and loads that car's ids into fields, which
 * `confirm` then checks and forwards.
 */
package com.solvatec.solvatec.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.interactor.MainInteractor;
import com.solvatec.solvatec.model.mycars.MyCar;
import com.solvatec.solvatec.model.service.Service;
import com.solvatec.solvatec.presenter.MainPresenter;
import com.solvatec.solvatec.util.Utils;
import com.solvatec.solvatec.widget.CustomeProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class GeneralSearchActivity extends ParentActivity implements MainInteractor.IView {

    @BindView(R.id.sp_carEngine)
    Spinner sp_carEngine;

    @BindView(R.id.sp_carModel)
    Spinner sp_carModel;

    @BindView(R.id.sp_carType)
    Spinner sp_carType;

    @BindView(R.id.sp_carYear)
    Spinner sp_carYear;

    @BindView(R.id.tv_title)
    TextView tv_title;

    CustomeProgressDialog progressDialog;

    MainPresenter mPresenter;

    /**
     * Filled in parallel from `cars`, so index i in every spinner refers to `cars.get(i)`.
     */
    List<String> carType = new ArrayList<>();
    List<String> carModel = new ArrayList<>();
    List<String> carYear = new ArrayList<>();
    List<String> carEngine = new ArrayList<>();
    List<MyCar> cars = new ArrayList<>();

    /**
     * These stay 0 or empty until a car is selected. `confirm` treats 0 or empty as "not chosen",
     * so a car with an id or year of 0 cannot be confirmed.
     */
    int brandId = 0;
    int modelId = 0;
    int Year = 0;

    int pos = -1;

    String engine = "";

    /**
     * Default language; `init` always overwrites it.
     */
    String lang = "en";
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_general_search;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {

        tv_title.setText(getResources().getString(R.string.my_cars));
        progressDialog = new CustomeProgressDialog(this);
        mPresenter = new MainPresenter(this);

        // Any stored language other than "ar" falls back to "en".
        if(globalPreferences.getLang().equals("ar"))
            lang="ar";
        else
            lang="en";

        // The four listeners share one pattern: mirror the index onto the other spinners and load
        // the car at that index. Since every listener loads the same car for the same index, the
        // mirrored selections settle on a single position. For example, choosing position 2
        // anywhere moves all four spinners to index 2 and loads `cars.get(2)`.
        sp_carType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against indexing an empty list before any cars have arrived.
                if(cars.size()!=0){
                    pos=position;
                    sp_carModel.setSelection(position);
                    sp_carYear.setSelection(position);
                    sp_carEngine.setSelection(position);

                    brandId = cars.get(position).getBrandId();
                    modelId =cars.get(position).getModelId();
                    Year =cars.get(position).getYear();
                    engine =cars.get(position).getEngine();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_carModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(cars.size()!=0){
                    pos=position;
                    sp_carType.setSelection(position);
                    sp_carYear.setSelection(position);
                    sp_carEngine.setSelection(position);

                    brandId = cars.get(position).getBrandId();
                    modelId =cars.get(position).getModelId();
                    Year =cars.get(position).getYear();
                    engine =cars.get(position).getEngine();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_carYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(cars.size()!=0){
                    pos=position;
                    sp_carModel.setSelection(position);
                    sp_carType.setSelection(position);
                    sp_carEngine.setSelection(position);

                    brandId = cars.get(position).getBrandId();
                    modelId =cars.get(position).getModelId();
                    Year =cars.get(position).getYear();
                    engine =cars.get(position).getEngine();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_carEngine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(cars.size()!=0){
                    pos=position;
                    sp_carModel.setSelection(position);
                    sp_carYear.setSelection(position);
                    sp_carType.setSelection(position);

                    brandId = cars.get(position).getBrandId();
                    modelId =cars.get(position).getModelId();
                    Year =cars.get(position).getYear();
                    engine =cars.get(position).getEngine();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs after the listeners are installed, so the initial selection made in `setCars`
        // already fills the fields.
        mPresenter.getMyCars(lang, globalPreferences.getAuthToken());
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
    public void onClick(View v) {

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

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setServices(List<Service> services) {

    }

    @OnClick(R.id.backRelativeLayout)
    void back(){
        onBackPressed();
    }

    @OnClick(R.id.btn_confirm)
    void confirm(){
        // An incomplete selection does nothing and shows no message.
        if(brandId == 0 || modelId == 0 || Year == 0 || engine.isEmpty()){

        }else {
            Intent i= new Intent(this, SearchActivity.class);
            i.putExtra("brand", brandId);
            i.putExtra("model", modelId);
            // The year is sent as a String while brand and model are ints, so `SearchActivity`
            // must read each extra with the matching type.
            i.putExtra("year", ""+Year);
            i.putExtra("engine", engine);
            startActivity(i);
        }
    }

    @Override
    public void showprogressBar() {
        progressDialog.show();

    }

    @Override
    public void hideProgressBar() {
        progressDialog.dismiss();

    }

    @Override
    public void setCars(List<MyCar> cars) {
        // An empty result leaves the spinners and fields as they were.
        if(cars.size()>0){
            this.cars.clear();
            // From here `this.cars` refers to the list passed in by the caller.
            this.cars=cars;

            for(int i =0; i<cars.size();i++){
                carType.add(cars.get(i).getBrand());
                carModel.add(cars.get(i).getModel());
                carYear.add(""+ cars.get(i).getYear());
                carEngine.add(cars.get(i).getEngine());
            }

            ArrayAdapter typeAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, carType);

            sp_carType.setAdapter(typeAdapter);

            ArrayAdapter modelAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, carModel);
            sp_carModel.setAdapter(modelAdapter);

            ArrayAdapter yearAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, carYear);

            sp_carYear.setAdapter(yearAdapter);

            ArrayAdapter engineAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, carEngine);

            sp_carEngine.setAdapter(engineAdapter);

            // Index 0 makes the first car the starting choice, and its listener fills the fields
            // for all four spinners.
            sp_carType.setSelection(0);
        }
    }
}
