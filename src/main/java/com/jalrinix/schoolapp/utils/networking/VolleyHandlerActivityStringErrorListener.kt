package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Forwards a request failure to the sender's callback, tagged with its requestCode.
 */
internal class VolleyHandlerActivityStringErrorListener(
    private val requestCode: Int
) : Response.ErrorListener{
    // The caller that sent this request, so a later request by another caller cannot take its reply
    private val callback = VolleyHandler.callback

    override fun onErrorResponse(error: VolleyError?) {
        // A null callback drops the error; a null error throws here.
        callback?.onErrorResponse(error!!, requestCode)
    }
}
