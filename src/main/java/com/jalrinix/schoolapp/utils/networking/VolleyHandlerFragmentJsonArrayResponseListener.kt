package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import org.json.JSONArray

/**
 * Forwards a parsed JSON array reply to the shared VolleyHandler callback, tagged with
 * requestCode.
 */
internal class VolleyHandlerFragmentJsonArrayResponseListener(
    private val requestCode: Int
): Response.Listener<JSONArray> {
    override fun onResponse(response: JSONArray?) {
        // The callback is read when the reply arrives, so whichever callback is registered then
        // receives it.
        val volleyHandler = VolleyHandler
        // A null callback drops the reply; a null array throws here.
        volleyHandler.callback?.onLegitResponse(response!!, requestCode)
    }
}
