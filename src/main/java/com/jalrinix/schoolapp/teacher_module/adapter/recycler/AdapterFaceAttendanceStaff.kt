/*
 * Shows staff entries with photo, name and mobile, and lets the screen filter and sort them.
 * setData fills both the working list that backs the rows and a persisted copy. searchStaff and
 * resetAdapter rebuild the working list from that copy, while the sort methods reorder only the
 * working list. Tapping a row passes its model to onActionListener.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StaffAttendanceModel
import com.jalrinix.schoolapp.utils.isLegitString

import kotlinx.android.synthetic.main.adapter_face_attendance_staff.view.*

import org.apache.commons.lang3.math.NumberUtils

import java.util.Comparator
import java.util.Locale

class AdapterFaceAttendanceStaff : RecyclerView.Adapter<AdapterFaceAttendanceStaff.ItemViewHolder>() {

    private val dataList = ArrayList<StaffAttendanceModel>()
    /**
     * Kept apart from dataList so that search and reset can rebuild the visible rows from the full
     * set.
     */
    private val persistedList = ArrayList<StaffAttendanceModel>()
    /**
     * Stays null until the first holder is created; until then bindView skips the photo load.
     */
    private var glideImageService: RequestManager? = null

    internal var onActionListener: ((StaffAttendanceModel) -> Unit)? = null

    /**
     * Lower-cases with Locale.ENGLISH so that ordering does not depend on the device locale. A
     * first name that fails isLegitString sorts after the second; otherwise names compare as plain
     * strings, so "Bela" and "anil" order as "anil" then "bela".
     */
    private val compareName = Comparator<StaffAttendanceModel> { model1, model2 ->
        val sm1 = model1.name.toLowerCase(Locale.ENGLISH)
        val sm2 = model2.name.toLowerCase(Locale.ENGLISH)

        //if model 1 and 2 are same
        if(sm1.equals(sm2))
            return@Comparator 0
        else{
            //names that are not legit strings go last
            if(!sm1.isLegitString())
                return@Comparator 1

            if(!sm2.isLegitString())
                return@Comparator -1

            sm1.compareTo(sm2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterFaceAttendanceStaff.ItemViewHolder {
        glideImageService = Glide.with(parent.context)
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_face_attendance_staff,parent,false)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount() = dataList.size

    fun setOnItemSelectedListener(onAction : (StaffAttendanceModel) -> Unit){
        onActionListener = onAction
    }

    /**
     * Appends to both lists rather than replacing them, so a second call shows both batches.
     */
    fun setData(itemList : List<StaffAttendanceModel>){
        dataList.addAll(itemList)
        persistedList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * Matches name or mobile ignoring case, over the full list; if nothing matches, the rows
     * already shown stay as they are.
     */
    fun searchStaff(text : String){
        persistedList.filter { it.name.contains(text,true) || it.mobile.contains(text,true) }
                .apply {
                    if(isNotEmpty()){
                        dataList.clear()
                        dataList.addAll(this)
                        notifyDataSetChanged()
                    }
                }
    }

    fun resetAdapter(){
        dataList.clear()
        dataList.addAll(persistedList)
        notifyDataSetChanged()
    }

    /*
    - Sorts data in A-Z order and empty names have lower priority
     */
    fun sortByName(){
        dataList.sortWith(compareName)
        notifyDataSetChanged()
    }

    /**
     * Sorts ascending by numeric mobile. A mobile that fails isLegitString, is not numeric for
     * NumberUtils, or does not fit a Long maps to Long.MAX_VALUE and goes last. For example,
     * "98765", "abc", "12345" become 12345, 98765, abc. Lists of fewer than two items skip sorting
     * but are still refreshed.
     */
    fun sortByMobile(){
        when(dataList.size){
            0, 1 -> ""
            else -> dataList.sortBy { model ->
                when {
                    !model.mobile.isLegitString() -> Long.MAX_VALUE
                    !NumberUtils.isNumber(model.mobile) -> Long.MAX_VALUE
                    else -> model.mobile.toLongOrNull() ?: Long.MAX_VALUE
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so a holder is only recycled for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Uses teach_zzz when the photo fails to load, and binds the tap to this row's model.
         */
        fun bindView(model : StaffAttendanceModel) = with(itemView){

            glideImageService?.load(model.photo)
                    ?.error(R.drawable.teach_zzz)
                    ?.into(civ_staff_photo)
            tv_staff_name.text = model.name
            tv_staff_mob.text = model.mobile

            setOnClickListener {
                onActionListener?.invoke(model)
            }
        }

    }
}
