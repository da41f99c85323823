package com.payu.crashlogger.request

/**
 * Device model, manufacturer and brand, all as strings.
 */
data class Device(
    val model: String,
    val manufacturer: String,
    val brand: String
)
