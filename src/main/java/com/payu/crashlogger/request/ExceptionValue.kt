package com.payu.crashlogger.request

/**
 * One exception of a report: its class name, message and module.
 */
data class ExceptionValue(
    val type: String,
    val value: String,
    val module: String
)
