/*
 * Fades a FormFragment's animatedLayout in or out as an observed Boolean changes. True makes the
 * layout visible and attaches a decelerating alpha animation from 0 to 1 lasting animDuration.
 * False attaches an accelerating 1 to 0 animation whose end HideAnimationListener handles. The
 * value is cast to Boolean, so a null value throws.
 */
package com.payu.ui.view.fragments

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Observer

internal class FadeAnimationObserver<T>(private val viewModelOwner: FormFragment) :
    Observer<T> {
    override fun onChanged(showMessage: T?) {
        if (showMessage as Boolean) {
            viewModelOwner.animatedLayout?.visibility = View.VISIBLE
            val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
            fadeIn.interpolator = DecelerateInterpolator()
            fadeIn.duration = viewModelOwner.animDuration
            viewModelOwner.animatedLayout?.animation = fadeIn
        } else {
            (viewModelOwner.animatedLayout as? View)?.let {
                // Fade-out starts only from a visible layout and sets isFadingOut, so repeated
                // false values do not restart it.
                if (it.visibility == View.VISIBLE && !viewModelOwner.isFadingOut) {
                    // start fade out
                    viewModelOwner.isFadingOut = true
                    val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
                    fadeOut.interpolator = AccelerateInterpolator()
                    fadeOut.duration = viewModelOwner.animDuration
                    viewModelOwner.animatedLayout?.animation = fadeOut
                    fadeOut.setAnimationListener(HideAnimationListener(viewModelOwner))
                }
            }
        }
    }
}
