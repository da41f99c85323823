/*
 * Posts a JSON body over HTTPS with a Sentry auth header and turns a 200 reply into a JSONObject.
 * Errors while opening or writing the connection, or while reading the status, are logged through
 * CrashLogger. In those cases the call returns an object instead of throwing.
 */
package com.payu.crashlogger.network

import com.payu.crashlogger.CrashLogger
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

object CrashReportSender {

    /**
     * The result is an empty object if the connection never opens or the status can't be read. A
     * 200 reply gives the parsed body, and any other status gives the request body itself.
     */
    fun postRequest(
        url: String,
        requestJsonBody: JSONObject?,
        timeout: Int,
        key: String
    ): JSONObject {
        var response = JSONObject()
        var urlConnection: HttpsURLConnection? = null
        val data = requestJsonBody?.toString()
        try {
            urlConnection = (URL(url).openConnection() as HttpsURLConnection).apply {
                doOutput = true
                requestMethod = "POST"
                // A value of -1 keeps the platform's default connect timeout. No read timeout is
                // set in either case.
                if (timeout != -1) {
                    connectTimeout = timeout
                }
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                setRequestProperty("X-Sentry-Auth", "Sentry sentry_version=7,sentry_client=com.payu.crashlogger/1.0.2,sentry_key=$key")
                if (data != null) {
                    // The length is the UTF-8 byte count, matching the bytes written below, not
                    // the character count.
                    setRequestProperty("Content-Length", data.toByteArray().size.toString())
                }
                data?.let {
                    with(outputStream) {
                        write(it.toByteArray())
                    }
                }
            }
        } catch (ex: Exception) {
            // The assignment happens only after apply finishes, so any failure inside it leaves
            // urlConnection null. The call then returns an empty object.
            CrashLogger.instance.log("Ex ${ex.message}")
        }

        if (urlConnection != null) {
            CrashLogger.instance.log("Http Call to Server")
            val status = try {
                // Reading responseCode sends the request and waits for the reply, so exchange
                // errors surface here.
                urlConnection.responseCode
            } catch (ex: IOException) {
                CrashLogger.instance.log("Ex ${ex.message}")
                return response
            }
            if (status == HttpsURLConnection.HTTP_OK) {
                val inputStream = BufferedInputStream(urlConnection.inputStream)
                val streamAsString = StringBuilder()
                // Lines are appended without separators before the whole text is parsed as JSON.
                BufferedReader(InputStreamReader(inputStream)).forEachLine {
                    streamAsString.append(it)
                }

                val responseString = streamAsString.toString()
                response = JSONObject(responseString)
                CrashLogger.instance.log("Data $responseString")
                CrashLogger.instance.log("response $response")
                CrashLogger.instance.log("Http Response ${urlConnection.responseCode}")
            } else {
                CrashLogger.instance.log("Error ")
                // A null request body yields an empty object.
                return requestJsonBody ?: response
            }
        } else {
            CrashLogger.instance.log("Http null")
        }

        return response
    }


}
