/*
 * Pages through a caller-supplied fragment array, with each tab's title taken by index from a
 * fixed list of six titles.
 */
package com.jalrinix.schoolapp.admin_module.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TeacherReportPagerAdapter(fragmentManager: FragmentManager, private val fragList:Array<Fragment>) :
    FragmentStatePagerAdapter(fragmentManager) {
/**
 * Titles line up with fragList by index, so fragList should hold at most six fragments, in this
 * order.
 */
private val pageTitleArray= arrayOf("Attendance","Homework","Class","Subject","CBSE Exam", "Board Exam")
    override fun getItem(position: Int) = fragList[position]
    override fun getCount() = fragList.size

    override fun getPageTitle(position: Int): String {

        return pageTitleArray[position]
    }

}
