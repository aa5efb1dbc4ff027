package com.solvatec.solvatec.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's backend. The base URL is the system property "solvatec.api.url"
 * (default http://localhost:8080/api/), read on every call so a run or a test can set it first.
 */
public class WebServiceClient {

    public static final String URL_PROPERTY = "solvatec.api.url";
    public static final String DEFAULT_URL = "http://localhost:8080/api/";

    private static Retrofit retrofit;

    /** Callbacks run on the main thread, as Retrofit does by itself on a device. */
    static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static synchronized Retrofit getClient() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return retrofit;
    }
}
