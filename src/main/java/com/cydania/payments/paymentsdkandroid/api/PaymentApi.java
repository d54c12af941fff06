/*
 * Declares a single Retrofit endpoint. It POSTs a PaymentConfig as the JSON body, with
 * caller-supplied headers, to the relative path initiatePayment, and returns a Call whose response
 * body is parsed into a RedirectResponse.
 */
package com.cydania.payments.paymentsdkandroid.api;

import com.cydania.payments.paymentsdkandroid.model.PaymentConfig;
import com.cydania.payments.paymentsdkandroid.model.RedirectResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface PaymentApi {
    /**
     * The path has no leading slash, so it is appended to the base URL's own path; with
     * RetrofitClient's instance it lands under the /card/ segment.
     */
    @POST("initiatePayment")
    Call<RedirectResponse> initiatePayment(@HeaderMap Map<String, String> headers, @Body PaymentConfig config);
}
