/*
 * Holds the app's build, identifier and version; toString labels it App.
 */
package com.payu.crashlogger.request

data class AppInfo(
    val app_build: String,
    val app_identifier: String,
    val app_version: String
) {
    override fun toString(): String {
        return "App(app_build=$app_build, app_identifier=$app_identifier, app_version=$app_version)"
    }
}
