/*
 * Matches the nothing-selected lambda and does nothing when called.
 */
package com.jalrinix.schoolapp.utils

import android.widget.AdapterView

object SpinnerSelectionNoOpNothingSelectedCallback : (AdapterView<*>?) -> Unit {
    override fun invoke(parent: AdapterView<*>?) {

    }
}
