/*
 * Reacts to a class chosen in the daily-task spinner. Any real class triggers a subject reload,
 * and when subjectControlFlag is 2 it also shows that class's sections from classSectionMap as a
 * tappable grid. Position 0 counts as no class.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter

class ActivityAddDailyTaskTPSClassSelectedListener(private val tps: ActivityAddDailyTaskTPS) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        parent?.getItemAtPosition(pos)

        if (pos != 0) {
            tps.getSubject()
        }

        // With any other flag value, the section views and selectedSection are left as they are.
        if(tps.subjectControlFlag==2) {
            tps.selectedSection = ""
            if (pos != 0) {
                // The map is keyed by the spinner item's text, so its keys must match the
                // displayed class names exactly.
                val enteredClass: String = tps.findViewById<Spinner>(R.id.spinner_class_daily_activity).selectedItem.toString()
                if (tps.classSectionMap.containsKey(enteredClass)) {
                    tps.findViewById<TextView>(R.id.section_text).visibility = View.VISIBLE
                    tps.findViewById<RecyclerView>(R.id.grid_rec).visibility = View.VISIBLE
                    val list = tps.classSectionMap[enteredClass] ?: arrayListOf()
                    val adapter = SectionAdapter(list)
                    adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                        // Tapping a section stores it in selectedSection and calls getSubject
                        // again.
                        override fun onTap(s: String) {
                            tps.selectedSection = s
                            tps.getSubject()
                        }
                    })
                    tps.findViewById<RecyclerView>(R.id.grid_rec).adapter = adapter
                } else {
                    tps.findViewById<TextView>(R.id.section_text).visibility = View.GONE
                    tps.findViewById<RecyclerView>(R.id.grid_rec).visibility = View.GONE
                }
            } else {
                tps.findViewById<TextView>(R.id.section_text).visibility = View.GONE
                tps.findViewById<RecyclerView>(R.id.grid_rec).visibility = View.GONE
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
