/*
 * Checks the payment screen against the local payment server stub, using the HostAppExample
 * helpers to open it with host-app extras, type a card, tap pay and finish the bank page. Each
 * test gets a fresh server. Its recorded order and clientId therefore stay null until the screen
 * posts one, and approval stays off unless a test turns it on. The assertions read back the order
 * the server decrypted, the screen's views and toasts, and the result intent the screen finishes
 * with.
 */
package com.cydania.payments.paymentsdkandroid;

import static com.cydania.payments.paymentsdkandroid.HostAppExample.finishBankPage;
import static com.cydania.payments.paymentsdkandroid.HostAppExample.open;
import static com.cydania.payments.paymentsdkandroid.HostAppExample.tapPayAndWait;
import static com.cydania.payments.paymentsdkandroid.HostAppExample.typeCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.braintreepayments.cardform.view.CardForm;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.util.Base64;

import paymentserver.PaymentServerStub;

@RunWith(RobolectricTestRunner.class)
public class ZUPPaymentActivityTest {
    private PaymentServerStub server;

    @Before
    public void startServer() throws Exception {
        server = PaymentServerStub.start();
    }

    @After
    public void stopServer() {
        // Stopped after every test so the next one can start its own server on the same port.
        server.stop();
    }

    /**
     * Fixed extras: merchant-7, ORD-1, 250.5 and no card extra. The server receives the typed
     * expiry 122030 as month 12 and year 2030.
     */
    private ActivityController<ZUPPaymentActivity> openWithVisa(String clientSecret) {
        ActivityController<ZUPPaymentActivity> controller = open("merchant-7", clientSecret, "ORD-1", 250.5, null);
        typeCard(controller.get(), "4111111111111111", "122030", "123");
        return controller;
    }

    @Test
    public void opensTheCardFormWithTheAmountOnPay() {
        ZUPPaymentActivity screen = open("merchant-7", server.publicKey, "ORD-1", 250.5, null).get();
        CardForm form = screen.findViewById(R.id.card_form);
        Button pay = screen.findViewById(R.id.buttonTest2);

        // The label is PAY, three spaces, the rupee sign and the amount. The card test shows 99.0
        // keeping its trailing .0.
        assertEquals("PAY   ₹ 250.5", pay.getText().toString());
        assertTrue(form.getCardEditText().isShown() && form.getExpirationDateEditText().isShown()
            && form.getCvvEditText().isShown());
        assertTrue((form.getCvvEditText().getInputType() & InputType.TYPE_NUMBER_VARIATION_PASSWORD) != 0);
        assertEquals(View.GONE, screen.findViewById(R.id.webView1).getVisibility());

        // An empty form refuses the tap with a toast. The button stays enabled because it never
        // went busy.
        pay.performClick();
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isEnabled());
    }

    @Test
    public void cardExtraFillsTheScreenAndTheOrder() throws Exception {
        // The card JSON carries its own orderId and amount, which replace the ORD-1 and 250.5
        // extras. Its expMonth and expYear are joined into the expiry field as 112031. It has no
        // CVV, so one is typed before paying.
        String card = "{\"orderId\":\"ORD-CARD\",\"cardNumber\":\"5555555555554444\",\"expMonth\":\"11\","
            + "\"expYear\":\"2031\",\"amount\":99.0}";
        ZUPPaymentActivity screen = open("merchant-7", server.publicKey, "ORD-1", 250.5, card).get();
        CardForm form = screen.findViewById(R.id.card_form);

        assertEquals("5555555555554444", form.getCardNumber());
        assertEquals("112031", form.getExpirationDateEditText().getText().toString());
        assertEquals("PAY   ₹ 99.0", ((Button) screen.findViewById(R.id.buttonTest2)).getText().toString());

        form.getCvvEditText().setText("321");
        tapPayAndWait(screen);
        assertEquals("ORD-CARD", server.order.get("orderId").getAsString());
        assertEquals(99.0, server.order.get("amount").getAsDouble(), 0);
        // This number is sent with type 002, against 001 for the 4111 card.
        assertEquals("002", server.order.get("cardType").getAsString());
    }

    @Test
    public void cardTypeGivesTheNetworkCodeAndOtherTypesAreRefused() throws Exception {
        ZUPPaymentActivity screen = open("merchant-7", server.publicKey, "ORD-1", 250.5, null).get();
        // The card form accepts this number as valid, yet the screen refuses to pay with it.
        typeCard(screen, "6212345678901232", "122030", "123");
        assertTrue(((CardForm) screen.findViewById(R.id.card_form)).isValid());

        ((Button) screen.findViewById(R.id.buttonTest2)).performClick();
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        // A null order means no request reached the server at all.
        assertNull(server.order);

        // This number takes a four-digit CVV and is sent with type 003.
        typeCard(screen, "378282246310005", "122030", "1234");
        tapPayAndWait(screen);
        assertEquals("003", server.order.get("cardType").getAsString());
    }

    @Test
    public void payEncryptsTheOrderAndShowsTheBankPage() throws Exception {
        ZUPPaymentActivity screen = openWithVisa(server.publicKey).get();
        tapPayAndWait(screen);

        // The server holds these fields only after decrypting the order with its private key.
        // Matching values therefore show the screen encrypted with the key passed as clientSecret.
        // The order uses the field names exMonth, exYear and cvc.
        assertEquals("merchant-7", server.clientId);
        JsonObject order = server.order;
        assertEquals("4111111111111111", order.get("cardNumber").getAsString());
        assertEquals("12", order.get("exMonth").getAsString());
        assertEquals("2030", order.get("exYear").getAsString());
        assertEquals("123", order.get("cvc").getAsString());
        assertEquals(250.5, order.get("amount").getAsDouble(), 0);
        assertEquals("ORD-1", order.get("orderId").getAsString());
        assertEquals("001", order.get("cardType").getAsString());

        WebView webView = screen.findViewById(R.id.webView1);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The loaded URL points at the bank path the server answered with. While the bank page
        // shows, the card form and the pay button are hidden and a dialog stays up.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://payments.example:8080/card/bank/"));
        assertEquals(View.GONE, screen.findViewById(R.id.card_form).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.buttonTest2).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void twoDigitYearExpiryIsSentAsTyped() throws Exception {
        ZUPPaymentActivity screen = open("merchant-7", server.publicKey, "ORD-1", 250.5, null).get();
        // The four-digit 1230 sends year 30 as typed; it is not widened to four digits.
        typeCard(screen, "4111111111111111", "1230", "123");
        tapPayAndWait(screen);

        assertEquals("12", server.order.get("exMonth").getAsString());
        assertEquals("30", server.order.get("exYear").getAsString());
    }

    @Test
    public void approvedPaymentHandsBackSuccessWithTxnIdAndBankRrn() throws Exception {
        // The server reads this flag when the bank page is fetched, so it only has to be set
        // before finishBankPage.
        server.approvePayments();
        ZUPPaymentActivity screen = openWithVisa(server.publicKey).get();
        tapPayAndWait(screen);
        finishBankPage(screen);

        assertTrue(screen.isFinishing());
        // Success and failure both finish with RESULT_OK. The outcome travels in the status,
        // reason and code extras from the response page's query, and only an approved payment adds
        // txnId and bankRRN.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("SUCCESS", result.getStringExtra("status"));
        assertEquals("Approved", result.getStringExtra("reason"));
        assertEquals("00", result.getStringExtra("code"));
        assertTrue(result.getStringExtra("txnId").length() > 0);
        assertTrue(result.getStringExtra("bankRRN").length() > 0);
    }

    @Test
    public void otherPagesFinishNothingAndAnUnpaidPaymentHandsBackFailure() throws Exception {
        ActivityController<ZUPPaymentActivity> controller = openWithVisa(server.publicKey);
        ZUPPaymentActivity screen = controller.get();
        tapPayAndWait(screen);
        WebView webView = screen.findViewById(R.id.webView1);

        // Reporting the bank page itself as finished, rather than the response page, leaves the
        // screen open but hides the dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With approval off, the fetched bank page redirects to a declined response.
        finishBankPage(screen);
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("FAILED", result.getStringExtra("status"));
        assertEquals("Declined", result.getStringExtra("reason"));
        assertEquals("05", result.getStringExtra("code"));
        assertFalse(result.hasExtra("txnId"));
        // Destroying the already finished screen runs the rest of its lifecycle. The test passes
        // only if that throws nothing.
        controller.destroy();
    }

    @Test
    public void clientSecretThatIsNoKeyGivesTheErrorToast() throws Exception {
        // This secret is not a usable public key, and the screen is expected to show its generic
        // error toast. showedToast matches any toast shown in the test, not only the latest.
        tapPayAndWait(openWithVisa("bm90YWtleQ").get());
        assertTrue(ShadowToast.showedToast("Oh no! Some error occurred!"));
    }

    @Test
    public void answerWithNoBodyAsksToRetry() throws Exception {
        // The key pair is made here, so the server does not hold its private key. The server
        // cannot decrypt the order and answers 400 with no body. The screen then asks for a retry
        // and never opens the bank page.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        ZUPPaymentActivity screen = openWithVisa(otherKey).get();
        tapPayAndWait(screen);

        assertEquals("Please Retry", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.webView1).getVisibility());
    }

    @Test
    public void unreachableServerBringsTheButtonBack() throws Exception {
        // With the server stopped before opening, the request cannot connect. The button must come
        // back enabled, showing the label it had before it went busy.
        server.stop();
        ZUPPaymentActivity screen = openWithVisa(server.publicKey).get();
        tapPayAndWait(screen);

        Button pay = screen.findViewById(R.id.buttonTest2);
        assertTrue(pay.isEnabled());
        assertEquals("PAY   ₹ 250.5", pay.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.webView1).getVisibility());
    }
}
