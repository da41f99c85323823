/*
 * Shows fee receipts in a RecyclerView, one row per ReceiptModel, with its serial number, receipt
 * number, amount, date and paid months, plus the student details given to the constructor. The
 * list is read as school receipts first, then hostel receipts, and tuitionListSize marks where the
 * hostel part begins so section headers can be placed. Row taps go to the listener set through
 * setOnItemTapListener.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ReceiptModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.mapMonth2
import kotlinx.android.synthetic.main.adapter_fee_receipt_list.view.*

class FeeReceiptJDSListAdapter(private val list: List<ReceiptModel>,private val tuitionListSize : Int,private val name : String,private val admNo : String,private val rollNo :  String,private val phone : String, private val showHeader: Boolean = true) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Stays null until setOnItemTapListener is called, so taps before then do nothing.
    private var onItemTapListener: OnItemTapListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_fee_receipt_list, parent, false)
        return Item(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A failure while binding, such as an unparsable date or a month number missing from
        // mapMonth2, is printed and leaves that row partly filled instead of crashing the list.
        try {
            (holder as Item).bindData(position, list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun getItemCount() = list.size

    fun setOnItemTapListener(onItemTapListener: OnItemTapListener) {
        this.onItemTapListener = onItemTapListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position gets its own view type, so a holder is never reused for a different position.
    // Headers are only ever made visible here, never hidden, and this keeps a header shown on one
    // row from appearing on another.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(pos: Int, model: ReceiptModel) {
            itemView.tv_sn.text = "S.No.- ${pos + 1}"
            itemView.tv_rec_no.text = "Rec. No.- ${model.id}"
            itemView.tv_amt.text = "Amount- ${model.paid}"
            // Dates starting with a year come in server format and are reformatted; others are shown as they are
            if (model.udate.split("-")[0].length > 2) {
                itemView.tv_rec_date.text = "Rec. Date- ${GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(model.udate))}"
            } else {
                itemView.tv_rec_date.text = "Rec. Date- ${model.udate}"
            }
            // Months arrive as comma-separated numbers such as "4,5". Entries that fail
            // isLegitString are skipped, and getValue throws for a number not in the map.
            val monthList = model.months.split(",")
            val builder = StringBuilder()
            val map = HashMap<Int, String>()
            map.putAll(mapMonth2)
            for (i in monthList.indices) {
                if (monthList[i].isLegitString()) {
                    if (i == 0)
                        builder.append(map.getValue(monthList[i].toInt()))
                    else
                        builder.append(", ${map.getValue(monthList[i].toInt())}")
                }
            }
            itemView.tv_month.text = "Month- $builder"
            itemView.setOnClickListener {
                onItemTapListener?.onTap(model)
            }
            // With tuitionListSize 3, row 0 is headed "School Receipt" and row 3 "Hostel Receipt".
            // With 0, row 0 is headed "Hostel Receipt", and a negative size gives no header.
            if (showHeader) {
                if (tuitionListSize > 0) {

                    if (pos == 0) {
                        itemView.fee_type_header.visibility = VISIBLE
                        itemView.fee_type_header.text = "School Receipt"
                    } else if (pos == tuitionListSize) {
                        itemView.fee_type_header.visibility = VISIBLE
                        itemView.fee_type_header.text = "Hostel Receipt"
                    }
                }
                else if(tuitionListSize == 0 ){
                    if (pos == 0){
                        itemView.fee_type_header.visibility = VISIBLE
                        itemView.fee_type_header.text = "Hostel Receipt"
                    }
                }
            }
            // Every row repeats the same student details.
            itemView.tv_name_receipt.text = name
            itemView.tv_adm_no_receipt.text = admNo
            itemView.tv_roll_no_receipt.text = rollNo
            itemView.tv_phone_no_receipt.text = phone


        }
    }

    interface OnItemTapListener {
        fun onTap(model: ReceiptModel)
    }
}
