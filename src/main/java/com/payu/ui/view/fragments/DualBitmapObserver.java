package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

/**
 * Sets the same bitmap on both the primary and secondary logo, each one only if present.
 */
public final class DualBitmapObserver implements Observer<Object> {
    public final BankLogoFragment owner;

    public DualBitmapObserver(BankLogoFragment bankLogoFragment) {
        this.owner = bankLogoFragment;
    }

    @Override
    public void onChanged(Object o) {
        Bitmap it = (Bitmap) o;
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
