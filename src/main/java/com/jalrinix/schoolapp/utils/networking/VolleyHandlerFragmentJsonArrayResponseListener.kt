package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import org.json.JSONArray

/**
 * Forwards a parsed JSON array reply to the sender's callback, tagged with requestCode.
 */
internal class VolleyHandlerFragmentJsonArrayResponseListener(
    private val requestCode: Int
): Response.Listener<JSONArray> {
    // The caller that sent this request, so a later request by another caller cannot take its reply
    private val callback = VolleyHandler.callback

    override fun onResponse(response: JSONArray?) {
        // A null callback drops the reply; a null array throws here.
        callback?.onLegitResponse(response!!, requestCode)
    }
}
