/*
 * Adapts a no-argument Kotlin function to Runnable, calling it once per run.
 */
package com.jalrinix.schoolapp.teacher_module

internal class Function0Runnable(private val function: Function0<Unit>) : Runnable {
    override fun run() {
        function.invoke()
    }
}
