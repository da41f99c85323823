/*
 * Shows the fee challan screen. onCreate sets up its toolbar as the action bar with an up arrow
 * and a custom heading, and onOptionsItemSelected turns the up arrow into back navigation.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R

@Suppress("DEPRECATION")
class ActivityFeeChallan : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_challan)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The built-in title is hidden so that only the app_title TextView shows the heading.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appTitle = findViewById<TextView>(R.id.app_title)
        appTitle.text = "Fee Challan"

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        // Returning false leaves any other menu item unconsumed.
        return false

    }


}
