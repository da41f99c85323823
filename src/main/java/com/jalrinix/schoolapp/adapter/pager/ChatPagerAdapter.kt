/*
 * A two-tab pager for leaves. Position 0 gives a new FragmentViewLeave titled "MY LEAVES", and any
 * other position gives a new FragmentApplyLeave titled "APPLY LEAVES". A new fragment is built on
 * every getItem call.
 */
package com.jalrinix.schoolapp.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalrinix.schoolapp.fragment.FragmentApplyLeave
import com.jalrinix.schoolapp.fragment.FragmentViewLeave

class ChatPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when(position){
            0-> FragmentViewLeave()
            else -> FragmentApplyLeave()
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "MY LEAVES"
            else -> "APPLY LEAVES"

        }
    }
}
