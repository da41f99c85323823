/*
 * Builds the dictionary screen: the bound layout's toolbar becomes the action bar with an up
 * arrow, and the app colour tints both toolbar and status bar. The results list gets a vertical
 * layout manager but no adapter.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrinix.schoolapp.databinding.ActivityDictionaryBinding
import com.jalrinix.schoolapp.utils.getAppColor

// The dictionary tile's screen. The first commit names no word source (no endpoint, adapter or
// data file), so only the search screen itself is shown.
class ActivityDictionary : AppCompatActivity() {
    private lateinit var binding: ActivityDictionaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDictionaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The built-in title is hidden because the custom appTitle view carries the "Dictionary"
        // heading.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        binding.appBar.dashboardToolbar.setBackgroundColor(color)
        window?.statusBarColor = color
        binding.appBar.appTitle.text = "Dictionary"
        binding.recDictSearchResult.layoutManager = LinearLayoutManager(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like the back key; other items return false, leaving them unhandled
        // here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
