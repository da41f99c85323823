/*
 * Shows the library screen: a toolbar with an up arrow, a vertical list filled by a LibraryAdapter
 * constructed without arguments, and a search menu. Choosing the menu's proceed item opens
 * ActivitySearchBook.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.LibraryAdapter

class ActivityLibrary: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = "Library"

        findViewById<RecyclerView>(R.id.rec_library)
            .setHasFixedSize(true)

        // A LinearLayoutManager gives a single vertical column. The adapter receives no data from
        // this activity, so the list contents come from LibraryAdapter itself.
        findViewById<RecyclerView>(R.id.rec_library)
            .layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.rec_library)
            .adapter = LibraryAdapter()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning false when the menu is null means no options menu is displayed.
        return if(menu != null){
            menuInflater.inflate(R.menu.library_search, menu)
            true
        } else false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow behaves like a back press. Any other unmatched item returns false so
        // default handling can continue.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            // This id comes from the com.jalrinix.vvrs R class, not this app's R. It only matches if
            // the inflated library_search menu uses the same resource id.
            com.jalrinix.vvrs.R.id.proceed_button -> {
                startActivity(Intent(this, ActivitySearchBook::class.java))
                true
            }
            else -> false
        }
    }
}
