/*
 * Shows each BusDetail as a card with coloured bus name, bus number and driver name labels, plus a
 * button that passes the bus's id and school code to the lambda supplied by the caller. The button
 * background drawable also comes from the caller and is applied once when each holder is inflated,
 * not on every bind.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.AdapterBusDetailBinding
import com.jalrinix.schoolapp.model.BusDetail
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString

class BusAdapter(
    private val list: List<BusDetail>,
    private val bg: Drawable,
    private var onMapViewListener: (id: Int, schoolCode: Int) -> Unit
) : RecyclerView.Adapter<BusAdapter.BusesViewHolder>() {

    inner class BusesViewHolder(
        private val busDetailBinding: AdapterBusDetailBinding
    ) : RecyclerView.ViewHolder(busDetailBinding.root) {

        fun bindData(model: BusDetail) {
            busDetailBinding.apply {
                // The number is the length of the label prefix to colour
                tvBusName.text = "Bus Name : ${isDisplayableString(model.busName)}".getColoredText(11)
                tvBusNumber.text = "Bus No. : ${isDisplayableString(model.busNumber)}".getColoredText(10)
                tvDriverName.text = "Driver Name : ${isDisplayableString(model.driverName)}".getColoredText(14)
                // The click listener is replaced on each bind, so it captures the model the holder
                // currently shows.
                btViewOnMap.setOnClickListener {
                    onMapViewListener.invoke(model.id,model.schoolCode)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusesViewHolder {
        return BusesViewHolder(AdapterBusDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            btViewOnMap.background = bg
        })
    }

    override fun onBindViewHolder(holder: BusesViewHolder, position: Int) {
        // A failure while binding is caught and only printed, leaving that row partly filled.
        try {
            holder.bindData(list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount() = list.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A per-position view type means no holder is shared between positions.
     */
    override fun getItemViewType(position: Int) = position

}
