/*
 * Shows each observed Bitmap in the wallet fragment's card logo view, skipping the update while
 * that view is null; a value that is not a Bitmap fails the cast.
 */
package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

public final class BitmapObserver implements Observer<Object> {
    public final WalletFragment owner;

    public BitmapObserver(WalletFragment cardFragment) {
        this.owner = cardFragment;
    }

    @Override
    public void onChanged(Object o) {
        Bitmap it = (Bitmap) o;
        ImageView cardLogo = this.owner.getCardLogo();
        if (cardLogo != null) {
            cardLogo.setImageBitmap(it);
        }
    }
}
