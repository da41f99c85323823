/*
 * Declares a single callback that is invoked when text changes.
 */
package com.jalrinix.schoolapp.chat_new

interface Connector {
    fun onTextChange()
}
