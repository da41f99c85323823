package com.jalrinix.schoolapp.test

/** The object the PayU payment page is given as "PayUMoney", and the hex form of its hashes. */
class PayUJavaScriptInterface {

    companion object {
        fun bytesToHexString(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) {
                // Masking with 0xFF makes a negative byte unsigned. For example, -1 becomes 255
                // and prints "ff", always two digits.
                sb.append(String.format("%02x", b.toInt() and 0xFF))
            }
            return sb.toString()
        }
    }
}
