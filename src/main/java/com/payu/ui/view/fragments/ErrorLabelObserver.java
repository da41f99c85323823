/*
 * Toggles the form fragment's label from an observed message. Null restores the normal rounded
 * background and hides the label text. Any other string switches to the red background, shows the
 * label and sets the message.
 */
package com.payu.ui.view.fragments;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class ErrorLabelObserver implements Observer<Object> {
    public final FormFragment owner;

    public ErrorLabelObserver(FormFragment formFragment) {
        this.owner = formFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        if (it == null) {
            RelativeLayout labelLayout = this.owner.getLabelLayout();
            if (labelLayout != null) {
                labelLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }
            TextView labelText = this.owner.getLabelText();
            if (labelText != null) {
                // 8 is View.GONE, so the hidden label takes no layout space.
                labelText.setVisibility(8);
            }
        } else {
            RelativeLayout labelLayout2 = this.owner.getLabelLayout();
            if (labelLayout2 != null) {
                labelLayout2.setBackgroundResource(R.drawable.payu_rounded_corner_image_red);
            }
            TextView labelText2 = this.owner.getLabelText();
            if (labelText2 != null) {
                // 0 is View.VISIBLE; the label is shown before it is filled.
                labelText2.setVisibility(0);
            }
            TextView labelText3 = this.owner.getLabelText();
            if (labelText3 != null) {
                labelText3.setText(it);
            }
        }
    }
}
