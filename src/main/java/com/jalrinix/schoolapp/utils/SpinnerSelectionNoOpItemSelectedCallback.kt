/*
 * Matches the six-argument selection lambda of SpinnerSelectionItemAndNothingSelectedListener and
 * does nothing on any call.
 */
package com.jalrinix.schoolapp.utils

import android.view.View
import android.widget.AdapterView

object SpinnerSelectionNoOpItemSelectedCallback : (
    AdapterView<*>?,
    View?,
    Int,
    Long,
    Any?,
    Boolean
) -> Unit {
    override fun invoke(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        selectedItem: Any?,
        isHeaderClicked: Boolean
    ) {

    }
}
