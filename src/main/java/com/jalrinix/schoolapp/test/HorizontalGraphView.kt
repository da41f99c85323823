/*
 * Custom LinearLayout that shows a horizontal bar graph. Every constructor calls init, which
 * inflates the view's own layout into it. initiateGraph then rounds the caller's maximum up to a
 * multiple of four and hands the rows and that scale to the list adapter. It also writes the
 * quarter, half, three-quarter and full tick labels. Each call replaces the previous adapter and
 * labels.
 */
package com.jalrinix.schoolapp.test

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalrinix.schoolapp.databinding.HorizontalGraphLayoutBinding
import kotlin.math.ceil
import kotlin.math.floor

class HorizontalGraphView : LinearLayout {
    private lateinit var binding: HorizontalGraphLayoutBinding

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
     * built in code or inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    @SuppressLint("NewApi")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Inflating with attachToParent true makes the layout's views children of this view, and
     * binding stays unusable until this runs.
     */
    private fun init() {
        binding = HorizontalGraphLayoutBinding.inflate(
            LayoutInflater.from(context), this,
            true
        )
    }

    fun initiateGraph(dataList: MutableList<GraphDataModel>, maxScaleValue: Int) {
        val horizontalAxisValue = getHorizontalAxisValue(maxScaleValue)
        binding.rvGraphData.adapter = AdapterHorizontalGraph(
            dataList, horizontalAxisValue
        )
        // The axis value is a multiple of four, so these integer divisions are exact: a scale of
        // 10 becomes 12, giving labels 3, 6, 9 and 12.
        binding.tvHorizontalOneFourth.text = (horizontalAxisValue / 4).toString()
        binding.tvHorizontalHalf.text = (horizontalAxisValue / 2).toString()
        binding.tvHorizontalThreeFourth.text =
            (horizontalAxisValue * 3 / 4).toString()
        binding.tvHorizontalFull.text = horizontalAxisValue.toString()
    }

    // Rounds the value up to the next multiple of 4 so the axis splits into quarters evenly
    private fun getHorizontalAxisValue(maxValue: Int): Int {
        var maxValue = maxValue
        var isIterate = true
        // Each pass checks divisibility by four by comparing ceil and floor of the quotient. For
        // 10 the quotient is 2.5, so the value steps to 11 and then 12, where 3.0 stops the loop.
        // Zero returns at once.
        while (isIterate) {
            val x = (maxValue.toFloat() / 4).toDouble()
            val cc = ceil(x)
            val ff = floor(x)
            if ((cc.toFloat()) != ff.toFloat()) {
                maxValue++
            } else {
                isIterate = false
            }
        }
        return maxValue
    }
}
