/*
 * Shows the soft keyboard on true and hides it on false, in both cases doing nothing once the
 * activity is finishing or destroyed. A fragment not attached to an activity throws on either
 * path.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

/**
 * Observes [Boolean] values to show or hide the soft keyboard in the [BankLogoFragment].
 *
 * If `true`, the keyboard is shown. If `false`, it is hidden.
 */
class SoftInputToggleObserver(
    private val fragment: BankLogoFragment
) : Observer<Boolean> {
    override fun onChanged(focus: Boolean?) {
        if (focus!!) {
            fragment.activity!!.let {
                if (!(it.isFinishing) && !(it.isDestroyed)) {
                    // Toggling with SHOW_FORCED opens the keyboard; if it is already open,
                    // toggling may close it instead, subject to HIDE_IMPLICIT_ONLY.
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY
                    )
                }
            }
        } else {
            val activity = fragment.activity!!
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val inputManager = activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // When nothing has focus, a new View built on the activity supplies the window
                // token instead.
                inputManager.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken,
                    0
                )
            }
        }
    }
}
