/*
 * Shows each observed string in the wallet fragment's subtitle view, skipping the update while
 * that view is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class SubtitleTextObserver implements Observer<Object> {
    public final WalletFragment owner;

    public SubtitleTextObserver(WalletFragment cardFragment) {
        this.owner = cardFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        TextView subtitleView = this.owner.getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setText(it);
        }
    }
}
