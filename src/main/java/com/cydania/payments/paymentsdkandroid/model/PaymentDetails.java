package com.cydania.payments.paymentsdkandroid.model;

public class PaymentDetails {
    private String merchantId;
    private String status;
    private String orderId;
    private String currency;
    private double amount;

    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }
}
