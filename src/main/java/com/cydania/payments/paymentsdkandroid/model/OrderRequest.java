package com.cydania.payments.paymentsdkandroid.model;

public class OrderRequest {

    @d.c.b.x.c_2("amount")
    private Double amount;

    @d.c.b.x.c_2("cardNumber")
    private String cardNumber;

    @d.c.b.x.c_2("cvc")
    private String cvc;

    @d.c.b.x.c_2("exMonth")
    private String expMonth;

    @d.c.b.x.c_2("exYear")
    private String expYear;

    @d.c.b.x.c_2("cardType")
    private String cardType;

    @d.c.b.x.c_2("orderId")
    private String orderId;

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
