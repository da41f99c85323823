/*
 * Shows a toolbar whose up arrow acts as back, over a swipeable pager of ChatPagerAdapter pages
 * linked to a tab strip.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.pager.ChatPagerAdapter

class ActivityApplyLeave : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_leave)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The toolbar's built-in title is hidden so only the app_title text view shows the
        // heading.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = "Apply Leave"
        findViewById<ViewPager>(R.id.pager).adapter = ChatPagerAdapter(supportFragmentManager)
        // The adapter is set just above, so the tabs can be built from the pager's pages.
        findViewById<TabLayout>(R.id.sliding_tabs).setupWithViewPager(findViewById(R.id.pager))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home -> {
                // The up arrow does the same as back; true marks the click handled.
                onBackPressed()
                true
            }
            else -> false
        }
    }
}
