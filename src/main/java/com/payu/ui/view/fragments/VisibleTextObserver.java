/*
 * Reveals the payment options fragment's SI summary title and sets its text to each observed
 * string.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class VisibleTextObserver implements Observer<Object> {
    public final PaymentOptionsFragment owner;

    public VisibleTextObserver(PaymentOptionsFragment paymentOptionsFragment) {
        this.owner = paymentOptionsFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        // Visibility is set on every change, so the title stays shown once any value arrives; the
        // accessor is called again before the text is set.
        TextView siSummaryTitle = PaymentOptionsFragment.getSiSummaryTitle(this.owner);
        if (siSummaryTitle != null) {
            siSummaryTitle.setVisibility(View.VISIBLE);
        }
        TextView siSummaryTitle2 = PaymentOptionsFragment.getSiSummaryTitle(this.owner);
        if (siSummaryTitle2 != null) {
            siSummaryTitle2.setText(it);
        }
    }
}
