/*
 * Wraps a no-argument lambda as a Runnable, and run simply invokes it.
 */
package com.jalrinix.schoolapp.admin_module

internal class ActivityAddStudentCircularLambdaRunnable(private val function: () -> Unit) : Runnable {

    override fun run() {
        function.invoke()
    }
}
