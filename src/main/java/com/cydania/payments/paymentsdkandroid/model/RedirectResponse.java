/*
 * Response body of initiatePayment: Gson maps the JSON key redirectURL into redirectUrl, and the
 * getter returns null when that key is absent.
 */
package com.cydania.payments.paymentsdkandroid.model;

import com.google.gson.annotations.SerializedName;

public class RedirectResponse {

    @SerializedName("redirectURL")
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
