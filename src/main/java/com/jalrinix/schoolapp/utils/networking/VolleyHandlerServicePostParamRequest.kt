/*
 * A Volley StringRequest whose form parameters are the map it was built with; the reply or failure
 * reaches the listener and error listener given to it.
 */
package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class VolleyHandlerServicePostParamRequest internal constructor(
    private val handler: VolleyHandler,
    private val map: Map<String, String>,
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
    override fun getParams(): Map<String, String> {
        return map
    }
}
