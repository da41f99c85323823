/*
 * Adapts a pie-chart selection listener to a lambda that receives only the selected slice's index;
 * deselection and the slice value are ignored.
 */
package com.jalrinix.schoolapp.utils

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener
import lecho.lib.hellocharts.model.SliceValue

class OnSliceClickListener(private val action: (arcIndex: Int) -> Unit) : PieChartOnValueSelectListener {
    override fun onValueDeselected() {

    }

    override fun onValueSelected(arcIndex: Int, value: SliceValue?) {
        action.invoke(arcIndex)
    }

}
