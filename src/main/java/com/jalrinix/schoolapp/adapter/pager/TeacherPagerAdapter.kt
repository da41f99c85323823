/*
 * A two-tab pager for live classes. The upcoming and previous lists are handed to new fragments
 * through argument bundles under the key "list", and each fragment reads its own copy from there.
 */
package com.jalrinix.schoolapp.adapter.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalrinix.schoolapp.fragment.live_class_detail.FragmentPreviousClass
import com.jalrinix.schoolapp.fragment.live_class_detail.FragmentUpcomingClass
import com.jalrinix.schoolapp.model.PreviousModel
import com.jalrinix.schoolapp.model.UpcomingClassModel
import com.jalrinix.schoolapp.utils.appDebug

class TeacherPagerAdapter(
    fm: FragmentManager,
    val upcomingList: ArrayList<UpcomingClassModel>,
    val prevList: ArrayList<PreviousModel>
) : FragmentStatePagerAdapter(fm) {

    /**
     * Both fragments and both bundles are built on every call, and only the one for the requested
     * position is returned.
     */
    override fun getItem(position: Int): Fragment {

        val frag1 = FragmentUpcomingClass()
        val bundle1 = Bundle()
        // putParcelableArrayList requires the model classes to be Parcelable. The list is stored
        // in the fragment's arguments, so it goes along when the framework restores the fragment.
        bundle1.putParcelableArrayList("list", upcomingList)
        frag1.arguments = bundle1

        val frag2 = FragmentPreviousClass()
        val bundle2 = Bundle()
        bundle2.putParcelableArrayList("list", prevList)
        // Writes the previous-class list to the debug log each time a page is created.
        appDebug("sdsd->" + prevList)
        frag2.arguments = bundle2

        // Position 0 is the upcoming tab, and any other position gets the previous-classes
        // fragment.
        return when (position) {
            0 -> frag1
            else -> frag2
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Upcoming classes"
            1 -> "Previous classes"
            else -> "NA"

        }
    }
}
