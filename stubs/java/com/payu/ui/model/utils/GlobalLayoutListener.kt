// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.utils

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/** Keeps an overlay view as tall as the layout it covers; stores itself in [ref] for removal. */
class GlobalLayoutListener(
    private val ref: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    private val layout: ViewGroup?,
    private val overlay: View?
) : ViewTreeObserver.OnGlobalLayoutListener {
    init {
        ref.element = this
    }

    override fun onGlobalLayout() {
        val target = overlay ?: return
        val height = layout?.height ?: return
        val params = target.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            target.layoutParams = params
        }
    }
}
