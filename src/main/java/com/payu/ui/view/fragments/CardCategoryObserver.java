/*
 * Writes each observed card category string into the bin info of the card view model's selected
 * option, creating an empty CardBinInfo first when the option has none. Null values are ignored.
 * The view model and option are fetched again at each step, so a missing view model or option
 * simply skips the write.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.CardBinInfo;
import com.payu.base.models.CardOption;
import com.payu.ui.viewmodel.CardViewModel;

public final class CardCategoryObserver implements Observer<Object> {
    public final FormFragment owner;

    public CardCategoryObserver(FormFragment formFragment) {
        this.owner = formFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        if (it != null) {
            CardViewModel viewModel = this.owner.getCardViewModel();
            CardOption option;
            CardBinInfo currentBinInfo;
            if (viewModel != null && (option = viewModel.getCardOption()) != null) {
                currentBinInfo = option.getCardBinInfo();
            } else {
                currentBinInfo = null;
            }
            // Gives the write below a target; without it, an option that has no bin info would
            // silently drop the category.
            if (currentBinInfo == null) {
                CardViewModel viewModel2 = this.owner.getCardViewModel();
                if (viewModel2 != null) {
                    CardOption selectedOption = viewModel2.getCardOption();
                    if (selectedOption != null) {
                        selectedOption.setCardBinInfo(new CardBinInfo());
                    }
                }
            }
            // Re-reads the option so that a CardBinInfo created just above is the one that
            // receives the category.
            CardViewModel viewModel3 = this.owner.getCardViewModel();
            if (viewModel3 != null) {
                CardOption selectedOption2 = viewModel3.getCardOption();
                if (selectedOption2 != null) {
                    CardBinInfo cardBinInfo = selectedOption2.getCardBinInfo();
                    if (cardBinInfo != null) {
                        cardBinInfo.setCardCategory(it);
                    }
                }
            }
        }
    }
}
