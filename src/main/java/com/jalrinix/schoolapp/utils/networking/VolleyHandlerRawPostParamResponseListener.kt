package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response

/**
 * Forwards a successful string reply to the shared VolleyHandler callback, tagged with
 * requestCode.
 */
internal class VolleyHandlerRawPostParamResponseListener(
    private val requestCode: Int
) : Response.Listener<String> {

    override fun onResponse(response: String?) {
        // The callback is read when the reply arrives; whichever is registered then gets it.
        val volleyHandler = VolleyHandler
        // A null callback drops the reply; a null response throws here.
        volleyHandler.callback?.onLegitResponse(response!!, requestCode)
    }
}
