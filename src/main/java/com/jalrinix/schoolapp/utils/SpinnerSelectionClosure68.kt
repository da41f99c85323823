/*
 * Turns spinner selection events into one lambda call that carries the chosen item and a header
 * flag; an empty selection is ignored.
 */
package com.jalrinix.schoolapp.utils

import android.view.View
import android.widget.AdapterView

class SpinnerSelectionClosure68(
    private val doAfterSelection: (
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        selectedItem: Any?,
        isHeaderClicked: Boolean
    ) -> Unit
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Only index 0 counts as the header, so index 1 passes false; with a null parent the item
        // is null.
        doAfterSelection(
            parent,
            view,
            position,
            id,
            parent?.getItemAtPosition(position),
            position == 0
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
