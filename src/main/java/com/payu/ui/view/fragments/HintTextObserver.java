/*
 * Shows each observed string as the wallet fragment's hint text, skipping the update while the
 * hint view is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class HintTextObserver implements Observer<Object> {
    public final WalletFragment owner;

    public HintTextObserver(WalletFragment cardFragment) {
        this.owner = cardFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        TextView hintView = this.owner.getHintView();
        if (hintView != null) {
            hintView.setText(it);
        }
    }
}
