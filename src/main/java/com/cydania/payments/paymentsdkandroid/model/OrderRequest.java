/*
 * Holds one card payment order as a Gson-serializable object. The constructor fills every field,
 * and Gson writes them under the @SerializedName keys, so the JSON names, not the Java field
 * names, form the wire format.
 */
package com.cydania.payments.paymentsdkandroid.model;

import com.google.gson.annotations.SerializedName;

public class OrderRequest {

    /**
     * Boxed Double, so a null amount is possible; Gson omits null fields from its output unless it
     * is configured to serialize nulls.
     */
    @SerializedName("amount")
    private Double amount;

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("cvc")
    private String cvc;

    /**
     * The Java name is expMonth but the JSON key is exMonth; the annotation, not the field name,
     * decides the key, and the same holds for expYear and exYear.
     */
    @SerializedName("exMonth")
    private String expMonth;

    @SerializedName("exYear")
    private String expYear;

    @SerializedName("cardType")
    private String cardType;

    @SerializedName("orderId")
    private String orderId;

    /**
     * Parameter order (id, expMonth, cvc, amount, cardNumber, cardType, expYear) differs from
     * field order, and all but amount are Strings, so swapped arguments such as cvc and expMonth
     * still compile; check the order at each call.
     */
    public OrderRequest(String id, String expMonth, String cvc, Double amount, String cardNumber, String cardType, String expYear) {
        this.orderId = id;
        this.expMonth = expMonth;
        this.cvc = cvc;
        this.amount = amount;
        this.cardNumber = cardNumber;
        this.cardType = cardType;
        this.expYear = expYear;
    }

    @Override
    public String toString() {
        // Labels the order id as id, so this text does not match the JSON key orderId.
        return "OrderRequest{" +
                "id='" + orderId + '\'' +
                ", exMonth='" + expMonth + '\'' +
                ", cvc='" + cvc + '\'' +
                ", amount=" + amount +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardType='" + cardType + '\'' +
                ", exYear='" + expYear + '\'' +
                '}';
    }
}
