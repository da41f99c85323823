/*
 * Holds the operating system's build, kernel version, name and version.
 */
package com.payu.crashlogger.request

data class Os(
    val build: String,
    val kernel_version: String,
    val name: String,
    val version: String
)
