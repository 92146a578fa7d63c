package com.global.ironing.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    /**
     * The base URL comes from the system property "api.base.url" and must end in "/". The client
     * is rebuilt when that property changes. Callbacks are posted to the main thread.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty("api.base.url", "http://localhost:8080/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
