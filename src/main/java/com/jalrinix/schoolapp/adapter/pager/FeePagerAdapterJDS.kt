/*
 * A three-tab fee pager that returns the caller's fragments by position. The titles are Fees, Fee
 * Receipt and Transport Fee Receipt.
 */
package com.jalrinix.schoolapp.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The array must hold at least three fragments. Index 2 is also returned for any position above 1.
 */
class FeePagerAdapterJDS(fm: FragmentManager, frag: Array<Fragment>) : FragmentStatePagerAdapter(fm) {

    private val fragments = frag

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> fragments[0]
            1 -> fragments[1]
            else -> fragments[2]
        }
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Fees"
            1 -> "Fee Receipt"
            2 -> "Transport Fee Receipt"
            else -> "NA"
        }
    }
}
