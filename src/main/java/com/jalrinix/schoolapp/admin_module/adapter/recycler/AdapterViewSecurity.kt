/*
 * Shows one row per SecurityModel from the constructor list, loading the photo with Glide, filling
 * the name, phone, address and date labels, and passing edit and delete taps to an optional
 * OnItemTapListener. Each position gets its own view type, so a row's view is never reused for
 * another position. Each bound row view is kept in savedViewArray under its position until the
 * next setData or searchStudent call. Those two methods keep a second pair of LeaveModelAdmin
 * lists, a full copy and a filtered copy, and clear the saved views before refreshing.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.LeaveModelAdmin
import com.jalrinix.schoolapp.test.SecurityModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString

class AdapterViewSecurity(private val dataList: List<SecurityModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filtered LeaveModelAdmin records, which searchStudent rebuilds from persistList.
     */
    private val list: MutableList<LeaveModelAdmin> = mutableListOf()
    /**
     * Full copy of the last setData input; every search starts from it, so repeated searches don't
     * narrow each other.
     */
    private val persistList: MutableList<LeaveModelAdmin> = mutableListOf()

    private val remarkMap = HashMap<String, String>()

    /** the saved list */
    private val savedViewArray = SparseArray<View>()

    private var onItemTapListener: OnItemTapListener? = null

    /**
     * Assigned in onCreateViewHolder from the parent's context; binding skips the image load while
     * it is still null.
     */
    private var imageService: RequestManager? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        imageService = Glide.with(parent.context)

        return Item(LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_admin_security_view, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = holder as Item
        item.bindDataView(dataList[position])
    }

    override fun getItemCount(): Int {

        return dataList.size
    }

    /**
     * Index of the final row, or -1 when dataList is empty.
     */
    fun last(): Int {

        return dataList.size - 1
    }

    fun getSavedView(): SparseArray<View> {

        return savedViewArray
    }
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()

    /**
     * True once views have been saved for as many positions as dataList has rows; after setData or
     * a search clears the array, it stays false until the rows bind again.
     */
    fun isAllViewAdded(): Boolean {

        return savedViewArray.size() == dataList.size
    }
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

    fun setOnItemTapListener(listener: OnItemTapListener) {

        onItemTapListener = listener
    }

    /**
     * Replaces both lists with copies of newList and drops the saved views, because their
     * positions no longer match the data.
     */
    fun setData(newList: List<LeaveModelAdmin>) {

        list.clear()
        list.addAll(newList)

        persistList.clear()
        persistList.addAll(newList)

        savedViewArray.clear()

        notifyDataSetChanged()
    }

    /**
     * Keeps each persistList record whose teacher name, mobile, designation, subject or details
     * contains searchString, ignoring case; an empty string keeps them all.
     */
    fun searchStudent(searchString: String) {

        val tempList = mutableListOf<LeaveModelAdmin>()

        persistList.forEach {

            if ((it.teacherName.contains(searchString, true))
                || (it.teacherMob.contains(searchString, true))
                || (it.teacherDesig.contains(searchString, true))
                || (it.subject.contains(searchString, true))
                || (it.details.contains(searchString, true))
            ) {
                tempList.add(it)
            }
        }

        list.clear()
        list.addAll(tempList)

        savedViewArray.clear()

        notifyDataSetChanged()
    }

    /**
     * Ids are just positions, so an id belongs to a slot rather than to a record and moves when
     * the list is refreshed.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    /**
     * Returning the position makes every row a distinct view type, so RecyclerView builds a fresh
     * holder for each position and never rebinds one row's view to another, which keeps each
     * savedViewArray entry tied to one row.
     */
    override fun getItemViewType(position: Int): Int {

        // for creating new views don't allow recycle

        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindDataView(model: SecurityModel) {

            imageService?.load(model.image)?.error(R.drawable.no_image)
                ?.into(itemView.findViewById<CircularImageView>(R.id.civ_person_image_security))

            // 7 is the length of the prefix "Name : "; the phone, address and date labels pass
            // their own prefix lengths, 8, 10 and 7.
            itemView.findViewById<TextView>(R.id.tv_person_name_security)
                .text = "Name : ${model.name.isDisplayableString()}".getColoredText(7)

            itemView.findViewById<TextView>(R.id.tv_person_mob_security)
                .text = "Phone : ${model.mobile.isDisplayableString()}".getColoredText(8)

            itemView.findViewById<TextView>(R.id.tv_person_address_security)
                .text = "Address : ${model.address.isDisplayableString()}".getColoredText(10)

            itemView.findViewById<TextView>(R.id.tv_person_date_security)
                .text = "Date : ${model.dateStr.isDisplayableString()}".getColoredText(7)

            itemView.findViewById<ImageButton>(R.id.ib_edit_security_detail)
                .setOnClickListener {

                    onItemTapListener?.onEdit(model)
                }

            itemView.findViewById<ImageButton>(R.id.ib_remove_security_detail)
                .setOnClickListener {

                    onItemTapListener?.onDelete(model.id)
                }

            saveViewForFile()
        }

        private fun saveViewForFile() {

            // Only the first view saved for a position is kept; later binds of the same position
            // leave that entry alone.
            if (savedViewArray.indexOfKey(adapterPosition) < 0) {

                savedViewArray.put(adapterPosition, itemView)
            }
        }
    }

    interface OnItemTapListener {

        fun onEdit(model: SecurityModel)
        fun onDelete(itemId: String)

        fun onTapView()
    }
}
