/*
 * Forwards each observed value, which must be a Double or null or the cast throws, to the
 * fragment's AmountViewModel, and does nothing when there is no view model.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.viewmodel.AmountViewModel;

public final class AmountObserver implements Observer<Object> {
    public final FormFragment owner;

    public AmountObserver(FormFragment formFragment) {
        this.owner = formFragment;
    }

    @Override
    public void onChanged(Object o) {
        Double ip = (Double) o;
        AmountViewModel amountViewModel = this.owner.getAmountViewModel();
        if (amountViewModel != null) {
            amountViewModel.setAmount(ip);
        }
    }
}
