/*
 * Lists fee rows, each showing a fee type and amount, with a month header that appears only on
 * rows flagged as headers. The constructor fixes the list, the header color and a feeMonth code.
 * That code picks which month-name map turns a row's month number into header text. Code 12 uses
 * the monthMap supplied by the caller instead of a built-in map.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.utils.getMapMonth2
import com.jalrinix.schoolapp.utils.getMapMonthInsReverse
import com.jalrinix.schoolapp.utils.getMapMonthJulyReverse

/**
 * feeMonth, appColor and monthMap default to 0, 0 and an empty map; with the default feeMonth of
 * 0, no header text is set on bind.
 */
class HostelFeeAdapter(private val list: List<FeeModelData>, private val feeMonth: Int = 0, private val appColor: Int=0,private val monthMap:LinkedHashMap<Int, String> = LinkedHashMap()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private var onItemTapListener: OnItemTapListener? = null
    
    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }
    
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    
    override fun getItemViewType(position: Int): Int {
        // One view type per position, so holders are only reused for the same position.
        return position
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_monthly_fee, parent, false)
        // The header color is the same for every row, so it is applied once when the view is
        // created rather than on each bind.
        view.findViewById<TextView>(R.id.month_header).setBackgroundColor(appColor)
        return Item(view)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position])
    }
    
    override fun getItemCount(): Int = list.size
    
    interface OnItemTapListener {
        
        fun onTap()
    }
    
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        
        fun bindData(modelData: FeeModelData) {

           
            // Headers are decided per row: a row with isHeader set shows the month header, and
            // every other row hides it.
            if (modelData.isHeader) {
                itemView.findViewById<TextView>(R.id.month_header).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.month_header).visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.month).text = modelData.feeType
            // Codes 1 and 11 share getMapMonth2, 2 uses getMapMonthJulyReverse, 6 uses
            // getMapMonthInsReverse and 12 uses monthMap. A month missing from the chosen map
            // gives null, which leaves the header empty. Any other code leaves the header text as
            // inflated.
            if (feeMonth == 1 || feeMonth == 11) {
                itemView.findViewById<TextView>(R.id.month_header).text = getMapMonth2().get(modelData.month)
            }else if(feeMonth == 2) {
                itemView.findViewById<TextView>(R.id.month_header).text = getMapMonthJulyReverse().get(modelData.month)
            }else if(feeMonth == 6) {
                itemView.findViewById<TextView>(R.id.month_header).text = getMapMonthInsReverse().get(modelData.month)
            }else if(feeMonth == 12) {
                itemView.findViewById<TextView>(R.id.month_header).text = monthMap.get(modelData.month)
            }
            itemView.findViewById<TextView>(R.id.tuition).text = modelData.feeAmount
        }
    }
}
