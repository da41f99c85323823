/*
 * Lists circulars in a searchable list and passes taps on a row out to listeners the caller sets.
 * updateAdapter fills two lists: allList keeps the full set and dataList holds what is shown.
 * filter and resetSearch rebuild dataList from allList, so a search can always be undone without
 * reloading. A single Calendar is reused by every bind to split each circular's date into day,
 * month and year. All click handlers are optional, and taps do nothing until the matching setter
 * has been called.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentCircularModelNewMulti
import com.jalrinix.schoolapp.utils.MONTHS_ARRAY
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import java.util.Calendar

class AdapterStudentCircularView(private val fm: FragmentManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This one instance is overwritten on each bind, so date values must be read from it before
     * the next row binds.
     */
    private val calendar: Calendar = Calendar.getInstance()

    private val dataList: ArrayList<StudentCircularModelNewMulti> = arrayListOf()
    /**
     * This is the full unfiltered copy that filter and resetSearch rebuild dataList from, and only
     * updateAdapter and clear change it.
     */
    private val allList: ArrayList<StudentCircularModelNewMulti> = arrayListOf()
    private var onAttachmentClickListener: ((List<String>) -> Unit)? = null
    private var onItemTapListener: OnItemTapListener? = null
    private var onViewTeacherListener: ((List<String>, String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_teacher_circular_by_admin, parent, false)
        // This label is replaced with the model's viewAction in bindData.
        view.findViewById<TextView>(R.id.tv_view_teachers).text ="View Classes"
        view.findViewById<TextView>(R.id.circular_title).visibility=View.VISIBLE
        // The delete icon starts hidden, so its onDelete handler set in bindData only matters if
        // the icon is shown again.
        view.findViewById<ImageView>(R.id.im_delete_circular).visibility=View.GONE
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (holder as Item)
        item.bindData(dataList[position])
    }

    override fun getItemCount() = dataList.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: StudentCircularModelNewMulti) {
            calendar.time = SERVER_DATE_FORMAT.parse(model.dateValue)
            itemView.findViewById<TextView>(R.id.circular_detail).text= model.noticeDetail
            itemView.findViewById<TextView>(R.id.circular_date).text = "${calendar.get(Calendar.DAY_OF_MONTH)}"
            // Calendar.MONTH starts at 0 for January, so it indexes MONTHS_ARRAY directly. The
            // year goes on a second line below the month.
            itemView.findViewById<TextView>(R.id.month_year).text= "${MONTHS_ARRAY[calendar.get(Calendar.MONTH)]}\n${calendar.get(
                Calendar.YEAR)}"
            itemView.findViewById<TextView>(R.id.tv_sender_name).text= "Sender: ${model.sender_name}"
            itemView.findViewById<TextView>(R.id.read_more).setOnClickListener {
                onItemTapListener?.onTap(model)
            }
            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener {
                onAttachmentClickListener?.invoke((model.file))
            }
            itemView.findViewById<ImageView>(R.id.im_delete_circular).setOnClickListener {
                onItemTapListener?.onDelete(model.content_id)
            }
            itemView.findViewById<TextView>(R.id.tv_view_teachers).text= model.viewAction
            itemView.findViewById<TextView>(R.id.tv_view_teachers).setOnClickListener {
               onViewTeacherListener?.let {
                   // When type_student is 0, the listener gets the class list with the title
                   // "Receiver Class". Any other value sends the student_info data with its
                   // student_type as the title.
                   it(if(model.type_student==0) model.classList else  model.student_info.data
                       ,if(model.type_student==0) "Receiver Class" else model.student_info.student_type)
               }
            }
        }
    }


    interface OnItemTapListener {
        fun onTap(model: StudentCircularModelNewMulti)
        fun onDelete(id: String)
        fun onDocumentClick(filePath: String)
    }

    /**
     * This replaces the shown list and the full list together, so any active search is dropped.
     */
    fun updateAdapter(newList: List<StudentCircularModelNewMulti>) {
        dataList.clear()
        dataList.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()
    }

    fun filter(text: String) {
        dataList.clear()
        // The match is a case-insensitive substring search on noticeDetail, and it always searches
        // the full list rather than the current results. An empty text matches every item.
        dataList.addAll(allList.filter { it.noticeDetail.contains(text, true) })
        notifyDataSetChanged()
    }

    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    /**
     * This empties both lists, so a later resetSearch shows nothing until updateAdapter is called
     * again.
     */
    fun clear() {
        dataList.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    fun setOnClickViewTeacher(onViewTeacher: (List<String>,String) -> Unit) {
       onViewTeacherListener = onViewTeacher
    }

    fun setOnAttachmentClickListener(action: (List<String>) -> Unit) {
        onAttachmentClickListener = action
    }
}
