/*
 * Shows a student's detailed subjective test analysis. It posts the class name and user id from
 * the fragment arguments and fills a RecyclerView and three animated score bars from the reply. An
 * inline loader layout marks the request as pending, and either listener hides it. The student's
 * own mark is read from the response as a string rather than computed from answer counts. Both
 * listeners first check that the fragment still has a view, since the reply can arrive after the
 * view is gone.
 */
package com.jalrinix.schoolapp.online_study.fragment

import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.DetailAnalysisModelSub
import com.jalrinix.schoolapp.online_study.adapter.recycler.AdapterDeepAnalysisSubjective
import com.jalrinix.schoolapp.utils.GET_DETAIL_PERFORMANCE_SUB
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import org.json.JSONObject

class FragmentSubjectiveAnalysis:Fragment() {

    private var progress: ProgressDialog? = null
    /**
     * Read from the "class_name" argument and sent as the "class" form field; it stays empty when
     * absent.
     */
    private var className = ""
    /**
     * Read from the "uid" argument and sent under the same key; it stays empty when absent.
     */
    private var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            className = it.getString("class_name","")
            userId = it.getString("uid","")
        }

        progress = ProgressDialog(activity)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        return inflater.inflate(R.layout.frag_subjective_analysis,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // The list reuses the rec_obj_analysis id inside this layout; requireView works because
        // onCreateView has already run.
        requireView().findViewById<RecyclerView>(R.id.rec_obj_analysis).setHasFixedSize(true)
        when {
            hasInternet(this) -> {
                addRequestPOSTData()
            }
            else -> {
                showInternetUnavailable(this)
            }
        }
    }

    private fun addRequestPOSTData()
    {
        val someData: StringRequest = object :StringRequest(Method.POST, GET_DETAIL_PERFORMANCE_SUB,
            Response.Listener { datax ->
                if (view == null) return@Listener
                // The loader is hidden before parsing so it disappears even when parsing fails.
                requireView().findViewById<LinearLayout>(R.id.ll_loader_sub).visibility = View.GONE
                showLog(this,"datax->subje->"+datax)
                try {
                    // Invalid JSON throws into the catch, which shows a JSON error; an
                    // unsuccessful reply changes nothing on screen.
                    val res = JSONObject(datax)
                    if (isRequestSuccessful(res)) {
                        val parsedData = Gson().fromJson(res.optString("data"),Array<DetailAnalysisModelSub>::class.java)
                        val results:MutableList<DetailAnalysisModelSub> = parsedData.toMutableList()
                        requireView().findViewById<RecyclerView>(R.id.rec_obj_analysis).apply {
                            adapter = AdapterDeepAnalysisSubjective(results)
                        }

                        // optString yields an empty string when "my_mark" is missing.
                        val myMark = res.optString("my_mark")

                        requireView().findViewById<TextView>(R.id.tv_my_test_performance).text = "$myMark %"
                        // Example: "72.5" becomes 72.5f and then 72 on the bar, while the label
                        // shows "72.5 %". An empty or non-numeric mark throws
                        // NumberFormatException, which the catch reports as a JSON error.
                        setProgress(requireView().findViewById(R.id.pb_my_score),myMark.toFloat().toInt())

                        // Topper and average marks are taken as percentages; a missing or
                        // non-numeric value becomes 0.
                        setProgress(requireView().findViewById(R.id.pb_topper_score),res.optInt("top_user_mark"))
                        setProgress(requireView().findViewById(R.id.pb_avg_mark),res.optInt("avg_user_mark"))

                        // The labels show the raw strings, so a missing key shows as just " %".
                        requireView().findViewById<TextView>(R.id.tv_top_user_mark).text = res.optString("top_user_mark")+" %"
                        requireView().findViewById<TextView>(R.id.tv_avg_user_percent).text = res.optString("avg_user_mark")+" %"
                    }
                } catch (e:Exception)
                {
                    showJSONError(this)
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                error ->
                if (view == null) return@ErrorListener
                requireView().findViewById<LinearLayout>(R.id.ll_loader_sub).visibility = View.GONE
                showServerError(this)
                showLog(this,"res:error->"+error)
            }) {

            override fun getParams(): MutableMap<String, String>? {
                // Sent as the form-encoded POST body; both values may be empty strings.
                return mutableMapOf("class" to className, "uid" to userId)
            }
        }
        // Gives the first attempt 120 seconds and allows one retry before the error listener runs.
        someData.retryPolicy = DefaultRetryPolicy(120000,
            1,1f)

        // A new request queue is created on every call, built from the application context.
        Volley.newRequestQueue(activity?.applicationContext)?.add(someData)
    }

    private fun setProgress(progressBar: ProgressBar, progress: Int) {
        // Animates from the bar's current progress to the target through the ProgressBar
        // "progress" property.
        ObjectAnimator.ofInt(progressBar,"progress",progress).start()
    }

}
