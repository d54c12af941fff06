/*
 * Collects card details in a card form, optionally prefilled from a JSON "card" extra, and builds
 * an order request from them. The order is encrypted and sent to the payment API, and the returned
 * redirect page is loaded in a WebView inside this activity. A card-type listener keeps
 * cardTypeCode in step with the typed number, and the pay button will not proceed while that code
 * is null. The order JSON is AES-encrypted with a random 16-character key and IV, and that key is
 * RSA-encrypted with the client secret. When the WebView finishes loading the payment response
 * path, its query parameters become the activity result and the activity finishes.
 */
package com.cydania.payments.paymentsdkandroid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.braintreepayments.cardform.utils.CardType;
import com.braintreepayments.cardform.view.CardEditText;
import com.braintreepayments.cardform.view.CardForm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.cydania.payments.paymentsdkandroid.api.PaymentApi;
import com.cydania.payments.paymentsdkandroid.crypto.AesCipher;
import com.cydania.payments.paymentsdkandroid.crypto.RsaCipher;
import com.cydania.payments.paymentsdkandroid.model.OrderRequest;
import com.cydania.payments.paymentsdkandroid.model.PaymentConfig;
import com.cydania.payments.paymentsdkandroid.model.PaymentDetails;
import com.cydania.payments.paymentsdkandroid.model.RedirectResponse;
import com.cydania.payments.paymentsdkandroid.network.RetrofitClient;
import com.cydania.payments.paymentsdkandroid.util.RandomStringGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ZUPPaymentActivity extends AppCompatActivity {

    private CardForm cardForm;
    private CircularProgressButton payButton;
    /**
     * Taken from the "amount" extra, or replaced by the prefilled card details' amount; it is both
     * shown on the button and sent in the order.
     */
    private Double amount;
    private String orderId;
    private PaymentApi paymentApi;
    private String clientId;
    private String clientSecret;
    /**
     * Code sent with the order; it is null while the brand is unrecognised, which makes the pay
     * button show "Please complete the form".
     */
    private String cardTypeCode;
    static String TAG = "ZUPPayment";
    private WebView webView;
    private ProgressDialog progressDialog;

    /**
     * Any brand name not listed sets null rather than keeping the previous code, so editing the
     * number to an unsupported brand blocks payment again.
     */
    private void mapCardTypeToCode(String cardType) {
        switch (cardType) {
            case "VISA":
                cardTypeCode = "001";
                break;
            case "MASTERCARD":
                cardTypeCode = "002";
                break;
            case "AMEX":
                cardTypeCode = "003";
                break;
            case "DISCOVER":
                cardTypeCode = "004";
                break;
            case "DINERS_CLUB":
                cardTypeCode = "005";
                break;
            case "JCB":
                cardTypeCode = "007";
                break;
            case "MAESTRO":
                cardTypeCode = "024";
                break;
            default:
                cardTypeCode = null;
        }
    }

    /**
     * Called only after a non-empty initiate response, so the form and button are hidden and
     * cannot be resubmitted while the payment page is showing.
     */
    private void showWebView(){
        cardForm.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_u_p_payment);

        Intent intent = getIntent();
        if (intent == null) {
            throw new RuntimeException("Unable to get intent from intent");
        }

        clientId = intent.getStringExtra("clientId");
        clientSecret = intent.getStringExtra("clientSecret");
        orderId = intent.getStringExtra("orderId");
        // JSON of PaymentDetails; when present, its order id and amount override the ones read
        // from the extras.
        String cardDetails = intent.getStringExtra("card");
        Double amount = intent.getDoubleExtra("amount", 0);

        if (!amount.equals(0)) {
            this.amount = amount;
        }
        cardForm = findViewById(R.id.card_form);
        payButton = findViewById(R.id.buttonTest2);
        webView = findViewById(R.id.webView1);

        cardForm
                .cardRequired(true)
                .cvvRequired(true)
                .expirationRequired(true)
                .setup(this);

        // Shows CVV digits as a masked numeric password.
        cardForm.getCvvEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Recomputes cardTypeCode each time the form detects a different brand from the number
        // being typed.
        cardForm.setOnCardTypeChangedListener(new CardEditText.OnCardTypeChangedListener() {
            @Override
            public void onCardTypeChanged(CardType cardType) {
                mapCardTypeToCode(cardType.toString());
            }
        });

        if (cardDetails != null) {
            Gson gson = new Gson();
            PaymentDetails details = gson.fromJson(cardDetails, PaymentDetails.class);

            orderId = details.getOrderId();
            // Derives the brand straight from the prefilled number, so cardTypeCode is set before
            // the user edits anything.
            String cardTypeStr = CardType.forCardNumber(details.getCardNumber()).toString();
            mapCardTypeToCode(cardTypeStr);

            cardForm.getCardEditText().setText(details.getCardNumber());
            // The form holds month and year as one string, so month "12" and year "26" are entered
            // as "1226", the same layout onClick later splits.
            cardForm.getExpirationDateEditText().setText(details.getExpMonth() + details.getExpYear());
            this.amount = details.getAmount();
        }

        // The amount is printed with Double's toString, so 500 appears as "500.0".
        payButton.setText("PAY"+"   ₹ "+this.amount);


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks are needed because a form can be valid while its brand has no code.
                if (!cardForm.isValid() || cardTypeCode == null) {
                    Toast.makeText(ZUPPaymentActivity.this,
                        "Please complete the form",
                        Toast.LENGTH_LONG).show();
                    return;
                }

                // Every exit path after this point reverts the animation: key failure, server
                // response and network failure.
                payButton.startAnimation();

                String cardNumber = cardForm.getCardNumber();
                String expiry = cardForm.getExpirationDateEditText().getText().toString();
                // Splits after two characters: "1226" gives month "12" and year "26", and "122026"
                // would give year "2026".
                String expiryMonth = expiry.substring(0, 2);
                String expiryYear = expiry.substring(2);
                String cvv = cardForm.getCvv();
                paymentApi = RetrofitClient.getClient().create(PaymentApi.class);
                OrderRequest orderRequest = new OrderRequest
                    (
                    orderId,
                    expiryMonth,
                    cvv,
                    ZUPPaymentActivity.this.amount,
                    cardNumber,
                    cardTypeCode,
                    expiryYear
                );

                Gson gs = new GsonBuilder().create();
                String plainJson = gs.toJson(orderRequest);

                // A fresh key and IV for each attempt; the IV is sent in clear in the config next
                // to the encrypted key.
                String plainAesKey = RandomStringGenerator.generate(16);
                String iv = RandomStringGenerator.generate(16);

                String encryptedPayload = AesCipher.encrypt(plainJson, plainAesKey, iv);

                // Stays null if any of the caught RSA exceptions occurs; that null is the only
                // signal used to abort the payment.
                String encryptedAesKey = null;
                try {
                    byte[] keyBytes = RsaCipher.encrypt(plainAesKey, clientSecret);
                    encryptedAesKey = Base64.getEncoder().encodeToString(keyBytes);

                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                if (encryptedAesKey == null) {
                    Toast.makeText(ZUPPaymentActivity.this,
                        "Oh no! Some error occurred!",
                        Toast.LENGTH_SHORT).show();
                    payButton.revertAnimation();
                    return;
                }

                PaymentConfig config = new PaymentConfig(encryptedPayload, iv, encryptedAesKey);
                HashMap<String, String> headers = new HashMap<String, String>();
                // Only the client id goes out as a header; the secret is used only as the RSA key
                // input.
                headers.put("clientId", clientId);

                paymentApi.initiatePayment(headers, config).enqueue(new Callback<RedirectResponse>() {
                    @Override
                    public void onResponse(Call<RedirectResponse> call, Response<RedirectResponse> response) {
                        payButton.revertAnimation();
                        // Retrofit leaves the body null for non-success HTTP codes, so this also
                        // covers server-side errors.
                        if (response.body() == null) {
                            Toast.makeText(ZUPPaymentActivity.this, "Please Retry", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String redirectUrl = response.body().getRedirectUrl();

                        // Drops the first character, so a value like "/abc" becomes "abc" before
                        // it is appended after "/card/".
                        redirectUrl= redirectUrl.substring(1);

                        String IPaddress= "https://payments.example";
                        String Port= "8080";
                        showWebView();
                        // Final URL is the fixed base, a colon, the port, "/card/" and then the
                        // trimmed redirect path.
                        String url=IPaddress+":"+Port+"/card/"+redirectUrl;
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

                        // The dialog is dismissed in onPageFinished for any page, not only the
                        // response page.
                        progressDialog= ProgressDialog.show(ZUPPaymentActivity.this, "Do not press back..", "Loading...");
                        webView.setWebViewClient(new WebViewClient(){
                            @Override
                            public void onPageFinished(WebView view, String url) {

                                Uri uri = Uri.parse(url);
                                // Only this path ends the flow; intermediate pages just load and
                                // dismiss the dialog.
                                if(uri.getPath().equalsIgnoreCase("/card/paymentResponse")){
                                    String status = uri.getQueryParameter("status");
                                    String reason = uri.getQueryParameter("reason");
                                    String code = uri.getQueryParameter("code");
                                    // Success and failure both return RESULT_OK, so the caller
                                    // must read the "status" extra; only success adds txnId and
                                    // bankRRN.
                                    if(status.equalsIgnoreCase("SUCCESS")){
                                        String txnId = uri.getQueryParameter("txnId");
                                        String bankRRN = uri.getQueryParameter("bankRRN");

                                        Intent intent = new Intent();
                                        intent.putExtra("status",status);
                                        intent.putExtra("reason",reason);
                                        intent.putExtra("code",code);
                                        intent.putExtra("txnId",txnId);
                                        intent.putExtra("bankRRN",bankRRN);
                                        setResult(RESULT_OK, intent);
                                    }else{
                                        Log.e(TAG, "status : "+status);
                                        Log.e(TAG, "reason : "+reason);
                                        Log.e(TAG, "code : "+code);

                                        Intent intent = new Intent();
                                        intent.putExtra("status",status);
                                        intent.putExtra("reason",reason);
                                        intent.putExtra("code",code);
                                        setResult(RESULT_OK, intent);
                                    }
                                    // The result is set before finish so the caller receives these
                                    // extras.
                                    finish();
                                }
                                // Still reached after finish(), because this callback runs to
                                // completion and the dialog must not stay attached to the
                                // finishing activity.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                // Load errors are only logged; no result is set and the page stays
                                // as it is.
                                Log.e(TAG, "Error: "+description);
                            }
                        });
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onFailure(Call<RedirectResponse> call, Throwable t) {
                        // A network failure leaves the form visible, so the user can press pay
                        // again.
                        payButton.revertAnimation();
                        Log.e(TAG, "onFailure =  " + t.getMessage());
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // payButton is assigned in onCreate, so it is non-null here.
        payButton.dispose();
    }
}
