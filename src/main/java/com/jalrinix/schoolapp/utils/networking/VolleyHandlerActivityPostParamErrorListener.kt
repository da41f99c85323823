package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Forwards a request failure to the shared VolleyHandler callback, tagged with the caller's
 * requestCode.
 */
internal class VolleyHandlerActivityPostParamErrorListener(
    private val requestCode: Int
) : Response.ErrorListener{
    override fun onErrorResponse(error: VolleyError?) {
        // The callback is read when the error arrives, so whichever callback is registered then
        // receives it.
        val volleyHandler = VolleyHandler
        // A null callback drops the error; a null error throws here.
        volleyHandler.callback?.onErrorResponse(error!!, requestCode)
    }
}
