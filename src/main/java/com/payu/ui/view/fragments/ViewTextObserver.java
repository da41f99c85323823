/*
 * Sets each observed string as the form fragment's title, read through a static accessor, and
 * skips the update while that view is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class ViewTextObserver implements Observer<Object> {
    public final FormFragment owner;

    public ViewTextObserver(FormFragment formFragment) {
        this.owner = formFragment;
    }

    @Override
    public void onChanged(Object o) {
        String str = (String) o;
        TextView titleView = FormFragment.getTitleView(this.owner);
        if (titleView != null) {
            titleView.setText(str);
        }
    }
}
