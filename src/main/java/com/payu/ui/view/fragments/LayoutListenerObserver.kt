/*
 * Toggles a blocking overlay over the form from an emitted Boolean. True attaches a
 * GlobalLayoutListener to the layout container, shows the overlay and puts blocking touch
 * listeners on both scroll views. False removes the listener saved in the fragment, hides the
 * overlay and clears both touch listeners. The saved listener is the only link between the two
 * branches, so the false branch removes only what the true branch stored there.
 */
package com.payu.ui.view.fragments

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.lifecycle.Observer
import com.payu.ui.model.utils.GlobalLayoutListener
import kotlin.jvm.internal.Ref.ObjectRef

class LayoutListenerObserver<T>(private val offersFragment: FormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        when (string as Boolean) {
            true -> {
                val layout = offersFragment.layoutContainer
                val view = offersFragment.overlayView
                @Suppress("UNCHECKED_CAST")
                val view1: ObjectRef<OnGlobalLayoutListener?> = ObjectRef<OnGlobalLayoutListener?>()
                view1.element = null as OnGlobalLayoutListener?
                layout?.viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutListener(view1, layout, view))
                // stores the listener held in the ref, not the one just added
                offersFragment.globalLayoutListener = view1.element
                offersFragment.overlayView?.visibility = View.VISIBLE
                offersFragment.firstScrollView?.setOnTouchListener(BlockingTouchListener.owner)
                offersFragment.secondScrollView?.setOnTouchListener(SecondBlockingTouchListener.owner)
            }
            false -> {
                val listener: OnGlobalLayoutListener? = offersFragment.globalLayoutListener
                val layout: ViewGroup? = offersFragment.layoutContainer

                // With no saved listener, the view tree is left alone and only the overlay and
                // touch listeners are reset.
                if (listener != null) {
                    val sdk = Build.VERSION.SDK_INT
                    // Below API 16 only the deprecated removeGlobalOnLayoutListener exists; newer
                    // levels use removeOnGlobalLayoutListener.
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        @Suppress("DEPRECATION")
                        layout?.viewTreeObserver?.removeGlobalOnLayoutListener(listener)
                    } else {
                        layout?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                    }
                }
                offersFragment.overlayView?.visibility = View.GONE
                offersFragment.firstScrollView?.setOnTouchListener(null)
                offersFragment.secondScrollView?.setOnTouchListener(null)
            }
        }
    }
}
