/*
 * Builds a fee payment screen with a toolbar carrying an up arrow and a custom title, an
 * underlined terms link that only shows an under-development notice, and a vertical fee list
 * filled by FeePaymentAdapter. Tapping the up arrow acts like the back button.
 */
package com.jalrinix.schoolapp.student_module

import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.FeePaymentAdapter
import com.jalrinix.schoolapp.utils.showUnderDevelopment

class ActivityFeePayment : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_payment)

        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The built-in title is hidden so that only the app_title TextView set below shows the
        // screen name.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = "Fee Payment"


        // Assigning replaces any existing paint flags, so only underlining and anti-aliasing stay
        // set.
        findViewById<TextView>(R.id.tv_tc).paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.tv_tc).setOnClickListener {
            showUnderDevelopment(this)
        }

        findViewById<RecyclerView>(R.id.rec_fees).layoutManager = LinearLayoutManager(this)
        // This tells RecyclerView that its own size does not depend on the adapter's content.
        findViewById<RecyclerView>(R.id.rec_fees).setHasFixedSize(true)

        val adapter = FeePaymentAdapter()
        findViewById<RecyclerView>(R.id.rec_fees).adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Any other menu item is reported as not handled.
        return false
    }
}
