/*
 * Copies each observed string into the search fragment's edit text, skipping the update while that
 * view is null.
 */
package com.payu.ui.view.fragments;

import android.widget.EditText;

import androidx.lifecycle.Observer;

public final class EditTextObserver implements Observer<Object> {
    public final SearchFragment owner;

    public EditTextObserver(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        EditText searchEditText = this.owner.getSearchEditText();
        if (searchEditText != null) {
            searchEditText.setText(it);
        }
    }
}
