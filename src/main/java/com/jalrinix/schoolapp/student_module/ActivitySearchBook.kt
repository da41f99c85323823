/*
 * Shows a "Search Book" screen with a back-arrow toolbar and a spinner of book types read from the
 * book_type string array; the proceed button only shows the under-development notice.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.MenuItem
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.utils.showUnderDevelopment

class ActivitySearchBook : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_book)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // With the default title hidden, app_title is the visible heading.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = "Search Book"
        findViewById<Spinner>(R.id.class_spinner).adapter =
            BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.book_type))
        findViewById<TextView>(R.id.proceed_button).setOnClickListener { showUnderDevelopment(this) }
    }

    /**
     * The up arrow acts like the back button; other items return false so they are left to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
