/*
 * Callbacks for network results: the success overloads take a JSON object, a JSON array or a
 * string body, and errors arrive as a VolleyError, each with an integer request code.
 */
package com.jalrinix.schoolapp.utils.networking

import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONObject

interface ResponseCallback {
    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    open fun onLegitResponse(response: JSONObject, requestCode: Int) {}
    open fun onLegitResponse(response: JSONArray, requestCode: Int) {}
    open fun onLegitResponse(response: String, requestCode: Int) {}
    open fun onErrorResponse(error: VolleyError, requestCode: Int) {}
}
