/*
 * Lists transport records, each row showing vehicle, driver and conductor details plus three
 * document images, with a text filter over driver name and phone. setData replaces both the
 * visible list and a full copy kept for filtering, and filter rebuilds the visible list from that
 * copy. As rows bind, each item view is stored by adapter position. Callers can read these views
 * through getSavedView and use isAllViewAdded to check whether every visible row has been stored.
 * Both setData and filter clear the stored views because positions change, and images load only
 * after setImageService supplies a Glide RequestManager.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.TransportModel
import com.jalrinix.schoolapp.utils.getTransportMediaPath
import com.jalrinix.schoolapp.utils.isDisplayableString

class TransportReport : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setImageService is called. While it is null, bindView still sets the text
     * and click listeners but loads no images.
     */
    private var imageService: RequestManager? = null
    private var onItemTapListener: OnItemTapListener? = null
    private val dataList: MutableList<TransportModel> = ArrayList()
    /**
     * Unfiltered copy of the last setData input. filter always searches this copy rather than
     * dataList, so narrowing a search and then widening it brings the rows back.
     */
    private val persistentList = ArrayList<TransportModel>()
    private var transportPath = ""
    /**
     * Maps adapter position to the bound item view. It is filled by saveViewForFile and emptied on
     * every data change.
     */
    private val savedViewArray = SparseArray<View>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        transportPath = getTransportMediaPath(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_transport_report, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(dataList[position], position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Index of the last visible row, which is -1 when the list is empty.
     */
    fun last() : Int {
        return dataList.size-1
    }

    fun getSavedView() : SparseArray<View> {
        return savedViewArray
    }

    /**
     * True once one view has been stored for each visible row, for example 5 rows and 5 saved
     * views. With no rows and no saved views it is also true.
     */
    fun isAllViewAdded() : Boolean {
        return savedViewArray.size() == dataList.size
    }

    fun setImageService(imgService: RequestManager) {
        this.imageService = imgService
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    fun setData(newData : List<TransportModel>) {
        dataList.clear()
        dataList.addAll(newData)

        persistentList.clear()
        persistentList.addAll(newData)

        savedViewArray.clear()
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no data has been set. Matching is a case-insensitive substring search, so
     * the text "ra" keeps a driver named "Ravi", and an empty text keeps every row.
     */
    fun filter (text: String) {
        if (persistentList.isNotEmpty()) {
            val filteredStudentList = ArrayList<TransportModel>()
            persistentList.forEach {
                if (it.driverName.contains(text, true) ||
                    it.driverPhone.contains(text, true)) {
                    filteredStudentList.add(it)
                }
            }
            dataList.clear()
            dataList.addAll(filteredStudentList)
            savedViewArray.clear()
            notifyDataSetChanged()
        }
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: TransportModel, pos: Int) {
            // Serial numbers are 1-based positions in the current list, which may be filtered.
            itemView.findViewById<TextView>(R.id.tv_transport_serial).text = (pos+1).toString()
            itemView.findViewById<TextView>(R.id.tv_bus_location).text = model.name.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_driver_name).text = model.driverName.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_driver_mob).text = model.driverPhone.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_bus_route).text = model.root.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_incharge_1).text = model.category.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_in_charge_mob_1).text = model.vehicleSchNo.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_incharge_2).text = model.conductorName.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_in_charge_mob_2).text = model.conductorPhone.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_vehicle_no).text = model.vehicleNumber.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_vehicle_type).text = model.vehicleType.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_mileage).text = model.mileage.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_km_per_day).text = model.kmPerDay.isDisplayableString()
            itemView.findViewById<TextView>(R.id.tv_max_student).text = model.noOfStudent.isDisplayableString()

            imageService?.run {
                //Driver photo
                load("${transportPath}${model.photo}")
                    .error(R.drawable.no_image)
                    .into(itemView.findViewById<ImageView>(R.id.im_driver_photo))


                //Adhar photo
                load("${transportPath}${model.adharPhoto}")
                    .error(R.drawable.no_image)
                    .into(itemView.findViewById<ImageView>(R.id.im_adhar_photo))


                //DL photo
                load("${transportPath}${model.drivingLicense}")
                    .error(R.drawable.no_image)
                    .into(itemView.findViewById<ImageView>(R.id.im_dl_photo))
            }

            itemView.findViewById<ImageView>(R.id.im_driver_photo).setOnClickListener {
                onItemTapListener?.onTap(model.photo)
            }

            itemView.findViewById<ImageView>(R.id.im_adhar_photo).setOnClickListener {
                onItemTapListener?.onTap(model.adharPhoto)
            }

            itemView.findViewById<ImageView>(R.id.im_dl_photo).setOnClickListener {
                onItemTapListener?.onTap(model.drivingLicense)
            }

            saveViewForFile()
        }


        private fun saveViewForFile() {
            // Only the first view bound for a position is kept. A later bind at the same position
            // does not replace it until the array is cleared.
            if (savedViewArray.indexOfKey(adapterPosition) < 0) {
                savedViewArray.put(adapterPosition, itemView)
            }
        }
    }


    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    interface OnItemTapListener {
        fun onTap(imgURL: String)
    }
}
