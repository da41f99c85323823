/*
 * encrypt and decrypt mirror each other. decrypt splits off the first 16 bytes as the IV and
 * deciphers the rest, with the key derived the same way by secretKey.
 */
package com.jalrinix.schoolapp.utils.atomutility

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256-CBC for the Atom request/response payloads. The cipher key is the SHA-256 of the key
 * string; the random IV is sent in front of the cipher text, and the whole is upper-case hex.
 */
object AtomEncryption {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    fun encrypt(plainText: String, key: String?): String {
        // A fresh IV per call makes equal texts encrypt to different output.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), IvParameterSpec(iv))
        // Example: "hello" pads to 16 bytes, and adding the 16-byte IV gives 32 bytes, or 64 hex
        // characters.
        return toHex(iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)))
    }

    fun decrypt(cipherHex: String, key: String?): String {
        val bytes = fromHex(cipherHex)
        // Input must hold at least the IV and one more byte; shorter input throws
        // IllegalArgumentException.
        require(bytes.size > 16) { "cipher text too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), IvParameterSpec(bytes.copyOfRange(0, 16)))
        return String(cipher.doFinal(bytes.copyOfRange(16, bytes.size)), Charsets.UTF_8)
    }

    private fun secretKey(key: String?): SecretKeySpec {
        requireNotNull(key) { "missing AES key" }
        // SHA-256 always yields 32 bytes, so any key string gives an AES-256 key.
        val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return SecretKeySpec(digest, "AES")
    }

    private fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    private fun fromHex(hex: String): ByteArray {
        val clean = hex.trim()
        require(clean.length % 2 == 0) { "odd hex length" }
        // Either hex case is read; a non-hex pair throws NumberFormatException.
        return ByteArray(clean.length / 2) { clean.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
