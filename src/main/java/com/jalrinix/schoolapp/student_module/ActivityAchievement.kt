/*
 * Shows a screen titled "Achievement" with the shared toolbar layout and an Up arrow that closes
 * it; it loads no data.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrinix.schoolapp.R

class ActivityAchievement : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = "Achievement"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the Up arrow and closes the screen like Back; any other item returns false
        // without calling super.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return false
    }
}
