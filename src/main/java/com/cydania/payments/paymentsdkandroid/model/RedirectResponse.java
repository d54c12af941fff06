package com.cydania.payments.paymentsdkandroid.model;

public class RedirectResponse {

    @d.c.b.x.c_2("redirectURL")
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
