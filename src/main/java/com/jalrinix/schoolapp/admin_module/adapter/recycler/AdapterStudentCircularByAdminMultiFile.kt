/*
 * Shows circulars sent to students, with each row's detail, day, month and year, sender and a
 * receiver button, and passes row taps to listeners the host sets. updateAdapter fills both the
 * full copy and the shown list. filter and resetSearch rebuild only the shown list from the full
 * copy, so a search never loses items. Every bind reuses one shared Calendar to split the parsed
 * date. Click handlers read the listener fields at tap time, so listeners set after binding still
 * work.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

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

class AdapterStudentCircularByAdminMultiFile(private val fm: FragmentManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows now on screen. filter and resetSearch replace its contents, while allList keeps every
     * item from the last updateAdapter call.
     */
    private val dataList: ArrayList<StudentCircularModelNewMulti> = arrayListOf()
    private val allList: ArrayList<StudentCircularModelNewMulti> = arrayListOf()
    private var onItemTapListener: OnItemTapListener? = null
    private var onAttachmentClickListener: ((List<String>) -> Unit)? = null
    private var onViewTeacherListener: ((List<String>, String) -> Unit)? = null

    /**
     * Shared by every bind: bindData overwrites its time before reading fields, so its values hold
     * only within one bind call.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_teacher_circular_by_admin, parent, false)
        // Sets the label once per created view; bindData then replaces it with the row's
        // viewAction.
        root.findViewById<TextView>(R.id.tv_view_teachers).text = "View Classes"
        root.findViewById<TextView>(R.id.circular_title).visibility = View.VISIBLE

        return Item(root)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.bindData(dataList[position])
    }

    /**
     * OnLyBind Data Here
     *
     * */
    inner class Item(item: View) : RecyclerView.ViewHolder(item) {
        fun bindData(model: StudentCircularModelNewMulti) {
            calendar.time = SERVER_DATE_FORMAT.parse(model.dateValue)
            itemView.findViewById<TextView>(R.id.circular_detail).text = model.noticeDetail

            itemView.findViewById<TextView>(R.id.circular_date).text =
                calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Calendar.MONTH is zero-based, so a January date gives index 0 into MONTHS_ARRAY.
            itemView.findViewById<TextView>(R.id.month_year).text =
                "${MONTHS_ARRAY[calendar.get(Calendar.MONTH)]}\n${calendar.get(Calendar.YEAR)}"
            itemView.findViewById<TextView>(R.id.tv_sender_name).text =
                "Sender: ${model.sender_name}"

            itemView.findViewById<TextView>(R.id.read_more).setOnClickListener {
                onItemTapListener?.onTap(model)
            }

            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener {
                onAttachmentClickListener?.invoke(model.file)
            }

            itemView.findViewById<ImageView>(R.id.im_delete_circular).setOnClickListener {
                onItemTapListener?.onDelete(model.content_id)
            }

            itemView.findViewById<TextView>(R.id.tv_view_teachers).text = model.viewAction
            itemView.findViewById<TextView>(R.id.tv_view_teachers).setOnClickListener {
                // Type 0 sends the class list titled Receiver Class; any other value sends the
                // names from student_info, titled with its student_type.
                val sendingList = if (model.type_student==0) model.classList else model.student_info.data
                val sTitle = if (model.type_student==0) "Receiver Class" else model.student_info.student_type
                onViewTeacherListener?.invoke(sendingList, sTitle)
            }
        }
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun setOnAttachmentClickListener(action: (List<String>) -> Unit) {
        onAttachmentClickListener = action
    }

    interface OnItemTapListener {
        fun onTap(model: StudentCircularModelNewMulti)
        fun onDelete(id: String)
        fun onDocumentClick(filePath: String)
    }

    /**
     * Copies newList into both lists, so any search in progress is dropped and the full list
     * shows.
     */
    fun updateAdapter(newList: List<StudentCircularModelNewMulti>) {
        dataList.clear()
        dataList.addAll(newList)

        allList.clear()
        allList.addAll(newList)

        notifyDataSetChanged()
    }

    /**
     * Rebuilds the shown list from allList by a case-insensitive match on noticeDetail; empty text
     * matches every item, since every string contains the empty string.
     */
    fun filter(text: String) {
        val dummyMList = ArrayList<StudentCircularModelNewMulti>()
        allList.forEach {
            if (it.noticeDetail.contains(text, ignoreCase = true)) {
                dummyMList.add(it)
            }
        }
        dataList.clear()
        dataList.addAll(dummyMList)
        notifyDataSetChanged()
    }

    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    /**
     * Empties both lists, so a later resetSearch shows nothing until updateAdapter is called
     * again.
     */
    fun clear() {
        dataList.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    fun setOnClickViewTeacher(onViewTeacher: (List<String>, String) -> Unit) {
        onViewTeacherListener = onViewTeacher
    }
}
