/*
 * Immutable value holding a user's id, name, mob and img strings, with isOnline defaulting to
 * false.
 */
package com.jalrinix.schoolapp.chat_new.chat_model

data class UserModelKotlin(val id: String,
                           val name: String,
                           val mob: String,
                           val img: String,
                           val isOnline: Boolean = false)
