/*
 * Ignores the observed value and calls SearchFragment.applyFlag on its fragment each time the data
 * changes.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

public final class FlagObserver implements Observer<Object> {
    public final SearchFragment owner;

    public FlagObserver(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public void onChanged(Object o) {
        SearchFragment.applyFlag(this.owner);
    }
}
