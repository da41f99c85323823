/*
 * Completes a suspended fetchDataInJSON call with a successful result that holds the parsed reply.
 */
package com.jalrinix.schoolapp.utils.networking

import com.android.volley.Response
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes fetchDataInJSON with the parsed reply as a successful result.
 */
internal class VolleyHandlerFetchDataInJSONResponseListener(
    private val cont: Continuation<VolleyHandler.JsonObjectResult>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        // A null reply becomes an empty JSONObject, so the result always carries an object;
        // resuming the same continuation a second time would throw.
        cont.resume(VolleyHandler.JsonObjectResult(true, null, response ?: JSONObject()))
    }
}
