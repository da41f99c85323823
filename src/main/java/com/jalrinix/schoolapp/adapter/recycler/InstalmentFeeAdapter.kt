/*
 * Binds fee rows that the caller has already ordered and marked, showing the header band only on
 * rows whose isHeader is true. The header text comes from the model's month: a quarter name when
 * feeMonth is 7, otherwise "Instalment-" followed by the month number. The header background is
 * set to appColor once for each created view.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.AdapterMonthlyFeeBinding
import com.jalrinix.schoolapp.model.FeeModelData

/**
 * Fee rows of the instalment screens, grouped under a header per instalment. With feeMonth 7 the
 * instalments are quarters, whose months depend on the class group (isSpecialClass: April start,
 * otherwise March start).
 */
class InstalmentFeeAdapter(
    private val list: List<FeeModelData>,
    private val appColor: Int,
    private val feeMonth: Int,
    private val isSpecialClass: Boolean
) : RecyclerView.Adapter<InstalmentFeeAdapter.Item>() {

    /**
     * Index 0 is the first quarter, so a model month of 1 selects the first name in whichever list
     * applies.
     */
    private val quarterNames = if (isSpecialClass)
        listOf("Quarter-1 (Apr, May, Jun)", "Quarter-2 (Jul, Aug, Sep)", "Quarter-3 (Oct, Nov, Dec)", "Quarter-4 (Jan, Feb, Mar)")
    else
        listOf("Quarter-1 (Mar, Apr, May)", "Quarter-2 (Jun, Jul, Aug)", "Quarter-3 (Sep, Oct, Nov)", "Quarter-4 (Dec, Jan, Feb)")

    inner class Item(private val binding: AdapterMonthlyFeeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: FeeModelData) {
            binding.monthHeader.visibility = if (model.isHeader) View.VISIBLE else View.GONE
            binding.monthHeader.text = if (feeMonth == 7)
                // Month values outside 1 to 4 show "NA" instead of throwing: month 5 looks up
                // index 4, and getOrElse answers with "NA".
                quarterNames.getOrElse(model.month - 1) { "NA" }
            else
                "Instalment-${model.month}"
            binding.month.text = model.feeType
            binding.tuition.text = model.feeAmount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        val binding = AdapterMonthlyFeeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The colour is applied when the view is created rather than on each bind, because it is
        // the same for every row.
        binding.monthHeader.setBackgroundColor(appColor)
        return Item(binding)
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
