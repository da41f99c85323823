/*
 * Supplies six weekday pages, Monday to Saturday, each a daywise teacher timetable fragment built
 * from that day's periods in data and the shared teacherList. Page titles double as the keys into
 * data, so a day with no entry opens with an empty list. Created fragments are remembered by
 * position so onClick can reach a page's fragment.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalrinix.schoolapp.admin_module.fragment.fragment.FragmentTeacherTimetableDaywise
import com.jalrinix.schoolapp.model.NewTeacherTimetableModel
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel
import com.jalrinix.schoolapp.utils.appDebug

class TimetableTeacherPagerAdapter(
    fm: FragmentManager,
    val data: HashMap<String, ArrayList<TimeTableDaywiseModel>>,
    val teacherList: ArrayList<NewTeacherTimetableModel>
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragList = hashMapOf<Int, FragmentTeacherTimetableDaywise>()
    override fun getItem(position: Int): Fragment {
        // The title string is the lookup key; for example, position 2 reads data["Wednesday"].
        val keys = data[getPageTitle(position).toString()]
        val fragment = FragmentTeacherTimetableDaywise.getInstance(keys?:ArrayList(), teacherList,getPageTitle(position).toString())
        // Fragments are kept by page position; a page created again replaces its old fragment.
        fragList[position] = fragment
        return fragment
    }

    override fun getCount(): Int = 6

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Monday"
            1 -> "Tuesday"
            2 -> "Wednesday"
            3 -> "Thursday"
            4 -> "Friday"
            5 -> "Saturday"
            else -> ""
        }
    }

    fun onClick(position: Int) {
        appDebug("ttt->ADDD$position")
        // A page not created yet has no fragment to show the message.
        fragList[position]?.showMsg()
    }


}
