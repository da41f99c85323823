/*
 * Holds a date label with the shared messageType and id overrides.
 */
package com.jalrinix.schoolapp.chatimproved

data class DateStripeModel(
    val date: String,
    override val messageType: Int,
    override var id: Long
): SuperMessageModel()
