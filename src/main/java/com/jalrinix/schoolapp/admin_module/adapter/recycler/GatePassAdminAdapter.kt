/*
 * Shows gate pass records in a list where an admin can edit them, and collects each row's changes
 * to remark, status and date in a SparseArray keyed by record id. updateAdapter loads the full
 * list and the visible list and clears all pending edits. searchStudent and resetSearch rebuild
 * only the visible list from the full one, so pending edits survive filtering. Tapping a row's
 * date area hands the record id to the registered listener, and setDate stores the chosen date and
 * rebinds that row. Each bind reads pending edits first and falls back to the record's own values.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.model.AppGatePassAdminModel
import com.jalrinix.schoolapp.model.GatePassUpdateModel
import com.jalrinix.schoolapp.utils.getColoredText

class GatePassAdminAdapter : RecyclerView.Adapter<GatePassAdminAdapter.ItemViewRow>() {
    private var onDateTapListener: ((id: Int) -> Unit)? = null
    /**
     * Every record from the last updateAdapter call; dataList is the subset currently shown.
     */
    private val allList = mutableListOf<AppGatePassAdminModel>()
    private val dataList = mutableListOf<AppGatePassAdminModel>()
    /**
     * Pending edits by record id; only updateAdapter clears them.
     */
    private val savedDataArray = SparseArray<GatePassUpdateModel>()
    fun updateAdapter(newList: List<AppGatePassAdminModel>) {
        this.dataList.clear()
        this.dataList.addAll(newList)
        this.allList.clear()
        this.allList.addAll(newList)
        savedDataArray.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live array itself, so callers see later edits made through the rows.
     */
    fun getSavedData() = savedDataArray
    /**
     * With no edit yet, the entry is seeded with the record's remark and status, looked up in
     * dataList, so an id filtered out of view stores nothing; an existing entry only gets its date
     * replaced.
     */
    fun setDate(id: Int, date: String) {
        if (savedDataArray.indexOfKey(id) < 0) {
            dataList.find { it.id == id }?.let {
                savedDataArray.put(id, GatePassUpdateModel(id, it.remark, it.status, date))
            }

        } else savedDataArray[id].newDate = date
        val pos = dataList.indexOfFirst { it.id == id }
        if (pos != -1) notifyItemChanged(pos)

    }

    /**
     * Case-insensitive substring match over seven fields; an empty text matches every record.
     */
    fun searchStudent(text: String) {
        val list = allList.filter { mdl ->
            (mdl.name.contains(text, true) || mdl.fname.contains(
                text,
                true
            ) || mdl.className.contains(text, true) ||
                    mdl.mobile.contains(text, true) || mdl.reason.contains(
                text,
                true
            ) || mdl.roll_no.contains(text, true) || mdl.date.contains(text, true))
        }
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    fun setListener(listener: (id: Int) -> Unit) {
        this.onDateTapListener = listener
    }

    override fun getItemCount(): Int = dataList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewRow {

        val layoutView = ItemViewRow(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gate_pass_admin_adapter, parent, false)
        )
        return layoutView
    }

    /**
     * Ids equal positions, so they change whenever the list is filtered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ItemViewRow, position: Int) {
        val data: AppGatePassAdminModel = dataList[position]
        holder.bindView(data)
    }

    inner class ItemViewRow(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var remarkWatcher: TextWatcher? = null
        fun bindView(data: AppGatePassAdminModel) {
            itemView.apply {
                // Serial is the 1-based position in the filtered list, not in allList.
                findViewById<TextView>(R.id.tv_pass_serial).text =
                    "S.No. : ${adapterPosition + 1}".getColoredText(8)
                findViewById<TextView>(R.id.tv_pass_roll).text =
                    "Roll No. : ${data.roll_no}".getColoredText(11)
                findViewById<TextView>(R.id.tv_branch).text =
                    "Class : ${data.className}".getColoredText(8)
                findViewById<TextView>(R.id.tv_pass_name).text =
                    "Name : ${data.name}".getColoredText(7)
                findViewById<TextView>(R.id.tv_pass_fname).text =
                    "Father Name : ${data.fname}".getColoredText(14)
                findViewById<TextView>(R.id.tv_pass_mob).text =
                    "Mobile : ${data.mobile}".getColoredText(9)
                findViewById<TextView>(R.id.tv_gate_pass_date).text =
                    "Date : ${data.date}".getColoredText(7)
                findViewById<TextView>(R.id.tv_gate_pass_reason).text =
                    "Reason : ${data.reason}".getColoredText(9)
                findViewById<TextView>(R.id.tv_gate_pass_entry_time).text =
                    "Entry Time : ${data.entry_timestamp}".getColoredText(13)
                findViewById<TextView>(R.id.tv_gate_pass_updated_by).text =
                    "Updated By : ${data.added_by}".getColoredText(13)
                // The previous bind's watcher is removed first, so it cannot write this row's text
                // under another record's id.
                remarkWatcher?.let { findViewById<TextInputEditText>(R.id.tiet_gate_pass_remark).removeTextChangedListener(it) }
                // Shows the pending remark if one exists, else the record's remark.
                findViewById<TextInputEditText>(R.id.tiet_gate_pass_remark).setText(if (savedDataArray[data.id] == null) data.remark else savedDataArray[data.id].remark)
                // The watcher saves only while the field has focus, so the setText above does not
                // create an edit.
                findViewById<TextInputEditText>(R.id.tiet_gate_pass_remark).addTextChangedListener(
                    DelayedTextChangeListener { text ->
                        if (findViewById<TextInputEditText>(R.id.tiet_gate_pass_remark).hasFocus())
                            if (savedDataArray.indexOfKey(data.id) >= 0)
                                savedDataArray[data.id].remark = text
                            else savedDataArray.put(
                                data.id,
                                GatePassUpdateModel(data.id, text, data.status)
                            )
                    }.also { remarkWatcher = it })
                findViewById<CheckBox>(R.id.tv_gate_pass_check_status).setOnCheckedChangeListener { _, _ ->
                    if (findViewById<CheckBox>(R.id.tv_gate_pass_check_status).isShown) savedDataArray.indexOfKey(
                        data.id
                    )
                }
                // A saved date wins only when it is non-null and non-empty; otherwise the record's
                // date is shown.
                findViewById<TextView>(R.id.from_date_att_teacher).text =
                    (if (savedDataArray.get(data.id)?.newDate.isNullOrEmpty()) null else savedDataArray[data.id]?.newDate)
                        ?: data.date
                findViewById<LinearLayout>(R.id.ll_change_date_appointment).setOnClickListener {
                    onDateTapListener?.invoke(data.id)

                }
                // The listener is detached before checking a button, so restoring the state does
                // not count as an edit.
                findViewById<RadioGroup>(R.id.rg_student_attendance_late).setOnCheckedChangeListener(null)
                // With no pending edit, a throwaway model carries the record's status; a status
                // outside 0 to 2 checks no button.
                when ((if (savedDataArray[data.id] == null) GatePassUpdateModel(
                        0,
                        "",
                        data.status
                    ) else savedDataArray[data.id]).checkStatus
                ) {
                    0 -> findViewById<RadioButton>(R.id.rg_student_att_pending).isChecked = true
                    1 -> findViewById<RadioButton>(R.id.rg_student_att_present).isChecked = true
                    2 -> findViewById<RadioButton>(R.id.rg_student_att_absent).isChecked = true
                }
                // Maps the checked button to a status: present is 1, absent is 2, and any other id
                // is 0.
                findViewById<RadioGroup>(R.id.rg_student_attendance_late).setOnCheckedChangeListener { radioGroup, i ->
                    val status = when (i) {
                        R.id.rg_student_att_present -> 1
                        R.id.rg_student_att_absent -> 2
                        else -> 0
                    }
                    // Saves only when the group is on screen; a new entry keeps the record's
                    // original remark.
                    if (radioGroup.isShown) {
                        if (savedDataArray.indexOfKey(data.id) >= 0)
                            savedDataArray[data.id].checkStatus = status
                        else {
                            savedDataArray.put(
                                data.id,
                                GatePassUpdateModel(data.id, data.remark, status)
                            )

                        }
                    }
                }
            }
        }

    }
}
