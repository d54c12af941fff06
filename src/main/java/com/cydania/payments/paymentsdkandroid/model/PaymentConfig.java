package com.cydania.payments.paymentsdkandroid.model;

public class PaymentConfig {

    public PaymentConfig(String rsaKey, String aesKey, String aesIv) {

    }
}
