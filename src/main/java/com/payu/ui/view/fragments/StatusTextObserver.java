/*
 * Shows each observed string in the search fragment's status view, skipping the update while that
 * view is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class StatusTextObserver implements Observer<Object> {
    public final SearchFragment owner;

    public StatusTextObserver(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        TextView statusView = this.owner.getStatusView();
        if (statusView != null) {
            statusView.setText(it);
        }
    }
}
