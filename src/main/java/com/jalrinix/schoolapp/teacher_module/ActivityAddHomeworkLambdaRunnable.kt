/*
 * Adapts a no-argument Kotlin function into a Runnable that just calls it.
 */
package com.jalrinix.schoolapp.teacher_module

internal class ActivityAddHomeworkLambdaRunnable(private val function: () -> Unit): Runnable {
    override fun run() {
        function()
    }
}
