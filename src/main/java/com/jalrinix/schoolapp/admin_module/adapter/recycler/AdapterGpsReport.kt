/*
 * Turns each `BusDetail` into a card of labelled lines: bus name, bus number, driver, driver
 * phone, session and last location time. The card has a button that passes the bus `id` and
 * `schoolCode` to the `onMapViewListener` callback. The list and the button background come from
 * the constructor, and the button background is applied once when each card is inflated. Item ids
 * and view types are simply the position.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.AdapterBusReportAdminBinding
import com.jalrinix.schoolapp.model.BusDetail
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString

class AdapterGpsReport(
    private val list: List<BusDetail>,
    private val bg: Drawable,
    private var onMapViewListener: (mapViewId: Int, code: Int) -> Unit,
) :
    RecyclerView.Adapter<AdapterGpsReport.BusesViewHolder>() {
    inner class BusesViewHolder(private val busDetailBinding: AdapterBusReportAdminBinding) :
        RecyclerView.ViewHolder(busDetailBinding.root) {
        fun bindData(model: BusDetail) {
            // Each number passed to `getColoredText` equals the length of its label up to and
            // including the space after the colon. For example, "Bus Name : " is 11 characters and
            // "Time : " is 7, so change a label and its number together.
            busDetailBinding.tvBusName.text =
                getColoredText("Bus Name : ${isDisplayableString(model.busName)}", 11)
            busDetailBinding.tvBusNumber.text =
                getColoredText("Bus No. : ${isDisplayableString(model.busNumber)}", 10)
            busDetailBinding.tvDriverName.text =
                getColoredText("Driver Name : ${isDisplayableString(model.driverName)}", 14)
            busDetailBinding.tvDriverNumber.text =
                getColoredText("Driver No. : ${isDisplayableString(model.driverMobile)}", 13)
            busDetailBinding.tvBusSession.text =
                getColoredText("Session : ${isDisplayableString(model.session)}", 10)
            busDetailBinding.tvBusLastLocTime.text =
                getColoredText("Time : ${isDisplayableString(model.lastLocationTime)}", 7)
            busDetailBinding.btViewOnMap.setOnClickListener {
                onMapViewListener(model.id, model.schoolCode)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusesViewHolder {
        return BusesViewHolder(
            AdapterBusReportAdminBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ).apply { btViewOnMap.background = bg }
        )
    }

    override fun onBindViewHolder(holder: BusesViewHolder, position: Int) {
        // An exception while binding is only printed, so one bad `BusDetail` does not stop the
        // rest of the list from binding.
        try {
            holder.bindData(list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = list.size
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so holders are not shared
        // between positions.
        return position
    }


}
