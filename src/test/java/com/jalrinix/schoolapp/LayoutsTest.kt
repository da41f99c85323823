/*
 * Scans the build output for compiled binding classes, loads each one by name and calls its static
 * inflate through reflection, turning every failure into a line of class name and cause. Bindings
 * with a three-argument inflate get a null parent and false for attaching. The others are
 * merge-root bindings and get the two-argument form with a fresh FrameLayout as the parent.
 * Joining the failures and comparing them with an empty string makes one failing run list every
 * broken binding.
 */
package com.jalrinix.schoolapp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.io.File

/** Every binding class in the build inflates its layout: each view it looks up is there, with its type. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = android.app.Application::class)
class LayoutsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // The path is relative to the working directory, so the test must run where target/classes
        // holds the compiled bindings.
        val dir = File("target/classes/com/jalrinix/schoolapp/databinding")
        val failures = dir.listFiles { f -> f.name.endsWith("Binding.class") }!!.mapNotNull { f ->
            val binding = Class.forName("com.jalrinix.schoolapp.databinding." + f.name.removeSuffix(".class"))
            // a layout's <fragment> needs an activity that hosts fragments, one per layout (the ids repeat)
            val context = ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            val inflater = LayoutInflater.from(context)
            // Reflection wraps a thrown error in InvocationTargetException, so its cause is
            // reported when there is one.
            runCatching {
                if (binding.methods.any { it.name == "inflate" && it.parameterCount == 3 })
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, null, false)
                else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, android.widget.FrameLayout(context))
            }.exceptionOrNull()?.let { "${binding.simpleName}: ${it.cause ?: it}" }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
