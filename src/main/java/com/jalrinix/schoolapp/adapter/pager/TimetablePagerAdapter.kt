/*
 * Builds a fixed seven-page pager of day-wise timetable fragments. Each page's title is a weekday
 * name, and that title is the key used to pick the page's lesson list from the map.
 */
package com.jalrinix.schoolapp.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalrinix.schoolapp.fragment.FragmentTimetableDaywise
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel

class TimetablePagerAdapter(fragmentManager: FragmentManager, val data: HashMap<String, ArrayList<TimeTableDaywiseModel>>, today: String) :
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // The page title is the map key, so keys must match exactly: position 2 gives "Wednesday",
        // which gives data["Wednesday"]. A day missing from the map gets an empty list instead of
        // failing.
        return FragmentTimetableDaywise.getInstance(data[getPageTitle(position).toString()] ?: ArrayList())
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Monday"
            1 -> "Tuesday"
            2 -> "Wednesday"
            3 -> "Thursday"
            4 -> "Friday"
            5 -> "Saturday"
            6 -> "Sunday"
            else -> ""
        }
    }

    /**
     * Fixed at seven so that positions 0 to 6 all map to a named weekday.
     */
    override fun getCount(): Int =7
}
