package com.cydania.payments.paymentsdkandroid.network;

import j.m;

public class RetrofitClient {
    private static m client;

    // Builds the shared client on first use.
    public static m getClient() {
        if (client == null) {
            m.b_2 builder = new m.b_2();
            builder.a("http://payments-api.example:8080/card/");
            builder.a(j.p.a.a_2.a());
            client = builder.a();
        }
        return client;
    }
}
