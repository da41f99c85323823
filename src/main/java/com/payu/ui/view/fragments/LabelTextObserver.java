/*
 * Sets each observed string as the card form fragment's label text, read through a static
 * accessor, and skips the update while that view is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class LabelTextObserver implements Observer<Object> {
    public final CardFormFragment owner;

    public LabelTextObserver(CardFormFragment cardFormFragment) {
        this.owner = cardFormFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        TextView labelView = CardFormFragment.getLabelView(this.owner);
        if (labelView != null) {
            labelView.setText(it);
        }
    }
}
