/*
 * Shows a fixed number of leave-date rows, each with a date field, a half-day checkbox and an OD
 * checkbox. Row state lives in dateMap, which is keyed by adapter position and shared with the
 * caller and is changed in place. Each edit, whether a picked date or a toggled checkbox, creates
 * the position's entry if it is missing, updates one field and passes the entry to the
 * DateObserver. Positions with no entry show the placeholder date and unchecked boxes.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.LeaveDateHalfDayModel
import com.jalrinix.schoolapp.utils.DateObserver
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.leaveNamePlain
import java.util.Calendar
import java.util.Date

class AdapterLeaveDate(
    private val dataCount: Int,
    private val dateMap: HashMap<Int, LeaveDateHalfDayModel>,
    private val dataObs: DateObserver): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shown in the date field for any position that has no entry in dateMap.
     */
    private val defaultDateStr = "DD-MM-YYYY"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_leave_date, parent, false)
        // The OD checkbox label is set once, when the row is created, and is not changed by
        // binding.
        view.findViewById<CheckBox>(R.id.cb_leave_od).text = leaveNamePlain
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData()
    }

    /**
     * The row count comes only from dataCount, so dateMap may hold fewer entries than there are
     * rows.
     */
    override fun getItemCount(): Int {
        return this.dataCount
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position is its own view type, so rows are never recycled into other positions
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindData(){
            itemView.findViewById<TextView>(R.id.tv_leave_serial).text = "#${adapterPosition +1}"
            itemView.findViewById<TextView>(R.id.tv_leave_date).text = dateMap[adapterPosition]?.date ?: this@AdapterLeaveDate.defaultDateStr
            // Setting isChecked while a listener from an earlier bind is still attached fires that
            // listener if the value changes; it writes to the same position's entry.
            itemView.findViewById<CheckBox>(R.id.cb_leave_half_day).isChecked = dateMap[adapterPosition]?.isHalfDay ?: false
            itemView.findViewById<CheckBox>(R.id.cb_leave_od).isChecked = dateMap[adapterPosition]?.isOD ?: false
            itemView.findViewById<TextView>(R.id.tv_leave_date).setOnClickListener {
                pickDate()
            }
            // Ticking half-day before a date is picked creates an entry with an empty date. For
            // example, position 2 with no entry becomes ("", true, false) and is reported.
            itemView.findViewById<CheckBox>(R.id.cb_leave_half_day).setOnCheckedChangeListener { _, isChecked ->
                dateMap.getOrPut(adapterPosition) {
                    LeaveDateHalfDayModel(
                        "",
                        isChecked,
                        false
                    )
                }.isHalfDay = isChecked
                // The entry is present here because getOrPut has just inserted it if it was
                // missing.
                this@AdapterLeaveDate.dataObs.onDateUpdated(
                    adapterPosition,
                    dateMap[adapterPosition]!!
                )
            }
            // Mirrors the half-day handler: a new entry takes the OD flag and leaves half-day
            // false, while an existing entry keeps its date and half-day values.
            itemView.findViewById<CheckBox>(R.id.cb_leave_od).setOnCheckedChangeListener { _, isChecked ->
                dateMap.getOrPut(adapterPosition) {
                    LeaveDateHalfDayModel(
                        "",
                        false,
                        isChecked
                    )
                }.isOD = isChecked
                this@AdapterLeaveDate.dataObs.onDateUpdated(
                    adapterPosition,
                    dateMap[adapterPosition]!!
                )
            }
        }
        /**
         * The dialog always opens on today's date, even when the row already has a date.
         */
        internal fun pickDate(){
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog  = DatePickerDialog(
                itemView.context,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    c.set(Calendar.YEAR, year)
                    c.set(Calendar.MONTH, monthOfYear)
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    // The same formatted string is shown in the row and stored in the entry.
                    val finalDate = GENERIC_DATE_FORMAT.format(c.time)
                    itemView.findViewById<TextView>(R.id.tv_leave_date).text = finalDate
                    // If the position already has an entry, only its date is replaced and both
                    // checkbox flags are kept.
                    dateMap.getOrPut(adapterPosition) {
                        LeaveDateHalfDayModel(
                            finalDate,
                            false,
                            false
                        )
                    }.date = finalDate
                    this@AdapterLeaveDate.dataObs.onDateUpdated(
                        adapterPosition,
                        dateMap[adapterPosition]!!
                    )
                    } ,
                    year,
                    month,
                    day)
            // The minimum is the current moment, so earlier days cannot be picked but today can.
            datePickerDialog.datePicker.minDate = Date().time
            datePickerDialog.show()
        }
    }
}
