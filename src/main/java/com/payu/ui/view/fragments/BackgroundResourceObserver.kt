/*
 * Applies each emitted value as a drawable resource id for the background of the wallet fragment's
 * container view.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

internal class BackgroundResourceObserver<T>(private val owner: WalletFragment) :
    Observer<T> {
    override fun onChanged(background: T) {
        val bg = background as Int?
        owner.container?.setBackgroundResource(bg!!)
    }
}
