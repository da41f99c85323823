/*
 * Wraps a Kotlin function as a Runnable so it can be started on a Thread.
 */
package com.jalrinix.schoolapp.student_module

internal class ActivityApplyLeaveStudentLambdaRunnable(private val function: () -> Unit) : Runnable{

    override fun run() {
        function.invoke()
    }
}
