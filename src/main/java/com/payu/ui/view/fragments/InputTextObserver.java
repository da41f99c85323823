/*
 * Puts each observed string into the wallet fragment's card input and moves the cursor to the end
 * of it.
 */
package com.payu.ui.view.fragments;

import android.widget.EditText;

import androidx.lifecycle.Observer;

public final class InputTextObserver implements Observer<Object> {
    public final WalletFragment owner;

    public InputTextObserver(WalletFragment cardFragment) {
        this.owner = cardFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        EditText cardInput = this.owner.getCardInput();
        if (cardInput != null) {
            cardInput.setText(it);
        }
        EditText cardInput2 = this.owner.getCardInput();
        if (cardInput2 != null) {
            // The cursor goes after the last character; a null string throws here from length().
            cardInput2.setSelection(it.length());
        }
    }
}
