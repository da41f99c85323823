/*
 * Records which of the adapter's radio buttons a row has checked, as that button's index in
 * radioButtonIds keyed by the row's adapter position, and unchecks the other buttons.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton

internal class ViewAddedExamAdapterItemRadioCheckedChangeListener(
    private val radioId: Int,
    private val thisApply: View,
    private val item: ViewAddedExamAdapter.Item
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, value: Boolean) {
        // An uncheck stores nothing, so the stored index stays that of the last button checked.
        if (!value)
            return
        item.adapter.radioIndex.put(
            item.adapterPosition,
            item.adapter.radioButtonIds.indexOf(radioId)
        )
        // Uncheck every other radio button of the group
        item.adapter.radioButtonIds.filter { it != radioId }.forEach {
            (thisApply.findViewById<RadioButton>(it)).isChecked = false
        }
    }


}
