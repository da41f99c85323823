/*
 * Shows an image whose address arrives in the "img" intent extra and lets the user pinch to zoom
 * it. Glide loads the image into img_time_table, and a ScaleGestureDetector fed by the touch
 * listener on time_table_host updates mScaleFactor. That same factor is then applied to both axes
 * of the host view, so the zoom is always uniform.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.view.MenuItem
import android.view.ScaleGestureDetector
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.activity_view_time_table.*

class ActivityViewSyllabus : AppCompatActivity() {
    // Running zoom level shared by every pinch gesture, starting at 1 (unscaled) and kept between
    // 0.5 and 10; it lives only in this field and is not written to the saved-state bundle.
    private var mScaleFactor = 1.0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_time_table)
        // With no "img" extra nothing is loaded, but the zoom handling below is still installed.
        if (intent.getStringExtra("img") != null) {
            val img = intent.getStringExtra("img")
            Glide.with(this).load(img).into(img_time_table)
        }

        val scaleGestureListener = object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Each gesture step multiplies the stored factor, so zoom accumulates: at 2.0 a
                // step of 1.5 gives 3.0, while a step of 0.1 from 3.0 gives 0.3, which the clamp
                // raises to 0.5.
                mScaleFactor *= detector.scaleFactor.toFloat()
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
        // Returning true consumes every touch on the host, so the view's own touch handling never
        // runs while this listener is set.
        time_table_host.setOnTouchListener { v, event -> mScaleGestureDetector.onTouchEvent(event)
            true
        }
    }

    // Only the home/up item is handled, by going back; any other item returns false and falls
    // through to default handling.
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
