package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Observes integer values and forwards them to the hosting [FormFragment].
 *
 * @param fragment Reference to the hosting [FormFragment].
 */
class IntValueObserver(
    private val fragment: FormFragment
) : Observer<Int> {
    override fun onChanged(value: Int?) {
        FormFragment.setValue(fragment, value!!)
    }
}
