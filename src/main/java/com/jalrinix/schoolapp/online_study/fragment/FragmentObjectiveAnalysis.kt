/*
 * Shows a student's detailed objective test analysis. Once the view exists and a connection is
 * available, it posts the class name and user id from the fragment arguments to the
 * detail-performance endpoint. The reply fills a RecyclerView with per-item rows and animates
 * three progress bars: the student's score, the topper's and the average. The arguments are read
 * in onCreate and kept in fields so the request's form parameters can use them later. A blocking
 * progress dialog is shown before the request and is dismissed by whichever listener Volley calls,
 * success or error.
 */
package com.jalrinix.schoolapp.online_study.fragment

import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.jalrinix.schoolapp.model.DetailAnalysisModel
import com.jalrinix.schoolapp.online_study.adapter.recycler.AdapterDeepAnalysis
import com.jalrinix.schoolapp.utils.GET_DETAIL_PERFORMANCE
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import org.json.JSONObject

class FragmentObjectiveAnalysis:Fragment() {

    /**
     * Built in onCreate from the hosting activity and not cancelable, so only the request
     * listeners can close it.
     */
    private var progress: ProgressDialog? = null
    /**
     * Read from the "class_name" argument and sent as the "class" form field; it stays empty when
     * there are no arguments or no such key.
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
        return inflater.inflate(R.layout.frag_objective_analysis,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // requireView succeeds here because onCreateView has already returned the inflated layout;
        // without a connection only a notice is shown and nothing loads.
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
        // Shown before the request is queued so the dialog covers the whole round trip.
        progress?.show()

        val someData: StringRequest = object :StringRequest(Method.POST, GET_DETAIL_PERFORMANCE,
            Response.Listener { datax ->
                progress?.dismiss()
                showLog(this,"datax->add->"+datax)
                try {
                    // A body that is not valid JSON throws here and lands in the catch, which
                    // reports a JSON error; a reply that fails isRequestSuccessful leaves the
                    // screen unchanged.
                    val res = JSONObject(datax)
                    if (isRequestSuccessful(res)) {
                        // The "data" field carries the rows as a JSON array inside a string, which
                        // Gson turns into an array before it is copied into a list for the
                        // adapter.
                        val parsedData = Gson().fromJson(res.optString("data"),Array<DetailAnalysisModel>::class.java)
                        val results:MutableList<DetailAnalysisModel> = parsedData.toMutableList()
                        requireView().findViewById<RecyclerView>(R.id.rec_obj_analysis).apply {
                            adapter = AdapterDeepAnalysis(results)
                        }

                        // Percentage of correct answers among all attempted and skipped questions
                        var myPerformance = (res.optInt("correct") + res.optInt("wrong") + res.optInt("skipped"))
                        // optInt gives 0 for missing counts. Example: correct 6, wrong 3 and
                        // skipped 1 give 10, then 600 / 10 = 60. Integer division truncates, so 2
                        // of 3 gives 66. A total of 0 is handled before the division so it never
                        // divides by zero.
                        if(myPerformance == 0)
                            myPerformance = 0
                        else
                            myPerformance = (res.optInt("correct")*100) / myPerformance

                        requireView().findViewById<TextView>(R.id.tv_my_test_performance).text = "$myPerformance %"
                        setProgress(requireView().findViewById(R.id.pb_my_score),myPerformance)

                        // The topper and average marks are taken as ready-made percentages; a
                        // missing or non-numeric value becomes 0.
                        setProgress(requireView().findViewById(R.id.pb_topper_score),res.optInt("top_user_mark"))
                        setProgress(requireView().findViewById(R.id.pb_avg_mark),res.optInt("avg_user_mark"))

                        // The labels use the raw strings, so a missing key shows as just " %".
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
                progress?.dismiss()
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
        // Animates from the bar's current progress to the given value through the ProgressBar
        // "progress" property.
        ObjectAnimator.ofInt(progressBar,"progress",progress).start()
    }

}
