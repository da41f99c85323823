/*
 * Callback interface that delivers two name strings and an integer type to a listener.
 */
package com.jalrinix.schoolapp.fragment.meds

interface ModuleNameListener {
    fun onNameReceived(name: String, name2: String, type: Int)
}
