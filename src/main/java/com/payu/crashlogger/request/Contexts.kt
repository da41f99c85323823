/*
 * Groups the app, device and OS details of one report.
 */
package com.payu.crashlogger.request

data class Contexts(
    val app: AppInfo,
    val device: Device,
    val os: Os
)
