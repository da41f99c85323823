/*
 * A Volley StringRequest that sends the given string itself as the request body, labelled as UTF-8
 * JSON; the reply and failures go to the listeners passed in.
 */
package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class VolleyHandlerRawPostParamRequest internal constructor(
    private val handler: VolleyHandler,
    private val str: String,
    private val url: String,
    private val requestCode: Int,
    method: Int,
    requestUrl: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
) : StringRequest(
    method,
    requestUrl,
    listener,
    errorListener
) {
    /**
     * Overriding getBody means no getParams map is sent; a non-ASCII character such as é takes two
     * bytes here.
     */
    override fun getBody(): ByteArray {
        return str.toByteArray (Charsets.UTF_8)
    }

    /**
     * Declares the body as JSON, so the server is told to parse str as JSON text.
     */
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}
