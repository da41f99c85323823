/*
 * Sets up an achievement screen with a class spinner filled from the school_class string array and
 * a list laid out vertically. Four section chips act as a single-choice group through onClick.
 * Each tap repaints every child of section_host_ach blue, paints the tapped view orange, and
 * rewrites sectionMap so that only the tapped id is true.
 */
package com.jalrinix.schoolapp.teacher_module

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.vvrs.R
import kotlinx.android.synthetic.main.activity_edit_achievement.*

class ActivityEditAchievement : AppCompatActivity(), View.OnClickListener {

    //Section Map
    private val sectionMap =
            mutableMapOf(R.id.sectio_na to false, R.id.sectio_a to false, R.id.sectio_b to false, R.id.sectio_c to false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.jalrinix.schoolapp.R.layout.activity_edit_achievement)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        app_title.text = "Achievement"
        class_spin.adapter = BookTypeSpinnerAdapter(this, resources.getStringArray(com.jalrinix.schoolapp.R.array.school_class))
        sectio_na.setOnClickListener(this)
        sectio_a.setOnClickListener(this)
        sectio_b.setOnClickListener(this)
        sectio_c.setOnClickListener(this)
        rec_edit_ach_teacher.setHasFixedSize(true)
        rec_edit_ach_teacher.layoutManager = LinearLayoutManager(this)
    }

    override fun onClick(v: View?) {
        // Resets every child of the host, not only the four ids in sectionMap.
        for (i in 0 until section_host_ach.childCount) {
            (section_host_ach.getChildAt(i)).setBackgroundResource(com.jalrinix.schoolapp.R.drawable.chip_blue_slim)
        }

        // A null view only clears the highlights and leaves sectionMap untouched.
        if (v != null) {
            v.setBackgroundResource(com.jalrinix.schoolapp.R.drawable.chip_orange_slim)

            // Only values of existing keys change, so iterating while assigning does not
            // restructure the map. Tapping sectio_b leaves R.id.sectio_b as the only true entry.
            for (el in sectionMap) {
                sectionMap[el.key] = el.key == v.id
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Up navigation falls back to the normal back behaviour.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }
}
