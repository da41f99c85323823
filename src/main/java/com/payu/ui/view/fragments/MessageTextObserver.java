/*
 * Shows each observed string in the wallet fragment's message view, skipping the update while that
 * view is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class MessageTextObserver implements Observer<Object> {
    public final WalletFragment owner;

    public MessageTextObserver(WalletFragment cardFragment) {
        this.owner = cardFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        TextView messageView = this.owner.getMessageView();
        if (messageView != null) {
            messageView.setText(it);
        }
    }
}
