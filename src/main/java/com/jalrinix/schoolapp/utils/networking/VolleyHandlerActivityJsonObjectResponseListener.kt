package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import org.json.JSONObject

/**
 * Forwards a parsed JSON object reply to the shared VolleyHandler callback, tagged with
 * requestCode.
 */
internal class VolleyHandlerActivityJsonObjectResponseListener(
private val requestCode: Int
): Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        // The callback is read at delivery, not when the request was made, so the current one
        // receives the reply.
        val volleyHandler = VolleyHandler
        // A null callback drops the reply; a null object throws here.
        volleyHandler.callback?.onLegitResponse(response!!, requestCode)
    }
}
