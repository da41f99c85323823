/*
 * Represents a download outcome: finished, failed with a message and optional exception, or in
 * progress with an integer amount.
 */
package com.jalrinix.schoolapp.chatimproved

sealed class DownloadResult {
    object Success : DownloadResult()
    data class Error(val message: String, val cause: Exception? = null) : DownloadResult()
    data class Progress(val progress: Int) : DownloadResult()
}
