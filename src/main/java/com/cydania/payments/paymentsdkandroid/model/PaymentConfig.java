/*
 * Request body for PaymentApi.initiatePayment: three strings set once in the constructor and
 * written by Gson as encryptedData, iv and encryptedKey.
 */
package com.cydania.payments.paymentsdkandroid.model;

import com.google.gson.annotations.SerializedName;

public class PaymentConfig {

    @SerializedName("encryptedData")
    private String encryptedData;

    @SerializedName("iv")
    private String iv;

    @SerializedName("encryptedKey")
    private String encryptedKey;

    /**
     * There are no setters or getters, so the values fixed here are read back only through Gson's
     * reflection.
     */
    public PaymentConfig(String encryptedData, String iv, String encryptedKey) {
        this.encryptedData = encryptedData;
        this.iv = iv;
        this.encryptedKey = encryptedKey;
    }
}
