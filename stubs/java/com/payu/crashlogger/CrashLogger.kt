// Stand-in for the PayU crash logger (payu-crash-logger, not served here): only the members the app calls.
package com.payu.crashlogger

import android.util.Log

/** Writes the crash reporter's trace lines to the log. */
class CrashLogger private constructor() {
    fun log(message: String?) {
        Log.d("PayUCrashLogger", message ?: "null")
    }

    companion object {
        @JvmStatic
        val instance: CrashLogger by lazy { CrashLogger() }
    }
}
