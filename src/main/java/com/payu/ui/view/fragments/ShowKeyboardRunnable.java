/*
 * Runnable that asks the input method manager to toggle the soft keyboard for the form fragment's
 * activity.
 */
package com.payu.ui.view.fragments;

import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

public final class ShowKeyboardRunnable implements Runnable {
    public final FormFragment owner;

    public ShowKeyboardRunnable(FormFragment formFragment) {
        this.owner = formFragment;
    }

    @Override
    public final void run() {
        // Display a soft keyboard to allow input
        FragmentActivity activity = this.owner.getActivity();
        // A fragment that has no activity yields no manager, so the toggle is skipped.
        InputMethodManager manager = (InputMethodManager) (activity != null ? activity.getSystemService("input_method") : null);
        if (manager != null) {
            manager.toggleSoftInput(2, 1);
        }
    }
}
