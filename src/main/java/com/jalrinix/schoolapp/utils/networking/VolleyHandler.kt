/*
 * Queues HTTP requests on one shared Volley RequestQueue and sends each answer back to the
 * Activity, Fragment or Service that asked, tagged with an integer request code. Every public send
 * method first calls a getVolleyHandler overload, which records the caller in callback and creates
 * the queue on first use. It then builds a request, and most send methods rewrite the URL through
 * getNewURL and apply getRetryPolicy before adding it. fetchDataInJSON instead suspends a
 * coroutine until its listeners resume it with a JsonObjectResult. The queue and callback are
 * shared by all callers, so each new caller replaces callback for requests built after it.
 */
package com.jalrinix.schoolapp.utils.networking

import android.app.Activity
import android.app.Service
import android.content.Context
import androidx.fragment.app.Fragment
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.jalrinix.schoolapp.utils.SERVER
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.isAppDualServer
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

object VolleyHandler {
    /**
     * Created lazily by the getVolleyHandler overloads, which never replace an existing queue, so
     * the context from the first call is the one kept; only initiateVolleyObject swaps it out.
     */
    private var requestQueue: RequestQueue? = null
    /**
     * These are the only requestType values addRequestWithoutPostParam acts on.
     */
    const val STRING_REQUEST = 1
    const val JSON_OBJECT_REQUEST = 2
    const val JSON_ARRAY_REQUEST = 3

    // The most recent caller; each request's listeners take it when the request is built
    internal var callback: ResponseCallback? = null

    fun initiateVolleyObject(appContext: Context) {
        // Replaces any existing queue unconditionally; requests already added stay on the old
        // queue.
        requestQueue = Volley.newRequestQueue(appContext)
    }

    private fun getVolleyHandler(activity: Activity) {
        // The cast throws ClassCastException when the Activity does not implement
        // ResponseCallback, so every Activity passed to the send methods must implement it.
        callback = activity as ResponseCallback

        if (requestQueue == null) {
            // Uses the application context, so the shared queue holds no reference to this
            // Activity.
            requestQueue = Volley.newRequestQueue(activity.applicationContext)
        }
    }

    private fun getVolleyHandler(frg: Fragment, ctx: Context) {
        // The Fragment must implement ResponseCallback or the cast throws; ctx is used only if the
        // queue does not exist yet.
        callback = frg as ResponseCallback

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx)
        }
    }

    private fun getVolleyHandler(service: Service, ctx: Context) {
        callback = service as ResponseCallback

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx)
        }
    }

    /**
     * Used by fetchDataInJSON, which answers through its coroutine, so callback is left unchanged
     * here.
     */
    private fun getVolleyHandler(ctx: Context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx)
        }
    }

    /**
     * Sends a request with no body and picks the Volley request class from requestType; the
     * listeners get requestCode so the Activity can tell answers apart.
     */
    fun addRequestWithoutPostParam(activity: Activity, urlWeb: String, requestCode: Int, requestType: Int) {
        getVolleyHandler(activity)

        var newURL: String = getNewURL(activity, urlWeb)
        appDebug("VolleyHandler:addRequestWithoutPostParam()->" + newURL)

        // For example, requestType 2 builds a JsonObjectRequest, while a value such as 4 matches
        // no branch and enqueues nothing, although callback was already replaced above.
        when (requestType) {
            STRING_REQUEST -> {
                val request = StringRequest(
                    newURL,
                    VolleyHandlerActivityStringResponseListener(requestCode),
                    VolleyHandlerActivityStringErrorListener(
                        requestCode
                    )
                )
                request.retryPolicy = getRetryPolicy()

                requestQueue?.add(request)
            }

            JSON_OBJECT_REQUEST -> {
                // With a null body, Volley's JsonObjectRequest is sent as GET.
                val request = JsonObjectRequest(
                    newURL, null,
                    VolleyHandlerActivityJsonObjectResponseListener(requestCode),
                    VolleyHandlerActivityJsonObjectErrorListener(
                        requestCode
                    )
                )
                request.retryPolicy = getRetryPolicy()

                requestQueue?.add(request)
            }

            JSON_ARRAY_REQUEST -> {
                val request = JsonArrayRequest(
                    newURL,
                    VolleyHandlerActivityJsonArrayResponseListener(requestCode),
                    VolleyHandlerActivityJsonArrayErrorListener(
                        requestCode
                    )
                )
                request.retryPolicy = getRetryPolicy()

                requestQueue?.add(request)
            }
        }
    }

    fun addRequestWithPostParam(
        activity: Activity,
        urlWeb: String,
        requestCode: Int,
        map: Map<String, String>
    ) {
        getVolleyHandler(activity)

        var newURL: String = getNewURL(activity, urlWeb)
        appDebug("VolleyHandler:addRequestWithPostParam()->" + newURL)
        appDebug("VolleyHandler:Param>>$map")
        // Sends map as POST parameters; the literal 1 is Volley's Request.Method.POST.
        val request = VolleyHandlerActivityPostParamRequest(
            this, map,
            newURL, requestCode, 1, newURL,
            VolleyHandlerActivityPostParamResponseListener(requestCode),
            VolleyHandlerActivityPostParamErrorListener(
                requestCode
            )
        )
        request.retryPolicy = getRetryPolicy()

        requestQueue?.add(request)
    }

    fun addRequestWithGETParam(
        activity: Activity,
        url: String,
        requestCode: Int,
        map: Map<String, String>
    ) {
        getVolleyHandler(activity)

        // The url is sent as given, without the getNewURL rewrite, and no retry policy is set, so
        // Volley's default applies; 0 is Request.Method.GET.
        val request = VolleyHandlerGETParamRequest(
            this, map,
            url, requestCode, 0, url,
            VolleyHandlerGETParamResponseListener(requestCode),
            VolleyHandlerGETParamErrorListener(
                requestCode
            )
        )

        requestQueue?.add(request)
    }

    /**
     * Same flow as the Activity variant, but ctx supplies the context for the URL rewrite and for
     * the queue, because a Fragment is not itself a Context.
     */
    fun addRequestWithoutPostParam(frg: Fragment, ctx: Context, urlWeb: String, requestCode: Int, requestType: Int) {
        getVolleyHandler(frg, ctx)

        val newURL = getNewURL(ctx, urlWeb)
        appDebug("VolleyHandler:addRequestWithoutPostParam(Frag)->" + newURL)

        when (requestType) {
            STRING_REQUEST -> {
                val request = StringRequest(
                    newURL,
                    VolleyHandlerFragmentStringResponseListener(requestCode),
                    VolleyHandlerFragmentStringErrorListener(
                        requestCode
                    )
                )
                request.retryPolicy = getRetryPolicy()
                requestQueue?.add(request)
            }

            JSON_OBJECT_REQUEST -> {
                val request = JsonObjectRequest(
                    newURL, null,
                    VolleyHandlerFragmentJsonObjectResponseListener(requestCode),
                    VolleyHandlerFragmentJsonObjectErrorListener(
                        requestCode
                    )
                )
                request.retryPolicy = getRetryPolicy()
                requestQueue?.add(request)
            }

            JSON_ARRAY_REQUEST -> {
                val request = JsonArrayRequest(
                    newURL,
                    VolleyHandlerFragmentJsonArrayResponseListener(requestCode),
                    VolleyHandlerFragmentJsonArrayErrorListener(
                        requestCode
                    )
                )
                request.retryPolicy = getRetryPolicy()
                requestQueue?.add(request)
            }
        }
    }

    fun addRequestWithPostParam(
        frg: Fragment,
        ctx: Context,
        urlWeb: String,
        requestCode: Int,
        map: Map<String, String>
    ) {
        getVolleyHandler(frg, ctx)

        val newURL = getNewURL(ctx, urlWeb)
        appDebug("VolleyHandler:addRequestWithPostParam()->" + newURL)
        appDebug("VolleyHandler:Param>>$map")
        val request = VolleyHandlerFragmentPostParamRequest(
            this, map,
            newURL, requestCode, 1, newURL,
            VolleyHandlerFragmentPostParamResponseListener(requestCode),
            VolleyHandlerFragmentPostParamErrorListener(
                requestCode
            )
        )
        request.retryPolicy = getRetryPolicy()

        requestQueue?.add(request)
    }

    fun addRequestWithRawPostParam(activity: Activity, url: String, requestCode: Int, str: String) {
        getVolleyHandler(activity)
        // Posts str as the body; like the GET-param variant it skips getNewURL and keeps Volley's
        // default retry policy.
        val request = VolleyHandlerRawPostParamRequest(
            this, str,
            url, requestCode, 1, url,
            VolleyHandlerRawPostParamResponseListener(requestCode),
            VolleyHandlerRawPostParamErrorListener(
                requestCode
            )
        )

        requestQueue?.add(request)
    }

    fun addRequestWithPostParam(
        service: Service,
        globalContext: Context,
        urlWeb: String,
        requestCode: Int,
        map: Map<String, String>
    ) {
        // The Service must implement ResponseCallback; unlike the Activity and Fragment variants,
        // the map is not logged.
        getVolleyHandler(service, globalContext)

        val newURL = getNewURL(globalContext, urlWeb)
        appDebug("VolleyHandler:addRequestWithPostParam(Service)->" + newURL)
        val request = VolleyHandlerServicePostParamRequest(
            this, map,
            newURL, requestCode, 1, newURL,
            VolleyHandlerServicePostParamResponseListener(requestCode),
            VolleyHandlerServicePostParamErrorListener(
                requestCode
            )
        )
        request.retryPolicy = getRetryPolicy()

        requestQueue?.add(request)
    }

    /**
     * Sends a GET to url as given, without getNewURL, and parses the reply as a JSONObject.
     */
    fun addRequestGET(activity: Activity, url: String, requestCode: Int) {
        getVolleyHandler(activity)
        // The listeners below answer this caller, even if another caller sends a request first
        val caller = callback

        appDebug("VolleyHandler:addRequestGET()->" + url)
        val request = JsonObjectRequest(
            url, null,
            object : Response.Listener<JSONObject> {
                override fun onResponse(result: JSONObject) {
                    caller?.onLegitResponse(result, requestCode)
                }

            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    caller?.onErrorResponse(error, requestCode)
                }
            })
        request.retryPolicy = getRetryPolicy()
        requestQueue?.add(request)
    }

    fun addRequestPOST(activity: Activity, url: String, requestCode: Int, map: Map<String, String>) {
        getVolleyHandler(activity)
        // The listeners below answer this caller, even if another caller sends a request first
        val caller = callback

        appDebug("VolleyHandler:addRequestWithPostParam()->" + url)
        appDebug("VolleyHandler:Param>>$map")

        // Volley reads getParams when it encodes the POST body, so map goes out as form fields,
        // and the reply reaches the caller as a plain String.
        val request = object : StringRequest(
            Request.Method.POST, url,
            object : Response.Listener<String> {
                override fun onResponse(response: String) {
                    caller?.onLegitResponse(response, requestCode)
                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    caller?.onErrorResponse(error, requestCode)
                }
            }) {
            override fun getParams(): Map<String, String> {
                return map
            }
        }

        request.retryPolicy = getRetryPolicy()
        requestQueue?.add(request)
    }

    /**
     * Leaves callback unchanged, so it does not redirect answers meant for other callers.
     * suspendCoroutine is not cancellable, so cancelling the calling coroutine does not stop the
     * queued request.
     */
    suspend fun fetchDataInJSON(ctx: Context, urlWeb: String): JsonObjectResult =
        suspendCoroutine { cont ->
            getVolleyHandler(ctx)

            var newURL: String = getNewURL(ctx, urlWeb)
            appDebug("VolleyHandler:fetchDataInJSON->" + newURL)

            val request = JsonObjectRequest(
                newURL, null,
                VolleyHandlerFetchDataInJSONResponseListener(cont),
                VolleyHandlerFetchDataInJSONErrorListener(
                    cont
                )
            )
            request.retryPolicy = getRetryPolicy()

            requestQueue?.add(request)
        }

    /**
     * result is non-null, so a failed fetch must still carry some JSONObject; check isSuccess
     * before reading it.
     */
    data class JsonObjectResult(val isSuccess: Boolean, val error: VolleyError?, val result: JSONObject) {
        /**
         * The property getter already compiles to a JVM method named isSuccess(), so this function
         * is renamed to isSuccessValue to avoid two methods with the same signature.
         */
        @JvmName("isSuccessValue") fun isSuccess() = isSuccess
    }

    private fun getRetryPolicy(): DefaultRetryPolicy {
        // The first attempt times out after 120000 ms. With Volley's default of one retry and a
        // backoff multiplier of 1, the retry waits 120000 + 120000 × 1 = 240000 ms, so a request
        // that keeps timing out reaches the error listener after about six minutes.
        return DefaultRetryPolicy(120000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
    }

    // Swaps the primary server for the stored secondary one when the app runs on two servers
    fun getNewURL(ctx: Context, apiURL: String): String {
        var newURL = apiURL
        // When the app does not run on two servers, the URL is returned unchanged.
        if (isAppDualServer()) {
            // Both the secondary flag and the stored address come from the "credential"
            // preferences file.
            val preferences = ctx.getSharedPreferences("credential", Context.MODE_PRIVATE)

            if (preferences.getBoolean("is_server_secondary", false)) {
                var serverURL = preferences.getString("secondary_server", "");
                // Passing true for ignoreCase replaces every occurrence of SERVER in any letter
                // case; getString may return null, hence the elvis fallback. For example, a URL
                // beginning with the SERVER value comes back beginning with the stored secondary
                // address, with the same path.
                newURL = apiURL.replace(SERVER, serverURL ?: "", true)
            }
        }

        return newURL
    }
}
