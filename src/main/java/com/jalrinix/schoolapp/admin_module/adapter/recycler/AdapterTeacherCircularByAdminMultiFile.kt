/*
 * Shows the admin's circulars as rows. Each row has the notice text, the day, month and year taken
 * from the model's date, and the sender. Taps on read more, the attachment icon, delete and view
 * teachers go to callbacks the caller sets. Two lists are kept: `allList` holds everything from
 * the last `updateAdapter`, and `dataList` is what is shown. `filter` rebuilds `dataList` from
 * `allList`, and `resetSearch` copies `allList` back. Because of this, `updateAdapter` must run
 * before searching has anything to match.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TeacherCircularModelMulti
import com.jalrinix.schoolapp.model.TeacherDetailCircularModel
import com.jalrinix.schoolapp.utils.MONTHS_ARRAY
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import java.util.Calendar

class AdapterTeacherCircularByAdminMultiFile(private val fm : FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dataList = arrayListOf<TeacherCircularModelMulti>()
    private val allList = arrayListOf<TeacherCircularModelMulti>()
    /**
     * One calendar is shared by every row. Each bind overwrites its time before reading it, so the
     * fields never mix two rows' dates.
     */
    private val calendar = Calendar.getInstance()
    private var onItemTapListener: OnItemTapListener? = null
    private var onAttachmentClickListener: ((File: List<String>) -> Unit)? = null
    private var onViewTeacherListener: ((teacherList: List<TeacherDetailCircularModel>) -> Unit)? = null

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindData(model: TeacherCircularModelMulti) = with(itemView) {
            calendar.time = SERVER_DATE_FORMAT.parse(model.dateValue)
            findViewById<TextView>(R.id.circular_detail).text = model.noticeDetail
            findViewById<TextView>(R.id.circular_date).text =
                calendar.get(Calendar.DAY_OF_MONTH).toString()
            findViewById<TextView>(R.id.month_year).text =
                "${MONTHS_ARRAY[calendar.get(Calendar.MONTH)]}\n${calendar.get(Calendar.YEAR)}"
            findViewById<TextView>(R.id.tv_sender_name).text =
                "Sender: ${model.sender_name}"
            // Listeners are looked up when the tap happens, not at bind time. A listener set after
            // binding still works, and a null one makes the tap do nothing.
            findViewById<TextView>(R.id.read_more).setOnClickListener {
                onItemTapListener?.onTap(model)
            }
            findViewById<ImageView>(R.id.img_icon).setOnClickListener {
                onAttachmentClickListener?.invoke(model.file)
            }
            findViewById<ImageView>(R.id.im_delete_circular).setOnClickListener {
                // Only the row's `content_id` is passed to the delete callback. Removing the row
                // from the lists is left to the caller, through `updateAdapter` or `clear`.
                onItemTapListener?.onDelete(model.content_id)
            }
            findViewById<TextView>(R.id.tv_view_teachers).setOnClickListener {
                onViewTeacherListener?.invoke(model.teacherList)

            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_teacher_circular_by_admin, parent, false
            ).also {
                // The title is made visible once per created holder rather than on every bind.
                it.findViewById<TextView>(R.id.circular_title).visibility = View.VISIBLE

            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(dataList[position])
    }

    override fun getItemCount() = dataList.size


    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    /**
     * `onTap` is fired by the read more link with the whole model, and `onDelete` by the delete
     * icon with the content id.
     */
    interface OnItemTapListener {
        fun onTap(model: TeacherCircularModelMulti)
        fun onDocumentClick(filePath: String)
        fun onDelete(id: String)


    }

    fun setOnAttachmentClickListener(action: (List<String>) -> Unit) {
        this.onAttachmentClickListener = action
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(newList: List<TeacherCircularModelMulti>) {
        dataList.clear()
        dataList.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()

    }


    @SuppressLint("NotifyDataSetChanged", "DefaultLocale")
    fun filter(text: String) {
        val temp = arrayListOf<TeacherCircularModelMulti>()
        temp.addAll(allList.filter { model ->
            model.noticeDetail.contains(
                text,
                ignoreCase = true
            )
        })
        dataList.clear()
        dataList.addAll(temp)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        dataList.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    fun setOnClickViewTeacher(onViewTeacher: (teacherList: List<TeacherDetailCircularModel>) -> Unit) {
        this.onViewTeacherListener = onViewTeacher
    }
}
