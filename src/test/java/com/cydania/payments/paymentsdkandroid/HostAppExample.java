/*
 * Drives the payment screen the way a host app and a WebView would, against the local payment
 * server stub under Robolectric. open builds the launch intent and brings the activity to resumed.
 * typeCard fills the card form. waitForAnswer pumps the main looper until the pay button is usable
 * again. finishBankPage fetches the web view's URL over HTTPS and hands the final URL to the
 * WebViewClient. The steps must run in that order, because finishBankPage reads the URL the screen
 * loaded after the server answered; ZUPPaymentActivityTest imports these same helpers.
 */
package com.cydania.payments.paymentsdkandroid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.braintreepayments.cardform.view.CardForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import paymentserver.PaymentServerStub;

/**
 * The README's start, not a test (the default test run leaves it out): does a host app's part
 * under Robolectric with the values given as -D properties, and prints what the screen shows.
 * The tests use its steps as a host app and a WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    /**
     * clientSecret falls back to the stub's own public key and amount falls back to 0. An amount
     * that is not a number makes parseDouble throw before any screen opens.
     */
    @Test
    public void start() throws Exception {
        PaymentServerStub server = PaymentServerStub.start();
        try {
            ZUPPaymentActivity screen = open(System.getProperty("clientId"),
                System.getProperty("clientSecret", server.publicKey), System.getProperty("orderId"),
                Double.parseDouble(System.getProperty("amount", "0")), System.getProperty("card")).get();
            print(screen);
            // Without cardNumber the run stops after printing the opening screen, so no payment is
            // attempted.
            if (System.getProperty("cardNumber") == null) {
                return;
            }
            typeCard(screen, System.getProperty("cardNumber"), System.getProperty("expiry", ""),
                System.getProperty("cvv", ""));
            System.out.println("\nPAY tapped");
            ((Button) screen.findViewById(R.id.buttonTest2)).performClick();
            // A refused tap shows its toast at once. Passing 0 prints the latest toast if any
            // toast has been shown in this run.
            printToastAfter(0);
            // The count is taken before waiting, so the next print reports only a toast raised by
            // the server's answer.
            int toasts = ShadowToast.shownToastCount();
            waitForAnswer(screen);
            printToastAfter(toasts);
            print(screen);
            WebView webView = screen.findViewById(R.id.webView1);
            // The web view stays hidden when the payment never reached the bank page, and then
            // there is nothing to finish.
            if (webView.getVisibility() != View.VISIBLE) {
                return;
            }
            System.out.println("web view URL          " + shadowOf(webView).getLastLoadedUrl());
            System.out.println("bank page ended on    " + finishBankPage(screen));
            Intent result = shadowOf(screen).getResultIntent();
            System.out.println("\nresult code           " + shadowOf(screen).getResultCode()
                + (screen.isFinishing() ? " (screen finished)" : ""));
            // When no result intent exists, an empty bundle makes the loop print nothing.
            Bundle extras = result == null ? new Bundle() : result.getExtras();
            for (String key : extras.keySet()) {
                System.out.println("  " + key + " = " + extras.get(key));
            }
        } finally {
            // Stopping in finally frees the stub's port even when a step throws.
            server.stop();
        }
    }

    /** Starts the payment screen as a host app does, with the extras it reads. */
    static ActivityController<ZUPPaymentActivity> open(String clientId, String clientSecret, String orderId,
                                                        double amount, String card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZUPPaymentActivity.class)
            .putExtra("clientId", clientId)
            .putExtra("clientSecret", clientSecret)
            .putExtra("orderId", orderId)
            .putExtra("amount", amount);
        // When card is null the key is left out entirely, so the screen sees no card extra rather
        // than a null one.
        if (card != null) {
            intent.putExtra("card", card);
        }
        // setup runs create, start and resume and makes the activity visible. The controller is
        // returned so a caller can destroy the activity later.
        return Robolectric.buildActivity(ZUPPaymentActivity.class, intent).setup();
    }

    /**
     * Expiry is digits only, month then year, such as 122030 or 1230.
     */
    static void typeCard(ZUPPaymentActivity screen, String number, String expiry, String cvv) {
        CardForm form = screen.findViewById(R.id.card_form);
        form.getCardEditText().setText(number);
        form.getExpirationDateEditText().setText(expiry);
        form.getCvvEditText().setText(cvv);
    }

    static void tapPayAndWait(ZUPPaymentActivity screen) throws InterruptedException {
        ((Button) screen.findViewById(R.id.buttonTest2)).performClick();
        waitForAnswer(screen);
    }

    /** While the pay button is busy, runs the main thread until the server's answer is handled. */
    static void waitForAnswer(ZUPPaymentActivity screen) throws InterruptedException {
        Button pay = screen.findViewById(R.id.buttonTest2);
        // Busy means disabled. Each pass sleeps 20 ms, then runs whatever was posted to the main
        // looper. The loop ends once the button is enabled again, or quietly after 20 seconds. A
        // tap the screen refused never disables the button, so the loop returns at once.
        for (long end = System.currentTimeMillis() + 20000; !pay.isEnabled() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Does the WebView's part: loads its URL, follows the redirects and reports the page it ends on. */
    static String finishBankPage(ZUPPaymentActivity screen) throws Exception {
        WebView webView = screen.findViewById(R.id.webView1);
        // Robolectric's WebView loads nothing, so the page is fetched here for real. The stub
        // forgets a bank path once it is fetched, so a second call for the same payment gets its
        // 404 page.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        // Asking for the response code sends the request. HttpURLConnection follows the stub's
        // 302, so getURL gives the page the redirects ended on: the response page, with status,
        // reason and code in its query.
        page.getResponseCode();
        String url = page.getURL().toString();
        page.disconnect();
        // A real WebView would report the page it finished on. In the tests, only this final
        // response URL makes the screen finish.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        return url;
    }

    private static void printToastAfter(int shownBefore) {
        // Prints only when the toast count grew past shownBefore, so an older toast is not
        // reported again.
        if (ShadowToast.shownToastCount() > shownBefore) {
            System.out.println("toast                 " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(ZUPPaymentActivity screen) {
        CardForm form = screen.findViewById(R.id.card_form);
        Button pay = screen.findViewById(R.id.buttonTest2);
        // The CVV counts as masked when its input type carries the password number variation bit.
        boolean masked = (form.getCvvEditText().getInputType() & InputType.TYPE_NUMBER_VARIATION_PASSWORD) != 0;
        line("pay button", pay, pay.getText() + (pay.isEnabled() ? "" : "  busy"));
        line("card number", form.getCardEditText(),
            form.getCardEditText().getText() + "  type " + form.getCardEditText().getCardType());
        line("expiry", form.getExpirationDateEditText(), form.getExpirationDateEditText().getText());
        line("cvv", form.getCvvEditText(), form.getCvvEditText().getText() + (masked ? "  masked" : ""));
        line("web view", screen.findViewById(R.id.webView1), "");
    }

    private static void line(String name, View view, CharSequence text) {
        // isShown is true only when the view and all its ancestors are visible. The widths pad the
        // name to 12 columns and the state to 8, so the values line up.
        System.out.printf("%-12s %-8s %s%n", name, view.isShown() ? "shown" : "hidden", text);
    }
}
