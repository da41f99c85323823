package com.jalrinix.schoolapp.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows one popup at a time: a view floating just above an anchor (the chat's message input),
 * dismissed by a tap outside or by dismissWindow.
 */
object FloatingView {

    private var popupWindow: PopupWindow? = null

    fun onShowPopup(activity: Activity, view: View, anchor: View) {
        // Closing any earlier popup first keeps only one popup open.
        dismissWindow()
        if (activity.isFinishing) return
        // Measuring first gives measuredHeight for the offset below, limited to the anchor's
        // width.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(anchor.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.UNSPECIFIED
        )
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            setOnDismissListener { popupWindow = null }
            // A negative offset of anchor height plus popup height puts the popup's bottom at the
            // anchor's top.
            showAsDropDown(anchor, 0, -(anchor.height + view.measuredHeight))
        }
    }

    fun dismissWindow() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
