/*
 * Toggles the form fragment's error banner from an observed message. Null restores the normal
 * rounded background and hides the text. Any other string switches to the red background, shows
 * the text and sets the message.
 */
package com.payu.ui.view.fragments;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class ErrorBannerObserver implements Observer<Object> {
    public final FormFragment owner;

    public ErrorBannerObserver(FormFragment formFragment) {
        this.owner = formFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        if (it == null) {
            RelativeLayout errorLayout = this.owner.getErrorLayout();
            if (errorLayout != null) {
                errorLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }
            TextView errorText = this.owner.getErrorText();
            if (errorText != null) {
                // 8 is View.GONE, so the hidden text takes no layout space.
                errorText.setVisibility(8);
            }
        } else {
            RelativeLayout errorLayout2 = this.owner.getErrorLayout();
            if (errorLayout2 != null) {
                errorLayout2.setBackgroundResource(R.drawable.payu_rounded_corner_image_red);
            }
            TextView errorText2 = this.owner.getErrorText();
            if (errorText2 != null) {
                // 0 is View.VISIBLE; the text is shown before it is filled.
                errorText2.setVisibility(0);
            }
            TextView errorText3 = this.owner.getErrorText();
            if (errorText3 != null) {
                errorText3.setText(it);
            }
        }
    }
}
