package com.jalrinix.schoolapp.chatimproved

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Reports typing started (true) on the first change of the text and typing stopped (false) once
 * no change has come for TYPING_TIMEOUT, on the main thread.
 */
class TypingListener(private val onTypingChange: (Boolean) -> Unit) : TextWatcher {
    private val handler = Handler(Looper.getMainLooper())
    private var isTyping = false
    /**
     * Clears isTyping so that the next text change reports true again.
     */
    private val stopTyping = Runnable {
        isTyping = false
        onTypingChange(false)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Cancelling the pending stop restarts the 1500 ms window, so steady typing never reports
        // false between keystrokes.
        handler.removeCallbacks(stopTyping)
        if (!isTyping) {
            isTyping = true
            onTypingChange(true)
        }
        handler.postDelayed(stopTyping, TYPING_TIMEOUT)
    }

    companion object {
        private const val TYPING_TIMEOUT = 1500L
    }
}
