package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

/**
 * Shows each emitted bitmap as the card logo. A null value clears the image.
 */
public final class BitmapObserver<T> implements Observer {
    public final CardFragment owner;

    public BitmapObserver(CardFragment cardFragment) {
        this.owner = cardFragment;
    }

    @Override
    public void onChanged(Object o) {
        Bitmap it = (Bitmap) o;
        ImageView cardLogo = this.owner.cardLogo;
        if (cardLogo != null) {
            cardLogo.setImageBitmap(it);
        }
    }
}
