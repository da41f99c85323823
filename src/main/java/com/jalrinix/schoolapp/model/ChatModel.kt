/*
 * Holds one chat entry as three read-only strings, none with defaults.
 */
package com.jalrinix.schoolapp.model

data class ChatModel(val id:String,val detail:String,val udate:String)
