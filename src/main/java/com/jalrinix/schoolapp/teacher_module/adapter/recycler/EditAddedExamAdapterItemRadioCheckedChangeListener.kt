/*
 * Makes a row's radio buttons act as one group. When one becomes checked, its index in
 * radioButtonIds is stored in radioIndex under the row position, so the third id gives 2, and
 * every other button is unchecked. Uncheck events do nothing.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton

class EditAddedExamAdapterItemRadioCheckedChangeListener(
        private val radioId: Int, private val itemView: View,
        private val item: EditAddedExamAdapter.Item
) :
        CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            item.adapter.radioIndex.put(
                    item.adapterPosition, item.adapter.radioButtonIds.indexOf(radioId)
            )
            // Uncheck every other radio button of this item
            for (i in item.adapter.radioButtonIds.filter {
                it != radioId
            }) {
                itemView.findViewById<RadioButton>(i).isChecked = false
            }
        }
    }
}
