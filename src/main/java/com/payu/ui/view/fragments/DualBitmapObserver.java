/*
 * Shows an observed Bitmap either in a form fragment's issuer image or in both logos of a bank
 * logo fragment. Which target is used depends on the constructor that built the observer.
 */
package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

public final class DualBitmapObserver implements Observer<Object> {
    public final BankLogoFragment owner;

    /**
     * Each constructor sets exactly one of owner and formOwner, and onChanged checks formOwner
     * first.
     */
    public final FormFragment formOwner;

    public DualBitmapObserver(BankLogoFragment bankLogoFragment) {
        this.owner = bankLogoFragment;
        this.formOwner = null;
    }

    public DualBitmapObserver(FormFragment formFragment) {
        this.owner = null;
        this.formOwner = formFragment;
    }

    @Override
    public void onChanged(Object o) {
        Bitmap it = (Bitmap) o;
        if (this.formOwner != null) {
            ImageView issuer = this.formOwner.getIssuerImage();
            if (issuer != null) {
                issuer.setImageBitmap(it);
            }
            // Returning here keeps the null owner from being read below.
            return;
        }
        // Both logos receive the same bitmap; either one is skipped while its view is null.
        ImageView primaryLogo = this.owner.primaryLogo;
        if (primaryLogo != null) {
            primaryLogo.setImageBitmap(it);
        }
        ImageView secondaryLogo = this.owner.secondaryLogo;
        if (secondaryLogo != null) {
            secondaryLogo.setImageBitmap(it);
        }
    }
}
