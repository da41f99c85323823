// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.models

import androidx.fragment.app.Fragment

/** A request to the checkout activity to show a fragment. */
class FragmentEvent {
    var fragment: Fragment? = null
    var tag: String? = null
    var addToStack: Boolean = true

    fun setEventTag(tag: String?) {
        this.tag = tag
    }
}
