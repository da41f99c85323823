package com.jalrinix.schoolapp

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (README's start command; the test run leaves it out): the stand-in school server, then the
 * manifest's launcher activity under Robolectric, and every activity the app goes on to start,
 * as a phone would. Each screen reached is saved as target/screens/<n>-<Activity>.png and its
 * visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // use stops the server when the walk ends, even when it fails.
        StartAppHost.startServer().use { server ->
            var intent = StartAppHost.launcherIntent()
            var n = 1
            // At most 10 screens are walked, so screens that keep starting one another still end
            // the run.
            while (n <= 10) {
                val activity = StartAppHost.launch(intent).get()
                // Settling before the PNG is drawn puts the server's replies on the saved screen.
                val next = StartAppHost.settle(activity, server)
                val name = "$n-${activity.javaClass.simpleName}"
                val png = StartAppHost.savePng(activity, name)
                println("== screen $name ($png)")
                StartAppHost.visibleTexts(activity).forEach { println("   $it") }
                // The walk ends at the first screen that starts no other before the server goes
                // quiet.
                intent = next ?: break
                n++
            }
        }
    }
}
