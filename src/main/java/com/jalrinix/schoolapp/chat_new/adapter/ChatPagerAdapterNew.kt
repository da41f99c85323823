/*
 * Supplies the fragments in fragList to a ViewPager, with tab titles chosen by type. The behaviour
 * flag given to FragmentPagerAdapter moves only the current fragment to the resumed state.
 */
package com.jalrinix.schoolapp.chat_new.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrinix.schoolapp.chat_new.fragment.FragAdminListStudent
import com.jalrinix.schoolapp.chat_new.fragment.FragAdminListTeacher
import com.jalrinix.schoolapp.chat_new.fragment.FragNewTest
import com.jalrinix.schoolapp.chat_new.fragment.FragNewTestTecherList
import com.jalrinix.schoolapp.chat_new.fragment.FragStudentListAdmin
import com.jalrinix.schoolapp.chat_new.fragment.FragTecherListAdmin
import com.jalrinix.schoolapp.utils.appDebug

class ChatPagerAdapterNew(fragmentManager: FragmentManager, private val type: Int, private val fragList: List<Fragment>) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fr1 = arrayListOf<Fragment>(FragNewTestTecherList(), FragAdminListStudent())
    val fr2 = arrayListOf<Fragment>(FragNewTest(), FragAdminListTeacher())
    val fr3 = arrayListOf<Fragment>(FragTecherListAdmin(), FragStudentListAdmin())

    override fun getItem(position: Int): Fragment {
        appDebug("get_item->$position")
        // Returns the caller's fragment instance as is, so the page count and order come from
        // fragList alone.
        return fragList[position]
    }

    override fun getCount(): Int {
        return fragList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val pair : Pair<String,String>
        // type picks a title pair: 1 gives Teacher and Admin, 2 gives Student and Admin, 3 gives
        // Teacher and Student, and any other value gives NA for both.
        when(type) {
            1 -> {
                pair = Pair("Teacher", "Admin")
            }
            2 -> {
                pair = Pair("Student", "Admin")
            }
            3 -> {
                pair = Pair("Teacher", "Student")
            }
            else -> {
                pair = Pair("NA", "NA")
            }
        }
        // Position 0 takes the first title and every other position the second, e.g. type 2 at
        // position 1 gives Admin.
        return when(position) {
            0 ->{
                pair.first
            }
            else -> {
                pair.second
            }
        }
    }
}
