/*
 * Binds fee receipts to a RecyclerView with one card per ReceiptModel, showing the serial number,
 * receipt number, amount, date, month labels and the student details passed to the constructor.
 * Item.bindData reads feeMonth to pick a table that turns month codes into labels; feeMonth 12
 * uses the caller's monthMapServer. When showHeader is true, tuitionListSize splits the list: rows
 * before that index are school receipts, and the row at that index starts the hostel receipts.
 * Taps go to the listener given to setOnItemTapListener.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ReceiptModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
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

class FeeReceiptListAdapter(
    private val list: List<ReceiptModel>,
    private val tuitionListSize: Int,
    private val feeMonth: Int,
    private val name: String,
    private val admNo: String,
    private val rollNo: String,
    private val phone: String,
    private val showHeader: Boolean = true,
    private val monthMapServer: LinkedHashMap<Int, String> = linkedMapOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnItemTapListener is called, and while it is null taps do nothing. The
     * click lambda reads this field when a tap happens, so a listener set after binding still gets
     * the taps.
     */
    private var onItemTapListener: OnItemTapListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Item(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_fee_receipt_list, parent, false
            )
        )

    /**
     * If bindData throws, for example on a date that cannot be parsed or a month code missing from
     * the chosen table, the error is printed. The row then keeps only the fields that were set
     * before the failure.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            (holder as Item).bindData(position, list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     * bindData makes headers visible but never hides them, so this stops a header from showing up
     * on another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(pos: Int, model: ReceiptModel) {
            itemView.findViewById<TextView>(R.id.tv_sn).text = "S.No.- ${(pos + 1)}"
            itemView.findViewById<TextView>(R.id.tv_rec_no).text = "Rec. No.- ${(model.id)}"
            itemView.findViewById<TextView>(R.id.tv_amt).text = "Amount- ${(model.paid)}"
            // If the first dash-separated part is longer than two characters, such as a four-digit
            // year, the date is parsed with SERVER_DATE_FORMAT and shown in GENERIC_DATE_FORMAT.
            // Otherwise the string is shown unchanged.
            if (model.udate.split("-")[0].length > 2) {
                itemView.findViewById<TextView>(R.id.tv_rec_date).text =
                    "Rec. Date- ${GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(model.udate))}"
            } else {
                itemView.findViewById<TextView>(R.id.tv_rec_date).text = "Rec. Date- ${model.udate}"
            }
            // model.months holds comma-separated integer month codes, and isLegitString below
            // skips the entries it rejects.
            val monthSplit = model.months.split(",")
            val str = StringBuilder()
            val months = HashMap<Int, String>()

            // A feeMonth value with no branch here, such as 5 or 0, leaves the table empty, and
            // then getValue throws for any month code.
            when (feeMonth) {
                1, 9 -> {
                    months.putAll(mapMonth2)
                }

                2 -> {
                    months.putAll(mapMonthJulyReverse)
                }

                3 -> {
                    months.putAll(mapMonthDualReverse)
                }

                4 -> {
                    months.putAll(mapMonthRebornReverse)
                }

                6 -> {
                    months.putAll(mapMonthInsReverse)
                }

                7, 11 -> {
                    months.putAll(monthToQuarterMap)
                }

                8 -> {
                    months.putAll(mapMonthMarchReverse)
                }

                10 -> {
                    months.putAll(mapMonthBTMSReverse)
                }

                12 -> {
                    months.putAll(monthMapServer)
                }
            }
            for (i in monthSplit.indices) {
                if (isLegitString(monthSplit[i])) {
                    // For JDS builds, receipts whose detail contains "bus" always use mapMonth2,
                    // whatever feeMonth is, and an unknown code shows as "NA" instead of throwing.
                    val monthS = if (isAppJDS() && model.detail.contains("bus")) {
                        mapMonth2[monthSplit[i].toInt()] ?: "NA"
                    } else {
                        months.getValue(monthSplit[i].toInt())
                    }
                    // The separator depends on the index in monthSplit, so the entry at index 0 is
                    // written bare and every later entry gets a comma and a space in front.
                    str.append(if (i == 0) monthS else ", $monthS")
                }
            }
            itemView.findViewById<TextView>(R.id.tv_month).text = "Month- $str"
            itemView.setOnClickListener {
                onItemTapListener?.onTap(model)
            }
            // Example: with tuitionListSize 3, row 0 is headed "School Receipt" and row 3 is
            // headed "Hostel Receipt". With no tuition receipts, row 0 is headed "Hostel Receipt".
            if (showHeader) {
                if (tuitionListSize > 0) {
                    if (pos == 0) {
                        itemView.findViewById<TextView>(R.id.fee_type_header).visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.fee_type_header).text =
                            "School Receipt"
                    } else if (pos == tuitionListSize) {
                        itemView.findViewById<TextView>(R.id.fee_type_header).visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.fee_type_header).text =
                            "Hostel Receipt"
                    }
                } else if (tuitionListSize == 0 && pos == 0) {
                    itemView.findViewById<TextView>(R.id.fee_type_header).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.fee_type_header).text = "Hostel Receipt"
                }
            }
            itemView.findViewById<TextView>(R.id.tv_name_receipt).text = name
            itemView.findViewById<TextView>(R.id.tv_adm_no_receipt).text = admNo
            itemView.findViewById<TextView>(R.id.tv_roll_no_receipt).text = rollNo
            itemView.findViewById<TextView>(R.id.tv_phone_no_receipt).text = phone
        }
    }

    /**
     * Called with the ReceiptModel of the row that was tapped.
     */
    interface OnItemTapListener {
        fun onTap(model: ReceiptModel)
    }

}
