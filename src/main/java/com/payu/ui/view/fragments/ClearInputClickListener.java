/*
 * Click handler that resets search in the fragment's payment view model: the query becomes empty,
 * the clear-button flag true and the search-active flag false. Nothing changes when there is no
 * view model.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.viewmodel.PaymentViewModel;

public final class ClearInputClickListener implements View.OnClickListener {
    public final SearchFragment owner;

    public ClearInputClickListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentViewModel viewModel = this.owner.getPaymentViewModel();
        if (viewModel != null) {
            viewModel.searchQuery.setValue("");
            viewModel.clearButtonVisible.setValue(true);
            viewModel.searchActive.setValue(false);
        }
    }
}
