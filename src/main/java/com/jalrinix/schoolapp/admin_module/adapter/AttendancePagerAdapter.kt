/*
 * Serves two fragments, given at construction, to a tabbed pager with fixed titles; any position
 * past 1 falls back to the second fragment and to the title "NA".
 */
package com.jalrinix.schoolapp.admin_module.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class AttendancePagerAdapter(fragmentManager: FragmentManager, vararg frag: Fragment) : FragmentStatePagerAdapter(fragmentManager) {


    private val fragments=frag

    /**
     * The vararg must hold at least two fragments, and any beyond the second are never shown.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 ->fragments[0]
            1 ->fragments[1]
            else -> fragments[1]
        }

    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Attendance Detail"
            1 -> "Class Wise Detail"

            else -> return "NA"
        }
    }
}
