/*
 * Shows an image gallery screen with a toolbar that has up navigation and a three-column grid. The
 * grid gets an ImageGalleryAdapter holding three GalleryModel entries, each built from empty
 * strings. Nothing is read from the network or from preferences, so the grid always shows those
 * same three entries.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.ImageGalleryAdapter
import com.jalrinix.schoolapp.model.GalleryModel

class ActivitySubImageGallery : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_image_gallery)

        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = "Image Gallery"

        findViewById<RecyclerView>(R.id.rec_sub_gallery).setHasFixedSize(true)
        // A span count of 3 puts three cells in each row, so the three entries fill a single row.
        findViewById<RecyclerView>(R.id.rec_sub_gallery).layoutManager = GridLayoutManager(this, 3)

        // The first argument, 2, is passed to the adapter as it stands.
        val adapter = ImageGalleryAdapter(2, arrayListOf(
                GalleryModel("", "", "","",""),
                GalleryModel("", "", "","",""),
                GalleryModel("", "", "","","")
        ))

        findViewById<RecyclerView>(R.id.rec_sub_gallery).adapter = adapter
    }

    /**
     * Up navigation goes back; any other menu item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
