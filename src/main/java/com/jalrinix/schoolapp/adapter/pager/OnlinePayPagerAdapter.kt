/*
 * A two-tab pager. The vararg supplies the fragments in order, and tabNames supplies the titles.
 */
package com.jalrinix.schoolapp.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * At least two fragments must be passed. A missing tab name gives the title "NA".
 */
class OnlinePayPagerAdapter(
    fm: FragmentManager,
    private val tabNames: Array<String>,
    vararg frag: Fragment
) : FragmentStatePagerAdapter(fm) {

    private val fragments = frag

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> fragments[0]
            else -> fragments[1]
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): String {
      return tabNames.getOrNull(position) ?: "NA"
    }
}
