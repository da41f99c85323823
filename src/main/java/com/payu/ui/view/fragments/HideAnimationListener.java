/*
 * Completes a fade-out on the form fragment: when the animation ends, it clears the fading-out
 * flag and removes the animated layout from view.
 */
package com.payu.ui.view.fragments;

import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final FormFragment owner;

    public HideAnimationListener(FormFragment formFragment) {
        this.owner = formFragment;
    }

    /**
     * Repeat and start need no handling; only the end of the animation matters.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FormFragment fragment = this.owner;
        fragment.setFadingOut(false);
        LinearLayout animatedLayout = fragment.getAnimatedLayout();
        if (animatedLayout != null) {
            // 8 is View.GONE, so the layout stops taking space once the fade has ended.
            animatedLayout.setVisibility(8);
        }
    }
}
