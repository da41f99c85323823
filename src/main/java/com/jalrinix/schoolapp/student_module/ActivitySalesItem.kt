/*
 * Shows a "Sales Item" screen with a back-arrow toolbar and a vertical list of 40 entries
 * generated by ParentDataFactory. Every row gets the same text drawable, a transparent rectangle
 * reading "/ 10" in bold black type, which is built once and handed to ParentAdapter.
 */
package com.jalrinix.schoolapp.student_module

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.ParentAdapter
import com.jalrinix.schoolapp.test.ParentDataFactory
import com.jalrinix.schoolapp.utils.getScaledDimension

class ActivitySalesItem : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_item)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The heading is drawn by the custom app_title view in place of the default action bar
        // title.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = "Sales Item"
        resultTest()
    }

    private fun resultTest() {
        findViewById<RecyclerView>(R.id.rec_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_test).layoutManager = LinearLayoutManager(this)
        // The icon's width and height both come from getScaledDimension for 22.5, truncated to
        // whole pixels.
        val iconSize = getScaledDimension(this, 22.5).toInt()
        val drawable = TextDrawable.builder().beginConfig().width(iconSize).height(iconSize)
            .useFont(ResourcesCompat.getFont(this, R.font.oswald_bold))
            .textColor(Color.BLACK).endConfig().buildRect("/ 10", Color.TRANSPARENT)
        findViewById<RecyclerView>(R.id.rec_test).adapter =
            ParentAdapter(ParentDataFactory.getParents(40), drawable)
    }

    /**
     * The toolbar's up arrow acts like the back button; every other item returns false and is left
     * unhandled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
