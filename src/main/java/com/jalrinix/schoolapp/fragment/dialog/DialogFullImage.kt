/*
 * Shows one image, loaded by Glide from the "image" argument, in a full-screen dialog that the
 * user can pinch to zoom. A ScaleGestureDetector receives every touch on main_host, multiplies the
 * running mScaleFactor by each gesture step, clamps it and applies it to both axes of img_full.
 */
package com.jalrinix.schoolapp.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.dialog_full_image.view.*
import kotlin.math.min

class DialogFullImage : DialogFragment() {
    /**
     * Zoom accumulated across gestures, starting at the original size.
     */
    private var mScaleFactor = 1.0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_full_image, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val url = arguments?.getString("image")
        // Without an "image" argument nothing is loaded, but the zoom handler is still attached.
        if (url!= null) {
            Glide.with(requireContext())
                .load(url)
                .into(requireView().img_full)
        }
        val scaleGestureDetector =
            ScaleGestureDetector(
                requireContext(),
                object : ScaleGestureDetector.OnScaleGestureListener {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        // Steps compound: 2.0 then 1.5 gives 3.0, and a further 4.0 gives 12.0,
                        // which the clamp below cuts to 10.0.
                        mScaleFactor *= detector.scaleFactor
                        mScaleFactor = Math.max(
                            0.5f,
                            min(
                                mScaleFactor,
                                10.0f
                            )
                        ) //set the scale to be 0.5x - 10x the original size
                        requireView().img_full.scaleX = mScaleFactor
                        requireView().img_full.scaleY = mScaleFactor
                        return true
                    }

                    // Returning true lets the detector keep sending onScale for this gesture.
                    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                        return true
                    }

                    override fun onScaleEnd(detector: ScaleGestureDetector) {}
                }
            )
        requireView().main_host.setOnTouchListener(View.OnTouchListener { v, event ->
            //let the scaleGestureDetector inspect all events.
            scaleGestureDetector.onTouchEvent(event)
            // Consuming every event keeps the detector receiving the whole touch sequence.
            true
        })
    }
}
