/*
 * Shows a searchable list of vehicles with a serial number, name, vehicle number, route and
 * driver, plus a view-detail button that passes the row's model to a callback. setData loads both
 * the displayed list and the full copy in persistList, and it also sets the button color. search
 * rebuilds the displayed list from persistList, so every search starts again from the full data
 * rather than from the previous result.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.VehicleInfoModel

class AdapterVehicleInfo : RecyclerView.Adapter<AdapterVehicleInfo.ItemViewRow>() {

    // VARIABLES
    private val list = mutableListOf<VehicleInfoModel>()
    /**
     * Holds the full data from the last setData call; search reads it but never changes it.
     */
    private val persistList = mutableListOf<VehicleInfoModel>()
    /**
     * This is read only when a row view is inflated, so views created before setData keep the
     * color they were inflated with, which is 0 until then.
     */
    private var appColor = 0
    /**
     * This is null until setViewDetailAction is called, and taps on the view-detail button do
     * nothing before then.
     */
    private var onAction: ((VehicleInfoModel) -> Unit)? = null

    inner class ItemViewRow(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: VehicleInfoModel) {
            itemView.apply {
                // The serial follows the displayed list, so after a search the third match shows
                // 3, whatever its place in persistList.
                findViewById<TextView>(R.id.tv_vehicle_info_serial).text = (adapterPosition + 1).toString()
                findViewById<TextView>(R.id.tv_vehicle_info_name).text = model.name
                findViewById<TextView>(R.id.tv_vehicle_info_number).text = model.vehicle_no
                findViewById<TextView>(R.id.tv_vehicle_info_route).text = model.route
                findViewById<TextView>(R.id.tv_vehicle_info_driver).text = model.driver_name
                findViewById<TextView>(R.id.tv_vehicle_info_view_detail).setOnClickListener {
                    onAction?.invoke(model)
                }
            }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewRow(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_vehicle_info, parent, false).also {
            it.findViewById<TextView>(R.id.tv_vehicle_info_view_detail).setBackgroundColor(appColor)
        }
    )

    final override fun onBindViewHolder(holder: ItemViewRow, position: Int) {
        holder.bindView(list[position])
    }

    final override fun getItemCount() = list.size

    fun setData(newList: List<VehicleInfoModel>, color: Int) {
        this.list.clear()
        this.list.addAll(newList)
        persistList.clear()
        persistList.addAll(newList)
        appColor = color
        notifyDataSetChanged()
    }

    fun search(searchString: String) {
        val tempList = mutableListOf<VehicleInfoModel>()
        persistList.forEach {
            // Matching ignores case across four fields. An empty searchString matches every
            // vehicle and so restores the full list.
            if (it.name.contains(searchString, true) ||
                it.vehicle_no.contains(searchString, true) ||
                it.route.contains(searchString, true) ||
                it.driver_name.contains(searchString, true)
            ) {
                tempList.add(it)
            }
        }
        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    fun setViewDetailAction(event: (VehicleInfoModel) -> Unit) {
        onAction = event
    }

    final override fun getItemId(position: Int) = position.toLong()

    final override fun getItemViewType(position: Int) = position

}
