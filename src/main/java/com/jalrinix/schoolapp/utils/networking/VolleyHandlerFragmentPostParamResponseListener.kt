package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response

/**
 * Forwards a successful string reply to the sender's callback, tagged with requestCode.
 */
internal class VolleyHandlerFragmentPostParamResponseListener(
    private val requestCode: Int
) : Response.Listener<String> {
    // The caller that sent this request, so a later request by another caller cannot take its reply
    private val callback = VolleyHandler.callback

    override fun onResponse(response: String?) {
        // A null callback drops the reply; a null response throws here.
        callback?.onLegitResponse(response!!, requestCode)
    }
}
