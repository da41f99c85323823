/*
 * Shows each observed string as the wallet fragment's title, skipping the update while the title
 * view is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class TitleTextObserver implements Observer<Object> {
    public final WalletFragment owner;

    public TitleTextObserver(WalletFragment cardFragment) {
        this.owner = cardFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        TextView titleView = this.owner.getTitleView();
        if (titleView != null) {
            titleView.setText(it);
        }
    }
}
