package com.cydania.payments.paymentsdkandroid.api;

import com.cydania.payments.paymentsdkandroid.model.PaymentConfig;
import com.cydania.payments.paymentsdkandroid.model.RedirectResponse;

import j.b_2;
import j.q.i_2;
import j.q.m;

import java.util.Map;

public interface PaymentApi {
    @m("initiatePayment")
    b_2<RedirectResponse> initiatePayment(@i_2 Map<String, String> requestData, @j.q.a_2 PaymentConfig config);
}
