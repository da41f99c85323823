/*
 * A true value hides the add-new-card header and false shows it. When hideAddCard and
 * showManageCards are both true, the header is left untouched.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class AddNewCardHeaderVisibilityObserver(val fragment: CardFormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if(!fragment.hideAddCard || !fragment.showManageCards) {
            if (value as Boolean) {
                fragment.addNewCardHeader?.visibility = View.GONE

            } else {
                fragment.addNewCardHeader?.visibility = View.VISIBLE
            }
        }
    }
}
