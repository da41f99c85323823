/*
 * Shows one day's timetable rows in a RecyclerView built in code. getInstance stores the rows in
 * the arguments under "data". onCreate copies them into list, and the adapter reads from that
 * list.
 */
package com.jalrinix.schoolapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.TimeableDaywiseAdapter
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel

class FragmentTimetableDaywise : Fragment() {

    /**
     * This list object is handed to the adapter, so its contents are what get displayed.
     */
    private val list = ArrayList<TimeTableDaywiseModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The list is cleared first so that running onCreate again does not add the rows
            // twice.
            list.clear()
            // A missing "data" entry leaves the list empty.
            list.addAll(arguments!!.getParcelableArrayList("data") ?: ArrayList())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Throws if the fragment is not attached to an activity.
        return RecyclerView(activity!!).apply {
            setBackgroundColor(resources.getColor(R.color.grey_200))
            layoutManager = LinearLayoutManager(activity)
            adapter = TimeableDaywiseAdapter(list)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    companion object {
        fun getInstance(dataList: ArrayList<TimeTableDaywiseModel>): Fragment {
            val fragment = FragmentTimetableDaywise()
            val bundle = Bundle()
            // The rows go into the arguments Bundle rather than a field, so the fragment can be
            // recreated with them.
            bundle.putParcelableArrayList("data", dataList)

            fragment.arguments = bundle
            return fragment
        }
    }
}
