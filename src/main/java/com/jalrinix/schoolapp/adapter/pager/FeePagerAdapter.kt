/*
 * A four-tab fee pager that hands out fragments from the caller's array by position. The titles
 * are Fees, Monthly Dues, Hostel Dues and Fee Receipt.
 */
package com.jalrinix.schoolapp.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The array must hold at least four fragments in tab order. With fewer, getItem throws
 * ArrayIndexOutOfBoundsException for the missing positions.
 */
class FeePagerAdapter(fm: FragmentManager, frag: Array<Fragment>) : FragmentStatePagerAdapter(fm) {

    private val fragments = frag

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> fragments[0]
            1 -> fragments[1]
            2 -> fragments[2]
            else -> fragments[3]
        }
    }

    override fun getCount(): Int {
        return 4
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Fees"
            1 -> "Monthly Dues"
            2 -> "Hostel Dues"
            3 -> "Fee Receipt"
            else -> "NA"
        }
    }
}
