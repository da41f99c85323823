/*
 * Runs a PayU Checkout Pro payment using the amount, name, email and phone passed in the launching
 * Intent. onCreate reads those extras and sets the merchant key and salt, then StartPayment builds
 * the payment params and opens the checkout with this activity as the listener. The SDK then calls
 * generateHash, which returns a SHA-512 digest of the given hash string plus the salt. Its
 * success, failure, cancel and error callbacks report the result through dialogs, toasts or a log
 * line. makePaymentParams reads the fields, so they must be set before StartPayment runs.
 */
package com.jalrinix.schoolapp.student_module;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.jalrinix.schoolapp.R;

import java.security.MessageDigest;
import java.util.HashMap;

public abstract class ActivityPaymentClientAccount extends AppCompatActivity implements
  PayUCheckoutProListener{

  private  String merchantKey, salt;
  private  PayUPaymentParams payUPaymentParams;
/**
 * onCreate replaces these defaults, and getStringExtra yields null for any extra that is missing.
 */
private String amount = "", name = "" , email = "", phone = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_client_account);

    Intent intent = getIntent();
    amount = intent.getStringExtra("amount");
    name = intent.getStringExtra("name");
    email = intent.getStringExtra("email");
    phone = intent.getStringExtra("phone");

    merchantKey = "YOUR_MERCHANT_KEY";
    salt = "YOUR_MERCHANT_SALT";

    StartPayment();
  }

  private void makePaymentParams() {

    String userCredentials = merchantKey + ":" + email;

    PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
    // The transaction id is the current time in milliseconds, written as a decimal string.
    builder.setAmount(amount)
        .setProductInfo("school_fees")
        .setKey(merchantKey)
        .setPhone(phone)
        .setTransactionId("" + System.currentTimeMillis())
        .setFirstName(name)
        .setEmail(email)
        .setSurl("https://payu.herokuapp.com/success")
        .setFurl("https://payu.herokuapp.com/failure")
        .setUserCredential(userCredentials);

    payUPaymentParams = builder.build();

  }

  @Override
  public void generateHash(HashMap<String, String> valueMap,
      PayUHashGenerationListener hashGenerationListener) {

    String hashName = valueMap.get("hashName");
    String hashData = valueMap.get("hashString");

    // Nothing is sent back to the listener when either value is missing or empty.
    if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {

      // The salt goes after the data before hashing, so data a|b with salt S hashes the string
      // a|bS.
      String hash = calculateHash(hashData + salt);

      if (!TextUtils.isEmpty(hash)) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(hashName, hash);
        hashGenerationListener.onHashGenerated(dataMap);

      }
    }

  }

  @Override
  public void onError(ErrorResponse errorResponse) {
    showSnackBar(errorResponse.getErrorMessage());
    Log.v("PayU", "errorResponse"+errorResponse.getErrorMessage());

  }


  @Override
  public void onPaymentCancel(boolean isTxnInitiated) {

    Toast.makeText(getApplicationContext(), "Transaction_Cancelled_By_User",
        Toast.LENGTH_LONG).show();
  }

  @Override
  public void onPaymentFailure(Object response) {

    // Expects a HashMap whose payuResponse and merchantResponse entries are shown as they are in a
    // dialog that cannot be cancelled.
    HashMap responseMap = (HashMap) response;

    if (responseMap != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);

      Object payuResponse = responseMap.get("payuResponse");
      Object merchantResponse = responseMap.get("merchantResponse");

      builder.setCancelable(false)
          .setMessage("payuResponse ; > " + payuResponse + ", merchantResponse : > " + merchantResponse)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

              dialog.dismiss();

            }
          })
          .show();
    } else {
      Toast.makeText(this, "could_not_receive_data", Toast.LENGTH_LONG).show();
    }
  }


  @Override
  public void onPaymentSuccess(Object response) {
    HashMap responseMap = (HashMap) response;

    if (responseMap != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);

      Object payuResponse = responseMap.get("payuResponse");
      Object merchantResponse = responseMap.get("merchantResponse");

      builder.setCancelable(false)
          .setMessage("payuResponse ; > " + payuResponse + ", merchantResponse : > " + merchantResponse)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();


            }
          })
          .show();
    } else {
      Toast.makeText(this, "could_not_receive_data", Toast.LENGTH_LONG).show();
    }
  }

  private String calculateHash(String hashString) {
    try {
      StringBuilder hash = new StringBuilder();
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
      // getBytes encodes with the platform default charset.
      messageDigest.update(hashString.getBytes());
      byte[] mdbytes = messageDigest.digest();
      for (byte hashByte : mdbytes) {
        // Adding 0x100 gives each byte three hex digits, and substring(1) drops the leading 1,
        // leaving a zero-padded pair. Byte 0x0a becomes 266, then "10a", then "0a", so the 64
        // digest bytes give 128 characters.
        hash.append(Integer.toString((hashByte & 0xff) + 0x100, 16).substring(1));
      }
      return hash.toString();
    } catch (Exception e) {
      // Any failure, such as the algorithm being unavailable, returns the literal ERROR in place
      // of a digest.
      return "ERROR";
    }
  }

  public void StartPayment(){

    makePaymentParams();
    PayUCheckoutPro.open(
        this,
        payUPaymentParams,
        this

    );
  }

  private void showSnackBar(String message) {
  }
}
