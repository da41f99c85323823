/*
 * Click handler that resets search state in the payment view model: results are hidden, search
 * becomes inactive, reset is enabled, the selected index becomes -1 and the filter flag is set.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.viewmodel.PaymentViewModel;

public final class ResetClickListener implements View.OnClickListener {
    public final SearchFragment owner;

    public ResetClickListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentViewModel viewModel = this.owner.getPaymentViewModel();
        // Nothing changes when the fragment has no view model.
        if (viewModel != null) {
            viewModel.resultsVisible.setValue(false);
            viewModel.searchActive.setValue(false);
            viewModel.resetEnabled.setValue(true);
            viewModel.selectedIndex.setValue(-1);
            viewModel.hasFilter.setValue(true);
        }
    }
}
