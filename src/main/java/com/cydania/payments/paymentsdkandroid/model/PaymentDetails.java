/*
 * Read-only holder of order and card fields. Nothing here assigns them, so unless they are filled
 * reflectively the getters return null for the strings and 0.0 for the amount.
 */
package com.cydania.payments.paymentsdkandroid.model;

public class PaymentDetails {
    private String expMonth;
    private String expYear;
    private String orderId;
    private String cardNumber;
    private double amount;

    /**
     * Boxes the primitive double, so unlike OrderRequest's amount this never returns null; an
     * unset amount reads as 0.0.
     */
    public Double getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public String getOrderId() {
        return orderId;
    }
}
