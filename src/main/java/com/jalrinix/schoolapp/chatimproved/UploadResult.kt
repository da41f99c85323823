/*
 * A closed set of upload outcomes: one shared Success or an Error with message.
 */
package com.jalrinix.schoolapp.chatimproved

sealed class UploadResult {
    object Success : UploadResult()
    data class Error(val message: String) : UploadResult()
}
