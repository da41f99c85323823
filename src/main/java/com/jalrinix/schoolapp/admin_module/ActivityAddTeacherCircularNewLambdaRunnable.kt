/*
 * Adapts a no-argument lambda to Runnable, calling it once per run.
 */
package com.jalrinix.schoolapp.admin_module

class ActivityAddTeacherCircularNewLambdaRunnable(private val function: ()->Unit) : Runnable{

    override fun run() {
        function.invoke()
    }
}
