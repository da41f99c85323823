package com.jalrinix.schoolapp.test

/**
 * A notification as the server sends it; appDate and appMonth are the day and the "Mon\nyyyy"
 * label the list shows, filled in from date after parsing.
 */
data class NotificationModel(
    val id: Int,
    val content: String,
    val date: String,
    var appDate: String = "",
    var appMonth: String = ""
)
