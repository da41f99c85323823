/*
 * Renders a fee receipt as a vertical list: school and student details at position 0, a coloured
 * column header at 1, one row per fee head, and a totals row last. Each position has its own view
 * type, equal to the position itself, so the view type alone picks the layout and binder. The
 * constructor supplies all displayed data. The optional ReceiptModel adds the receipt number,
 * date, payment mode, months and totals, and feeMonth picks which month-label table turns the
 * receipt's month numbers into text.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.FeeAdapterModel
import com.jalrinix.schoolapp.model.ReceiptModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.mapMonth2
import com.jalrinix.schoolapp.utils.mapMonthBTMSReverse
import com.jalrinix.schoolapp.utils.mapMonthDualReverse
import com.jalrinix.schoolapp.utils.mapMonthInsReverse
import com.jalrinix.schoolapp.utils.mapMonthJulyReverse
import com.jalrinix.schoolapp.utils.mapMonthMarchReverse
import com.jalrinix.schoolapp.utils.mapMonthRebornReverse
import com.jalrinix.schoolapp.utils.monthToQuarterMap
import kotlinx.android.synthetic.main.adapter_receipt_header.view.*
import kotlinx.android.synthetic.main.adapter_receipt_list.view.*
import kotlinx.android.synthetic.main.adapter_receipt_total_amt.view.*
import kotlinx.android.synthetic.main.adapter_receipt_user_info.view.*

class FeeReceiptAdapter(
        private val model: ReceiptModel?,
        private val feeList: ArrayList<FeeAdapterModel>,
        private val name: String,
        private val fName: String,
        private val cls: String,
        private val admNo: String,
        private val schoolLogo: String,
        private val schoolName: String,
        private val schoolAddress: String,
        private val feeMonth: Int,
        private val appColor: Int,
        private val monthMapServer: LinkedHashMap<Int, String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Held through setOnItemTapListener; no binder here invokes it.
    private var onItemTapListener: OnItemTapListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the totals position needs a dynamic check; with 4 fee heads it is view type 6.
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_receipt_user_info, parent, false)
            Item(itemView)
        } else if (viewType == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_receipt_header, parent, false)
                    .apply {
                        // Applied once at inflation; the header has nothing to bind afterwards.
                        ad_rec_header.setBackgroundColor(appColor)
                    }
            Item(itemView)

        } else if (viewType == feeList.size + 2) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_receipt_total_amt, parent, false)
            Item(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_receipt_list, parent, false)
            Item(itemView)
        }
    }

    // Because view types are unique per position, a holder is only rebound at the position it was
    // created for, so these casts and branches match the layouts inflated above.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> (holder as Item).bindUserInfo()
            1 -> {
            }
            feeList.size + 2 -> {
                (holder as Item).bindTotalDetail()
            }
            else -> {
                (holder as Item).bindFeeBreakdown(feeList[position - 2], position)
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds the user info, header and totals rows; an empty feeList still yields 3 rows.
        return feeList.size + 3
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindUserInfo() {
            Glide.with(itemView.context).load(schoolLogo).error(R.drawable.no_image)
                    .into(itemView.school_logo)
            itemView.school_name_tv.text = schoolName
            itemView.school_address_tv.text = schoolAddress
            itemView.name_st.text = name
            itemView.fname_cst.text = fName
            itemView.cls_st.text = cls
            itemView.adm_st.text = admNo
            model?.let {
                itemView.rec_no.text = model.id
                // A first dash-separated part longer than two characters is treated as a
                // server-format date and reformatted. Otherwise the string is shown unchanged.
                if (model.udate.split("-")[0].length > 2)
                    itemView.date_rec.text =
                            GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(model.udate))
                else
                    itemView.date_rec.text = model.udate
                itemView.mode.text = model.paymentMode
                // Months arrive as comma-separated numbers that are looked up in the table chosen
                // below.
                val monthArr = model.months.split(",")
                val monthName = StringBuilder()
                val monthMap = HashMap<Int, String>()
                // For feeMonth values not listed, such as 5, the table stays empty. getValue then
                // throws for any legitimate month entry unless the bus branch below applies.
                when (feeMonth) {
                    1, 9 -> {
                        monthMap.putAll(mapMonth2)
                    }
                    2 -> {
                        monthMap.putAll(mapMonthJulyReverse)
                    }
                    3 -> {
                        monthMap.putAll(mapMonthDualReverse)
                    }
                    4 -> {
                        monthMap.putAll(mapMonthRebornReverse)
                    }
                    6 -> {
                        monthMap.putAll(mapMonthInsReverse)
                    }
                    7 -> {
                        monthMap.putAll(monthToQuarterMap)
                    }
                    8 -> {
                        monthMap.putAll(mapMonthMarchReverse)
                    }
                    10 -> {
                        monthMap.putAll(mapMonthBTMSReverse)
                    }
                    11 -> {
                        monthMap.putAll(monthToQuarterMap)
                    }
                    12 -> {
                        monthMap.putAll(monthMapServer)
                    }
                }
                monthArr.forEachIndexed { index, s ->
                    if (isLegitString(s)) {
                        // Bus receipts in the JDS build always use mapMonth2 and fall back to "NA"
                        // for unknown numbers, whatever feeMonth is.
                        val mapData = if (isAppJDS() && model.detail.contains("bus"))
                            mapMonth2[(s.toInt())] ?: "NA" else monthMap.getValue((s.toInt()))
                        // Only entries after the first get a ", " separator. Example: "4,5" gives
                        // labels joined as "A, B".
                        val data = if (index == 0) mapData else ", $mapData"
                        monthName.append(data)
                    }
                }
                itemView.month_value.text = "Months: $monthName"
            }
        }

        fun bindFeeBreakdown(
                feeAdapterModel: FeeAdapterModel,
                position: Int
        ) {
            appDebug("pos->$position")
            // Numbers fee rows from 1: position 2 shows serial 1.
            itemView.serial.text = "${position - 1}"
            itemView.head.text = feeAdapterModel.head
            itemView.findViewById<TextView>(R.id.paid_amt).text = feeAdapterModel.paidAmt
        }

        fun bindTotalDetail() {
            // Without a receipt model, both totals show "0".
            itemView.total_paid_amt.text = model?.paid ?: "0"
            itemView.remain_amt.text = model?.remaining ?: "0"
        }
    }

    interface OnItemTapListener {
        fun onTap()
    }
}
