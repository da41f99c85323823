/*
 * Shows a searchable list of students in which a teacher marks each one present, absent or late,
 * and keeps only the changes. setData fills both the full list and the shown list, and filter and
 * resetSearch rebuild the shown list from the full one. Binding a row takes the student's pending
 * change from updatedItems, or the stored status if there is none, then checks the matching radio
 * button and sets the card drawable. Picking a different button records a StudentAttendanceModel
 * keyed by idno, or drops that entry when the choice matches the stored status again. On a
 * non-working day the radio group is hidden, the card gets bgColor and no status is bound.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentAttendanceModel
import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import kotlinx.android.synthetic.main.adapter_student_late.view.*
import java.util.Locale

/**
 * bgColor is applied only when isNonWorkingDay is true, and attStatusName becomes the label of the
 * late button.
 */
class AdapterStudentLate(private val isNonWorkingDay: Boolean,
                         private val bgColor: Int,
                         private val attStatusName:String
)
    : RecyclerView.Adapter<AdapterStudentLate.ItemViewHolder>() {

    /**
     * Reset from the parent context each time a holder is created; while it is null, bindView
     * skips loading the photo.
     */
    private var glideImageService: RequestManager? = null
    /**
     * Full list from setData, kept so that a search can be undone.
     */
    private val backupList = mutableListOf<StudentListWithAttendance>()
    /**
     * Rows currently shown, either all of backupList or the filtered part of it.
     */
    private val dataList = mutableListOf<StudentListWithAttendance>()
    /**
     * Pending changes keyed by student idno; it holds only students whose chosen status differs
     * from model.attStatus.
     */
    val updatedItems = SparseArray<StudentAttendanceModel>()
    /**
     * Indexed by attendance status, so 0 present, 1 absent and 2 late pick the matching card
     * drawable.
     */
    private val drawableArray = arrayOf(R.drawable.rect_box_student_colored, R.drawable.rect_box_student_colored_red, R.drawable.rect_box_student_late)

    companion object {
        private const val ATT_STATUS_PRESENT = 0
        private const val ATT_STATUS_ABSENT = 1
        private const val ATT_STATUS_LATE = 2
    }

    // The index of a button id in this array is the attendance status it stands for
    val radioButtonIdArray = arrayOf(com.jalrinix.vvrs.R.id.rg_student_att_present,
            com.jalrinix.vvrs.R.id.rg_student_att_absent, com.jalrinix.vvrs.R.id.rg_student_att_late)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        glideImageService = Glide.with(parent.context)
        val viewItem = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_student_late, parent, false)
        viewItem.findViewById<RadioButton>(R.id.rg_student_att_late).text=attStatusName
        viewItem.findViewById<RadioGroup>(R.id.rg_student_attendance_late).visibility=if(isNonWorkingDay) View.GONE else View.VISIBLE
        if(isNonWorkingDay){
            viewItem.findViewById<LinearLayout>(R.id.ll_student_list_host).setBackgroundColor(bgColor)
        }
        return ItemViewHolder(viewItem)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Both lists get the same contents, which clears any active filter.
     */
    fun setData(newList: List<StudentListWithAttendance>) {
        dataList.clear()
        dataList.addAll(newList)
        backupList.clear()
        backupList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Returns the full list whatever filter is active.
     */
    fun getMainList(): List<StudentListWithAttendance> = backupList
    @get:JvmName("mainListValue") val mainList get() = getMainList()

    /**
     * Case-insensitive substring match on name or admNo; for example "ab" matches the name "Abdul"
     * and the admNo "AB12". An empty text matches every student.
     */
    fun filter(text: String) {
        dataList.clear()
        dataList.addAll(backupList.filter {
            it.name.contains(text, true)
                    || it.admNo.contains(text, true)
        })
        notifyDataSetChanged()
    }

    fun resetSearch() {
        dataList.clear()
        dataList.addAll(backupList)
        notifyDataSetChanged()
    }

    /**
     * Ids follow the position, so the same student gets a different id when a filter moves its
     * row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    private val compareName by lazy {
        Comparator<StudentListWithAttendance> { o1, o2 ->
            val name1 = o1.name.toLowerCase(Locale.ENGLISH)
            val name2 = o2.name.toLowerCase(Locale.ENGLISH)
            return@Comparator if (name1 != name2) when {
                !isLegitString(name1) -> 1
                !isLegitString(name2) -> -1
                else -> compareValues(name1, name2)
            } else 0
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: StudentListWithAttendance) = with(itemView) {
            glideImageService?.run {
                val error = R.drawable.ic_student_60dp
                load(model.photo)?.error(error)
                        ?.into(civ_student_image_att)
            }
            tv_student_name.text = "${model.name} S/O ${model.fname}"
            tv_adm.text = "Adm No : ${model.admNo}"
            tv_roll.text = "Roll No : ${model.rollNo.isDisplayableString()}"
            if (!isNonWorkingDay) {
                // Null when the student has no pending change, so the stored status is used
                // instead.
                val updatedModel = updatedItems.get(model.idno)
                val attStatus = updatedModel?.updatedAttendanceStatus
                        ?: model.attStatus
                // Detached first because holders are recycled; otherwise checking the button below
                // would fire the previous student's listener and record a false change.
                rg_student_attendance_late.setOnCheckedChangeListener(null)
                when (attStatus) {
                    ATT_STATUS_PRESENT -> rg_student_att_present.isChecked = true
                    ATT_STATUS_ABSENT -> rg_student_att_absent.isChecked = true
                    ATT_STATUS_LATE -> rg_student_att_late.isChecked = true
                }
                changeCardBackgroundResource(attStatus)
                // indexOf returns -1 for an unknown id, and takeIf turns that into null, so
                // nothing is recorded; the late button maps to 2.
                rg_student_attendance_late.setOnCheckedChangeListener { _, checkedId ->
                    val updatedAttendanceStatus = radioButtonIdArray.indexOf(checkedId)
                            .takeIf { it in (ATT_STATUS_PRESENT..ATT_STATUS_LATE) }
                    updatedAttendanceStatus?.let {
                        // Going back to the stored status removes the entry rather than storing a
                        // change to the same value.
                        if (model.attStatus == updatedAttendanceStatus) {
                            updatedItems.remove(model.idno)
                        } else {
                            updatedItems.put(model.idno, StudentAttendanceModel(
                                    model.idno,
                                    model.attStatus,
                                    model.attId,
                                    updatedAttendanceStatus,
                                    model.name,
                                    model.className,
                                    model.section,
                                    model.mobile
                            ))
                        }
                        changeCardBackgroundResource(updatedAttendanceStatus)
                    }
                }
            }
        }

        /**
         * getOrNull returns null for an index outside 0..2, such as -1, and the background is then
         * left as it was.
         */
        fun changeCardBackgroundResource(index: Int) {
            drawableArray.getOrNull(index)?.run {
                itemView.ll_student_list_host
                        .setBackgroundResource(this)
            }
        }
    }
}
