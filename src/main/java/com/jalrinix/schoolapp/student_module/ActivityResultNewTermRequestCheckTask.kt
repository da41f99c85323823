/*
 * Runs as a suspend block given a scope, and hands the chosen class, section, uid, session and
 * term to the activity's termRequestCheck.
 */
package com.jalrinix.schoolapp.student_module

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Validates the chosen term off the main thread, then opens its result (termRequestCheck).
 */
internal class ActivityResultNewTermRequestCheckTask(
    private val activity: ActivityResultNew,
    private val className: String,
    private val section: String,
    private val uid: String,
    private val session: String,
    private val term: Any?,
    private val loadURL: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // loadURL is read only at this point, so whatever value was set last before the block runs
        // is the one passed.
        activity.termRequestCheck(className, section, uid, session, term, loadURL.get())
    }
}
