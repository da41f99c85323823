/*
 * Shows gate pass records as RecyclerView rows and collects per-record date changes for a later
 * save. updateAdapter loads a list into both allList and the displayed dataList. searchStudent and
 * resetSearch rebuild dataList from allList, and setDate records changes in savedDataArray keyed
 * by record id. A tap on a row's date strip sends that record's id to the listener given to
 * setListener, so the caller can pick a date and pass it back through setDate. getSavedData then
 * hands over the collected changes.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AppGatePassAdminModel
import com.jalrinix.schoolapp.model.GatePassUpdateModel
import com.jalrinix.schoolapp.utils.getColoredText

class GatePassReportAdapter : RecyclerView.Adapter<GatePassReportAdapter.ItemViewRow>() {

    /**
     * Rows currently shown; while a search is active this is a filtered subset of allList.
     */
    private val dataList:MutableList<AppGatePassAdminModel> = mutableListOf()
    /**
     * Pending edits keyed by record id rather than row position, so they stay matched to records
     * across searches; only setDate adds entries and updateAdapter empties it.
     */
    val savedDataArray:SparseArray<GatePassUpdateModel> = SparseArray()
    private val allList: MutableList<AppGatePassAdminModel> = mutableListOf()
    /**
     * Receives the record id, not the row position.
     */
    private var onDateTapListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewRow {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gate_pass_report_adapter, parent, false)
        return ItemViewRow(view)
    }

    override fun onBindViewHolder(holder: ItemViewRow, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so a holder is never reused for a
     * different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ItemViewRow(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: AppGatePassAdminModel) {
            // Each second argument equals the length of its label prefix, for example "Roll No. :
            // " is 11 characters, so keep them in step when a label changes. The serial comes from
            // the row's position in the displayed list, so it renumbers after a search.
            itemView.findViewById<TextView>(R.id.tv_pass_serial).text = getColoredText("S.No. : ${adapterPosition + 1}", 8)
            itemView.findViewById<TextView>(R.id.tv_pass_roll).text = getColoredText("Roll No. : ${model.roll_no}", 11)
            itemView.findViewById<TextView>(R.id.tv_branch).text = getColoredText("Class : ${model.className}", 8)
            itemView.findViewById<TextView>(R.id.tv_pass_name).text = getColoredText("Name : ${model.name}", 7)
            itemView.findViewById<TextView>(R.id.tv_pass_fname).text = getColoredText("Father Name : ${model.fname}", 14)
            itemView.findViewById<TextView>(R.id.tv_pass_mob).text = getColoredText("Mobile : ${model.mobile}", 9)
            itemView.findViewById<TextView>(R.id.tv_gate_pass_date).text = getColoredText("Date : ${model.date}", 7)
            itemView.findViewById<TextView>(R.id.tv_gate_pass_reason).text = getColoredText("Reason : ${model.reason}", 9)
            itemView.findViewById<TextView>(R.id.tv_gate_pass_entry_time).text = getColoredText("Entry Time : ${model.entry_timestamp}", 13)
            itemView.findViewById<TextView>(R.id.tv_gate_pass_updated_by).text = getColoredText("Updated By : ${model.added_by}", 13)
            itemView.findViewById<TextView>(R.id.tv_gate_pass_status).text = getColoredText("Status : ${model.status_name}", 9)
            itemView.findViewById<TextView>(R.id.tv_date_stipe).text = model.date
            itemView.findViewById<TextView>(R.id.tv_date_stipe).setOnClickListener {
                onDateTapListener?.invoke(model.id)
            }
            itemView.findViewById<CheckBox>(R.id.tv_gate_pass_check_status).setOnCheckedChangeListener { buttonView, b ->
                if(buttonView.isShown) {
                    savedDataArray.indexOfKey(model.id)
                }
            }
        }
    }

    /**
     * Replaces both lists and empties savedDataArray, so edits not yet read through getSavedData
     * are lost.
     */
    fun updateAdapter(newList: List<AppGatePassAdminModel>) {
        dataList.clear()
        dataList.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        savedDataArray.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live array rather than a copy, so later setDate calls and the clearing done by
     * updateAdapter show through to the caller.
     */
    fun getSavedData(): SparseArray<GatePassUpdateModel> {
        return savedDataArray
    }

    /**
     * The first date for an id creates an entry that copies the record's remark and status, and
     * later dates only overwrite newDate; for example, setDate(7, d) twice leaves one entry for 7
     * holding the second date. The record is looked up in dataList, so an id hidden by a search is
     * not stored.
     */
    fun setDate(id: Int, date: String) {
        val index = savedDataArray.indexOfKey(id)
        if(index < 0){
            val m = dataList.find {(it.id == id)}
            m?.let {
                savedDataArray.put(id, GatePassUpdateModel(m.id, m.remark, m.status, date))
            }
        } else {
            savedDataArray.get(id).newDate = date
        }
        // Redraws only the row showing this id; if the id is not displayed, nothing is redrawn.
        val dataListIndex = dataList.indexOfFirst { it.id == id }
        if(dataListIndex != -1) {
            notifyItemChanged(dataListIndex)
        }
    }

    /**
     * Filters allList rather than the current dataList, so each search starts from the full set. A
     * record matches when any of its seven fields contains the text, ignoring case; for example,
     * "ra" matches the name "Ravi".
     */
    fun searchStudent(text: String) {
        val searchList = allList.filter { model ->
            listOf(
                model.name,
                model.fname,
                model.className,
                model.mobile,
                model.reason,
                model.roll_no,
                model.date
            ).any { it.contains(text, ignoreCase = true) }
        }

        dataList.clear()
        dataList.addAll(searchList)
        notifyDataSetChanged()
    }
    /**
     * Shows every record again and keeps the pending edits in savedDataArray.
     */
    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    fun setListener(listener: (Int) -> Unit) {
        onDateTapListener = listener
    }
}
