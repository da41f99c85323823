/*
 * Runs the wrapped no-argument lambda each time run is called.
 */
package com.jalrinix.schoolapp.admin_module

class ActivityAddTeacherCircularNewMultiLambdaRunnable(private val function: () -> Unit): Runnable {
    override fun run() {
        function.invoke()
    }
}
