/*
 * Enqueues a prepared Retrofit Call and routes its outcome to a RetrofitResHandler: success for
 * HTTP 2xx, response failure for other statuses, request failure for I/O and JSON parse errors.
 * The responeModel string and isLoadMore flag are echoed unchanged, letting one handler shared by
 * several requests tell which answered.
 */
package com.global.ironing.network;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitHandler {
    private static RetrofitResHandler retrofitResHandler;

    /**
     * T is the model type; onRequestFailure receives the Throwable in the model slot, which the
     * raw handler type allows.
     */
    public interface RetrofitResHandler<T> {
        void onSuccess(T model, boolean isMore, String responseModel);

        void onResponseFailure(T model, boolean isMore, String responseModel);

        void onRequestFailure(T model, boolean isMore, String responseModel);
    }

    public static void callRetrofitHandlerInterface(RetrofitResHandler retrofitHandler) {
        retrofitResHandler = retrofitHandler;
    }

    public static <T> void executeRetrofit(Context context, Call<T> call, final String responeModel, final RetrofitResHandler responseHandler, final boolean isLoadMore) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    responseHandler.onSuccess(response.body(), isLoadMore, responeModel);
                } else {
                    // For a non-2xx status body() is null, so onResponseFailure gets a null model;
                    // the error payload sits in errorBody, which is not passed on.
                    responseHandler.onResponseFailure(response.body(), isLoadMore, responeModel);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network and other I/O errors (unknown host, refused or dropped connection, timeout,
                // failed TLS handshake) and parsing errors are reported
                if (t instanceof IOException || t instanceof JsonSyntaxException) {
                    responseHandler.onRequestFailure(t, isLoadMore, responeModel);
                }
            }
        });
    }


}
