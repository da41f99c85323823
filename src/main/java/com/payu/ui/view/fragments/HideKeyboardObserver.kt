/*
 * Hides the soft keyboard for the form fragment's activity when true is emitted, using the view
 * that currently holds focus.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer

internal class HideKeyboardObserver<T>(private val owner: FormFragment) : Observer<T> {
    override fun onChanged(toHide: T) {
        if (toHide as Boolean) {
            owner.activity?.run {
                if (!isFinishing && !isDestroyed) {
                    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // When no view has focus, a new View built on the activity supplies the window
                    // token instead.
                    val currentView = this.currentFocus ?: View(this)
                    imm.hideSoftInputFromWindow(currentView.windowToken, 0)
                }
            }
        }
    }
}
