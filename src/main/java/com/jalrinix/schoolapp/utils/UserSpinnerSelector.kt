/*
 * Relays UserSpinner selection events to one lambda, passing along the userSelected flag the
 * spinner reports; an empty selection is ignored.
 */
package com.jalrinix.schoolapp.utils

import android.view.View
import android.widget.AdapterView
import com.jalrinix.schoolapp.widget.UserSpinner

class UserSpinnerSelector(
    private val onSelect: (
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long, userSelected: Boolean
    ) -> Unit
) : UserSpinner.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        userSelected: Boolean
    ) {
        // All five arguments pass through unchanged and in the same order, with nothing derived
        // from them.
        onSelect(parent, view, position, id, userSelected)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
