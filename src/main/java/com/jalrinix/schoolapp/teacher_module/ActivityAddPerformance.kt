/*
 * Shows a screen that lists performance entries in a recycler view through PerformanceListAdapter,
 * with a toolbar menu that opens ActivityEditPerformance. Android calls onCreateOptionsMenu to
 * inflate the menu, then sends taps to onOptionsItemSelected, where the Up arrow goes back.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceListAdapter

class ActivityAddPerformance : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_performance)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The built-in title is hidden so that the app_title text set below is the only heading.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<TextView>(R.id.app_title).text="Performance"
        // Declares that content changes never resize the RecyclerView itself, so it can skip some
        // layout passes.
        findViewById<RecyclerView>(R.id.rec_performance_teacher).setHasFixedSize(true)

        findViewById<RecyclerView>(R.id.rec_performance_teacher).layoutManager =
            LinearLayoutManager(this)

        // The adapter gets no constructor arguments, so this activity passes it no data.
        val availablePathwayAdapter = PerformanceListAdapter()

        findViewById<RecyclerView>(R.id.rec_performance_teacher).adapter = availablePathwayAdapter
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            item.itemId == R.id.action_add_homework -> {
                startActivity(Intent(this, ActivityEditPerformance::class.java))
                return true
            }
        }
        // Returning false leaves any unmatched item for other handlers.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

}
