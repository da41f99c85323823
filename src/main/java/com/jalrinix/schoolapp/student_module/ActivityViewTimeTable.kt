/*
 * Displays a timetable image passed as the "img" intent extra, loaded with Glide into
 * img_time_table. Pinch gestures scale time_table_host uniformly. A listener keeps a cumulative
 * factor in mScaleFactor, and every touch on the host is routed to the detector that drives it.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.MenuItem
import android.view.ScaleGestureDetector
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.activity_view_time_table.*

class ActivityViewTimeTable : AppCompatActivity() {
    // Cumulative zoom level, 1 meaning unscaled; each pinch continues from the last value rather
    // than restarting at 1.
    private var mScaleFactor = 1.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_time_table)

        if (intent.getStringExtra("img") != null) {
            val img = intent.getStringExtra("img")
            Glide.with(this).load(img).into(img_time_table)
        }

        val scaleGestureListener = object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The detector reports the relative change since the previous event, so
                // multiplying composes steps: 1.0 × 1.2 × 1.25 gives 1.5.
                mScaleFactor *= detector.scaleFactor
                // Don't let the object get too small or too large.
                mScaleFactor = Math.max(0.5f, Math.min(mScaleFactor, 10.0f))
                time_table_host.scaleX = mScaleFactor
                time_table_host.scaleY = mScaleFactor
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {

            }
        }
        val mScaleGestureDetector = ScaleGestureDetector(this, scaleGestureListener)
        // Every event goes to the detector, and the true result stops the host's default touch
        // handling from running.
        time_table_host.setOnTouchListener { v, event -> mScaleGestureDetector.onTouchEvent(event)
            true }
    }

    // The up arrow behaves like Back; other items return false so the framework can handle them.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false;
        }
    }
}
