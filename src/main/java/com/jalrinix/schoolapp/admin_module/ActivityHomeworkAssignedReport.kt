/*
 * Each tab tap puts a new report fragment in the frame and marks only that tab as selected, and
 * the screen starts on the class-wise report.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalrinix.schoolapp.admin_module.fragment.fragment.FragmentHomeworkClassWise
import com.jalrinix.schoolapp.admin_module.fragment.fragment.FragmentHomeworkTeacherWise
import com.jalrinix.schoolapp.databinding.ActivityHomeworkReportBinding

/** Homework given, class-wise or teacher-wise: each tab puts its report fragment in the frame. */
class ActivityHomeworkAssignedReport : AppCompatActivity() {

    private lateinit var binding: ActivityHomeworkReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeworkReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every tap builds a fresh fragment instance, so tapping the already selected tab still
        // replaces what is shown.
        binding.tvHwClassWise.setOnClickListener { showTab(FragmentHomeworkClassWise(), true) }
        binding.tvHwTeacherWise.setOnClickListener { showTab(FragmentHomeworkTeacherWise(), false) }
        // Only on a first start; after recreation the fragment manager restores the shown
        // fragment, and adding one here would replace it.
        if (savedInstanceState == null) showTab(FragmentHomeworkClassWise(), true)
    }

    private fun showTab(fragment: Fragment, classWise: Boolean) {
        // The two selected flags are always set opposite to each other.
        binding.tvHwClassWise.isSelected = classWise
        binding.tvHwTeacherWise.isSelected = !classWise
        supportFragmentManager.beginTransaction()
            .replace(binding.frameFragment.id, fragment)
            .commit()
    }
}
