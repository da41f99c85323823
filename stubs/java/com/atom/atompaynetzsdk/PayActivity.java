// Stand-in for the Atom PayNetz SDK checkout screen (com.atom.atompaynetzsdk.PayActivity, not
// served here). Billing stand-in: no payment is ever made. The screen closes at once with
// RESULT_CANCELED and a "status" extra of "cancelled". Only a test may make the next start close
// with RESULT_OK and its own extras, through setNextResult().
package com.atom.atompaynetzsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static Intent nextResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = nextResult;
        nextResult = null;
        if (result != null) {
            setResult(RESULT_OK, result);
        } else {
            Intent cancelled = new Intent();
            cancelled.putExtra("status", "cancelled");
            cancelled.putExtra("txnid", getIntent().getStringExtra("txnid"));
            setResult(RESULT_CANCELED, cancelled);
        }
        finish();
    }

    /** For tests only: the next start closes with RESULT_OK and these extras (one time). */
    public static void setNextResult(Intent result) {
        nextResult = result;
    }
}
