/*
 * On a true value, gives the EMI installment layout the highlighted rounded background and sets
 * the select-installment text to a fixed colour. A false value changes nothing.
 */
package com.payu.ui.view.fragments

import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.payu.ui.R

internal class EmiInstallmentHighlightObserver(private val fragment: FormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Boolean value: if true set background resource on `fragment.emiInstallmentLayout`
        val flag = value as Boolean
        if (flag) {
            val layout: RelativeLayout? = fragment.emiInstallmentLayout
            layout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext_highlighted)
            // The colour lookup needs a context, so once the fragment is detached the text colour
            // is skipped while the background is still set.
            if (fragment.context != null) {
                val tv = fragment.selectInstallmentText
                if (tv != null) {
                    tv.setTextColor(
                        ContextCompat.getColor(
                            fragment.context!!,
                            R.color.payu_color_0d1b2e
                        )
                    )
                }
            }
        }
    }
}
