/*
 * Lets the user rate the work done on one order. The order id comes from the launching intent, and
 * the star bar and comment box feed a single rating request whose successful reply closes the
 * screen. Failures go through the shared exception handler, while an unsuccessful status leaves
 * the screen open with no message.
 */
package com.solvatec.solvatec.view.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingActivity extends ParentActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.et_comment)
    EditText et_coment;

    int orderID = 0;

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rating;
    }

    @Override
    protected boolean isFullScreen() {
        return false;

    }

    @Override
    protected void init() {
        // The launching intent must carry extras; a missing order_id key reads as 0.
        orderID = getIntent().getExtras().getInt("order_id");
        tv_title.setText(getString(R.string.rate_mneu));
        // Layer 2 of the bar's layered drawable is the filled-star progress and layer 0 the
        // background, so filled stars turn yellow and empty ones gray.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.yellow), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected boolean isEnableBack() {
        return false;

    }

    @Override
    protected boolean hideInputeType() {
        return true;
    }


    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_send)
    void send() {
        progressDialog.show();
        // Sends the star count as a float, so a half star such as 3.5 passes through when the bar
        // allows it, together with the raw comment text, which may be empty.
        WebServiceClient.getClient().create(BackEndApi.class).RATE_WORKER_CALL(globalPreferences.getAuthToken(), ratingBar.getRating(), et_coment.getText().toString(), orderID).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressDialog.dismiss();
                Utils.handleException(RatingActivity.this, t);

            }
        });
    }
}
