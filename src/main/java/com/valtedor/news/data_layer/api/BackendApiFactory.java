/*
 * Builds the Retrofit client for BackendApi as a Kotlin Function0 whose invoke creates a new
 * client, with its own OkHttpClient, on every call.
 */
package com.valtedor.news.data_layer.api;

import com.valtedor.news.security.RawValues;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the backend client: Retrofit with RxJava 3 and Gson over OkHttp, at the production URL. */
public final class BackendApiFactory implements Function0<BackendApi> {

    public static final BackendApiFactory INSTANCE = new BackendApiFactory();

    @Override
    public final BackendApi invoke() {
        // The base URL is RawValues.productionUrl, read once per process; Retrofit rejects a base
        // URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(RawValues.productionUrl.getValue())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(BackendApi.class);
    }
}
