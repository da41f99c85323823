package com.jalrinix.schoolapp.test

import java.security.MessageDigest

/** The PayU hash: the lower-case hex digest of the string in the given algorithm ("SHA-512"). */
object Payumoney {

    fun hashCal(type: String, str: String): String {
        val digest = MessageDigest.getInstance(type).digest(str.toByteArray())
        return PayUJavaScriptInterface.bytesToHexString(digest)
    }
}
