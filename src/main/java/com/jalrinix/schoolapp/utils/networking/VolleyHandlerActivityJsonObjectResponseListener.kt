package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import org.json.JSONObject

/**
 * Forwards a parsed JSON object reply to the sender's callback, tagged with requestCode.
 */
internal class VolleyHandlerActivityJsonObjectResponseListener(
private val requestCode: Int
): Response.Listener<JSONObject> {
    // The caller that sent this request, so a later request by another caller cannot take its reply
    private val callback = VolleyHandler.callback

    override fun onResponse(response: JSONObject?) {
        // A null callback drops the reply; a null object throws here.
        callback?.onLegitResponse(response!!, requestCode)
    }
}
