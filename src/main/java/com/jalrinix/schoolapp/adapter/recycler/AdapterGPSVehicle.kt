/*
 * Renders one row per tracked vehicle. Each row has a coloured status strip, number and name,
 * timestamp, location, and four indicator icons tinted from the model's state strings. A typed
 * ViewHolder means no cast is needed when binding. Tapping a row passes its model to the
 * actionEvent lambda supplied by the caller.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.VehicleDataModel
import com.jalrinix.schoolapp.utils.getColorFromResource

class AdapterGPSVehicle(
    private val dataList: List<VehicleDataModel>,
    private val actionEvent: (VehicleDataModel) -> Unit,
) : RecyclerView.Adapter<AdapterGPSVehicle.ItemView>() {
    inner class ItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: VehicleDataModel) {
            itemView.findViewById<View>(R.id.view_status_color).apply {
                // The match is exact and case-sensitive: "RUNNING" gives teal and "STOP" gives
                // red. Any other value, including "running" or an empty string, falls through to
                // amber.
                setBackgroundColor(
                    itemView.getColorFromResource(
                        if (model.status == "RUNNING") R.color.teal_500
                        else if (model.status == "STOP") R.color.red_500 else R.color.amber_500
                    )
                )
            }
            itemView.findViewById<TextView>(R.id.tv_gps_vehicle_name_number).apply {
                // With a Kotlin string template, a null number or name appears as the text "null",
                // for example "null | Bus 4".
                text = "${model.vehicle_No} | ${model.vehicle_Name}"
            }

            itemView.findViewById<TextView>(R.id.tv_gps_vehicle_date_time).apply {
                text = model.datetime
            }

            itemView.findViewById<TextView>(R.id.tv_gps_vehicle_loc_address).apply {
                text = model.location
            }

            // Ignition has two states: only the exact string "ON" is teal, and everything else is
            // red.
            itemView.findViewById<ImageView>(R.id.iv_vehicle_ignition)
                .setColorFilter(itemView.getColorFromResource(if (model.iGN == "ON") R.color.teal_500 else R.color.red_500))

            // AC has three states: "ON" is teal, "OFF" is red, and any other value is blue-grey.
            itemView.findViewById<ImageView>(R.id.iv_vehicle_ac)
                .setColorFilter(itemView.getColorFromResource(if (model.aC == "ON") R.color.teal_500 else if (model.aC == "OFF") R.color.red_500 else R.color.blue_grey_500))

            // Power and GPS follow the same two-state rule as ignition.
            itemView.findViewById<ImageView>(R.id.iv_vehicle_battery)
                .setColorFilter(itemView.getColorFromResource(if (model.power == "ON") R.color.teal_500 else R.color.red_500))

            itemView.findViewById<ImageView>(R.id.iv_vehicle_gps)
                .setColorFilter(itemView.getColorFromResource(if (model.gPS == "ON") R.color.teal_500 else R.color.red_500))

            // The lambda captures the model bound to this row, so a tap always reports that row's
            // vehicle.
            itemView.setOnClickListener {
                actionEvent.invoke(model)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemView {
        return ItemView(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_gps_data, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemView, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * View type and item id both equal the position, so each row keeps its own holder.
     */
    override fun getItemViewType(position: Int): Int = position
}
