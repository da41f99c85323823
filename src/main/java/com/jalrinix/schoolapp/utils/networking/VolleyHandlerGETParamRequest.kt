/*
 * A Volley StringRequest that reports the map it was built with as its parameters, and hands the
 * reply or failure to the listener and error listener passed in.
 */
package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class VolleyHandlerGETParamRequest internal constructor(
    private val handler: VolleyHandler,
    private val map: Map<String, String>,
    private val url: String,
    private val requestCode: Int,
    method: Int,
    requestUrl: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(
    method,
    requestUrl,
    listener,
    errorListener
) {
    override fun getParams(): Map<String, String> {
        return map
    }
}
