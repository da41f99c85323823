/*
 * Works like HorizontalGraphView but takes GraphDataSingleModel rows, inflates its own
 * single-series layout and adds clearGraph to drop the rows. The constructors inflate the binding
 * first. initiateGraph rounds the scale up to a multiple of four, installs a fresh adapter and
 * sets the four tick labels. clearGraph detaches the adapter.
 */
package com.jalrinix.schoolapp.test

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalrinix.schoolapp.databinding.HorizontalGraphSingleLayoutBinding
import kotlin.math.ceil
import kotlin.math.floor

class HorizontalGraphViewSingle : LinearLayout {
    private lateinit var binding: HorizontalGraphSingleLayoutBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The four-argument LinearLayout constructor needs API 21, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Must run before any other method, since binding is lateinit and initiateGraph and clearGraph
     * both dereference it.
     */
    private fun init() {
        binding = HorizontalGraphSingleLayoutBinding.inflate(
            LayoutInflater.from(context), this,
            true
        )
    }

    fun initiateGraph(dataList: MutableList<GraphDataSingleModel>, maxScaleValue: Int) {
        val horizontalAxisValue = getHorizontalAxisValue(maxScaleValue)
        binding.rvGraphData.adapter = AdapterHorizontalGraphSingle(
            dataList, horizontalAxisValue
        )
        // These divisions lose nothing, because the rounded value divides by four: 7 becomes 8,
        // giving 2, 4, 6 and 8.
        binding.tvHorizontalOneFourth.text = (horizontalAxisValue / 4).toString()
        binding.tvHorizontalHalf.text = (horizontalAxisValue / 2).toString()
        binding.tvHorizontalThreeFourth.text =
            (horizontalAxisValue * 3 / 4).toString()
        binding.tvHorizontalFull.text = horizontalAxisValue.toString()
    }

    /**
     * Removing the adapter empties the bars, but the axis labels keep their last values until
     * initiateGraph runs again.
     */
    fun clearGraph() {
        binding.rvGraphData.adapter = null
    }


    // Rounds the value up to the next multiple of 4 so the axis splits into quarters evenly
    private fun getHorizontalAxisValue(maxValue: Int): Int {
        var maxValue = maxValue
        var isIterate = true
        // This loops until the value is divisible by four, adding one per pass. An input of 13
        // passes through 14 and 15 and ends at 16, and an input of 0 is returned unchanged.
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
