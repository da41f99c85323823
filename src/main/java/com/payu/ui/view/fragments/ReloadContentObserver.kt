/*
 * Asks the wallet fragment to reload its content each time true is emitted, and ignores false.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

internal class ReloadContentObserver<T>(private val owner: WalletFragment) : Observer<T> {
    override fun onChanged(reload: T) {
        if (reload as Boolean) {
            owner.reloadContent()
        }
    }
}
