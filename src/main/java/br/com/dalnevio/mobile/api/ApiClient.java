package br.com.dalnevio.mobile.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the API at the given base URL (the api_base_url setting).
 */
public class ApiClient {

    public final ApiService serviceRX;

    public ApiClient(String baseUrl) {
        serviceRX = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
