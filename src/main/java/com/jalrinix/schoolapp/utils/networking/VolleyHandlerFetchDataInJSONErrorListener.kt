package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import com.android.volley.VolleyError
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes fetchDataInJSON with a failed result carrying the error and an empty object.
 */
internal class VolleyHandlerFetchDataInJSONErrorListener(
    private val cont: Continuation<VolleyHandler.JsonObjectResult>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        // The empty object spares callers a null check; error is whatever Volley passed, possibly
        // null.
        cont.resume(VolleyHandler.JsonObjectResult(false, error, JSONObject()))
    }
}
