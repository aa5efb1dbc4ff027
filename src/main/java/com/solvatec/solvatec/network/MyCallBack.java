package com.solvatec.solvatec.network;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base callback of the presenters. It only logs: subclasses call super and then handle the
 * response themselves, so the error body is left unread for them.
 */
public class MyCallBack<T> implements Callback<T> {

    private static final String TAG = "MyCallBack";

    /**
     * Some screens hand over a null context; it is only kept.
     */
    protected Context context;

    public MyCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            Log.d(TAG, "response " + response.code() + " " + url(call));
        } else {
            Log.e(TAG, "error response " + response.code() + " " + url(call));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(TAG, "request failed " + url(call), t);
    }

    private static String url(Call<?> call) {
        // The request is only read for the log line. Reading it can throw when the call could not
        // be built, so any problem is logged as an unknown request instead.
        try {
            return call.request().method() + " " + call.request().url();
        } catch (RuntimeException e) {
            return "(unknown request)";
        }
    }
}
