/*
 * Fetches the logged-in user's day-wise timetable and shows it as tabbed pages, one per day.
 * onViewCreated reads class, section and session from the "login" preferences and posts them with
 * request code 9800. This fragment is its own ResponseCallback. Both callbacks ignore other codes
 * and hide the progress bar. A success response is turned into a map from day name to rows, which
 * feeds TimetablePagerAdapter. The tabs are then linked to the pager, and the page for the
 * server's current day is selected.
 */
package com.jalrinix.schoolapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.adapter.pager.TimetablePagerAdapter
import com.jalrinix.schoolapp.databinding.FragmentTimetableDayViewBinding
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel
import com.jalrinix.schoolapp.utils.GET_TIMETABLE_DAYWISE
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

class FragmentTimetableDayView : Fragment(), ResponseCallback {

    /**
     * The starting page is the index of "current_day" in this array, so the order here decides
     * which page opens. A day name that is not in the array gives -1.
     */
    private val days = arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
    /**
     * Assigned in onCreateView. The callbacks use it only after the request sent from
     * onViewCreated, so it is set by then.
     */
    private lateinit var bindingView: FragmentTimetableDayViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingView = FragmentTimetableDayViewBinding.inflate(inflater, container, false)
        return bindingView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the fragment is not attached, no request is made at all.
        activity?.let { hostActivity ->
            val pref = hostActivity.getSharedPreferences("login", Context.MODE_PRIVATE)
            // A missing preference becomes an empty string, and the empty value is still sent as a
            // parameter.
            val standard = pref.getString("class", "") ?: ""
            val session = pref.getString("session", "") ?: ""
            val section = pref.getString("section", "") ?: ""

            if (hasInternet()) {
                VolleyHandler.addRequestWithPostParam(
                    this, hostActivity.applicationContext, GET_TIMETABLE_DAYWISE, 9800,
                    mutableMapOf("class" to standard, "section" to section, "session" to session)
                )
            } else {
                showInternetUnavailable()
            }
        }
    }

    /**
     * Only responses tagged 9800 are handled here.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        if (requestCode == 9800) {
            showLog(response)
            bindingView.timetableProgressBar.visibility = View.GONE
            val result = HashMap<String, ArrayList<TimeTableDaywiseModel>>()
            val gson = Gson()

            try {
                val json = JSONObject(response)
                // Any status other than 1 leaves actHost unchanged, with only the progress bar
                // hidden.
                if (json.optInt("status") == 1) {
                    val objectData = json.getJSONObject("data")
                    val currentDay = json.optString("current_day")
                    // Each key of "data" is a day name whose value is an array of that day's rows.
                    val iterator = objectData.keys()

                    while (iterator.hasNext()) {
                        val tmpDay = iterator.next()
                        val dayData: ArrayList<TimeTableDaywiseModel> = arrayListOf()
                        val jsonArray = objectData.getJSONArray(tmpDay)

                        // Reads the array from last to first, so the rows are stored in reverse
                        // server order. For example, [A, B, C] becomes [C, B, A].
                        for (i in (jsonArray.length() - 1) downTo 0)
                            dayData.add(gson.fromJson(jsonArray.getString(i), TimeTableDaywiseModel::class.java))
                        result[tmpDay] = dayData
                    }

                    bindingView.actHost.visibility = View.VISIBLE
                    // childFragmentManager is used because the day pages are nested inside this
                    // fragment.
                    bindingView.pagerTimetable.adapter = TimetablePagerAdapter(childFragmentManager, result, currentDay)
                    bindingView.slidingTabsTimetable.setupWithViewPager(bindingView.pagerTimetable)
                    bindingView.pagerTimetable.currentItem = days.indexOf(currentDay)
                }
            } catch (e: Exception) {
                // A malformed response is only printed. The progress bar stays hidden and no pages
                // appear.
                e.printStackTrace()
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (requestCode == 9800) {
            bindingView.timetableProgressBar.visibility = View.GONE
            showServerError()
            showLog(error)
        }
    }
}
