// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payu.base.models.SavedCardOption

/** A bottom sheet showing one layout; its listener binds the views once they exist. */
class RoundedBottomSheet : BottomSheetDialogFragment() {

    interface BottomSheetListener {
        fun onBottomSheetViewCreated(view: View, roundedCornerBottomSheet: RoundedBottomSheet) {}
        fun onSheetViewCreated(sheet: View, roundedCornerBottomSheet: RoundedBottomSheet) {}
        fun bindCardDetails(view: View, roundedCornerBottomSheet: RoundedBottomSheet) {}
        fun showDeleteCardSheet(position: Int, savedCardOption: SavedCardOption) {}
        fun adjustSoftInput() {}
        fun onDestroyOther() {}
        fun onSheetDismissed() {}
    }

    private var listener: BottomSheetListener? = null

    fun setListener(listener: BottomSheetListener?) {
        this.listener = listener
    }

    fun setBottomSheetListener(listener: BottomSheetListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = arguments?.getInt(LAYOUT_ID) ?: 0
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.adjustSoftInput()
        listener?.onBottomSheetViewCreated(view, this)
        listener?.onSheetViewCreated(view, this)
        listener?.bindCardDetails(view, this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onSheetDismissed()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener?.onDestroyOther()
    }

    companion object {
        private const val LAYOUT_ID = "layoutId"

        @JvmStatic
        fun newInstance(layoutId: Int): RoundedBottomSheet = RoundedBottomSheet().apply {
            arguments = Bundle().apply { putInt(LAYOUT_ID, layoutId) }
        }

        @JvmStatic
        fun create(layoutId: Int): RoundedBottomSheet = newInstance(layoutId)
    }
}
