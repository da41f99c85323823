package com.jalrinix.schoolapp.test

import java.security.MessageDigest

/**
 * PayU hash: the digest (e.g. "SHA-512") of the given text, as lower-case hex.
 */
object Payumoney {
    @JvmStatic
    fun hashCal(type: String, text: String): String {
        // An unknown type throws NoSuchAlgorithmException. SHA-512 gives 64 bytes, so 128 hex
        // characters.
        val digest = MessageDigest.getInstance(type).digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
