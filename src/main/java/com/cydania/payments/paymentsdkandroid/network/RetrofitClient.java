/*
 * Keeps one Retrofit instance in a static field and hands it to every caller; it carries a fixed
 * base URL and a Gson converter, and every service created from it shares both.
 */
package com.cydania.payments.paymentsdkandroid.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit client;

    // Builds the shared client on first use.
    public static Retrofit getClient() {
        // Only a call that finds client still null runs the builder, so once an instance exists,
        // edits to the settings below do not reach it.
        if (client == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL ends in a slash, which Retrofit requires when a base URL has a path;
            // relative endpoint paths such as initiatePayment are appended after the /card/
            // segment.
            builder.baseUrl("https://payments-api.example:8080/card/");
            // Retrofit's built-in converters do not handle PaymentConfig or RedirectResponse, so
            // this Gson factory is what turns them into and out of JSON.
            builder.addConverterFactory(GsonConverterFactory.create());
            client = builder.build();
        }
        return client;
    }
}
