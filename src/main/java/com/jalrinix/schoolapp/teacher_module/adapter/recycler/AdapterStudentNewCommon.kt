/*
 * Shows a searchable list of students with attendance radio buttons and records the teacher's
 * attendance changes. setData fills both the full backup list and the displayed list, and filter
 * and resetSearch rebuild the displayed list from the backup. Each bind reads the status from
 * updatedItems first and falls back to the student's loaded status. The row's check listener
 * writes back into updatedItems, keyed by idno, only the statuses that differ from the loaded one.
 * On a non-working day the radio group is hidden, rows take bgColor and no attendance state is
 * bound.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentAttendanceModel
import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import java.util.Locale

class AdapterStudentNewCommon(
    private val isNonWorkingDay: Boolean,
    private val bgColor: Int,
    private val attStatusName: String
) :
    RecyclerView.Adapter<AdapterStudentNewCommon.ItemViewHolder>() {

    // Case-insensitive name order; names that are not legit strings go last
    private val compareName by lazy {
        Comparator<StudentListWithAttendance> { o1, o2 ->
            val r = o1.name.lowercase(Locale.ENGLISH)
            val l = o2.name.lowercase(Locale.ENGLISH)
            when {
                r.equals(l) -> {
                    0
                }
                r.isLegitString().not() -> {
                    1
                }
                l.isLegitString().not() -> {
                    -1
                }
                else -> {
                    // Example: "Bob" and "alice" become "bob" and "alice", compareTo is positive,
                    // so alice sorts first; the equality test runs first, so two identical names
                    // compare as 0.
                    r.compareTo(l)
                }
            }
        }
    }

    /**
     * Reset from the parent context each time a holder is created and null until the first
     * onCreateViewHolder, which is why bindView loads photos through safe calls.
     */
    private var glideImageService: RequestManager? = null

    /**
     * Full list from the last setData; filtering never changes it, and getMainList returns this
     * same instance rather than a copy.
     */
    private val backupList = mutableListOf<StudentListWithAttendance>()
    /**
     * Rows currently displayed; positions passed to onBindViewHolder index this list.
     */
    private val dataList = mutableListOf<StudentListWithAttendance>()

    /**
     * Pending edits keyed by student idno; an entry exists only while the checked status differs
     * from the loaded attStatus, and setData does not clear it, so edits for the same idno survive
     * a reload.
     */
    val updatedItems = SparseArray<StudentAttendanceModel>()

    companion object {
        // Status codes double as indexes into drawableArray and radioButtonIdArray, so all three
        // must keep this order.
        private const val ATT_STATUS_PRESENT = 0
        private const val ATT_STATUS_ABSENT = 1
        private const val ATT_STATUS_LATE = 2
    }

    private val drawableArray = arrayOf(
        R.drawable.rect_box_student_colored,
        R.drawable.rect_box_student_colored_red,
        R.drawable.rect_box_student_late
    )

    /**
     * indexOf on this array turns a checked button id into a status code, e.g. the absent id gives
     * 1.
     */
    private val radioButtonIdArray = arrayOf(
        com.jalrinix.vvrs.R.id.rg_student_att_present,
        com.jalrinix.vvrs.R.id.rg_student_att_absent,
        com.jalrinix.vvrs.R.id.rg_student_att_late
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        glideImageService = Glide.with(parent.context)
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_student_new_common, parent, false)
        view.findViewById<RadioGroup>(R.id.rg_student_attendance_late).visibility =
            if (isNonWorkingDay) View.GONE else View.VISIBLE
        // Non-working-day rows never bind attendance controls, so their background is set once per
        // holder here rather than on each bind.
        if (isNonWorkingDay) {
            view.findViewById<LinearLayout>(R.id.ll_student_list_host)
                .setBackgroundColor(bgColor)
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int = dataList.count()

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView only hands a recycled holder back to the
     * same position.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Both lists get the same contents so a later filter starts from the full set; any active
     * search result is dropped.
     */
    fun setData(newList: List<StudentListWithAttendance>) {
        dataList.let {
            it.clear()
            it.addAll(newList)
        }

        backupList.let {
            it.clear()
            it.addAll(newList)
        }
        notifyDataSetChanged()
    }

    fun getMainList() = backupList

    /**
     * Case-insensitive substring match on name or admission number against the backup list; an
     * empty text matches every student.
     */
    fun filter(text: String) {
        dataList.clear()
        val searchList = backupList.filter {
            it.name.contains(text, true) || it.admNo.contains(
                text,
                true
            )
        }
        dataList.addAll(searchList)
        notifyDataSetChanged()
    }

    fun resetSearch() {
        dataList.clear()
        dataList.addAll(backupList)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: StudentListWithAttendance) {
            glideImageService?.load(model.photo)?.error(R.drawable.ic_student_60dp)
                ?.into(itemView.findViewById<CircularImageView>(R.id.civ_student_image_att))
            itemView.findViewById<TextView>(R.id.tv_student_name).text = "${model.name} S/O ${model.fname}"
            itemView.findViewById<TextView>(R.id.tv_adm).text = "Adm No : ${model.admNo}"
            itemView.findViewById<TextView>(R.id.tv_roll).text = "Roll No : " + model.rollNo.isDisplayableString()

            if (isNonWorkingDay.not()) {

                // SparseArray.get returns null when this student has no pending edit, so the
                // loaded status is used.
                val updatedModel = updatedItems.get(model.idno)
                val attStatus = updatedModel?.updatedAttendanceStatus ?: model.attStatus

                // Detaching the listener before checking buttons stops the programmatic check from
                // recording a change for this student.
                itemView.findViewById<RadioGroup>(R.id.rg_student_attendance_late)
                    .setOnCheckedChangeListener(null)
                // Unknown codes check no button here, so a recycled row can keep a
                // previously checked button.
                when (attStatus) {
                    ATT_STATUS_PRESENT -> {
                        itemView.findViewById<RadioButton>(R.id.rg_student_att_present).isChecked =
                            true
                    }
                    ATT_STATUS_ABSENT -> {
                        itemView.findViewById<RadioButton>(R.id.rg_student_att_absent).isChecked =
                            true
                    }
                    ATT_STATUS_LATE -> {
                        // This row has no late button, so a late student shows none checked.
                        itemView.findViewById<RadioGroup>(R.id.rg_student_attendance_late)
                            .clearCheck()
                    }
                    else -> {}
                }
                changeCardBackgroundResource(attStatus)
                // Re-attached on every bind so the listener captures this row's model; a checked
                // id not in radioButtonIdArray gives index -1 and is ignored.
                itemView.findViewById<RadioGroup>(R.id.rg_student_attendance_late)
                    .setOnCheckedChangeListener { _, checkedId ->
                        val index = radioButtonIdArray.indexOf(checkedId)
                        val finalIndex = when (index) {
                            in ATT_STATUS_PRESENT..ATT_STATUS_LATE -> index
                            else -> null
                        }
                        finalIndex?.let {
                            // Example: a student loaded as present (0) and marked absent gets an
                            // entry with status 1, and switching back to present removes it.
                            if (model.attStatus == finalIndex)
                                updatedItems.remove(model.idno)//back to the original status, so nothing to update
                            else updatedItems.put(
                                model.idno,
                                StudentAttendanceModel(
                                    model.idno,
                                    model.attStatus,
                                    model.attId,
                                    finalIndex,
                                    model.name,
                                    model.className,
                                    model.section,
                                    model.mobile
                                )
                            )
                            changeCardBackgroundResource(finalIndex)
                        }
                    }
            }
        }

        private fun changeCardBackgroundResource(attStatus: Int) {
            // getOrNull leaves the background unchanged for codes outside 0..2.
            drawableArray.getOrNull(attStatus)?.let { resId ->
                itemView.findViewById<LinearLayout>(R.id.ll_student_list_host)
                    .setBackgroundResource(resId)
            }
        }
    }
}
