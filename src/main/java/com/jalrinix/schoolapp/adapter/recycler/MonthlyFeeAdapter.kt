/*
 * Lists fee entries, each showing a fee type and an amount, with an optional header naming the
 * period the entry belongs to. The header's colour is set once when a holder is created, while its
 * visibility and text are set on every bind from the entry. feeMonth picks which month-name table
 * turns the entry's month number into header text, and monthMap is used only for scheme 12.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.utils.mapMonth2
import com.jalrinix.schoolapp.utils.mapMonthBTMSReverse
import com.jalrinix.schoolapp.utils.mapMonthDualReverse
import com.jalrinix.schoolapp.utils.mapMonthInsReverse
import com.jalrinix.schoolapp.utils.mapMonthJulyReverse
import com.jalrinix.schoolapp.utils.mapMonthMarchReverse
import com.jalrinix.schoolapp.utils.mapMonthRebornReverse
import com.jalrinix.schoolapp.utils.monthToQuarterMap
import java.util.LinkedHashMap

class MonthlyFeeAdapter(
    private val list: List<FeeModelData>,
    private val feeMonth: Int = 0,
    private val appColor: Int = 0,
    private val monthMap: LinkedHashMap<Int, String> = LinkedHashMap()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var onItemTapListener: OnItemTapListener? = null


    /**
     * Each position is its own view type, so holders are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int = position
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_monthly_fee, parent, false)
                .apply {
                    // Setting the colour here rather than in bindData works because the colour
                    // does not depend on the entry.
                    findViewById<TextView>(R.id.month_header)
                        .setBackgroundColor(appColor)
                }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position])
    }


    override fun getItemCount(): Int = list.size


    fun setOnItemTapListener(onItemTapListener: OnItemTapListener) {
        this.onItemTapListener = onItemTapListener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bindData(modelData: FeeModelData) {
            // Only entries flagged as headers show the header row, but the header text is still
            // set below even when it is hidden.
            if (modelData.isHeader) {
                itemView.findViewById<TextView>(R.id.month_header).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.month_header).visibility = View.GONE
            }
            itemView.run {


                findViewById<TextView>(R.id.month).text = modelData.feeType

                // Schemes 1 and 9 share one table, 11 uses monthToQuarterMap, and any unlisted
                // scheme such as 5 or 7 shows NA. A month missing from the chosen table yields
                // null, which leaves the header empty; feeMonth 12 with the default empty monthMap
                // does this for every entry.
                itemView.findViewById<TextView>(R.id.month_header).text = when (feeMonth) {

                    1,9 -> mapMonth2[modelData.month]
                    2 -> mapMonthJulyReverse[modelData.month]
                    3 -> mapMonthDualReverse[modelData.month]
                    4 -> mapMonthRebornReverse[modelData.month]
                    6 -> mapMonthInsReverse[modelData.month]
                    8 -> mapMonthMarchReverse[modelData.month]
                    10 -> mapMonthBTMSReverse[modelData.month]
                    11 -> monthToQuarterMap[modelData.month]
                    12 -> monthMap[modelData.month]
                    else -> "NA"
                }


                findViewById<TextView>(R.id.tuition).text = modelData.feeAmount
            }
        }

    }


    interface OnItemTapListener {
        fun onTap()

    }
}
