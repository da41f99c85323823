/*
 * Wraps an OkHttp request body so an upload reports progress. Content type and length come from
 * the wrapped body, and writeTo routes the bytes through a CountingSink that turns the running
 * byte count into a percentage. The callback fires only when that percentage rises.
 */
package com.jalrinix.schoolapp.chatimproved

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val onProgressUpdate: (percentage: Int) -> Unit
) : RequestBody() {

    private lateinit var countingSink: CountingSink

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // A new counting sink on each write resets the counters if the body is written again.
        countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        requestBody.writeTo(bufferedSink)

        // Flushing pushes the buffered tail through CountingSink; without it the last bytes would
        // not be counted.
        bufferedSink.flush()
    }


    inner class CountingSink(sink: Sink) : ForwardingSink(sink) {
        private var bytesWritten = 0L
        private var stableProgress = 0

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // With contentLength 2000 and 500 bytes written, this gives 25. An unknown length of
            // -1 gives negative values that never pass the check.
            val progressPercentage = (bytesWritten * 100.0 / contentLength()).toInt() // Converting into double to retain precision
            if (progressPercentage > stableProgress) {
                stableProgress = progressPercentage
                onProgressUpdate(progressPercentage)
            }
        }
    }
}
