/*
 * When run, filters the owner fragment's homework report adapter by the captured text; null text
 * filters by "null".
 */
package com.jalrinix.schoolapp.admin_module.fragment.fragment

import android.text.Editable

class ClassWiseSearchRunnable(
    private val owner: FragmentHomeworkClassWiseSearchWatcher,
    private val str: Editable?
) : Runnable {
    override fun run() {
        owner.fragment.homeworkReportAdapter.filter(str.toString())
    }
}
