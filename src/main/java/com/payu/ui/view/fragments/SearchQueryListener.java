/*
 * Sends every query change and every submit to the payment view model's search, and does nothing
 * without a view model.
 */
package com.payu.ui.view.fragments;

import androidx.appcompat.widget.SearchView;

import com.payu.ui.viewmodel.PaymentViewModel;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchFragment owner;

    public SearchQueryListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        PaymentViewModel viewModel = this.owner.getPaymentViewModel();
        if (viewModel == null) {
            return false;
        }
        viewModel.search(query);
        // Returning false lets SearchView run its default action for text changes.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PaymentViewModel viewModel = this.owner.getPaymentViewModel();
        if (viewModel == null) {
            return false;
        }
        viewModel.search(query);
        // Returning false lets SearchView perform its default submit action.
        return false;
    }
}
