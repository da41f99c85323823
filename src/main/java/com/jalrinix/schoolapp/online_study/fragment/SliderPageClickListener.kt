/*
 * Callback that reports a tap on a slider page by its position.
 */
package com.jalrinix.schoolapp.online_study.fragment

interface SliderPageClickListener {
    fun onSliderPageClickListener(position: Int)
}
