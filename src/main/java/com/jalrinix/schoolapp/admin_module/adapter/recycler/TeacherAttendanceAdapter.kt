/*
 * Shows teacher rows with name, phone, designation and photo, each with an attendance checkbox,
 * and reports checkbox changes to an OnItemTapListener. The constructor list is what is displayed,
 * while allList keeps the full set from updateAdapter so that filter and resetSearch can rebuild
 * list from it. A checkbox's state comes from checkMarkMap when the user has toggled that id, and
 * otherwise from whether the id is in attendanceList. Bound row views are cached in savedViewArray
 * by position, and every update, filter or reset clears that cache before notifyDataSetChanged
 * rebinds.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TeacherAttendanceModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import kotlinx.android.synthetic.main.adapter_teacher_list.view.*

class TeacherAttendanceAdapter(
    private val list: ArrayList<TeacherAttendanceModel>,
    private val serverPath: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Unfiltered copy of the last updateAdapter data; filtering always starts from here, not from
    // list.
    private val allList = ArrayList<TeacherAttendanceModel>()
    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null
    // Row views keyed by adapter position and filled during binding; callers read it through
    // getSavedView and compare its size with list in isAllViewAdded.
    private val savedViewArray = SparseArray<View>()
    // User toggles keyed by teacher id; an entry here takes precedence over attendanceList when a
    // row is rebound, so rebinding keeps the user's choice.
    private val checkMarkMap: MutableMap<String, Boolean> = LinkedHashMap()
    // Teacher ids shown as checked when no user toggle exists for them.
    private val attendanceList = arrayListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set each time a holder is created and used with a safe call when binding.
        glideImageService = Glide.with(parent.context)
        val inflater = LayoutInflater.from(parent.context)
        return Item(inflater.inflate(R.layout.adapter_teacher_list, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position])
    }

    // Returning the position makes each row its own view type, so a holder is only reused for the
    // same position.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun updateAdapter(newList: List<TeacherAttendanceModel>, attList: ArrayList<String>) {
        this.list.clear()
        this.list.addAll(newList)
        this.allList.clear()
        this.allList.addAll(newList)
        this.attendanceList.clear()
        this.attendanceList.addAll(attList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    // Index of the last row, or -1 when list is empty.
    fun last(): Int {
        return list.size - 1
    }

    fun getSavedView() = savedViewArray
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()

    // True once every displayed position has stored a view; for example, 5 rows with positions 0
    // to 4 cached gives 5 == 5.
    fun isAllViewAdded(): Boolean {
        return savedViewArray.size() == list.size
    }
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

    // Case-insensitive substring match on name or mobile; an empty text matches every item, so the
    // result is the whole of allList.
    fun filter(text: String) {
        val filteredList = ArrayList<TeacherAttendanceModel>()
        for (item in allList) {
            if (item.name.contains(text, true) || (item.mobile.contains(text, true))) {
                filteredList.add(item)
            }
        }
        list.clear()
        list.addAll(filteredList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun resetSearch() {
        list.clear()
        list.addAll(allList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(attendanceModel: TeacherAttendanceModel) {

            // The number passed to getColoredText equals the label length: "Name : " is 7
            // characters and "Phone : " is 8.
            itemView.tv_teacher_name_att.text = getColoredText(
                "Name : ${attendanceModel.name.isDisplayableString()}",
                7
            )
            itemView.tv_teacher_mob_att.text = getColoredText(
                "Phone : ${attendanceModel.mobile.isDisplayableString()}",
                8
            )
            itemView.tv_teacher_desg_att.text = getColoredText(
                "Desg : ${attendanceModel.desg.isDisplayableString()}",
                7
            )

            // Builds the photo URL from serverPath, then media/photo/, then the photo name, and
            // shows teach_zzz when loading fails.
            glideImageService?.load("${serverPath}media/photo/${attendanceModel.photo}")
                ?.error(R.drawable.teach_zzz)
                ?.into(itemView.civ_teacher_image_att)

            if (checkMarkMap.containsKey(attendanceModel.id)) {
                itemView.check.isChecked = checkMarkMap.getValue(attendanceModel.id)
            } else {
                if (attendanceList.contains(attendanceModel.id)) {
                    itemView.check.isChecked = true
                } else {
                    itemView.check.isChecked = false
                }
            }
            // Holiday rows hide the checkbox and show the holiday text, and this branch sets no
            // click handlers for them.
            if (attendanceModel.isHoliday) {
                itemView.check.visibility = View.GONE
                itemView.tv_holiday_indicator.visibility = View.VISIBLE
                itemView.tv_holiday_indicator.text = attendanceModel.holidayIndicator
            } else {
                itemView.check.visibility = View.VISIBLE
                itemView.tv_holiday_indicator.visibility = View.GONE
                // Tapping anywhere on the row flips the checkbox, which runs the change listener
                // below.
                itemView.setOnClickListener {
                    itemView.check.isChecked = !itemView.check.isChecked
                }
                // The listener acts only while the checkbox is shown. It records the toggle and
                // calls onAbsentSelected, and it also calls onEntryUpdate for ids already in
                // attendanceList.
                itemView.check.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isShown) {
                        checkMarkMap[attendanceModel.id] = isChecked
                        onItemTapListener?.onAbsentSelected(attendanceModel, isChecked)
                        if (attendanceList.contains(attendanceModel.id)) {
                            onItemTapListener?.onEntryUpdate(attendanceModel, isChecked)
                        }
                    }
                }
            }
            // Runs after binding, so the stored view already holds this model's data.
            saveViewForFile()
        }

        // Keeps the first bound row view for each adapter position
        private fun saveViewForFile() {
            // A negative indexOfKey means no view is stored yet for this position, so later binds
            // at that position do not replace the first view.
            if (savedViewArray.indexOfKey(adapterPosition) < 0) {
                savedViewArray.put(adapterPosition, itemView)
            }
        }
    }

    interface OnItemTapListener {
        fun onAbsentSelected(model: TeacherAttendanceModel, isChecked: Boolean)
        fun onEntryUpdate(model: TeacherAttendanceModel, isChecked: Boolean)
    }
}
