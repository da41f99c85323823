/*
 * Debounces text edits. Each change cancels any pending job and launches a new one on the main
 * dispatcher, which waits DEBOUNCE_PERIOD milliseconds and then passes the text to
 * onDelayedTextChange. For example, edits at 0 ms and 300 ms produce a single callback near 800
 * ms.
 */
package com.jalrinix.schoolapp.chatimproved

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedTextChangeListener(
   private val onDelayedTextChange: (String) -> Unit
): TextWatcher {
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var searchJob: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //No action need
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //No action need
    }

    override fun afterTextChanged(s: Editable?) {
        searchJob?.cancel()
        s?.let {
            searchJob = coroutineScope.launch {
                delay(DEBOUNCE_PERIOD)
                // The Editable is read only after the wait, so the callback sees its content at
                // that moment.
                onDelayedTextChange(it.toString())
            }
        }
    }

    companion object {
        private const val DEBOUNCE_PERIOD = 500L
    }
}
