/*
 * Shows each observed ErrorResponse's message in a dialog with the cards icon, over the card form
 * fragment's activity.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.R;
import com.payu.ui.model.utils.DialogUtils;

public final class ErrorResponseObserver implements Observer<Object> {
    public final CardFormFragment owner;

    public ErrorResponseObserver(CardFormFragment cardFormFragment) {
        this.owner = cardFormFragment;
    }

    @Override
    public void onChanged(Object o) {
        // The value is not null-checked, so a null ErrorResponse throws NullPointerException at
        // getErrorMessage.
        ErrorResponse response = (ErrorResponse) o;
        DialogUtils.INSTANCE.show(response.getErrorMessage(), Integer.valueOf(R.drawable.payu_cards), this.owner.getActivity());
    }
}
