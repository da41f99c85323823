package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.model.models.TooltipModel
import com.payu.ui.model.utils.DialogUtils

/**
 * Shows a posted tooltip model on the owner's tooltip icon.
 */
class ImageLoadObserver<T>(private val owner: FormFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // A null value is ignored. When a model is posted, the owner's activity and cvvToolTipIcon
        // must both be non-null.
        val tooltipModel = t as TooltipModel?
        tooltipModel?.let {
            DialogUtils.showToolTip(owner.activity!!, owner.cvvToolTipIcon!!, null, tooltipModel)
        }
    }
}
