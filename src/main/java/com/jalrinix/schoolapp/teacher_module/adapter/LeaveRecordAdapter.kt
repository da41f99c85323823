package com.jalrinix.schoolapp.teacher_module.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.jalrinix.schoolapp.databinding.ListItemLeaveRecordBinding
import com.jalrinix.schoolapp.test.LeaveRecord

/**
 * Rows of the "Used Leave" dialog: serial number, date, leave type and number of days; the column
 * header shows above the first row only.
 */
class LeaveRecordAdapter(context: Context, private val records: List<LeaveRecord>) :
    ArrayAdapter<LeaveRecord>(context, 0, records) {

    /**
     * A recycled view is rebound, not inflated. Header visibility is set on every call because a
     * view that showed row 0 can be reused for a later row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ListItemLeaveRecordBinding.bind(it) }
            ?: ListItemLeaveRecordBinding.inflate(LayoutInflater.from(context), parent, false)
        val record = records[position]
        binding.headerLeaveLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
        // Serial numbers are 1-based: position 0 shows 1.
        binding.serialNumberTextView.text = (position + 1).toString()
        binding.dateTextView.text = record.date
        binding.leaveTypeTextView.text = record.leaveType
        binding.numberOfDaysTextView.text = record.numberOfDays
        return binding.root
    }
}
