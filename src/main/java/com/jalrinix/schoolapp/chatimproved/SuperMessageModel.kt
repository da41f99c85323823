/*
 * Common base for chat message models, holding shared transfer flag and progress.
 */
package com.jalrinix.schoolapp.chatimproved

abstract class SuperMessageModel{
    abstract val messageType:Int
    abstract var id:Long
    open var fileExists: Boolean=false
    var isTransmitting=false
    var progress=0
}
