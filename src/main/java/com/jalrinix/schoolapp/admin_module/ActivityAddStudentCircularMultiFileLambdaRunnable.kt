/*
 * Adapts a no-argument lambda to Runnable, and run just calls it.
 */
package com.jalrinix.schoolapp.admin_module

internal class ActivityAddStudentCircularMultiFileLambdaRunnable(
    private val function: () -> Unit
) : Runnable {
    override fun run() {
        function()
    }
}
