/*
 * Swaps two fragments in one container. The file view appears at start and whenever the first tab
 * is tapped; the day view appears when the second tab is tapped. When onNameReceived is called
 * through ModuleNameListener, the tabs are relabelled and the second tab is made visible.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalrinix.schoolapp.databinding.ActivityTimetableUnifiedBinding
import com.jalrinix.schoolapp.fragment.FragmentTimetableDayView
import com.jalrinix.schoolapp.fragment.FragmentTimetableFileView
import com.jalrinix.schoolapp.fragment.meds.ModuleNameListener
import com.jalrinix.schoolapp.utils.getAppColor

// Hosts the two timetable views: the uploaded files (first tab) and the day-wise periods (second).
// The file view reports the tab names the server gives in module_name / module_name2.
class ActivityTimetableUnified : AppCompatActivity(), ModuleNameListener {
    private lateinit var binding: ActivityTimetableUnifiedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimetableUnifiedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.statusBarColor = getAppColor(this)
        binding.tvTimetableModuleFirst.setOnClickListener { show(FragmentTimetableFileView()) }
        binding.tvTimetableModuleSecond.setOnClickListener { show(FragmentTimetableDayView()) }
        // Runs only on a fresh start; after recreation, the fragment manager restores the fragment
        // that was already shown.
        if (savedInstanceState == null)
            show(FragmentTimetableFileView())
    }

    private fun show(fragment: Fragment) {
        // replace drops whatever fragment is in the container, so each tap builds a new instance.
        supportFragmentManager.beginTransaction()
            .replace(binding.flFragmentContainer.id, fragment)
            .commit()
    }

    override fun onNameReceived(name: String, name2: String, type: Int) {
        // Blank names keep the current labels.
        if (name.isNotBlank()) binding.tvTimetableModuleFirst.text = name
        if (name2.isNotBlank()) binding.tvTimetableModuleSecond.text = name2
        binding.tvTimetableModuleSecond.visibility = View.VISIBLE
    }
}
