/*
 * Adapts AdapterView.OnItemSelectedListener to two lambdas. A selection passes the selected item
 * and a header flag along, and nothing-selected passes only the parent.
 */
package com.jalrinix.schoolapp.utils

import android.view.View
import android.widget.AdapterView

class SpinnerSelectionItemAndNothingSelectedListener(
    private val doAfterSelection: (
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        selectedItem: Any?,
        isHeaderClicked:Boolean
    ) -> Unit,
    private val doAfterNoSelection: (parent: AdapterView<*>?) -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position 0 counts as the header. selectedItem is null when parent is null.
        doAfterSelection(parent, view, position, id, parent?.getItemAtPosition(position),position==0)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        doAfterNoSelection(parent)
    }
}
