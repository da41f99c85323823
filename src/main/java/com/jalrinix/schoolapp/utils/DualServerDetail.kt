package com.jalrinix.schoolapp.utils

import com.jalrinix.schoolapp.BuildConfig

val DUAL_SERVERS = arrayOf("com.jalrinix.bpspali", "com.jalrinix.cla")
/**
 * Worked out once when the file loads, from the application id that is fixed at build time.
 */
val secondaryServerArray = getSecondaryServer()
@JvmName("secondaryServerArrayOf") fun getSecondaryServerArray() = secondaryServerArray


fun isAppDualServer(): Boolean {
    return BuildConfig.APPLICATION_ID in DUAL_SERVERS
}

fun addHTTPinPath(server: String): String {
    return "https://$server/"
}
@JvmName("addHTTPinPathOf") fun String.addHTTPinPath() = addHTTPinPath(this)

fun getLoginAPI(server: String): String {
    return "https://$server/api_new/student/app-login.php"
}

/**
 * Returns only the secondary servers of the current app, chosen by the last part of its application id.
 */
fun getSecondaryServer(): Array<String> {
    // For example, "com.jalrinix.cla" becomes "cla", which gives two servers; any other suffix gives
    // an empty array.
    return when (BuildConfig.APPLICATION_ID.substringAfterLast(".")) {
        "bpspali" -> arrayOf("server-two.example")
        "cla" -> arrayOf("server-three.example", "server-four.example")
        else -> {
            arrayOf()
        }
    }
}
