/*
 * Shows a tooltip at the form's anchor view whenever a non-null TooltipModel is emitted, built
 * from the model's text and color.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import com.payu.ui.model.models.TooltipModel
import com.payu.ui.model.utils.DialogUtils

class TooltipObserver<T>(private val offersFragment: FormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        val tooltipModel: TooltipModel? = string as TooltipModel?
        if (tooltipModel != null) {
            val activity: Activity = offersFragment.activity!!
            val anchor: View = offersFragment.tooltipAnchor!!
            // Skipped while the activity is finishing or destroyed, so no tooltip is shown on a
            // closing activity.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                DialogUtils.showTooltip(activity, anchor, null, DialogUtils.buildTooltip(tooltipModel.text, tooltipModel.color, activity, false, null))
            }
        }
    }
}
