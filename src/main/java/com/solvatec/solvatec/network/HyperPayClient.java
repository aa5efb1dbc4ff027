package com.solvatec.solvatec.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the payment gateway. The base URL is the system property "solvatec.payment.url"
 * (default http://localhost:8080/gateway/), read on every call so a run or a test can set it first.
 */
public class HyperPayClient {

    public static final String URL_PROPERTY = "solvatec.payment.url";
    public static final String DEFAULT_URL = "http://localhost:8080/gateway/";

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(WebServiceClient.MAIN_THREAD)
                    .build();
        }
        return retrofit;
    }
}
