package com.jalrinix.schoolapp.utils.atomutility

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HMAC-SHA512 over the request fields joined in the given order, as lower-case hex.
 */
object AtomSignature {
    fun generateSignature(hashKey: String?, params: Array<out String?>): String {
        requireNotNull(hashKey) { "missing signature key" }
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(SecretKeySpec(hashKey.toByteArray(Charsets.UTF_8), "HmacSHA512"))
        // A null field adds nothing, the same as an empty one.
        val data = params.joinToString("") { it.orEmpty() }
        // HmacSHA512 gives 64 bytes, so 128 hex digits; %02x prints negative bytes as two digits
        // too.
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
